package com.aspose.imaging.internal.reflection;

/**
 * This class is used by languages that support default parameters and default argument values.
 */
public final class Missing {
    /**
     * A single shared marker; compare by reference to detect an omitted argument.
     */
    public static final Missing Value = new Missing();

    /**
     * Private so Value stays the only instance.
     */
    private Missing() {
    }
}
