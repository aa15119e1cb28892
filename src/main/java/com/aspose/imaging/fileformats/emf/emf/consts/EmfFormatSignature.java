/*
 * Holds two 32-bit signature values, one for enhanced metafiles and one for encapsulated
 * PostScript. They are registered as int constants through a nested SimpleEnum.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfFormatSignature enum contains the metafile format Signature const
 */
public final class EmfFormatSignature extends Enum {
    /**
     * Enhanced meta-file signature
     */
    public static final int ENHMETA_SIGNATURE = 0x464D4520;
    /**
     * Encapsulated PostScript signature
     */
    public static final int EPS_SIGNATURE = 0x46535045;

    static {
        // Registration runs when the class loads, before the names can be looked up.
        register(new FormatSignatureConstants());
    }

    /**
     * The private constructor keeps the class constant-only.
     */
    private EmfFormatSignature() {

    }

    /**
     * Pairs both signature names with their int values.
     */
    private static final class FormatSignatureConstants extends Enum.SimpleEnum {
        FormatSignatureConstants() {
            // Integer.class matches the int type of the signature constants.
            super(EmfFormatSignature.class, Integer.class);
            addConstant("ENHMETA_SIGNATURE", ENHMETA_SIGNATURE);
            addConstant("EPS_SIGNATURE", EPS_SIGNATURE);
        }
    }
}
