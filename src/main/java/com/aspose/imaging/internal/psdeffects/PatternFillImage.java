/*
 * Fills a region by tiling a pattern image. The constructor resizes the pattern once to its scaled
 * tile size, and saveRegion repeats that tile across the requested bounds, shifted by the
 * pattern's offsets. The tile pixels and tile size computed in the constructor are the shared
 * state that every saveRegion call reads, and the results are written into the target raster
 * image.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.Argb32PixelWriter;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.psd.PixelBufferLoader;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.resampling.Resampler;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// Represents pattern fill image source.
/// </summary>
public class PatternFillImage implements RegionSaver {

    /**
     * Any scale within this distance of 1 (100%) skips resampling.
     */
    private static final double EPSILON = 0.0001;
    private final RasterImage image;
    private Resampler filter;
    private int[] pixels;
    private ShapeData settings;
    private Rectangle bounds = new Rectangle();
    private int tileWidth, tileHeight;

    /// <summary>
    /// Initializes a new instance of the <see cref="PatternFillImage"/> class.
    /// </summary>
    /// <param name="baseImage">Rasterizer object.</param>
    /// <param name="bounds">The bounds.</param>
    /// <param name="pattern">The pattern.</param>
    public PatternFillImage(RasterImage baseImage, Rectangle bounds, ShapeData pattern) {
        // The public constructor always passes interpolation mode 6 to Resampler.create.
        this(baseImage, bounds.Clone(), pattern, 6);
    }

    private PatternFillImage(RasterImage baseImage, Rectangle bounds, ShapeData pattern, int interpolation) {
        image = baseImage;
        settings = pattern;

        bounds.CloneTo(this.bounds);

        // The scale is a percentage, so 150 becomes 1.5 and a 20x10 pattern becomes a 30x15 tile.
        // Half-even rounding turns 12.5 into 12.
        double s = settings.getScale() / 100;
        tileWidth = ValueConverter.toInt(com.aspose.imaging.internal.conversion.MathUtils.roundHalfEven(pattern.getWidth() * s));
        tileHeight = ValueConverter.toInt(com.aspose.imaging.internal.conversion.MathUtils.roundHalfEven(pattern.getHeight() * s));

        // At a scale of about 1, tileWidth and tileHeight equal the pattern size, so the cloned
        // source pixels index correctly as a tile.
        if (com.aspose.imaging.internal.conversion.MathUtils.abs(s - 1d) > EPSILON) {
            Rectangle newBounds = new Rectangle(0, 0, tileWidth, tileHeight);
            ArgbRaster bufferRaster = new ArgbRaster(newBounds.Clone());
            Argb32PixelWriter bufferWriter = new Argb32PixelWriter(bufferRaster);
            // Create resampling filter
                        
            filter = Resampler.create(interpolation, 
            		pattern.getWidth(),
                    pattern.getHeight(),
                    tileWidth,
                    tileHeight, 
                    bufferWriter, image.getThreadSettings());

            pixels = new int[tileWidth * tileHeight];
            Rectangle sourceRect = new Rectangle(0, 0, settings.getWidth(), settings.getHeight());
            // Resamples the whole source pattern into bufferRaster through bufferWriter, and then
            // reads the result back as packed ARGB values.
            filter.process(sourceRect.Clone(),
                    this.settings.getPixels(),
                    new Point(),
                    new Point(sourceRect.getWidth(), sourceRect.getHeight()));

            PixelBufferLoader pixelDataLoader = new PixelBufferLoader();
            bufferRaster.loadPartialArgb32Pixels(newBounds.Clone(), pixelDataLoader);

            pixels = pixelDataLoader.getPixels();
        } else
            pixels = ArrayUtils2.cloneArray2(settings.getPixels());
    }

    /// <summary>
    /// Saves the region of image content. The top-left location
    /// of the image is at (0,0).
    /// </summary>
    /// <param name="bounds">The bounds of the image.</param>
    @Override
    public final void saveRegion(Rectangle bounds) {
        final int[] pixelData = new int[bounds.getHeight() * bounds.getWidth()];
        final int tileWidth = this.tileWidth;
        final int tileHeight = this.tileHeight;
        // Subtracting the offset from the tile size shifts where the tile starts. With a tile
        // width of 30 and an X offset of 5, output x = 0 reads tile column 25 and x = 5 reads
        // column 0.
        final int offsetX = tileWidth - settings.getOffsetX();
        final int offsetY = tileHeight - settings.getOffsetY();
        final int[] tiles = pixels;

        for (int y = 0; y < bounds.getHeight(); y++) {
            // The abs call keeps the tile index non-negative when the offset exceeds the tile
            // size. A tile size of zero makes this modulo throw ArithmeticException.
            final int imgY = com.aspose.imaging.internal.conversion.MathUtils.abs(offsetY + y) % tileHeight;
            for (int x = 0; x < bounds.getWidth(); x++) {
                final int imgX = com.aspose.imaging.internal.conversion.MathUtils.abs(offsetX + x) % tileWidth;
                pixelData[y * bounds.getWidth() + x] = tiles[imgY * tileWidth + imgX];
            }
        }

        image.saveArgb32Pixels(bounds.Clone(), pixelData);
    }
}
