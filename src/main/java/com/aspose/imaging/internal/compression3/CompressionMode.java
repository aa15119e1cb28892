/*
 * Defines two int compression-mode constants, 0 for compressed and 1 for non-compressed, and
 * registers a matching name-to-value definition with the Enum base when the class loads.
 */
package com.aspose.imaging.internal.compression3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies compression modes.
 */
@SuppressWarnings("serial")
public final class CompressionMode extends Enum {
    static {
        register(new CompressionEnumDefinition());
    }

    public static final int Compressed = 0;

    public static final int NonCompressed = 1;

    private CompressionMode() {
    }

    /**
     * The Enum definition for this enum.
     */
    private static final class CompressionEnumDefinition extends SimpleEnum {

        /**
         * Instantiates a new compression enum definition.
         */
        CompressionEnumDefinition() {
            // The names and values added here must match the public constants above.
            super(CompressionMode.class, Integer.class);
            addConstant("Compressed", 0L);
            addConstant("NonCompressed", 1L);
        }
    }
}
