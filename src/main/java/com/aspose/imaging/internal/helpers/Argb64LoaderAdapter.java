package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.caching.PixelDataCache;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.loaders.LoaderRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * ARGB64 pixel loader that hands the loaded pixels to the registered handler
 * and then to the innermost loader of the chain.
 */
public class Argb64LoaderAdapter extends DisposableObject implements IPartialArgb64PixelLoader {

    private IPartialArgb64PixelLoader loader;
    private RasterImage image;

    /**
     * Initializes a new instance of the Argb64LoaderAdapter class.
     *
     * @param image The image.
     * @param loader The loader (next in chain).
     */
    public Argb64LoaderAdapter(RasterImage image, IPartialArgb64PixelLoader loader) {
        this.loader = loader;
        this.image = image;
        // Registers this instance for the image until it is disposed.
        register();
    }

    /**
     * Not supported: this loader works with 64-bit data only.
     *
     * @param rectangle The rectangle.
     * @param pixels The pixels.
     * @param start The start.
     * @param end The end.
     */
    @Override
    public void process(Rectangle rectangle, int[] pixels, Point start, Point end) {
        // This adapter accepts only 64-bit data, so callers must use process64.
        throw new NotSupportedException(
            StringUtils2.concat(new String[]{"The processor ", ObjectUtils.getType(this).getName(), " doesn't work with 32-bit data."}));
    }

    /**
     * Processes the partial pixels (Argb64Word).
     *
     * @param rectangle The rectangle.
     * @param pixels The pixels.
     * @param start The start.
     * @param end The end.
     */
    @Override
    public void process64(Rectangle rectangle, long[] pixels, Point start, Point end) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        // Only a call covering the whole rectangle is accepted: start must be its top-left corner
        // and end its right-bottom corner.
        if (Point.op_Inequality(start, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point.op_Inequality(end, new Point(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // One long per pixel, e.g. a 4x3 rectangle needs at least 12. Longer arrays are accepted.
        int count = rectangle.getWidth() * rectangle.getHeight();
        if (pixels.length < count) {
            throw new ArgumentOutOfRangeException("pixels",
                StringUtils2.concat(new String[]{"The pixels array cannot have less values than specified rectangle. Expected at least ",
                    IntFormatter.format(count), " integer values."}));
        }

        // Same key expression as the ARGB32 and raw data adapters, so all three use the same key
        // for a given image.
        PixelDataCache data = BoundsCache.getData(this.image, this.image.hashCode() ^ BoundsCache.lock.hashCode());
        if (data != null) {
            data.updateLongs(rectangle, pixels);
        }
        // Draws through the handler registered for this instance, after the cache holds the same
        // pixels.
        LoaderRegistry.lookup(this).draw(image, rectangle, pixels, image.getPalette(), data);

        // Skip nested loaders of this type and pass the pixels to the innermost one.
        IPartialArgb64PixelLoader parent;
        // Nested adapters of this class are skipped, and only the innermost loader receives
        // process64. Their handlers do not run for this call.
        for (parent = this.loader; ValueConverter.isInstance2(parent, Argb64LoaderAdapter.class); ) {
            parent = ((Argb64LoaderAdapter) ValueConverter.tryCast(parent, Argb64LoaderAdapter.class)).loader;
        }
        parent.process64(rectangle, pixels, start, end);
    }

    /**
     * The only place this instance is unregistered, so the adapter has to be disposed after use.
     */
    @Override
    protected void releaseManagedResources() {
        LoaderRegistry.unregister(this);
        super.releaseManagedResources();
    }

    private void register() {
        LoaderRegistry.register(this, image);
    }
}
