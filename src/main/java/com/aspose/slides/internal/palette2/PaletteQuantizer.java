/*
 * Reduces pixel data to a palette of 2 to 256 colours and maps the pixels onto it. quantize always
 * picks the bucket mapper with policy 0. adjustPalette builds the palette; when its size is a
 * power of two, it rewrites data in place and returns a new IndexedPalette of the palette's colour
 * values.
 */
package com.aspose.slides.internal.palette2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.imaging3.IndexedPalette;
import com.aspose.slides.internal.render4.ColorPalette2;

public class PaletteQuantizer {
    public static ColorPalette2 quantize(int[] data, IntRectangle bounds, int numOfColors) {
        // numOfColors is an exponent here: 4 asks for 16 colours.
        int levels = Log2Table.powerOf(numOfColors);
        IntRectangle rect = bounds.copy();
        // bucket mapper
        int mapper = 1;
        return adjustPalette(data, rect, levels, mapper, 0);
    }

    static ColorPalette2 adjustPalette(int[] data, IntRectangle rect, int levels, int type, int policy) {
        PaletteMapper mapper = PaletteMapper.create(type);
        try {
            ColorPalette2 map = mapper.quantizeTo(data, levels);

            if (map != null) {
                int[] colors1 = map.getColorValues();
                if (PaletteMapper.isPowerOfTwoSized(map)) {
                    mapper.remapColors(data, map, policy);
                    ColorPalette2 cqrePalette2 = new IndexedPalette(colors1);
                    return cqrePalette2;
                }
            }

            return map;
        } catch (OutOfMemoryError e) {
            // Running out of memory while quantizing or remapping surfaces as
            // ApplicationException2, which carries the original error.
            throw new ApplicationException2("Not enough memory for color palette adjustment. ", e);
        }
    }
}
