/*
 * Defines integer codes for codec kinds, from -1 for unknown up to 4, as plain int constants, and
 * registers the same values under display names with the library's enum registry when the class is
 * first initialized.
 */
package com.aspose.imaging.internal.jpeg2000.constants;

public final class Jpeg2000Codec extends com.aspose.imaging.system.Enum {
    public static final int CODEC_UNKNOWN = (int) -1;
    public static final int CODEC_J2K = (int) 0;
    public static final int CODEC_JPT = (int) 1;
    public static final int CODEC_JP2 = (int) 2;
    public static final int CODEC_JPP = (int) 3;
    public static final int CODEC_JPX = (int) 4;

    static {
        register(new CodecConstants());
    }

    private Jpeg2000Codec() {
    }

    private static final class CodecConstants extends SimpleEnum {
        CodecConstants() {
            // Integer.class is the registered underlying type, matching the int fields, and each
            // addConstant value must stay equal to its field.
            super(Jpeg2000Codec.class, Integer.class);
            addConstant("CodecUnknown", -1L);
            addConstant("CodecJ2K", 0L);
            addConstant("CodecJpt", 1L);
            addConstant("CodecJp2", 2L);
            addConstant("CodecJpp", 3L);
            addConstant("CodecJpx", 4L);
        }

    }
}
