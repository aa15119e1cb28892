/*
 * Checks each block of raw bytes delivered for a rectangle against the raw data settings given at
 * construction. It records the block in the image's pixel data cache when one exists, passes it to
 * the handler that LoaderRegistry holds for this adapter, and then forwards it to the first loader
 * down the chain that is not itself a RawDataLoaderAdapter. The constructor registers the adapter
 * against the image and disposal unregisters it, so process relies on being called between the
 * two.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.caching.PixelDataCache;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.loaders.LoaderRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Raw data loader that hands the loaded data to the registered handler
 * and then to the innermost loader of the chain.
 */
public class RawDataLoaderAdapter extends DisposableObject implements IPartialRawDataLoader {

    /**
     * Next loader in the chain; it may itself be a RawDataLoaderAdapter, and process walks past
     * any such nesting.
     */
    private final IPartialRawDataLoader loader;
    private final RasterImage image;
    /**
     * Supplies the pixel format (bits per pixel) and line size used to validate every block; the
     * constructor rejects null here before any field is set.
     */
    private final RawDataSettings settings;

    public RawDataLoaderAdapter(RasterImage image, RawDataSettings rawDataSettings,
                                IPartialRawDataLoader loader) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        this.loader = loader;
        this.image = image;
        this.settings = rawDataSettings;

        // Registration happens last, after all fields are assigned, so the registry sees a fully
        // set-up adapter.
        register();
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point start, Point end) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (Point.op_Inequality(start, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point.op_Inequality(end, new Point(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // Byte offsets of the first and last bytes the rectangle touches in a line, so partially
        // used bytes count whole; e.g. 1 bit per pixel, left 3, right 10: start2 = 3/8 = 0, end2 =
        // (10 - 1)/8 = 1, minLineSize = 2.
        int start2 = rectangle.getLeft() * this.settings.getPixelDataFormat().getBitsPerPixel() / 8;
        int end2 = (rectangle.getRight() * this.settings.getPixelDataFormat().getBitsPerPixel() - 1) / 8;
        int minLineSize = end2 - start2 + 1;
        if (this.settings.getLineSize() < minLineSize) {
            throw new ArgumentOutOfRangeException("rawDataSettings",
                StringUtils2.concat(new String[]{"The line size for raw data settings is incorrect. Expected ",
                    IntFormatter.format(minLineSize), " bytes at least."}));
        }

        // Multi-line blocks must hold full lines including any padding, e.g. line size 16 and
        // height 3 needs 48 bytes; a one-line block only needs minLineSize bytes.
        int bytesCount = this.settings.getLineSize() * rectangle.getHeight();
        if (rectangle.getHeight() == 1) {
            // A single line only needs the bytes covered by the rectangle.
            bytesCount = minLineSize;
        }

        if (data.length < bytesCount) {
            throw new ArgumentOutOfRangeException("data",
                StringUtils2.concat(new String[]{"The raw data array cannot have less values than specified rectangle. Expected at least ",
                    IntFormatter.format(bytesCount), " raw data values."}));
        }

        // The cache key mixes the image hash with the lock hash; when no cache is found, data2
        // stays null and the handler still receives null for it.
        PixelDataCache data2 = BoundsCache.getData(this.image, this.image.hashCode() ^ BoundsCache.lock.hashCode());
        if (data2 != null) {
            data2.updateBytes(data, rectangle.Clone(), this.settings);
        }
        LoaderRegistry.lookup(this).draw(image, rectangle, data, this.settings, data2);

        // Skip nested loaders of this type and pass the data to the innermost one.
        IPartialRawDataLoader parent;
        // Only this adapter's handler runs for the block; handlers of nested adapters are bypassed
        // by jumping straight to the innermost non-adapter loader.
        for (parent = this.loader; ValueConverter.isInstance2(parent, RawDataLoaderAdapter.class); ) {
            parent = ((RawDataLoaderAdapter) ValueConverter.tryCast(parent, RawDataLoaderAdapter.class)).loader;
        }
        parent.process(rectangle, data, start, end);
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point start, Point end, LoadOptions options) {
        // The options are ignored; the call delegates to the four-argument overload with cloned
        // geometry.
        this.process(rectangle.Clone(), data, start.Clone(), end.Clone());
    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // Unregistering before base release removes the registry entry even though the adapter
        // object may still be referenced elsewhere.
        LoaderRegistry.unregister(this);
        super.releaseManagedResources();
    }

    private void register() {
        LoaderRegistry.register(this, this.image);
    }
}
