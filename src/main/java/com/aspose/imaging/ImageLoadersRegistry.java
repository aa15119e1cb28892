package com.aspose.imaging;

import com.aspose.imaging.extensions.FileFormatExtensions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.loaders.ApngLoaderDescriptor;
import com.aspose.imaging.internal.loaders.BmpLoaderDescriptor;
import com.aspose.imaging.internal.loaders.CdrLoaderDescriptor;
import com.aspose.imaging.internal.loaders.CmxLoaderDescriptor;
import com.aspose.imaging.internal.loaders.DicomLoaderDescriptor;
import com.aspose.imaging.internal.loaders.DjvuLoaderDescriptor;
import com.aspose.imaging.internal.loaders.DngLoaderDescriptor;
import com.aspose.imaging.internal.loaders.EmfLoaderDescriptor;
import com.aspose.imaging.internal.loaders.EpsLoaderDescriptor;
import com.aspose.imaging.internal.loaders.GifLoaderDescriptor;
import com.aspose.imaging.internal.loaders.Jpeg2000LoaderDescriptor;
import com.aspose.imaging.internal.loaders.JpegLoaderDescriptor;
import com.aspose.imaging.internal.loaders.OdgLoaderDescriptor;
import com.aspose.imaging.internal.loaders.PngLoaderDescriptor;
import com.aspose.imaging.internal.loaders.PsdLoaderDescriptor;
import com.aspose.imaging.internal.loaders.SvgLoaderDescriptor;
import com.aspose.imaging.internal.loaders.TgaLoaderDescriptor;
import com.aspose.imaging.internal.loaders.TiffLoaderDescriptor;
import com.aspose.imaging.internal.loaders.WebPLoaderDescriptor;
import com.aspose.imaging.internal.loaders.WmfLoaderDescriptor;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Registry of image loaders.</p>
 * <p> Feel free to call any methods of this class from any threads - operations are synchronized.</p>
 */
public final class ImageLoadersRegistry {
    /**
     * Built-in loaders come first; later registrations are checked before them because all scans
     * run backward.
     */
    private static final List<IImageLoaderDescriptor> descriptors1 = new ArrayList<IImageLoaderDescriptor>();
    /**
     * The same lock guards every list access, including the whole format-detection pass over a
     * stream.
     */
    private static final Object lockObj = new Object();
    static {
        // pre-register standard loaders
        descriptors1.add(new SvgLoaderDescriptor());
        descriptors1.add(new DicomLoaderDescriptor());
        descriptors1.add(new PsdLoaderDescriptor());
        descriptors1.add(new TgaLoaderDescriptor());
        descriptors1.add(new ApngLoaderDescriptor());
        descriptors1.add(new JpegLoaderDescriptor());
        descriptors1.add(new CmxLoaderDescriptor());
        descriptors1.add(new BmpLoaderDescriptor());
        descriptors1.add(new GifLoaderDescriptor());
        descriptors1.add(new Jpeg2000LoaderDescriptor());
        descriptors1.add(new DjvuLoaderDescriptor());
        descriptors1.add(new WebPLoaderDescriptor());
        descriptors1.add(new EmfLoaderDescriptor());
        descriptors1.add(new DngLoaderDescriptor());
        descriptors1.add(new EpsLoaderDescriptor());
        descriptors1.add(new WmfLoaderDescriptor());
        descriptors1.add(new OdgLoaderDescriptor());
        descriptors1.add(new CdrLoaderDescriptor());
        descriptors1.add(new TiffLoaderDescriptor());
        descriptors1.add(new PngLoaderDescriptor());
    }

    private ImageLoadersRegistry() {
    }

    /**
     * Returns image file formats supported by registered loaders.
     *
     * @return Supported image file formats.
     */
    public static long getRegisteredFormats() {
        long result = 0;
        synchronized (lockObj) {
            for (IImageLoaderDescriptor descriptor : descriptors1) {
                result |= descriptor.getSupportedFormat();
            }
        }
        return result;
    }

    /**
     * Gets image loader descriptors of all registered image loaders.
     *
     * @return All image loader descriptors.
     */
    public static IImageLoaderDescriptor[] getRegisteredDescriptors() {
        synchronized (lockObj) {
            return descriptors1.toArray(new IImageLoaderDescriptor[0]);
        }
    }

    /**
     * Register image loader descriptor.
     *
     * @param loaderDescriptor Custom image loader descriptor implementation.
     */
    public static void register(IImageLoaderDescriptor loaderDescriptor) {
        if (loaderDescriptor == null) {
            throw new NullPointerException("loaderDescriptor");
        }

        synchronized (lockObj) {
            descriptors1.add(loaderDescriptor);
        }
    }

    /**
     * Gets first image loader descriptor by type name.
     *
     * @param imageType Image type.
     * @return loader descriptor.
     */
    public static IImageLoaderDescriptor getFirstSupportedDescriptorByTypeName(String imageType) {
        IImageLoaderDescriptor result = null;
        synchronized (lockObj) {
            // Although the loop runs backward, it keeps overwriting the result, so the match with
            // the lowest index wins, not the last one.
            for (int i = descriptors1.size() - 1; i >= 0; i--) {
                IImageLoaderDescriptor loader = descriptors1.get(i);
                // Compares the descriptor's class name against the given name; an unknown name
                // returns null.
                if (StringUtils2.areEqual(ObjectUtils.getType(loader).getName(), imageType)) {
                    result = loader;
                }
            }
        }
        return result;
    }

    /**
     * Gets first image loader descriptor by file format.
     *
     * @param imageType Image type.
     * @return loader descriptor.
     */
    public static IImageLoaderDescriptor getFirstSupportedDescriptorByFileFormat(long imageType) {
        IImageLoaderDescriptor result = null;
        synchronized (lockObj) {
            // Only an exact format value matches, so a combined flag mask never equals a
            // single-format loader; as above, the lowest index wins.
            for (int i = descriptors1.size() - 1; i >= 0; i--) {
                IImageLoaderDescriptor loader = descriptors1.get(i);
                if (loader.getSupportedFormat() == imageType) {
                    result = loader;
                }
            }
        }
        return result;
    }

    /**
     * <para>Returns first matching image loader descriptor.</para>
     * <para/>
     * <para>Image loaders are scanned in order of last-to-first by specified arguments (descriptor with lowest index is used as default loader when multiple loaders can handle file format).</para>
     *
     * @param stream      Stream containing image data.
     * @param loadOptions The options.
     * @return Image loader descriptor created by the most suitable loader descriptor.
     */
    public static IImageLoaderDescriptor getFirstSupportedDescriptor(InputStream stream, LoadOptions loadOptions) {
        // Wraps the Java stream before probing, with stream caching enabled.
        return findSupportedDescriptor(Stream.fromJava(stream), loadOptions);
    }

    /**
     * <p>Returns first matching image loader descriptor.</p>
     * <p> Image loaders are scanned in order of last-to-first by specified arguments (descriptor with lowest index is used as default loader when multiple loaders can handle file format).</p>
     *
     * @param stream      Stream containing image data.
     * @param loadOptions Image options extracted from image load call.
     * @return The most suitable image loader descriptor, or null if none matches.
     */
    public static IImageLoaderDescriptor findSupportedDescriptor(Stream stream, LoadOptions loadOptions) {
        return findSupportedDescriptor(stream, loadOptions, true);
    }

    /**
     * <p>Returns first matching image loader descriptor.</p>
     * <p> Image loaders are scanned in order of last-to-first by specified arguments (descriptor with lowest index is used as default loader when multiple loaders can handle file format).</p>
     *
     * @param stream      Stream containing image data.
     * @param loadOptions The options.
     * @param cacheStream Stream caching flag.
     * @return Image loader descriptor created by the most suitable loader descriptor.
     */
    public static IImageLoaderDescriptor findSupportedDescriptor(final Stream stream, final LoadOptions loadOptions, boolean cacheStream) {
        synchronized (lockObj) {
            // The per-stream sync root keeps other users of the same cached stream from moving its
            // position during detection.
            Object syncRoot = CachedProfile.getSyncRoot(stream, new Object());
            synchronized (syncRoot) {
                CachedProfile[] profiles = {null};
                boolean isSet = CachedProfile.tryGet(stream, profiles);
                CachedProfile cachedProfile = profiles[0];
                // A live cached file stream may have been read already, so it is rewound before
                // probing.
                if (isSet && cachedProfile.getSourceStream() instanceof FileStream && !cachedProfile.isDisposed()) {
                    stream.setPosition(0L);
                }

                StreamContainer streamContainer = new StreamContainer(stream);
                try {
                    // Later-registered loaders are tried first, so a custom loader can take over a
                    // format from a built-in one.
                    for (int i = descriptors1.size() - 1; i >= 0; i--) {
                        IImageLoaderDescriptor loader = descriptors1.get(i);

                        synchronized (streamContainer.getSyncRoot()) {
                            // Each loader must see the data from the start; without this, one
                            // loader's reads would shift the next loader's input.
                            streamContainer.seekBegin();

                            if (loader.canLoad(streamContainer, loadOptions)) {
                                return loader;
                            }
                        }
                    }
                    // Null means no loader recognized the data; callers must handle that.
                    return null;
                } finally {
                    synchronized (streamContainer.getSyncRoot()) {
                        // The cached profile made while probing is released only when caching is
                        // requested and closing the container does not dispose the stream.
                        if (!streamContainer.isStreamDisposedOnClose() && cacheStream) {
                            CachedProfile[] containerProfiles = {null};
                            boolean isContainerSet = CachedProfile.tryGet(streamContainer, containerProfiles);
                            CachedProfile profile = containerProfiles[0];
                            if (isContainerSet) {
                                StreamUtils.getInstance().release(profile);
                            }
                        }
                    }

                    // Rewinding before dispose leaves the caller's stream at the start for the
                    // loader that reads it next.
                    streamContainer.seekBegin();
                    streamContainer.dispose();
                }
            }
        }
    }

    /**
     * <p>Creates first matching image loader.</p>
     * <p> Image loaders are scanned in order of last-to-first by specified arguments (descriptor with lowest index is used as default loader when multiple loaders can handle file format).</p>
     *
     * @param stream      Stream containing image data.
     * @param loadOptions Image options extracted from image load call.
     * @return Image loader created by the most suitable loader.
     */
    public static IImageLoader createFirstSupportedLoader(InputStream stream, LoadOptions loadOptions) {
        return createSupportedLoader(Stream.fromJava(stream), loadOptions, true);
    }

    /**
     * <p>Creates first matching image loader.</p>
     * <p> Image loaders are scanned in order of last-to-first by specified arguments (descriptor with lowest index is used as default loader when multiple loaders can handle file format).</p>
     *
     * @param stream      Stream containing image data.
     * @param loadOptions Image options extracted from image load call.
     * @param cacheStream Stream caching flag.
     * @return Image loader created by the most suitable loader.
     */
    public static IImageLoader createSupportedLoader(Stream stream, LoadOptions loadOptions, boolean cacheStream) {
        IImageLoader result = null;
        // Detection and caching follow the cacheStream flag; a null descriptor gives a null
        // loader.
        IImageLoaderDescriptor descriptor = findSupportedDescriptor(stream, loadOptions, cacheStream);
        if (descriptor != null) {
            result = descriptor.createInstance();
        }
        return result;
    }

    /**
     * Registers image loader that support exactly one image format.
     *
     * @param loaderDescriptor Image loader descriptor that support exactly one image format.
     */
    public static void registerLoader(IImageLoaderDescriptor loaderDescriptor) {
        if (loaderDescriptor == null) {
            throw new NullPointerException("loaderDescriptor");
        }

        // Rejects descriptors that cover several formats, so the format lookup can rely on
        // single-format values.
        if (!FileFormatExtensions.isSingleFormatDefined(loaderDescriptor.getSupportedFormat())) {
            throw new ArgumentException("Loader should support only single file format.", "loaderDescriptor");
        }

        synchronized (lockObj) {
            descriptors1.add(loaderDescriptor);
        }
    }

    /**
     * Unregisters image loader.
     *
     * @param loaderDescriptor Image loader descriptor that support exactly one image format.
     */
    public static void unregisterLoader(IImageLoaderDescriptor loaderDescriptor) {
        if (loaderDescriptor == null) {
            throw new NullPointerException("loaderDescriptor");
        }

        synchronized (lockObj) {
            // Removes only the first equal entry; an unregistered descriptor is ignored.
            descriptors1.remove(loaderDescriptor);
        }
    }
}
