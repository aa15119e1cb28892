/*
 * Holds PNG writing options: color type, interlace flag, filter method, compression level and bit
 * depth, defaulting to color type 2, depth 8 and level 6. The setters accept any value except the
 * compression level, and validate later checks that the bit depth suits the color type, throwing
 * otherwise.
 */
package com.aspose.slides.internal.png;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.ImageSettingsBase;
import com.aspose.slides.internal.imaging.ImageFormatException;
import com.aspose.slides.internal.types.TypeChecks;

public class PngSettings extends ImageSettingsBase
{
    /**
     * PNG color type code; validate accepts 0, 2, 3, 4 and 6 and rejects all others.
     */
    private int colorType = 2;
    private boolean interlaced;
    /**
     * Has no setter and is private, so it always stays 0.
     */
    private int filterMethod = 0;
    private int compressionLevel = 6;
    private byte bitDepth = 8;

    public int getColorType()
    {
        return this.colorType;
    }

    public void setColorType(int value)
    {
        // Not checked here; a bad value only shows up when validate runs.
        this.colorType = value;
    }

    public boolean isInterlaced()
    {
        return interlaced;
    }

    public void setInterlaced(boolean z)
    {
        this.interlaced = z;
    }

    public int getFilterMethod()
    {
        return filterMethod;
    }

    public int getCompressionLevel()
    {
        return compressionLevel;
    }

    /**
     * Accepts 0 to 9 inclusive; any other value throws and leaves the previous level in place.
     */
    public void setCompressionLevel(int value)
    {
        if (value > 9 || value < 0)
        {
            throw new ArgumentOutOfRangeException("value", "Compresion must be in 0-9 range.");
        }

        compressionLevel = value;
    }

    public byte getBitDepth()
    {
        return bitDepth;
    }

    public void setBitDepth(byte value)
    {
        // Any byte is accepted; validate checks it against colorType.
        bitDepth = value;
    }

    /**
     * Each branch compares bitDepth through TypeChecks.asTypeCode(bitDepth, 6) and returns
     * normally on a match.
     */
    public void validate()
    {
        switch (getColorType())
        {
            // Grayscale and palette types allow 1, 2, 4 or 8 bits; for example, depth 16 throws
            // ImageFormatException.
            case 0:
                {
                    if (TypeChecks.asTypeCode(bitDepth, 6) == 1 || TypeChecks.asTypeCode(bitDepth, 6) == 2 || TypeChecks.asTypeCode(bitDepth, 6) == 4 ||
                            TypeChecks.asTypeCode(bitDepth, 6) == 8)
                    {
                        return;
                    }
                    throw new ImageFormatException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                }
            case 3:
                {
                    if (TypeChecks.asTypeCode(bitDepth, 6) == 1 || TypeChecks.asTypeCode(bitDepth, 6) == 2 || TypeChecks.asTypeCode(bitDepth, 6) == 4 ||
                            TypeChecks.asTypeCode(bitDepth, 6) == 8)
                    {
                        return;
                    }
                    throw new ImageFormatException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                }
            // RGB (2), RGBA (6) and grayscale with alpha (4) accept only 8 bits.
            case 2:
                {
                    if (TypeChecks.asTypeCode(bitDepth, 6) == 8)
                    {
                        return;
                    }
                    throw new ImageFormatException("Bit depth of 8 bits are supported for RGB images.");
                }
            case 6:
                {
                    if (TypeChecks.asTypeCode(bitDepth, 6) == 8)
                    {
                        return;
                    }
                    throw new ImageFormatException("Bit depth of 8 bits are supported for RGBA images.");
                }
            case 4:
                {
                    if (TypeChecks.asTypeCode(bitDepth, 6) == 8)
                    {
                        return;
                    }
                    throw new ImageFormatException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                }

            // An unknown color type, such as 5, throws ArgumentOutOfRangeException with no
            // message.
            default:
                {
                    throw new ArgumentOutOfRangeException();
                }
        }
    }
}
