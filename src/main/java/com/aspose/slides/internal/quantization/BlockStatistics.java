/*
 * Collects, for one color component, a histogram of sample values at each block position, and
 * turns those histograms into lower and upper quantizer bounds per position. addValue creates a
 * PixelHistogram lazily the first time a position gets a value, and getPixel hands it out
 * afterwards. getBounds reads every slot without a null check, so each position must have received
 * at least one value before it is called.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.exceptions.IndexOutOfRangeException;

class BlockStatistics {
    private int blockIndex;
    private final PixelHistogram[] pixelStats;

    public BlockStatistics(int size, int component) {
        pixelStats = new PixelHistogram[size];
        setBlockIndex(component);
    }

    public final int getBlockIndex() {
        return blockIndex;
    }

    private void setBlockIndex(int value) {
        blockIndex = value;
    }

    public final void addValue(double value, int pixel) {
        if (pixel > pixelStats.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        // A position that is never given a value keeps a null slot, and getPixel rejects it with
        // the second exception below.
        if (pixelStats[pixel] == null) {
            pixelStats[pixel] = new PixelHistogram(pixel);
        }

        pixelStats[pixel].recordValue(value);
    }

    public final PixelHistogram getPixel(int pixel) {
        if (pixel > pixelStats.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (pixelStats[pixel] == null) {
            throw new IndexOutOfRangeException("The statistics for pixel is not ready");
        }

		return pixelStats[pixel];
	}

	// Row 0 holds the lower and row 1 the upper quantizer bound for each pixel.
	public final int[][] getBounds(int minQuant, int maxQuant, int limit) {
		int[][] bounds = new int[2][];
		bounds[0] = new int[pixelStats.length];
		bounds[1] = new int[pixelStats.length];
		for (int you = 0; you < pixelStats.length; you++) {
			bounds[0][you] = pixelStats[you].getCount(minQuant);
			bounds[1][you] = pixelStats[you].getBoundedCount(maxQuant, limit);
			// The upper bound is raised to the lower one so callers always walk at least one
			// level; e.g. a lower bound of 4 and an upper bound of 2 become the range 4..4.
			if (bounds[1][you] < bounds[0][you])
				bounds[1][you] = bounds[0][you];
		}

		return bounds;
	}
}
