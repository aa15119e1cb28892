package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;

/// <summary>
/// Exposes a raster image as a pixel source.
/// </summary>
public class RasterImageWrapper extends DisposableBase implements ProgressiveDecoder {
    private RasterImage2 rasterImage;
    private boolean ownsImage;

    /// <summary>
    /// Initializes a new instance of the <see cref="RasterImageWrapper"/> class.
    /// </summary>
    /// <param name="image">The image.</param>
    public RasterImageWrapper(RasterImage2 image) {
        this(image, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="RasterImageWrapper"/> class.
    /// </summary>
    /// <param name="image">The image.</param>
    /// <param name="ownsImage">if set to <c>true</c>, <b>RasterImageWrapper</b> takes ownership of the image; otherwise false.</param>
    public RasterImageWrapper(RasterImage2 image, boolean ownsImage) {
        this.attach(image, ownsImage);
    }

    /// <summary>
    /// Gets wrapped raster image.
    /// </summary>
    public RasterImage2 getRasterImage() {
        return this.rasterImage;
    }

    /// <summary>
    /// Gets a value indicating whether the wrapped image is available.
    /// </summary>
    /// <value>
    ///   <c>true</c> if available; otherwise, <c>false</c>.
    /// </value>
    @Override
    public boolean isAvailable() {
        return this.rasterImage.isAvailable();
    }

    /// <summary>
    /// Gets the settings.
    /// </summary>
    /// <returns></returns>
    @Override
    public RawDataSettings2 getSettings() {
        return this.rasterImage.getSettings();
    }

    /// <summary>
    /// Decodes the raw.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="rawDataSettings">The raw data settings.</param>
    /// <param name="rawDataLoader">The raw data loader.</param>
    @Override
    public void decodeRaw(Rectangle2 rect, RawDataSettings2 rawDataSettings, RowWriter rawDataLoader) {
        this.rasterImage.decodeRaw(rect.copy(), rawDataSettings, rawDataLoader);
    }

    /// <summary>
    /// Reads the pixels with palette access.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="palette">The palette.</param>
    @Override
    public void decodeInto(Rectangle2 rect, PaletteRowFiller palette) {
        this.rasterImage.decodeInto(rect.copy(), palette);
    }

    /// <summary>
    /// Disposes managed resources.
    /// </summary>
    @Override
    protected void disposeManaged() {
        // The wrapped image is disposed only when ownership was passed in; otherwise the caller
        // keeps it.
        if (this.ownsImage) {
            this.rasterImage.dispose();
        }

        super.disposeManaged();
    }

    /**
     * Takes an image and checks that it is a RasterImage2 before keeping it.
     */
    private void attach(PixelRaster image, boolean ownsImage) {
        if (image == null) {
            throw new ArgumentException("image");
        }

        try {
            RasterImage2 rasterImage = ValueConverter.tryCast(image, RasterImage2.class);
            if (rasterImage == null) {
                throw new ArgumentException("The image is not a RasterImage type.");
            }

            this.rasterImage = rasterImage;
            this.ownsImage = ownsImage;
        } catch (RuntimeException ex) {
                if (ownsImage) {
                    image.dispose();
                }

            throw ex;
        }
    }
}
