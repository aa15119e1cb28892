/*
 * Holds two byte fields and an int field together with its own ColorConfig. Instances come either
 * from fixed defaults or from a flat int array with three values per entry. toString renders the
 * first byte as a FaxCode enum name followed by the int.
 */
package com.aspose.slides.internal.bitstream;

import com.aspose.slides.internal.codecs.ColorConfig;
import com.aspose.slides.internal.tiff2.FaxCode;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class PaletteEntry
{
    private final ColorConfig config = new ColorConfig();

    private byte red;

    private byte green;

    private int blue;

    private PaletteEntry(byte dic, byte code, int length, ColorConfig config)
    {
        red = dic;
        green = code;
        blue = length;
        config.copyTo(this.config);
    }

    /**
     * Defaults: first byte 12, second byte 0, int 0, with the config enabled and its model null.
     */
    public static PaletteEntry defaultEntry()
    {
        ColorConfig params = new ColorConfig();
        params.enabled = true;
        params.model = null;
        return new PaletteEntry((byte) 12, (byte) 0, 0, params.deepCopy());
    }

    public final byte getRed()
    {
        return red;
    }

    public final byte getGreen()
    {
        return green;
    }

    public final int getBlue()
    {
        return blue;
    }


    /**
     * Reads entry index from positions 3*index to 3*index+2. The first two values are narrowed to
     * byte, so only their low 8 bits are kept; for example, 300 becomes 44.
     */
    public static PaletteEntry fromArray(int[] palette, int index)
    {
        byte r = (byte) palette[index * 3];
        byte g = (byte) palette[index * 3 + 1];
        int b = palette[index * 3 + 2];

        ColorConfig params = new ColorConfig();
        params.enabled = true;
        return new PaletteEntry(
                r,
                g,
                b,
                params.deepCopy());
    }

    @Override
    public String toString()
    {
        return StringUtil.concat(Enums.toEnumString(FaxCode.class, red), IntegerHelper.toString(blue));
    }
}
