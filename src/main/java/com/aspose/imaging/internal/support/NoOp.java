/*
 * Static method to call where a call is required but nothing should happen.
 */
package com.aspose.imaging.internal.support;

public class NoOp {
    public static void doNothing() {
        // Intentionally empty.
    }
}
