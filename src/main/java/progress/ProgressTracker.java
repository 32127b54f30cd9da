/*
 * Exposes a progress value and a nested listener interface for its completion.
 */
package progress;

/**
 * A progress source, from 0 to 1, whose listener hears when it finishes (the type that
 * transitions.VisibilityCallback listens to).
 */
public interface ProgressTracker {
    float getProgress();

    interface OnStateListener {
        void onFinished();
    }
}
