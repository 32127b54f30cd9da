/*
 * Lifecycle owner that also exposes a back-press dispatcher through g().
 */
package androidx.activity;

public interface b0_2 extends androidx.lifecycle.LifecycleOwner {
    OnBackPressedDispatcher g();
}
