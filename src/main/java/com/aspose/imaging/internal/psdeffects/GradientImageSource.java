package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.RegionSaver;

/// <summary>
/// Represents gradient fill image source.
/// </summary>
public class GradientImageSource implements RegionSaver {

    private final RasterImage image;
    private GradientLookup lookup;

    /// <summary>
    /// Initializes a new instance of the <see cref="GradientImageSource"/> class.
    /// </summary>
    /// <param name="baseImage">Rasterizer object.</param>
    /// <param name="bounds">Source bounds.</param>
    /// <param name="line">Line format.</param>
    public GradientImageSource(RasterImage baseImage, Rectangle bounds, LineFormat line) {
        image = baseImage;
        // The lookup is scaled to these bounds, not to the region later saved.
        lookup = new GradientLookup(line, bounds.getWidth(), bounds.getHeight());
    }

    /// <summary>
    /// Saves the region of image content. The top-left location
    /// of the image is at (0,0).
    /// </summary>
    /// <param name="bounds">The bounds of the image.</param>
    @Override
    public final void saveRegion(Rectangle bounds) {
        // Pixels are computed from the region's own (0,0), row by row.
        int[] pixels = new int[bounds.getWidth() * bounds.getHeight()];

        for (int y = 0; y < bounds.getHeight(); y++)
            for (int x = 0; x < bounds.getWidth(); x++)
                pixels[y * bounds.getWidth() + x] = lookup.getArgb(x, y);

        image.saveArgb32Pixels(bounds, pixels);
    }
}
