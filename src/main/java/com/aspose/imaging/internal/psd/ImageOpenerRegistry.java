package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.loadoptions.PsdLoadOptionsBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psd.resources.BinaryResourceLoader;
import com.aspose.imaging.internal.psd.resources.BlobResourceLoader;
import com.aspose.imaging.internal.psd.resources.BlobResourceParser;
import com.aspose.imaging.internal.psd.resources.ChannelBlock16Parser;
import com.aspose.imaging.internal.psd.resources.ChannelBlock32Parser;
import com.aspose.imaging.internal.psd.resources.CustomResourceReader;
import com.aspose.imaging.internal.psd.resources.DataResourceReader;
import com.aspose.imaging.internal.psd.resources.DescriptorResourceReader;
import com.aspose.imaging.internal.psd.resources.GdFlResourceParser;
import com.aspose.imaging.internal.psd.resources.GenericResourceLoader;
import com.aspose.imaging.internal.psd.resources.GlobalBlobParser;
import com.aspose.imaging.internal.psd.resources.Lfx2ResourceParser;
import com.aspose.imaging.internal.psd.resources.LayerStateParser;
import com.aspose.imaging.internal.psd.resources.ListResourceReader;
import com.aspose.imaging.internal.psd.resources.OpaqueBlobParser;
import com.aspose.imaging.internal.psd.resources.OpaqueResourceLoader;
import com.aspose.imaging.internal.psd.resources.PathDataParser;
import com.aspose.imaging.internal.psd.resources.PathResourceLoader;
import com.aspose.imaging.internal.psd.resources.PhflResourceLoader;
import com.aspose.imaging.internal.psd.resources.ProfileResourceReader;
import com.aspose.imaging.internal.psd.resources.PtFlResourceLoader;
import com.aspose.imaging.internal.psd.resources.RawResourceReader;
import com.aspose.imaging.internal.psd.resources.RecordBlobParser;
import com.aspose.imaging.internal.psd.resources.SectionBlobParser;
import com.aspose.imaging.internal.psd.resources.SectionDividerParser;
import com.aspose.imaging.internal.psd.resources.SectionResourceLoader;
import com.aspose.imaging.internal.psd.resources.ShapeResourceLoader;
import com.aspose.imaging.internal.psd.resources.ShortResourceReader;
import com.aspose.imaging.internal.psd.resources.SignedBlockLoaderA;
import com.aspose.imaging.internal.psd.resources.SignedBlockLoaderB;
import com.aspose.imaging.internal.psd.resources.SolidColorResourceLoader;
import com.aspose.imaging.internal.psd.resources.StreamBlobParser;
import com.aspose.imaging.internal.psd.resources.TextBlobParser;
import com.aspose.imaging.internal.psd.resources.TextResourceReader;
import com.aspose.imaging.internal.psd.resources.TypedBlobParser;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

/**
 * Manages resource block parsers for PSD images
 */
public final class ImageOpenerRegistry {

    /**
     * Order matters. detectOpener scans from the end, so later entries win. The capacity 35 equals
     * the number of built-in entries added below.
     */
    private static final List<RecordReader> openers = new List<RecordReader>(35);
    /**
     * Returned by detectOpener when no registered reader accepts the stream, so detectOpener never
     * returns null.
     */
    private static final SectionResourceLoader defaultOpener = new SectionResourceLoader();

    static {
        openers.addItem(new ShapeResourceLoader());
        openers.addItem(new PathResourceLoader());
        openers.addItem(new OpaqueResourceLoader());
        openers.addItem(new BinaryResourceLoader());
        openers.addItem(new SolidColorResourceLoader());
        openers.addItem(new GdFlResourceParser());
        openers.addItem(new ListResourceReader());
        openers.addItem(new CustomResourceReader());
        openers.addItem(new RecordBlobParser());
        openers.addItem(new SignedBlockLoaderA());
        openers.addItem(new SignedBlockLoaderB());
        openers.addItem(new PhflResourceLoader());
        openers.addItem(new BlobResourceParser());
        openers.addItem(new DescriptorResourceReader());
        openers.addItem(new DataResourceReader());
        openers.addItem(new RawResourceReader());
        openers.addItem(new PtFlResourceLoader());
        openers.addItem(new TextResourceReader());
        openers.addItem(new BlobResourceLoader());
        openers.addItem(new LayerStateParser());
        openers.addItem(new ShortResourceReader());
        openers.addItem(new PathDataParser());
        openers.addItem(new OpaqueBlobParser());
        openers.addItem(new SectionBlobParser());
        openers.addItem(new TextBlobParser());
        openers.addItem(new GlobalBlobParser());
        // CustomResourceReader is registered a second time here. Both entries take part in the
        // scans.
        openers.addItem(new CustomResourceReader());
        openers.addItem(new ProfileResourceReader());
        openers.addItem(new StreamBlobParser());
        openers.addItem(new TypedBlobParser());
        openers.addItem(new GenericResourceLoader());
        openers.addItem(new SectionDividerParser());
        openers.addItem(new Lfx2ResourceParser());
        openers.addItem(new ChannelBlock32Parser());
        openers.addItem(new ChannelBlock16Parser());
    }

    private ImageOpenerRegistry() {
    }

    /**
     * Get available resource block parsers
     *
     * @return Returns the array of custom resource handlers
     */
    public static RecordReader[] getOpeners() {
        // Callers get an array rather than the live list, so adding to the array does not register
        // a reader.
        return openers.toArray(new RecordReader[0]);
    }

    /**
     * Search resource block parser by name
     *
     * @param name name of a resource block
     * @return Returns resource block parser
     */
    public static RecordReader findOpener(String name) {
        RecordReader result = null;
        // The scan runs from the end but does not stop at a match. The last assignment wins, so
        // the lowest-index reader with that type name is returned. detectOpener does the opposite
        // and prefers the highest index.
        for (int i = openers.size() - 1; i >= 0; i--) {
            RecordReader opener = openers.get_Item(i);
            if (StringUtils2.equals(ObjectUtils.getType(opener).getName(), name)) {
                result = opener;
            }
        }

        return result;
    }

    /**
     * Detect appropriate resource block parser for raw resource data.
     *
     * @param inputStream the input stream
     * @param version the version
     * @return Returns resource block parser
     */
    public static RecordReader detectOpener(InputStream inputStream, int version) {
        return detectOpener(Stream.fromJava(inputStream), version);
    }

    /**
     * Detect appropriate resource block parser for raw resource data.
     *
     * @param stream the stream
     * @param version the version
     * @return Returns resource block parser
     */
    public static RecordReader detectOpener(Stream stream, int version) {
        RecordReader result = null;

        StreamContainer streamContainer = new StreamContainer(stream);
        try {
            for (int i = openers.size() - 1; i >= 0; i--) {
                RecordReader opener = openers.get_Item(i);

                // Each canRead starts from the stream start, because an earlier reader may have
                // advanced the position.
                streamContainer.seekBegin();
                if (opener.canRead(streamContainer, version)) {
                    result = opener;
                    break;
                }
            }

            // Rewound so that loadFrom, which wraps the same stream again, reads the block from
            // its start.
            streamContainer.seekBegin();
        } finally {
            streamContainer.close();
        }

        // no registered reader accepts the stream, fall back to the default opener
        if (result == null) {
            result = defaultOpener;
        }

        return result;
    }

    /**
     * Read raw data from stream and store them in resource block entity.
     *
     * @param inputStream the input stream
     * @param version the version
     * @return Block entity
     */
    public static ResourceBlock loadFrom(InputStream inputStream, int version) {
        return loadFrom(Stream.fromJava(inputStream), version);
    }

    /**
     * Read raw data from stream and store them in resource block entity.
     *
     * @param stream the stream
     * @param version the version
     * @return Block entity
     */
    public static ResourceBlock loadFrom(Stream stream, int version) {
        ResourceBlock result = null;

        RecordReader opener = detectOpener(stream, version);
        if (opener != null) {
            StreamContainer streamContainer = new StreamContainer(stream);
            try {
                // readBlock starts at the position detectOpener left, which is the stream start.
                result = opener.readBlock(streamContainer, version);
            } finally {
                streamContainer.close();
            }
        }

        return result;
    }

    /**
     * Register custom resource reader
     *
     * @param openerDescriptor custom resource reader descriptor
     */
    public static void registerOpener(RecordReader openerDescriptor) {
        // Null is rejected, so the scans never call canRead on a null entry.
        if (openerDescriptor == null) {
            throw new ArgumentNullException("openerDescriptor");
        }

        // Appended last, so detectOpener tries a custom reader before every built-in one.
        openers.addItem(openerDescriptor);
    }

    /**
     * Unregister custom resource reader
     *
     * @param openerDescriptor custom resource reader descriptor
     */
    public static void unregisterOpener(RecordReader openerDescriptor) {
        if (openerDescriptor == null) {
            throw new ArgumentNullException("openerDescriptor");
        }

        openers.removeItem(openerDescriptor);
    }

    // Removes the Lfx2 resource handler unless default load options enable it
    public static void removeCustomOpener() {
        // Only the enabled flag of freshly built default options is consulted. The caller's
        // options play no part.
        PsdLoadOptionsBase defaults = new PsdLoadOptionsBase();

        for (int i = 0, k = openers.size(); i < k; ++i) {
            // At most the first Lfx2ResourceParser is removed. If the defaults are enabled,
            // nothing is removed.
            if (ValueConverter.isInstance2(openers.get_Item(i), Lfx2ResourceParser.class) && !defaults.isEnabled()) {
                openers.removeAt(i);
                break;
            }
        }
    }

    // Updates custom resource handler
    public static void updateCustomOpener(PsdLoadOptionsBase options) {
        // remove outdated resource handler
        for (int i = 0; i < openers.size(); ++i) {
            // Only the first Lfx2ResourceParser found is dropped. A second one added through
            // registerOpener would remain.
            if (ValueConverter.isInstance2(openers.get_Item(i), Lfx2ResourceParser.class)) {
                openers.removeAt(i);
                break;
            }
        }

        // When disabled, the registry is left without an Lfx2 handler. When enabled, the new
        // instance goes last, so detectOpener tries it first.
        if (options.isEnabled()) {
            // add new resource handler
            Lfx2ResourceParser opener = new Lfx2ResourceParser();

            // reconfigure resource parser
            opener.setDirectParse(options.getDirectParse());

            openers.addItem(opener);
        }
    }
}
