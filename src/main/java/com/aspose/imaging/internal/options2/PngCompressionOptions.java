/*
 * Holds PNG encoder settings on top of ImageOptionsBase2: colour type, interlace flag, compression
 * method and level, and bit depth. Only the compression level is checked when it is set. Colour
 * type and bit depth are checked against each other only when validate is called, since their
 * setters accept any pair. The defaults are colour type 2 with depth 8, level 6 and method 0, a
 * pair validate accepts.
 */
package com.aspose.imaging.internal.options2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.ImageOptionsBase2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;

public class PngCompressionOptions extends ImageOptionsBase2 {
    /**
     * Uses the PNG header colour type codes that validate recognises: 0 grayscale, 2 RGB, 3
     * palette, 4 grayscale with alpha and 6 RGBA.
     */
    private int colorType = 2;
    private boolean interlace;
    private int compressionMethod = 0;
    private int compressionLevel = 6;
    private byte bitDepth = 8;

    public PngCompressionOptions() {
    }

    /**
     * Copies some fields directly and some through accessors, copies the colour model through
     * inherited accessors, and runs no validation, so an invalid pair is copied as it is.
     */
    public PngCompressionOptions(PngCompressionOptions opts) {
        super(opts);
        this.compressionLevel = opts.compressionLevel;
        this.colorType = opts.getColorType();
        this.setCompressionMethod(opts.compressionMethod);
        this.interlace = opts.interlace;
        this.setColorModel(opts.getColorModel());
        this.setBitDepth(opts.getBitDepth());
    }

    public int getColorType() {
        return this.colorType;
    }

    public void setColorType(int value) {
        this.colorType = value;
    }

    public boolean isInterlaced() {
        return this.interlace;
    }

    public void setInterlaced(boolean value) {
        this.interlace = value;
    }

    public int getCompressionMethod() {
        return this.compressionMethod;
    }

    public void setCompressionMethod(int value) {
        this.compressionMethod = value;
    }

    public int getCompressionLevel() {
        return this.compressionLevel;
    }

    public void setCompressionLevel(int value) {
        // Accepts 0 through 9 inclusive; any other value throws before the field changes, so 6 is
        // kept if a call fails.
        if (value > 9 || value < 0) {
            throw new ArgumentOutOfRangeException("value", "Compresion must be in 0-9 range.");
        }

        this.compressionLevel = value;
    }

    public byte getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(byte value) {
        this.bitDepth = value;
    }

    /**
     * Throws when bit depth does not suit the colour type, e.g. type 3 with depth 4 passes, type 2
     * with depth 16 throws CodecBaseException, and a type not listed, such as 1, throws
     * ArgumentOutOfRangeException.
     */
    public void validate() {
        switch (this.getColorType()) {
            case 0: // grayscale
                // Grayscale is the only case that converts the depth with ValueConverter.toInt
                // before comparing; it allows 1, 2, 4 or 8.
                if (ValueConverter.toInt(bitDepth, 6) != 1 && ValueConverter.toInt(bitDepth, 6) != 2 &&
                        ValueConverter.toInt(bitDepth, 6) != 4 && ValueConverter.toInt(bitDepth, 6) != 8) {
                    throw new CodecBaseException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                }
                break;
            case 2: // RGB
                // RGB, grayscale with alpha and RGBA each accept only a depth of exactly 8.
                if (bitDepth != 8) {
                    throw new CodecBaseException("Bit depth of 8 bits are supported for RGB images.");
                }
                break;
            case 3: // palette
                // Palette images allow the same depth set as grayscale: 1, 2, 4 or 8.
                if (bitDepth != 1 && bitDepth != 2 && bitDepth != 4 && bitDepth != 8) {
                    throw new CodecBaseException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                }
                break;
            case 4: // grayscale with alpha
                if (bitDepth != 8) {
                    throw new CodecBaseException(
                            "Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                }
                break;
            case 6: // RGBA
                if (bitDepth != 8) {
                    throw new CodecBaseException("Bit depth of 8 bits are supported for RGBA images.");
                }
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }
}
