/*
 * Maps an ARGB colour to the index of the closest palette entry by squared per-channel distance,
 * and stores each answer in a map so a repeated colour skips the palette scan.
 */
package com.aspose.slides.internal.palette;

import com.aspose.slides.internal.buffering.PaletteMatcher;

import java.util.HashMap;
import java.util.Map;

public class NearestColorMatcher extends PaletteMatcher {
    private final int[] palette;
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    public NearestColorMatcher(int[] palette) {
        super(palette);
        this.palette = palette;
    }

    @Override
    public int findIndex(int argb) {
        Integer idx = cache.get(argb);
        if (idx == null) {
            idx = findNearest(argb);
            cache.put(argb, idx);
        }
        return idx;
    }

    // Squared ARGB distance, summed channel by channel and dropped as soon as it
    // reaches the best distance found so far.
    private int findNearest(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int a = (argb >> 24) & 0xFF;

        // Only a strictly smaller distance replaces the best, so ties keep the lower index, and an
        // empty palette yields index 0.
        int bestDist = Integer.MAX_VALUE;
        int bestIdx = 0;

        for (int i = 0; i < palette.length; i++) {
            int c = palette[i];
            // An exact match ends the scan at the first equal entry.
            if (c == argb) {
                bestIdx = i;
                break;
            }
            int dr = ((c >> 16) & 0xFF) - r;
            int rdist = dr * dr;
            // Skipping on a partial sum is valid because each added square is non-negative;
            // 0xFF102030 against 0xFF102040 differs only in blue, giving 16 * 16 = 256.
            if (rdist >= bestDist) continue;
            int dg = ((c >> 8) & 0xFF) - g;
            int gdist = rdist + dg * dg;
            if (gdist >= bestDist) continue;
            int db = (c & 0xFF) - b;
            int bdist = gdist + db * db;
            if (bdist >= bestDist) continue;
            int da = ((c >>> 24)) - a;
            int dist = bdist + da * da;

            if (dist < bestDist) {
                bestDist = dist;
                bestIdx = i;
            }
        }
        return bestIdx;
    }
}
