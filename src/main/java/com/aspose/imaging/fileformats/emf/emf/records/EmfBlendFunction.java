/*
 * Represents an immutable four-byte blend function that can be built from a packed int, read back
 * one byte per getter, and turned into that int again with toInt. Every field is final and set
 * only by a constructor, so copies go through Clone and its private copy constructor, while
 * CloneTo throws. Equality compares all four bytes and the packed value.
 */
package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Immutable blend function.
 */
public class EmfBlendFunction extends CloneableBase<EmfBlendFunction> {
    public static final class AlphaFormatEnum extends com.aspose.imaging.system.Enum {
        /// <summary>
        /// The image does not have an alpha channel.
        /// </summary>
        public static final byte NotTransparency = 0x00;

        /// <summary>
        /// The image uses alpha information.
        /// </summary>
        public static final byte AC_SRC_ALPHA = 0x01;

        static {
            register(new AlphaFormatRegistry());
        }

        private AlphaFormatEnum() {
        }

        private static final class AlphaFormatRegistry extends SimpleEnum {
            AlphaFormatRegistry() {
                super(AlphaFormatEnum.class, Byte.class);
                addConstant("NotTransparency", NotTransparency);
                addConstant("AC_SRC_ALPHA", AC_SRC_ALPHA);
            }
        }
    }

    private final byte blendOperation;
    private final byte blendFlags;
    private final byte srcConstantAlpha;
    private final byte alphaFormat;
    private final int value;

    /**
     * All fields are zero, so this instance equals new EmfBlendFunction(0).
     */
    public EmfBlendFunction() {
        blendOperation = 0;
        blendFlags = 0;
        srcConstantAlpha = 0;
        alphaFormat = 0;
        value = 0;
    }

    private EmfBlendFunction(EmfBlendFunction blendFunction) {
        this.blendOperation = blendFunction.blendOperation;
        this.blendFlags = blendFunction.blendFlags;
        this.srcConstantAlpha = blendFunction.srcConstantAlpha;
        this.alphaFormat = blendFunction.alphaFormat;
        value = blendFunction.value;
    }

    /**
     * Splits the int starting from the low byte. For 0x01FF0000, the operation and flags are 0,
     * srcConstantAlpha is the byte 0xFF, which Java reads as -1, and alphaFormat is 1; the
     * original int is kept for toInt.
     */
    public EmfBlendFunction(int intBlendFunction) {
        blendOperation = (byte) (intBlendFunction & 0x000000FF);
        blendFlags = (byte) ((intBlendFunction & 0x0000FF00) >> 8);
        srcConstantAlpha = (byte) ((intBlendFunction & 0x00FF0000) >> 16);
        // The mask is a long literal, so the shift runs on a non-negative long and the top bit is
        // not spread before the cast.
        alphaFormat = (byte) ((intBlendFunction & 0xFF000000L) >> 24);

        value = intBlendFunction;
    }

    /**
     * The blend operation.
     */
    public byte getBlendOperation() {
        return blendOperation;
    }

    /**
     * The blend flags.
     */
    public byte getBlendFlags() {
        return blendFlags;
    }

    /**
     * The opacity of the bitmap.
     */
    public byte getSrcConstantAlpha() {
        return srcConstantAlpha;
    }

    /**
     * The alpha format, one of the {@link AlphaFormatEnum} values.
     */
    public byte getAlphaFormat() {
        return alphaFormat;
    }

    public int toInt() {
        return value;
    }

    @Override
    public void CloneTo(EmfBlendFunction another) {
        // The fields are final, so another instance cannot be rewritten in place; callers must use
        // Clone to get a copy.
        throw new NotImplementedException("MUST NOT be cloned into another!");
    }

    @Override
    public EmfBlendFunction Clone() {
        return new EmfBlendFunction(this);
    }

    private boolean matches(EmfBlendFunction another) {
        return another.blendOperation == blendOperation &&
                another.blendFlags == blendFlags &&
                another.srcConstantAlpha == srcConstantAlpha &&
                another.alphaFormat == alphaFormat &&
                another.value == value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmfBlendFunction)) {
            return false;
        }
        // instanceof has already rejected null and other types, so this cast cannot fail.
        return matches((EmfBlendFunction) obj);
    }

    @Override
    public int hashCode() {
        // Packs the four bytes at shifted positions and XORs in the stored int. Equal objects
        // agree on every field, so they always produce the same hash.
        int hashCode = blendOperation << 24;
        hashCode |= blendFlags << 16;
        hashCode |= srcConstantAlpha << 8;
        hashCode |= alphaFormat & 0xFF;
        hashCode ^= value;

        return hashCode;
    }

    public static boolean isEquals(EmfBlendFunction obj1, EmfBlendFunction obj2) {
        // obj1 must not be null because its equals method is called; a null obj2 gives false.
        return obj1.equals(obj2);
    }
}
