package com.garrira.office.bootstrap;

/**
 * Once-only set-up of what shape rendering needs.
 */
public final class OfficeInitializer {

    private static boolean initialized;

    private OfficeInitializer() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // shapes are drawn into images without a display
        System.setProperty("java.awt.headless", "true");
        initialized = true;
    }
}
