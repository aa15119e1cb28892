/*
 * Turns 8-byte hatch patterns from a bundled resource into 8x8 raster images drawn in a brush's
 * fore and back colors. It returns the encoded bytes and caches them under a key made of the style
 * name and both color values, so repeated brushes reuse one result.
 */
package com.aspose.slides.internal.drawing5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.compression.RasterImage;
import com.aspose.slides.internal.compression.ResourceLoader;
import com.aspose.slides.internal.drawing6.HatchStyle;
import com.aspose.slides.internal.pen.HatchBrush2;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.util.TriangleEdge;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class HatchMasks {
    private static final byte[] hatchData;

    static {
        // Read once at class initialisation; the table holds 8 bytes per hatch style, indexed by
        // the style value.
        Stream2 hmStm = ResourceLoader.openResource("/Aspose/Foundation/Resources/HatchMasks.dat");
        try {
            hatchData = new byte[(int) hmStm.getLength()];
            // Relies on one read call filling the whole array of the stream's reported length.
            hmStm.read(hatchData, 0, hatchData.length);
        } finally {
            if (hmStm != null)
                hmStm.dispose();
        }
    }

    /**
     * All access goes through cacheLock, since the dictionary is shared by every caller.
     */
    private static final Dictionary<String, byte[]> maskCache = new Dictionary<String, byte[]>();
    private static final Object cacheLock = new Object();

    /**
     * Does a quick lookup under the lock, then looks again and builds under the lock. Two threads
     * that both miss therefore insert only one built mask. The build runs while the lock is held,
     * so other callers wait for it.
     */
    public static byte[] getHatchMask(HatchBrush2 brush) {
        byte[] result;
        final String keyStr = getCacheKey(brush);
        synchronized (cacheLock) {
            byte[][] holder = {null};
            maskCache.tryGetValue(keyStr, holder);
            result = holder[0];
        }
        if (result == null) {
            synchronized (cacheLock) {
                byte[][] holder = {result};
                boolean flag = !maskCache.tryGetValue(keyStr, holder);
                result = holder[0];
                if (flag)
                    maskCache.set_Item(keyStr, result = buildMaskBitmap(brush));
            }
        }
        return result;
    }

    private static byte[] buildMaskBitmap(HatchBrush2 brush) {
        byte[] hmMask = new byte[8];
        // Pattern offset is style*8; for example, style 3 reads table bytes 24 to 31.
        ArrayHolder.copy(ArrayHolder.wrap(hatchData), brush.getHatchStyle() * 8,
            ArrayHolder.wrap(hmMask), 0, 8);
        RasterImage bitmp = new RasterImage(8, 8);
        try {
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++)
                    bitmp.setPixel(j, 7 - i, (hmMask[i] & 0xFF & 0x80 >> j) > 0 ? brush.getForeColor() : brush.getBackColor());
            }
            MemoryStream2 outMs = new MemoryStream2();
            bitmp.save(outMs, 0x05);
            return TriangleEdge.readAllBytes(outMs);
        } finally {
            if (bitmp != null)
                bitmp.dispose();
        }
    }

    private static String getCacheKey(HatchBrush2 brush) {
        // Colors are written in hex after the style name, so brushes differing only in color get
        // separate entries.
        return StringUtil.format("{0}{1:X}{2:X}", Enums.getName(HatchStyle.class, brush.getHatchStyle()),
            brush.getBackColor().getColorValue(), brush.getForeColor().getColorValue());
    }
}
