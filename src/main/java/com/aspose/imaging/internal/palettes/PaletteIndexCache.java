/*
 * Maps ARGB colors to the index of the nearest palette entry and memoizes each answer, so repeated
 * colors skip the palette scan. Nearness is the squared distance summed over red, green, blue and
 * alpha, and an exact match stops the scan early.
 */
package com.aspose.imaging.internal.palettes;

import com.aspose.imaging.internal.bytes.PaletteBase;

import java.util.HashMap;
import java.util.Map;

public class PaletteIndexCache extends PaletteBase
{ 
	private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();
	
	private final int[] palette;
	public PaletteIndexCache(int[] palette)
	{ 
		super(palette);
		this.palette = palette;
	} 
	@Override
    public int getIndex(int argb)
	{
        Integer cachedIndex = cache.get(argb);
		if (cachedIndex == null)
		{
		    cachedIndex = findNearestColor(argb);
			cache.put(argb, cachedIndex);
		}
        return cachedIndex;
	}
	private int findNearestColor(int i)
    {
        int a = (i >> 24) & 0xFF;
        int r = (i >> 16) & 0xFF;
        int g = (i >> 8) & 0xFF;
        int b = i & 0xFF;

        // Only strictly smaller sums replace bestDiff, so ties keep the earlier index; an empty
        // palette returns 0.
        int index = 0, bestDiff = Integer.MAX_VALUE;

        for(int j = 0, colourCount = this.palette.length; j < colourCount; j++)
        {
            int argb = this.palette[j];
			if (argb == i)
            {
                index = j;
                break;
            }
			int diff = ((argb >> 16) & 0xFF) - r;
			int diffSquare = diff * diff;
			// A channel is added only while the partial sum is still below bestDiff, so a clearly
			// worse entry is dropped after one or two channels.
			if (diffSquare < bestDiff)
			{
                diff = ((argb >> 8) & 0xFF) - g;
				diffSquare += diff * diff;
				if (diffSquare < bestDiff)
				{
                    diff = (argb & 0xFF) - b;
					diffSquare += diff * diff;
					if (diffSquare < bestDiff)
					{
                        // The unsigned shift yields alpha from 0 to 255 without sign extension.
                        diff = (argb >>> 24) - a;
						diffSquare += diff * diff;
						if (diffSquare < bestDiff)
						{
							bestDiff = diffSquare;
							index = j;
						}
					}
				}
			}
        }

        return index;
    }
}
