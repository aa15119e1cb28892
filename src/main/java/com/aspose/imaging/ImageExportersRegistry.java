package com.aspose.imaging;

import com.aspose.imaging.extensions.FileFormatExtensions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.exporters.ApngExporterDescriptor;
import com.aspose.imaging.internal.exporters.BmpExporterDescriptor;
import com.aspose.imaging.internal.exporters.DicomExporterDescriptor;
import com.aspose.imaging.internal.exporters.EmfExporterDescriptor;
import com.aspose.imaging.internal.exporters.EpsExporterDescriptor;
import com.aspose.imaging.internal.exporters.GifExporterDescriptor;
import com.aspose.imaging.internal.exporters.Html5CanvasExporterDescriptor;
import com.aspose.imaging.internal.exporters.Jpeg2000ExporterDescriptor;
import com.aspose.imaging.internal.exporters.JpegExporterDescriptor;
import com.aspose.imaging.internal.exporters.PdfExporterDescriptor;
import com.aspose.imaging.internal.exporters.PngExporterDescriptor;
import com.aspose.imaging.internal.exporters.PsdExporterDescriptor;
import com.aspose.imaging.internal.exporters.SvgExporterDescriptor;
import com.aspose.imaging.internal.exporters.TgaExporterDescriptor;
import com.aspose.imaging.internal.exporters.TiffExporterDescriptor;
import com.aspose.imaging.internal.exporters.WebPExporterDescriptor;
import com.aspose.imaging.internal.exporters.WmfExporterDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Registry of image exporters.</p>
 * <p> Feel free to call any methods of this class from any threads - operations are synchronized.</p>
 */
public final class ImageExportersRegistry {
    /**
     * Lookups walk this list from the end, so later registrations win over the built-in exporters
     * that are added first.
     */
    private static final List<IImageExporterDescriptor> descriptors1 = new ArrayList<IImageExporterDescriptor>();
    /**
     * A private lock object keeps outside code from locking on the class and blocking the
     * registry.
     */
    private static final Object lockObj = new Object();

    static {
        // pre-register standard exporter
        descriptors1.add(new GifExporterDescriptor());
        descriptors1.add(new TiffExporterDescriptor());
        descriptors1.add(new JpegExporterDescriptor());
        descriptors1.add(new PngExporterDescriptor());
        descriptors1.add(new TgaExporterDescriptor());
        descriptors1.add(new ApngExporterDescriptor());
        descriptors1.add(new PsdExporterDescriptor());
        descriptors1.add(new BmpExporterDescriptor());
        descriptors1.add(new Jpeg2000ExporterDescriptor());
        descriptors1.add(new EpsExporterDescriptor());
        descriptors1.add(new WebPExporterDescriptor());
        descriptors1.add(new DicomExporterDescriptor());
        descriptors1.add(new PdfExporterDescriptor());
        descriptors1.add(new EmfExporterDescriptor());
        descriptors1.add(new WmfExporterDescriptor());
        descriptors1.add(new SvgExporterDescriptor());
        descriptors1.add(new Html5CanvasExporterDescriptor());
    }

    private ImageExportersRegistry() {
    }

    /**
     * Returns image file formats supported by registered exporters.
     *
     * @return Supported image file formats.
     */
    public static long getRegisteredFormats() {
        // Each descriptor reports a flag value; OR-ing combines them, so an empty registry yields
        // 0.
        long result = 0;
        synchronized (lockObj) {
            for (IImageExporterDescriptor descriptor : descriptors1) {
                result |= descriptor.getSupportedFormat();
            }
        }
        return result;
    }

    /**
     * Gets all registered image exporters.
     *
     * @return All registered exporters.
     */
    public static IImageExporterDescriptor[] getRegisteredExporterDescriptors() {
        IImageExporterDescriptor[] result;
        synchronized (lockObj) {
            // Copying the list under the lock gives callers a stable array even while other
            // threads register.
            result = descriptors1.toArray(new IImageExporterDescriptor[0]);
        }
        return result;
    }

    /**
     * Registers image exporter.
     *
     * @param exporterDescriptor Image exporter descriptor.
     */
    public static void register(IImageExporterDescriptor exporterDescriptor) {
        if (exporterDescriptor == null) {
            throw new NullPointerException("exporterDescriptor");
        }

        synchronized (lockObj) {
            // Accepts descriptors for any number of formats; registerExporter is the stricter
            // variant.
            descriptors1.add(exporterDescriptor);
        }
    }

    /**
     * <p>Returns first matching exporter descriptor.</p>
     * <p> Exporters are scanned in order of last-to-first by specified imageOptions (descriptor with lowest index is used as default exporter when multiple exporters can handle file format).</p>
     *
     * @param image        Image.
     * @param imageOptions Image options.
     * @return The most suitable exporter descriptor, or null if none matches.
     */
    public static IImageExporterDescriptor getFirstSupportedDescriptor(Image image, ImageOptionsBase imageOptions) {
        // Neither argument is checked for null here, so canExport of each descriptor receives the
        // values unchanged.
        synchronized (lockObj) {
            // Walking backward means the most recently registered exporter that can export is
            // chosen.
            for (int i = descriptors1.size() - 1; i >= 0; i--) {
                IImageExporterDescriptor descriptor = descriptors1.get(i);
                if (descriptor.canExport(image, imageOptions)) {
                    return descriptor;
                }
            }
        }

        return null;
    }

    /**
     * Creates first matching exporter.
     *
     * @param image        Image.
     * @param imageOptions Image options.
     * @return Image exporter created by the most suitable exporter descriptor.
     */
    public static IImageExporter createFirstSupportedExporter(Image image, ImageOptionsBase imageOptions) {
        IImageExporter result = null;
        IImageExporterDescriptor descriptor = getFirstSupportedDescriptor(image, imageOptions);
        if (descriptor != null) {
            // A new exporter instance is created on each call, outside the registry lock.
            result = descriptor.createInstance();
        }
        return result;
    }

    /**
     * Registers image exporter. Exporter should support exactly one image format.
     *
     * @param exporterDescriptor Image exporter descriptor. Exporter should support exactly one image format.
     */
    public static void registerExporter(IImageExporterDescriptor exporterDescriptor) {
        if (exporterDescriptor == null) {
            throw new NullPointerException("exporterDescriptor");
        }

        // Only single-format descriptors are accepted, so they can be matched to one format.
        if (!FileFormatExtensions.isSingleFormatDefined(exporterDescriptor.getSupportedFormat())) {
            throw new ArgumentException("Exporter should support only single file format.", "exporterDescriptor");
        }

        synchronized (lockObj) {
            descriptors1.add(exporterDescriptor);
        }
    }

    /**
     * Unregisters image exporter.
     *
     * @param exporterDescriptor Image exporter descriptor. Exporter should support exactly one image format.
     */
    public static void unregisterExporter(IImageExporterDescriptor exporterDescriptor) {
        if (exporterDescriptor == null) {
            throw new NullPointerException("exporterDescriptor");
        }

        synchronized (lockObj) {
            // Only the first equal entry is removed; a descriptor that is not registered is
            // silently ignored.
            descriptors1.remove(exporterDescriptor);
        }
    }
}
