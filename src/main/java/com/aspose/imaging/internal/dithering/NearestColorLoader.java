package com.aspose.imaging.internal.dithering;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.helpers.PixelBuffers;

/**
 * NearestColor loader
 */
public class NearestColorLoader extends DitheringLoader {
    /**
     * Taken from the default palette chosen by bits, since this loader always passes a null
     * palette to the base class.
     */
    private final int[] paletteArgb;
    private IntMap colorCache = new IntMap();

    /**
     * Initializes a new instance of the NearestColorLoader class.
     *
     * @param width             Width
     * @param height            Height
     * @param pixelBounds       Pixel bounds
     * @param bits              Bits per pixel
     * @param slaveLoader       Support colors loaders
     * @param useKeyColor       Use color key
     * @param keyColor          Color for key
     * @param replacementSource Color used for replacement
     */
    public NearestColorLoader(int width, int height, final Rectangle pixelBounds, int bits, final IPartialArgb32PixelLoader slaveLoader, boolean useKeyColor, int keyColor, int replacementSource) {
        super(width, height, bits, pixelBounds, slaveLoader, useKeyColor, keyColor, replacementSource, null);
        paletteArgb = this.palette.getArgb32Entries();
    }

    /**
     * Process individual pixels (dithering for each pixel)
     *
     * @param pixelsBox      Pixel bounds
     * @param pixels         Blended ArgbPixels
     * @param twoWayPosition Start positions
     * @param threeWayPostion End positions
     */
    @Override
    public void process(Rectangle pixelsBox, int[] pixels, Point twoWayPosition, Point threeWayPostion) {
        int remainingPixels = pixelsBox.getWidth() * pixelsBox.getHeight();
        if (PixelBuffers.getMaxPixelCount() > 0) {
            if (remainingPixels > PixelBuffers.getMaxPixelCount()) {
                throw new OutOfMemoryError();
            }
        }

        // Caching is used only when the context cannot create buffers. The cache maps an input
        // ARGB value to its adjusted output.
        boolean useEagerColorManagement = !getContext().canCreateBuffer();
        int index = 0;
        int pixel;
        // Pixels are overwritten in place, so the caller's array holds the matched colours
        // afterwards. The same array then goes to the downstream loader.
        for (; index < remainingPixels; index++) {
            pixel = pixels[index];
            // Key-coloured pixels are left exactly as they came in.
            if (useKeyColor && (pixel == keyColor)) {
                continue;
            }

            // Compute the nearest color index
            if (useEagerColorManagement) {
                if (colorCache.containsKey(pixel)) {
                    pixels[index] = colorCache.get(pixel);
                } else {
                    // Find the best index and cache the result
                    int result = adjustColor(paletteArgb[this.paletteMatcher.getNearestColorIndex(pixel)]);
                    pixels[index] = result;
                    // The cache is never cleared; it grows with the number of distinct input
                    // colours this loader sees.
                    colorCache.put(pixel, result);
                }
            } else {
                // Find the best index without caching
                pixels[index] = adjustColor(paletteArgb[this.palette.getNearestColorIndex(pixel)]);
            }
        }

        // The blended ArgbPixels were computed in place and can now be passed to the slave for emitting
        loader.process(pixelsBox, pixels, twoWayPosition, threeWayPostion);
    }
}
