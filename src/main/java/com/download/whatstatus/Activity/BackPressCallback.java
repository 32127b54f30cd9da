package com.download.whatstatus.Activity;

import java.util.function.Consumer;

/**
 * What the onboarding screen does on Back: nothing.
 */
public final class BackPressCallback implements Consumer<Object> {
    public static final BackPressCallback INSTANCE = new BackPressCallback();

    public BackPressCallback() {
    }

    /**
     * Ignores the back press it is handed.
     */
    @Override
    public final void accept(Object callback) {
    }
}
