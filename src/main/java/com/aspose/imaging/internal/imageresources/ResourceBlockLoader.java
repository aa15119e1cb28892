/*
 * Reads one image resource block from a stream and turns its payload into a typed ResourceBlock.
 * load reads a fixed 7-byte header, then a padded name, then a 4-byte big-endian size, then the
 * data. It then picks a parser from a static id-keyed registry, falling back to a raw parser for
 * ids that are not registered. The registry is filled once in the static initializer, so one
 * parser instance per type serves every call. Each read goes through readFully, which wraps any
 * stream exception in a PsdRecordException. The stream is left just past the block and its padding
 * byte.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.maps.AttributeMap;
import com.aspose.imaging.internal.resourceloaders.AlphaChannelNamesLoader;
import com.aspose.imaging.internal.resourceloaders.CaptionDigestLoader;
import com.aspose.imaging.internal.resourceloaders.ColorHalftoneLoader;
import com.aspose.imaging.internal.resourceloaders.ColorTransferLoader;
import com.aspose.imaging.internal.resourceloaders.DocumentIdsLoader;
import com.aspose.imaging.internal.resourceloaders.GlobalAltitudeLoader;
import com.aspose.imaging.internal.resourceloaders.GlobalAngleLoader;
import com.aspose.imaging.internal.resourceloaders.GridGuidesLoader;
import com.aspose.imaging.internal.resourceloaders.IccProfileLoader;
import com.aspose.imaging.internal.resourceloaders.IccUntaggedLoader;
import com.aspose.imaging.internal.resourceloaders.LayerGroupsLoader;
import com.aspose.imaging.internal.resourceloaders.LayerSelectionLoader;
import com.aspose.imaging.internal.resourceloaders.LayerStateLoader;
import com.aspose.imaging.internal.resourceloaders.PixelAspectRatioLoader;
import com.aspose.imaging.internal.resourceloaders.PrintFlagsLoader;
import com.aspose.imaging.internal.resourceloaders.PrintScaleLoader;
import com.aspose.imaging.internal.resourceloaders.QuickMaskLoader;
import com.aspose.imaging.internal.resourceloaders.RawResourceLoader;
import com.aspose.imaging.internal.resourceloaders.ResolutionInfoLoader;
import com.aspose.imaging.internal.resourceloaders.SlicesLoader;
import com.aspose.imaging.internal.resourceloaders.StringResourceLoader;
import com.aspose.imaging.internal.resourceloaders.ThumbnailBgrLoader;
import com.aspose.imaging.internal.resourceloaders.ThumbnailLoader;
import com.aspose.imaging.internal.resourceloaders.TransparencyIndexLoader;
import com.aspose.imaging.internal.resourceloaders.UnicodeStringLoader;
import com.aspose.imaging.internal.resourceloaders.UrlListLoader;
import com.aspose.imaging.internal.resourceloaders.WatermarkLoader;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public final class ResourceBlockLoader {

    // signature (4 bytes) + resource id (2 bytes) + name length (1 byte)
    private final static int headerSize = 7;
    /**
     * Maps each parser's getBlockId() value to that parser; load looks up the id it read here
     * before falling back to defaultLoader.
     */
    private final static AttributeMap loaderRegistry = new AttributeMap();
    /**
     * Parses any block whose id has no entry in loaderRegistry, so unknown ids still produce a
     * ResourceBlock instead of an error.
     */
    private final static RawResourceLoader defaultLoader = new RawResourceLoader();

    static {
        // Each parser is created once and registered under the id it reports; supporting a new
        // block type means creating its parser here and adding it to loaderRegistry below.
        GridGuidesLoader gridGuidesLoader = new GridGuidesLoader();
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
        ThumbnailBgrLoader thumbnailBgrLoader = new ThumbnailBgrLoader();
        TransparencyIndexLoader transparencyIndexLoader = new TransparencyIndexLoader();
        IccProfileLoader iccProfileLoader = new IccProfileLoader();
        ResolutionInfoLoader resolutionInfoLoader = new ResolutionInfoLoader();
        CaptionDigestLoader captionDigestLoader = new CaptionDigestLoader();
        PrintScaleLoader printScaleLoader = new PrintScaleLoader();
        GlobalAngleLoader globalAngleLoader = new GlobalAngleLoader();
        GlobalAltitudeLoader globalAltitudeLoader = new GlobalAltitudeLoader();
        PrintFlagsLoader printFlagsLoader = new PrintFlagsLoader();
        ColorHalftoneLoader colorHalftoneLoader = new ColorHalftoneLoader();
        ColorTransferLoader colorTransferLoader = new ColorTransferLoader();
        LayerStateLoader layerStateLoader = new LayerStateLoader();
        AlphaChannelNamesLoader alphaChannelNamesLoader = new AlphaChannelNamesLoader();
        LayerGroupsLoader layerGroupsLoader = new LayerGroupsLoader();
        LayerSelectionLoader layerSelectionLoader = new LayerSelectionLoader();
        UrlListLoader urlListLoader = new UrlListLoader();
        PixelAspectRatioLoader pixelAspectRatioLoader = new PixelAspectRatioLoader();
        IccUntaggedLoader iccUntaggedLoader = new IccUntaggedLoader();
        DocumentIdsLoader documentIdsLoader = new DocumentIdsLoader();
        SlicesLoader slicesLoader = new SlicesLoader();
        QuickMaskLoader quickMaskLoader = new QuickMaskLoader();
        WatermarkLoader watermarkLoader = new WatermarkLoader();
        UnicodeStringLoader unicodeStringLoader = new UnicodeStringLoader();
        StringResourceLoader stringResourceLoader = new StringResourceLoader();

        loaderRegistry.add(gridGuidesLoader.getBlockId(), gridGuidesLoader);
        loaderRegistry.add(thumbnailLoader.getBlockId(), thumbnailLoader);
        loaderRegistry.add(thumbnailBgrLoader.getBlockId(), thumbnailBgrLoader);
        loaderRegistry.add(transparencyIndexLoader.getBlockId(), transparencyIndexLoader);
        loaderRegistry.add(iccProfileLoader.getBlockId(), iccProfileLoader);
        loaderRegistry.add(resolutionInfoLoader.getBlockId(), resolutionInfoLoader);
        loaderRegistry.add(captionDigestLoader.getBlockId(), captionDigestLoader);
        loaderRegistry.add(printScaleLoader.getBlockId(), printScaleLoader);
        loaderRegistry.add(globalAngleLoader.getBlockId(), globalAngleLoader);
        loaderRegistry.add(globalAltitudeLoader.getBlockId(), globalAltitudeLoader);
        loaderRegistry.add(printFlagsLoader.getBlockId(), printFlagsLoader);
        loaderRegistry.add(colorHalftoneLoader.getBlockId(), colorHalftoneLoader);
        loaderRegistry.add(colorTransferLoader.getBlockId(), colorTransferLoader);
        loaderRegistry.add(layerStateLoader.getBlockId(), layerStateLoader);
        loaderRegistry.add(alphaChannelNamesLoader.getBlockId(), alphaChannelNamesLoader);
        loaderRegistry.add(layerGroupsLoader.getBlockId(), layerGroupsLoader);
        loaderRegistry.add(layerSelectionLoader.getBlockId(), layerSelectionLoader);
        loaderRegistry.add(urlListLoader.getBlockId(), urlListLoader);
        loaderRegistry.add(pixelAspectRatioLoader.getBlockId(), pixelAspectRatioLoader);
        loaderRegistry.add(iccUntaggedLoader.getBlockId(), iccUntaggedLoader);
        loaderRegistry.add(documentIdsLoader.getBlockId(), documentIdsLoader);
        loaderRegistry.add(slicesLoader.getBlockId(), slicesLoader);
        loaderRegistry.add(quickMaskLoader.getBlockId(), quickMaskLoader);
        loaderRegistry.add(watermarkLoader.getBlockId(), watermarkLoader);
        loaderRegistry.add(unicodeStringLoader.getBlockId(), unicodeStringLoader);
        loaderRegistry.add(stringResourceLoader.getBlockId(), stringResourceLoader);
    }

    /**
     * Reads the block at the current stream position and returns it with its name and resource id
     * set. A null stream is rejected before any read, and a bad signature or negative size raises
     * PsdRecordException.
     */
    public static ResourceBlock load(StreamContainer stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // Stays null until a parser runs, so every exception thrown before parsing carries a null
        // block.
        ResourceBlock resourceBlock = null;
        byte[] rawData = new byte[headerSize];
        readFully(stream, rawData, resourceBlock);
        int type = BigEndianReader.toInt32(rawData, 0);
        // The first four header bytes, read big-endian, must equal 0x3842494D; anything else stops
        // loading before the id or name is used.
        if (type != 943868237) {
            throw new PsdRecordException("The resouce block signature is invalid. Expected: 0x3842494D", resourceBlock);

        }

        // toInt16 gives a signed value, so ids above 0x7FFF become negative ints here. The
        // registry lookup uses this int, and the cast back to short at the end restores the
        // original 16 bits.
        int id = (int) BigEndianReader.toInt16(rawData, 4);
        // Masking with 0xff keeps the length unsigned, giving 0 to 255 rather than a negative
        // count.
        int nameLength = rawData[6] & 0xff;
        // the length byte and the name together are padded to an even size
        int bufferLength = (nameLength + 1) % 2 != 0 ? nameLength + 1 : nameLength;

        // Example: nameLength 0 reads one pad byte, nameLength 3 reads 3 bytes, and nameLength 4
        // reads 5. In each case the length byte plus the bytes read here add up to an even number.
        rawData = new byte[bufferLength];
        readFully(stream, rawData, resourceBlock);
        // Only the first nameLength bytes are decoded, so the pad byte never becomes part of the
        // name.
        final String name = AsciiEncoding2.getInstance().getString(rawData, 0, nameLength);
        rawData = new byte[4];
        readFully(stream, rawData, resourceBlock);
        // The data size is a signed big-endian 32-bit value; it is checked next, before it is used
        // to size the data buffer.
        int size = BigEndianReader.toInt32(rawData, 0);

        if (size < 0) {
            throw new PsdRecordException("Incorrect resource block data size. Expected positive integer.", resourceBlock);
        }

        // A size of 0 yields an empty array, which is still handed to a parser.
        rawData = new byte[size];
        readFully(stream, rawData, resourceBlock);

        //round off size
        if (size % 2 != 0) {
            // Odd-sized data is followed by one pad byte, and seeking one byte with origin 1 steps
            // over it so the next block's signature lines up. Example: size 5 reads 5 data bytes,
            // then skips 1.
            stream.seek(1L, 1);
        }

        // The registry is keyed by the signed int id; a parser whose getBlockId matches gets the
        // raw data, and otherwise defaultLoader handles it.
        if (loaderRegistry.containsKey(id)) {
            ResourceBlockParser resourceBlockParser = (ResourceBlockParser) loaderRegistry.get(id);
            resourceBlock = resourceBlockParser.parse(rawData);
        } else {
            resourceBlock = defaultLoader.parse(rawData);
        }

        // Name and id are set after parsing, so parsers see only the data bytes and need not read
        // the header.
        resourceBlock.setName(name);
        resourceBlock.setResourceId((short) id);
        return resourceBlock;
    }


    /**
     * Passes the whole buffer to one stream.read call. Any exception from the stream is rethrown
     * as PsdRecordException, carrying the given block and the original cause.
     */
    private static void readFully(StreamContainer stream, byte[] buffer, ResourceBlock resourceBlock) {
        try {
            stream.read(buffer);
        } catch (Exception exception) {
            throw new PsdRecordException("Cannot load resource block header data.", resourceBlock, exception);
        }
    }


    /**
     * The private constructor means the class is used only through its static load method.
     */
    private ResourceBlockLoader() {
    }
}
