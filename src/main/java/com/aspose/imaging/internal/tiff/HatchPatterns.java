/*
 * Builds and caches 8×8 two-color pattern images for hatch brushes. The static initializer loads a
 * resource of bit masks, eight bytes per hatch style. getPattern turns the brush options into a
 * string key and returns the cached result when one exists. Otherwise it calls createPattern,
 * which paints the mask into a RasterImage2, saves it to bytes, and stores those bytes in the
 * cache before returning them. The cache and its lock are static and shared by all callers.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.raster.ResourceHelper;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public final class HatchPatterns {
    /**
     * Mask bytes for all hatch styles: eight per style, one byte per pattern row.
     */
    private static final byte[] data;
    /**
     * Maps keys from patternKey to finished pattern bytes and is only touched while holding lock.
     */
    private static final AttributeMap cache = new AttributeMap();
    private static final Object lock = new Object();
    public static final int PATTERN_SIZE = 8;

    private HatchPatterns() {
    }

    static {
        // Runs once at class load; the stream is disposed even if reading it throws.
        Stream stm = ResourceHelper.openResource("Aspose.Resources.HatchMasks.dat");
        try {
            data = new byte[(int) stm.getLength()];
            stm.read(data, 0, data.length);
        } finally {
            stm.dispose();
        }
    }

    public static byte[] getPattern(HatchBrushInfo hatchOptions) {
        String key = patternKey(hatchOptions);
        byte[] mask;
        synchronized (lock) {
            mask = ValueConverter.checkedCast(cache.get(key), byte[].class);
        }
        // The second lookup inside the lock covers the case where another thread created the same
        // pattern between the two locked blocks. Creation itself happens under the lock, so
        // patterns are built one at a time.
        if (mask == null) {
            synchronized (lock) {
                mask = ValueConverter.checkedCast(cache.get(key), byte[].class);
                if (mask == null) {
                    mask = createPattern(hatchOptions);
                    cache.put(key, mask);
                }
            }
        }

        return mask;
    }

    private static byte[] createPattern(HatchBrushInfo hatchOptions) {
        byte[] mask = new byte[PATTERN_SIZE];
        // Style n starts at byte n × 8; for example, style 3 uses bytes 24 to 31. A style past the
        // end of the loaded data makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(data, hatchOptions.getHatchStyle() * PATTERN_SIZE, mask, 0, PATTERN_SIZE);
        RasterImage2 image = new RasterImage2(PATTERN_SIZE, PATTERN_SIZE);
        try {
            Color2 foregroundColor = hatchOptions.getForegroundColor();
            Color2 backgroundColor = hatchOptions.getBackgroundColor();
            for (int rw = 0; rw < PATTERN_SIZE; rw++) {
                for (int col = 0; col < PATTERN_SIZE; col++) {
                    // 128 >> col picks bit 7 for column 0 down to bit 0 for column 7, so a mask
                    // byte of 0x81 paints columns 0 and 7 in the foreground color.
                    boolean bit = (mask[rw] & 0xff & (128 >> col)) > 0;
                    // Mask row 0 lands on y = 7, so the image rows run in the reverse of the mask
                    // order.
                    image.setPixel(col, PATTERN_SIZE - 1 - rw, bit ? foregroundColor : backgroundColor);
                }
            }
            MemoryStream ms = new MemoryStream();
            image.save(ms, 5);
            return StringHelper.toByteArray(ms);
        } finally {
            image.dispose();
        }
    }

    /**
     * The key is the style number followed by the background and foreground ARGB values in
     * hexadecimal, with no separators.
     */
    private static String patternKey(HatchBrushInfo hatchOptions) {
        return StringUtils2.format("{0}{1:X}{2:X}",
                new Object[] {
                        hatchOptions.getHatchStyle(),
                        hatchOptions.getBackgroundColor().toArgb(),
                        hatchOptions.getForegroundColor().toArgb() });
    }
}
