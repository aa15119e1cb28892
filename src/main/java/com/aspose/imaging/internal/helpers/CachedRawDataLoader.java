/*
 * Wraps a partial raw data loader so that each delivered byte block is first handed, with the
 * stored RawDataSettings, to the draw method of the ImageDataProvider entry registered for this
 * instance, and then passed to the wrapped loader with the same rectangle and points. The
 * constructor registers the instance with the image and release unregisters it, so release belongs
 * after the last block.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.encoding.ImageDataProvider;

public class CachedRawDataLoader implements IObjectWithBounds, IPartialRawDataLoader {
    /**
     * A private copy of the requested rectangle; only its width and height are used, and the
     * reported bounds start at 0,0.
     */
    private final Rectangle region;
    private final RawDataSettings settings;
    private IPartialRawDataLoader loader;

    @Override
    public Size getSize() {
        return new Size(region.getWidth(), region.getHeight());
    }

    @Override
    public Rectangle getBounds() {
        return new Rectangle(0, 0, region.getWidth(), region.getHeight());
    }

    @Override
    public int getWidth() {
        return region.getWidth();
    }

    @Override
    public int getHeight() {
        return region.getHeight();
    }

    public CachedRawDataLoader(RasterImage image, Rectangle rectangle, IPartialRawDataLoader loader, RawDataSettings rawDataSettings) {
        this.region = new Rectangle();
        rectangle.CloneTo(region);
        this.settings = rawDataSettings;
        this.init(image, loader);
    }

    public void process(Rectangle rectangle, byte[] bytes, Point point, Point point1) {
        // The same byte array goes to draw and then to the wrapped loader, so any change draw
        // makes to it reaches the wrapped loader.
        ImageDataProvider.lookup(this).draw(this, rectangle, bytes, settings, null);
        loader.process(rectangle, bytes, point, point1);
    }

    @Override
    public void process(Rectangle rectangle, byte[] bytes, Point point, Point point1, LoadOptions loadOptions) {
        process(rectangle, bytes, point, point1);
    }

    public void release() {
        ImageDataProvider.unregister(this);
    }

    private void init(RasterImage image, IPartialRawDataLoader loader) {
        ImageDataProvider.register(this, image);
        this.loader = loader;
    }
}
