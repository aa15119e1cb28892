package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Raster image wrapper that makes disposable image readonly source. Once
 * ImageSourceHolder2 gets disposed, it also disposes the wrapped image if it owns it.
 * In order to access the image, use <c>getRasterImage</c>.<br/>
 * Image file can be loaded directly into the holder. If you do so, don't
 * forget to dispose it once it's no longer needed.
 */
public class ImageSourceHolder2 extends DisposableObject implements
    IRasterImageArgb32PixelLoader {
  /**
   * The image.
   */
    private RasterImage image;
  /**
   * If true, image object belongs to this instance and should be disposed
   * if holder has been disposed. If False, the image should be disposed
   * manually.
   */
    private boolean ownsImage;

  /**
   * Initializes a new instance of the ImageSourceHolder2 class. New holder loads the image
   * from specified stream and owns it. Once holder gets disposed, it disposes the loaded image.
   *
   * @param stream Image stream.
   */
    public ImageSourceHolder2(Stream stream) {
        // The loaded image is owned, so if it is not a RasterImage, initialize disposes it before
        // throwing.
        this.initialize(Image.loadStream(stream), true);
    }

  /**
   * Initializes a new instance of the ImageSourceHolder2 class. New holder loads the image
   * from specified file and owns it. Once holder gets disposed, it disposes the loaded image.
   *
   * @param imageFile Image file path.
   */
    public ImageSourceHolder2(String imageFile) {
        this.initialize(Image.load(imageFile), true);
    }

  /**
   * Initializes a new instance of the ImageSourceHolder2 class. Once holder gets disposed, holder
   * does not dispose the image.
   *
   * @param image The image.
   */
    public ImageSourceHolder2(RasterImage image) {
        // The image is borrowed: the caller stays responsible for disposing it, and it remains
        // usable after the holder is disposed.
        this(image, false);
    }

  /**
   * Initializes a new instance of the ImageSourceHolder2 class.
   *
   * @param image      The image.
   * @param ownsImage  if set to <c>true</c> the image will be disposed whenever
   *                   holder gets disposed.
   */
    public ImageSourceHolder2(RasterImage image, boolean ownsImage) {
        this.initialize(image, ownsImage);
    }

  /**
   * Gets the raster image object.
   */
    public RasterImage getRasterImage() {
        // Returns the held instance itself. When the holder owns it, the image is disposed
        // together with the holder.
        return this.image;
    }

  /**
   * Returns {@code true} if the wrapped image provides low-level access to its raw data.
   */
    @Override
    public boolean isRawDataAvailable() {
        return this.image.isRawDataAvailable();
    }

  // Gets the raw data settings of the underlaying image (if raw data is supported).
    @Override
    public RawDataSettings getRawDataSettings() {
        return this.image.getRawDataSettings();
    }

  // Loads the partial raw data with given settings.
    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings,
                            IPartialRawDataLoader loader) {
        this.image.loadRawData(rectangle, rawDataSettings, loader);
    }

  // Loads image pixels (in ARGB32 format) using specified pixel loader.
    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle,
                                        IPartialArgb32PixelLoader pixelLoader) {
        this.image.loadPartialArgb32Pixels(rectangle, pixelLoader);
    }

  /**
   * Releases the managed resources; disposes the image if the holder owns it.
   */
    @Override
    protected void releaseManagedResources() {
        // A borrowed image is left untouched here.
        if (this.ownsImage) {
            this.image.dispose();
        }

        super.releaseManagedResources();
    }

  /**
   * Initializes the specified image.
   *
   * @param image      The image.
   * @param ownsImage  if set to <c>true</c> the image will be disposed whenever
   *                   holder gets disposed.
   */
    private void initialize(Image image, boolean ownsImage) {
        // Checked before the try block so the finally clause never runs with a null image.
        if (image == null) {
            throw new ArgumentException("image");
        }

        // Stays true until both fields are set. Any exception in between leaves it true, which
        // disposes an owned image.
        boolean failed = true;

        try {
            RasterImage rasterImage = ValueConverter.tryCast(image, RasterImage.class);
            if (rasterImage == null) {
                // Thrown inside the try so that an owned non-raster image is still disposed.
                throw new ArgumentException("The image is not a RasterImage type.");
            }

            this.image = rasterImage;
            this.ownsImage = ownsImage;

            failed = false;
        } finally {
            // An owned image is disposed if it could not be taken over.
            if (failed && ownsImage) {
                image.dispose();
            }
        }
    }

}
