package com.aspose.imaging.fileformats.tiff.enums;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Specifies the group 3 options.
 **/
@TypeAttribute
public final class Group3Options extends com.aspose.imaging.system.Enum {

    /**
     * The encoding1 d.
     **/
    public static final long Encoding1D = 0;
    /**
     * The encoding2 d.
     **/
    public static final long Encoding2D = 1;
    /**
     * The uncompressed.
     **/
    public static final long Uncompressed = 2;
    /**
     * The fill bits.
     **/
    public static final long FillBits = 4;

    static {
        // Registration in the static block runs when the class is initialized, so the names are
        // available before any lookup by name.
        register(new Group3OptionsRegistry());
    }

    /**
     * The registry is flagged, so values combine bitwise: Encoding2D 1, Uncompressed 2 and
     * FillBits 4 occupy distinct bits. Encoding1D is 0, meaning no bit is set.
     */
    private static final class Group3OptionsRegistry extends com.aspose.imaging.system.Enum.FlaggedEnum {
        Group3OptionsRegistry() {
            super(Group3Options.class, Long.class);
            addConstant("Encoding1D", Group3Options.Encoding1D);
            addConstant("Encoding2D", Group3Options.Encoding2D);
            addConstant("Uncompressed", Group3Options.Uncompressed);
            addConstant("FillBits", Group3Options.FillBits);
        }
    }

    /**
     * Prevents a default instance of the Group3Options class from being
     * created.
     **/
    private Group3Options() {
    }
}
