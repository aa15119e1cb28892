package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.djvu.DjvuImage;

/**
 * Raster reader class for DJVU images active page
 */
public class DjvuActivePageLoader implements IRasterImageArgb32PixelLoader {
    /**
     * Only the document is kept, not a page. Each call asks for the active page at that moment, so
     * changing the active page between calls changes which page the data comes from.
     */
    private final DjvuImage image;

    /**
     * Initializes a new instance of the <see cref="DjvuActivePageLoader"/> class.
     * @param image  Djvu image loaded source
     */
    public DjvuActivePageLoader(DjvuImage image) {
        this.image = image;
    }

    /**
     * Answers for the page that is active when this is called.
     */
    @Override
    public boolean isRawDataAvailable() {
        return image.getActivePage().isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return image.getActivePage().getRawDataSettings();
    }

    /**
     * Loads pixels data from the active page.
     * @param rectangle The pixels data rectangle.
     * @param partialArgb32PixelLoader The partial 32-bit ARGB pixel loader.
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader partialArgb32PixelLoader) {
        // Pixels come from the page that is active at call time, not from the page that was active
        // when this loader was built.
        image.getActivePage().loadPartialArgb32Pixels(rectangle, partialArgb32PixelLoader);
    }

    /**
     * Load a image raw data by rectangle
     * @param rectangle The pixels data rectangle.
     * @param rawDataSettings Raw data settings.
     * @param partialRawDataLoader The partial raw data loader.
     */
    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader partialRawDataLoader){
        image.getActivePage().loadRawData(rectangle, rawDataSettings, partialRawDataLoader);
    }
}
