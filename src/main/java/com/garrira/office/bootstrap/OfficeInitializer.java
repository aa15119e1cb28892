package com.garrira.office.bootstrap;

/**
 * Set-up of what shape rendering needs.
 */
public final class OfficeInitializer {

    private OfficeInitializer() {
    }

    /**
     * Must run before any AWT class is loaded, or the headless setting does not take effect.
     */
    public static void init() {
        // shapes are drawn into images without a display
        System.setProperty("java.awt.headless", "true");
    }
}
