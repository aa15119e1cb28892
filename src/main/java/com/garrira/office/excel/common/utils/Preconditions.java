package com.garrira.office.excel.common.utils;

/**
 * Argument checks that fail with an IllegalArgumentException (an export turns it into status 203).
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns the checked object, so the check can sit inline in an assignment.
     */
    public static <T> T notNull(T object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
        return object;
    }
}
