package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.caching.PixelDataCache;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.loaders.LoaderRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * ARGB32 pixel loader that hands the loaded pixels to the registered handler
 * and then to the innermost loader of the chain.
 */
public class ArgbFallbackLoader extends DisposableObject implements IPartialArgb32PixelLoader
{
    /**
     * The loader (next in chain).
     */
    private final IPartialArgb32PixelLoader loader;

    /**
     * The image (current).
     */
    private final RasterImage image;

    /**
     * Initializes a new instance of the ArgbFallbackLoader class.
     *
     * @param image The image.
     * @param loader The loader (next in chain).
     */
    public ArgbFallbackLoader(RasterImage image, IPartialArgb32PixelLoader loader) {
        this.loader = loader;
        this.image = image;
        // Registers this instance for the image. releaseManagedResources is the only place it is
        // unregistered, so the loader has to be disposed after use.
        this.register();
    }

    /**
     * Gets the loader.
     *
     * @return The loader.
     */
    public final IPartialArgb32PixelLoader getLoader() {
        return this.loader;
    }

    /**
     * Gets the image.
     *
     * @return The image.
     */
    public final RasterImage getImage() {
        return image;
    }

    /**
     * Processes the partial ARGB32 pixels.
     *
     * @param rectangle The rectangle.
     * @param pixels The pixels.
     * @param start The start.
     * @param end The end.
     */
    @Override
    public void process(Rectangle rectangle, int[] pixels, Point start, Point end) {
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
        // One value per pixel, e.g. a 4x3 rectangle needs at least 12. Longer arrays are accepted.
        int count = rectangle.getWidth() * rectangle.getHeight();
        if (pixels.length < count) {
            throw new ArgumentOutOfRangeException("pixels",
                StringUtils2.concat(new String[]{"The pixels array cannot have less values than specified rectangle. Expected at least ",
                    IntFormatter.format(count), " integer values."}));
        }
        // The cache key combines the image hash with the lock hash. The 64-bit and raw data
        // adapters build it with the same expression.
        PixelDataCache data = BoundsCache.getData(this.image, this.image.hashCode() ^ BoundsCache.lock.hashCode());
        if (data != null) {
            data.updateInts(rectangle, pixels);
        }
        // Draws through the handler registered for this instance, after the cache has been updated
        // with the same pixels.
        LoaderRegistry.lookup(this).draw(image, rectangle, pixels, image.getPaletteIfUsed(), data);

        // Skip nested loaders of this type and pass the pixels to the innermost one.
        IPartialArgb32PixelLoader parent;
        // Intermediate loaders of this class are bypassed, so their handlers and cache updates do
        // not run for this call.
        for (parent = this.loader; ValueConverter.isInstance2(parent, ArgbFallbackLoader.class); ) {
            parent = ((ArgbFallbackLoader) ValueConverter.tryCast(parent, ArgbFallbackLoader.class)).loader;
        }
        parent.process(rectangle, pixels, start, end);
    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        LoaderRegistry.unregister(this);
        super.releaseManagedResources();
    }

    private void register() {
        LoaderRegistry.register(this, this.image);
    }
}
