/*
 * Defines the four layer kinds as byte constants 1 to 4. A descriptor registered in the static
 * block maps each value to its name for the shared Enum support.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.system.Enum;

/**
 * Layer kind definitions.
 */
public final class LayerKind extends Enum {
    /**
     * Regular layer.
     */
    public static final byte REGULAR = 1;

    /**
     * Text layer.
     */
    public static final byte TEXT = 2;

    /**
     * Adjustment layer.
     */
    public static final byte ADJUSTMENT = 3;

    /**
     * Fill layer.
     */
    public static final byte FILL = 4;

    static {
        register(new LayerKindDescriptor());
    }

    private LayerKind() {
    }

    /**
     * The names and numbers added here must stay in step with the byte constants above, or lookups
     * by name and by value will disagree.
     */
    private static final class LayerKindDescriptor extends Enum.SimpleEnum {
        LayerKindDescriptor() {
            super(LayerKind.class, Byte.class);
            addConstant("Regular", 1L);
            addConstant("Text", 2L);
            addConstant("Adjustment", 3L);
            addConstant("Fill", 4L);
        }
    }
}
