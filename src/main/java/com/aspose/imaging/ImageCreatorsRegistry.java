package com.aspose.imaging;

import com.aspose.imaging.extensions.FileFormatExtensions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.imagecreators.ApngImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.BmpImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.DicomImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.EmfImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.GifImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.Jpeg2000ImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.JpegImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.PngImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.PsdImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.SvgImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.TgaImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.TiffImageCreatorDescriptor;
import com.aspose.imaging.internal.imagecreators.WebPImageCreatorDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Registry of image creators.</p>
 * <p> Feel free to call any methods of this class from any threads - operations are synchronized.</p>
 */
public final class ImageCreatorsRegistry {
    /**
     * Order matters here: lookups scan from the end, so descriptors added later take priority over
     * earlier ones for the same options.
     */
    private static final List<IImageCreatorDescriptor> descriptors1 = new ArrayList<IImageCreatorDescriptor>();
    /**
     * Every read and write of the list is guarded by this lock, because descriptors may be
     * registered from any thread.
     */
    private static final Object lockObj = new Object();
    static {
        // pre-register standard creators
        descriptors1.add(new JpegImageCreatorDescriptor());
        descriptors1.add(new PngImageCreatorDescriptor());
        descriptors1.add(new TgaImageCreatorDescriptor());
        descriptors1.add(new ApngImageCreatorDescriptor());
        descriptors1.add(new TiffImageCreatorDescriptor());
        descriptors1.add(new BmpImageCreatorDescriptor());
        descriptors1.add(new PsdImageCreatorDescriptor());
        descriptors1.add(new GifImageCreatorDescriptor());
        descriptors1.add(new Jpeg2000ImageCreatorDescriptor());
        descriptors1.add(new WebPImageCreatorDescriptor());
        descriptors1.add(new EmfImageCreatorDescriptor());
        descriptors1.add(new DicomImageCreatorDescriptor());
        descriptors1.add(new SvgImageCreatorDescriptor());
    }

    private ImageCreatorsRegistry() {
    }

    /**
     * Returns image file formats supported by registered creators.
     *
     * @return Supported image file formats.
     */
    public static long getRegisteredFormats() {
        // The supported formats are bit flags, so OR-ing them gives the union; with an empty list
        // the result is 0.
        long result = 0;
        synchronized (lockObj) {
            for (IImageCreatorDescriptor descriptor : descriptors1) {
                result |= descriptor.getSupportedFormat();
            }
        }
        return result;
    }

    /**
     * Gets image creator descriptors of all registered image creators.
     *
     * @return All image creator descriptors.
     */
    public static IImageCreatorDescriptor[] getRegisteredDescriptors() {
        synchronized (lockObj) {
            // Returns a snapshot array, so callers can iterate it without holding the lock while
            // others register.
            return descriptors1.toArray(new IImageCreatorDescriptor[0]);
        }
    }

    /**
     * Register image creator descriptor.
     *
     * @param creatorDescriptor Custom image creator descriptor implementation.
     */
    public static void register(IImageCreatorDescriptor creatorDescriptor) {
        if (creatorDescriptor == null) {
            throw new NullPointerException("creatorDescriptor");
        }

        synchronized (lockObj) {
            // Unlike registerCreator, this accepts descriptors that support several formats, and
            // it does not reject duplicates.
            descriptors1.add(creatorDescriptor);
        }
    }

    /**
     * <p>Returns first matching image creator descriptor.</p>
     * <p> Image creators are scanned in order of last-to-first by specified imageOptions (descriptor with lowest index is used as default creator when multiple creators can handle file format).</p>
     *
     * @param imageOptions Image options extracted from image Save call.
     * @return The most suitable image creator descriptor, or null if none matches.
     */
    public static IImageCreatorDescriptor getFirstSupportedDescriptor(ImageOptionsBase imageOptions) {
        if (imageOptions == null) {
            throw new NullPointerException("imageOptions");
        }

        synchronized (lockObj) {
            // Scanning runs from last to first, so a custom creator registered later overrides the
            // built-in one for the same options.
            for (int i = descriptors1.size() - 1; i >= 0; i--) {
                IImageCreatorDescriptor descriptor = descriptors1.get(i);
                if (descriptor.canCreate(imageOptions)) {
                    return descriptor;
                }
            }
        }
        // Null means no registered creator accepts these options; callers must handle that case.
        return null;

    }

    /**
     * Creates first matching image creator.
     *
     * @param imageOptions Image options extracted from image Save call.
     * @return Image creator created by the most suitable creator.
     */
    public static IImageCreator createFirstSupportedCreator(ImageOptionsBase imageOptions) {
        IImageCreator result = null;
        IImageCreatorDescriptor descriptor = getFirstSupportedDescriptor(imageOptions);
        if (descriptor != null) {
            // The descriptor is found under the lock, but the instance is created after the lock
            // is released.
            result = descriptor.createInstance();
        }
        return result;
    }

    /**
     * Registers image creator that support exactly one image format.
     *
     * @param creatorDescriptor Image creator descriptor that support exactly one image format.
     */
    public static void registerCreator(IImageCreatorDescriptor creatorDescriptor) {
        if (creatorDescriptor == null) {
            throw new NullPointerException("creatorDescriptor");
        }

        // Rejects any descriptor whose format value is not exactly one defined format, so a
        // combined mask cannot be registered here.
        if (!FileFormatExtensions.isSingleFormatDefined(creatorDescriptor.getSupportedFormat())) {
            throw new ArgumentException("Creator should support only single file format.", "creatorDescriptor");
        }

        synchronized (lockObj) {
            descriptors1.add(creatorDescriptor);
        }
    }

    /**
     * Unregisters image creator.
     *
     * @param creatorDescriptor Image creator descriptor that support exactly one image format.
     */
    public static void unregisterCreator(IImageCreatorDescriptor creatorDescriptor) {
        if (creatorDescriptor == null) {
            throw new NullPointerException("creatorDescriptor");
        }

        synchronized (lockObj) {
            // Removes only the first equal entry; if the same descriptor was added twice, one copy
            // remains.
            descriptors1.remove(creatorDescriptor);
        }
    }
}
