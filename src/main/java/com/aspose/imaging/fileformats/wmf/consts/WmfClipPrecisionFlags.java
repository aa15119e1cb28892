package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies how to clip characters.
 */
@TypeAttribute
public final class WmfClipPrecisionFlags extends Enum {
    /**
     * Specifies default clipping behavior.
     */
    public static final byte Default = 0x00;
    /**
     * Not used.
     */
    public static final byte Character = 0x01;
    /**
     * Not used.
     */
    public static final byte Stroke = 0x02;
    /**
     * Not used.
     */
    public static final byte LhAngles = 0x10;
    /**
     * Not used.
     */
    public static final byte TtAlways = 0x20;
    /**
     * Disables the use of font association for the face name. With this value, the generic font name selected always represents exactly the matched member.
     */
    public static final byte DfaDisable = 0x40;
    /**
     * Indicates that the face name represents the filename of a font resource file embedded for use on a particular plotter or printer.
     */
    public static final byte Embedded = (byte) 0x80;


    private WmfClipPrecisionFlags() {
    }

    static {
        register(new ClipPrecisionFlagsConstants());
    }

    /**
     * Flagged enum: values are bits that may be combined; Default 0 means no bits set. Embedded
     * 0x80 needs the byte cast and reads back as -128.
     */
    private static final class ClipPrecisionFlagsConstants extends FlaggedEnum {
        ClipPrecisionFlagsConstants() {
            super(WmfClipPrecisionFlags.class, Byte.class);
            addConstant("Default", Default);
            addConstant("Character", Character);
            addConstant("Stroke", Stroke);
            addConstant("LhAngles", LhAngles);
            addConstant("TtAlways", TtAlways);
            addConstant("DfaDisable", DfaDisable);
            addConstant("Embedded", Embedded);
        }
    }
}
