package com.aspose.imaging.internal.modes;

import com.aspose.imaging.system.Enum;

/**
 * Alpha compositing blending mode
 */
public final class BlendOperation extends Enum {
    /**
     * Discard destination and write source directly onto the canvas.
     */
    public static final byte Source = 0;
    /**
     * Add source onto destination using alpha blending.
     */
    public static final byte Over = 1;

    static {
        // Each constant is registered under its field name with the same numeric value, so the
        // registered name and the byte value stay matched.
        BlendOperationBuilder builder = new BlendOperationBuilder();
        builder.defineConstant("Source", Source);
        builder.defineConstant("Over", Over);
        Enum.register(builder);
    }

    private BlendOperation() {
    }

    /**
     * Registers this enum with Byte as its underlying type, matching the byte constants above.
     */
    private static final class BlendOperationBuilder extends SimpleEnum {
        BlendOperationBuilder() {
            super(BlendOperation.class, Byte.class);
        }

        void defineConstant(String aName, int value){
            addConstant(aName, value);
        }
    }
}
