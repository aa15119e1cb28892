/*
 * Keeps a process-wide registry of holders, each tying a raster image to the pixel loader it reads
 * through, and records the disposable source loaders attached to each holder. Every map access in
 * these methods happens inside the public lock object. Attaching wraps the source loader in a
 * RasterImageLoader when the image is in evaluation state and in a DirectImageLoader otherwise.
 * The refresh methods re-wrap holders whose wrapper type no longer matches that state. Detaching
 * with a null loader drops the holder and disposes its recorded loaders once the lock is released.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.filters.PixelFilter;
import com.aspose.imaging.internal.processing.CacheBuilder2;
import com.aspose.imaging.system.IDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ImageLoaderRegistry
{
    /**
     * Used as a set: each holder maps to itself, and the refresh methods scan its key set.
     */
    private static final HashMap<Object, Object> imageLoaders = new HashMap<Object, Object>();
    /**
     * For each holder, the distinct IDisposable source loaders attached to it. They are disposed
     * only when that holder is detached through setLoader with null.
     */
    private static final HashMap<Object, List<Object>> disposablesByImage = new HashMap<Object, List<Object>>();

    public static final Object lock = new Object();

    private ImageLoaderRegistry()
    {
    }

    /**
     * A non-null loader must implement IRasterImageArgb32PixelLoader, because attachLoader casts
     * it. Attaching the same holder again keeps its earlier disposables and adds the new one.
     */
    public static void setLoader(ImageLoaderHolder holder, Object loader)
    {
        List<List<Object>> toDispose = new ArrayList<List<Object>>();

        synchronized (lock)
        {
            if (loader == null)
            {
                if (disposablesByImage.containsKey(holder))
                {
                    toDispose.add(disposablesByImage.get(holder));
                    disposablesByImage.remove(holder);
                }

                imageLoaders.remove(holder);
                holder.setLoader(null);
            }
            else
            {
                attachLoader(holder, loader);
            }
        }

        // Disposal happens after the synchronized block ends, so dispose is not called while this
        // method holds the lock.
        for (List<Object> list : toDispose)
        {
            for (Object disposable : list)
                ((IDisposable)disposable).dispose();
        }
    }

    /**
     * Only decides whether a refresh is needed. A holder counts only if its image is this same
     * object (compared by reference) and its wrapper disagrees with the image's evaluation state.
     * If one is found, every mismatched holder in the registry is rebuilt, not just this image's.
     */
    public static void refreshLoadersFor(Object image)
    {
        boolean needRefresh = false;

        synchronized (lock)
        {
            for (Object key : imageLoaders.keySet())
            {
                ImageLoaderHolder holder = (ImageLoaderHolder)key;
                RasterImage img = holder.getImage();

                if (ObjectUtils.referenceEquals(img, image))
                {
                    RasterImageLoader currentLoader = holder.getLoader();
                    boolean evaluation = RasterHelper.isEvaluation(img);

                    // A mismatch is a DirectImageLoader on an evaluation image, or any other
                    // wrapper on a non-evaluation image. This is the opposite of the pairing
                    // attachLoader creates.
                    if ((evaluation && currentLoader instanceof DirectImageLoader) ||
                            (!evaluation && !(currentLoader instanceof DirectImageLoader)))
                    {
                        needRefresh = true;
                    }
                }
            }
        }

        if (needRefresh)
            refreshAllLoaders();
    }

    static void refreshAllLoaders()
    {
        synchronized (lock)
        {
            List<ImageLoaderHolder> loadersToRefresh = new ArrayList<ImageLoaderHolder>();
            Iterator iterator = imageLoaders.keySet().iterator();

            try
            {
                while (iterator.hasNext())
                {
                    ImageLoaderHolder holder = (ImageLoaderHolder)iterator.next();
                    RasterImage image = holder.getImage();
                    RasterImageLoader loader = holder.getLoader();
                    boolean evaluation = RasterHelper.isEvaluation(image);

                    if ((evaluation && loader instanceof DirectImageLoader) ||
                            (!evaluation && !(loader instanceof DirectImageLoader)))
                    {
                        loadersToRefresh.add(holder);
                    }
                }
            }
            finally
            {
                if (iterator instanceof IDisposable)
                    ((IDisposable)iterator).dispose();
            }

            // Holders are collected during the scan and re-attached afterwards, reusing the source
            // loader taken from their current wrapper through getLoader.
            for (ImageLoaderHolder item : loadersToRefresh)
                attachLoader(item, item.getLoader().getLoader());
        }
    }

    private static void attachLoader(ImageLoaderHolder holder, Object rasterLoader)
    {
        RasterImage image = holder.getImage();
        RasterImageLoader loader;

        if (RasterHelper.isEvaluation(image))
        {
            loader = new RasterImageLoader(image, (IRasterImageArgb32PixelLoader)rasterLoader);
        }
        else
        {
            loader = new DirectImageLoader(image, (IRasterImageArgb32PixelLoader)rasterLoader);

            // For a CacheBuilder2 source, the direct wrapper is rebuilt over a palette loader
            // created for this image. The whole image is then read back at once through
            // PartialArgbLoader, which filters each delivered piece and saves it into the image.
            if (rasterLoader instanceof CacheBuilder2)
            {
                CacheBuilder2 builder = (CacheBuilder2)rasterLoader;
                ArgbPaletteLoader paletteLoader = builder.createLoader(image);
                loader = new DirectImageLoader(image, paletteLoader);
                // The filter key is the image's hash code XORed with the seed object's hash code;
                // PartialArgbLoader passes it to PixelFilterProvider.getFilter for every piece.
                PartialArgbLoader partialLoader = new PartialArgbLoader(image, image.hashCode() ^ PixelFilterProvider.SEED_SOURCE.hashCode());
                image.loadPartialArgb32Pixels(image.getBounds(), partialLoader);
            }
        }

        imageLoaders.put(holder, holder);
        holder.setLoader(loader);

        // Disposables are tracked by the source loader, not by the wrapper. Duplicates are
        // skipped, so a loader attached twice is disposed only once.
        IDisposable disposable = ValueConverter.tryCast(rasterLoader, IDisposable.class);

        if (disposable != null)
        {
            List<Object> disposables;

            if (disposablesByImage.containsKey(holder))
            {
                disposables = disposablesByImage.get(holder);
            }
            else
            {
                disposables = new ArrayList<Object>();
                disposablesByImage.put(holder, disposables);
            }

            if (!disposables.contains(disposable))
                disposables.add(disposable);
        }
    }

    private static class PartialArgbLoader implements IPartialArgb32PixelLoader
    {
        private final RasterImage image;
        private final int hash;

        public PartialArgbLoader(RasterImage img, int hashValue)
        {
            image = img;
            hash = hashValue;
        }

        /**
         * Ignores the points: it filters and saves only the requested rectangle, which matches
         * the piece of pixels passed in.
         */
        @Override
        public final void process(Rectangle rectangle, int[] argbData, Point inputData, Point outputData)
        {
            // The filter is looked up on each call from the image and the stored key, and changes
            // argbData in place before it is written back.
            PixelFilter applier = PixelFilterProvider.getFilter(image, hash);
            Rectangle bounds = rectangle;
            applier.apply(bounds, argbData);
            image.saveArgb32Pixels(bounds, argbData);
        }
    }
}
