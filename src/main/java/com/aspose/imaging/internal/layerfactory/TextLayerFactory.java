/*
 * Builds text layers and the shared text-engine data they rely on. createTextLayer first registers
 * the text with the LayerAndMaskWriter through resolveTextIndex, which fills in the writer's
 * blocks when they are missing and returns the entry id. It then builds a descriptor block
 * carrying the text, bounds, that id and a serialized page for the rectangle, and places it first
 * among the layer's resources. The layer gets bounds, fixed display settings and four full-size
 * channels, and a PsdTextEditor built from that first block is attached last. readStyleSheet
 * separately parses style text into a dictionary and assigns a font entry.
 */
package com.aspose.imaging.internal.layerfactory;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.embedded.EmbeddedResources;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.pdfobjects.PdfPage;
import com.aspose.imaging.internal.pdfobjects.StringObject;
import com.aspose.imaging.internal.pdfsyntax.ByteReader;
import com.aspose.imaging.internal.pdfsyntax.PdfObjectParser;
import com.aspose.imaging.internal.psd.ChannelData;
import com.aspose.imaging.internal.psd.PsdTextEditor;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psd.TextLayer;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.psdresources.LayerNameResource;
import com.aspose.imaging.internal.psdresources.LayerResourceTag;
import com.aspose.imaging.internal.psdresources.RawDataBlock;
import com.aspose.imaging.internal.psdresources.TextEngineDataBlock;
import com.aspose.imaging.internal.psdresources.WarpBlock;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.IntegerValue;
import com.aspose.imaging.internal.serialized.RawDataValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.serialized.TextValue;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public final class TextLayerFactory {
    private TextLayerFactory() {
    }

    public static int getSignature() {
        return ObjectFactory.magicId;
    }

    /**
     * Encodes the style text as Windows-1251 bytes, parses them with the PDF object parser and
     * stores the font name under newName. A font name without a trailing newline gets one, so
     * "Arial" is stored as "Arial\n" while "Arial\n" is kept as is.
     */
    public static Object readStyleSheet(
            String styleData, String newName, String fontName) {
        byte[] bytes = AsciiEncoding2.getEncoding("Windows-1251").getBytes(styleData);
        Dictionary<String, Object> dictionary = parseDictionary(bytes);
        if (!StringUtils2.endsWith(fontName, "\n")) {
            fontName = StringUtils2.concat(fontName, "\n");
        }
        StringObject entry = StringObject.create(fontName);
        PdfObjectParser.assign(dictionary, newName, entry);
        return dictionary;
    }

    public static TextLayer createTextLayer(
            int version, LayerAndMaskWriter layerMask, String value, Rectangle rect) {
        // The index is taken from the value as passed, before trailing carriage returns are
        // trimmed. The call may replace the writer's resources, so it runs before any of the
        // layer's own blocks are built.
        int textIndex = resolveTextIndex(layerMask, value);
        // Trailing '\r' characters are trimmed and exactly one is appended, so "Hi\r\r" and "Hi"
        // both become "Hi\r". This normalized text feeds the descriptor, the name resource and the
        // layer name.
        String text = StringUtils2.trimEnd(value, new char[] {
                '\r'
        });
        text = StringUtils2.concatAll(new Object[] {
                text, Character.valueOf('\r')
        });
        Rectangle clonedRect = rect.Clone();
        ResourceBlock[] resources = buildTextResources(version, clonedRect, text, textIndex);
        TextLayer result = TextLayer.create();
        result.setResources(resources);
        result.setTop(rect.getTop());
        result.setLeft(rect.getLeft());
        result.setBottom(rect.getBottom());
        result.setRight(rect.getRight());
        result.getSize().setWidth(rect.getWidth());
        result.getSize().setHeight(rect.getHeight());
        result.setFlags((byte) 8);
        result.setName(text);
        result.setOpacity((byte) (-1));
        result.setVisible(true);
        result.setDirty(true);
        // As in RasterLayerFactory, each of the four channels gets two arrays of width times
        // height bytes, with the same int-overflow limit.
        int length = rect.getWidth() * rect.getHeight();
        ChannelData adjChannel = new ChannelData((short) (-1), new byte[length], new byte[length]);
        ChannelData adjChannel2 = new ChannelData((short) 0, new byte[length], new byte[length]);
        ChannelData adjChannel3 = new ChannelData((short) 1, new byte[length], new byte[length]);
        ChannelData adjChannel4 = new ChannelData((short) 2, new byte[length], new byte[length]);
        ChannelData[] adjChannels = new ChannelData[] {
                adjChannel, adjChannel2, adjChannel3, adjChannel4
        };
        result.setChannels(adjChannels);
        // The cast relies on buildTextResources placing the WarpBlock descriptor at index 0;
        // putting another block there would make this cast throw ClassCastException.
        PsdTextEditor editor = new PsdTextEditor(result, layerMask, (WarpBlock) resources[0]);
        result.setTextEditor(editor);
        return result;
    }

    private static Dictionary<String, Object> parseDictionary(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        PdfObjectParser parser = new PdfObjectParser(reader);
        Object obj = parser.parse();
        // The cast only checks for a Dictionary, so style text that parses to another object type
        // makes readStyleSheet throw ClassCastException here.
        return (Dictionary<String, Object>) obj;
    }

    /**
     * Ensures the writer holds a TextEngineDataBlock, appends the text to it and returns the id
     * appendEntry gives. A writer with no resources at all first gets three new blocks: the empty
     * "Patt" block, a default text block and the "FMsk" block. If getAlphaResource still returns
     * null, a new default text block is appended after the existing blocks, which keep their
     * order.
     */
    private static int resolveTextIndex(
            LayerAndMaskWriter layerMask, String text) {
        if (layerMask.getResources() == null) {
            ResourceBlock pattern = createPatternResource();
            TextEngineDataBlock defaultText = createDefaultTextResource();
            ResourceBlock style = createStyleRunResource();
            layerMask.setResources(new ResourceBlock[] {
                    pattern, defaultText, style
            });
        }

        TextEngineDataBlock textResource = layerMask.getAlphaResource();
        if (textResource == null) {
            textResource = createDefaultTextResource();
            List list = new List<>(ArrayFactory.asEnumerable(layerMask.getResources()));
            list.addItem(textResource);
            layerMask.setResources((ResourceBlock[]) list.toArray(new ResourceBlock[0]));
        }

        int id = textResource.appendEntry(text);
        return id;
    }

    /**
     * Fills a new TextEngineDataBlock with the embedded bytes named DefaultTxt2Resource; both
     * branches of resolveTextIndex use it.
     */
    private static TextEngineDataBlock createDefaultTextResource() {
        TextEngineDataBlock block = new TextEngineDataBlock();
        byte[] data = EmbeddedResources.getResource("DefaultTxt2Resource");
        block.setData(data);
        return block;
    }

    /**
     * Builds the "FMsk" block, keyed by the int latin1Hash gives for that code and tagged with the
     * shared signature, with a fixed 12-byte payload.
     */
    private static ResourceBlock createStyleRunResource() {
        int id = ObjectFactory.latin1Hash("FMsk");
        RawDataBlock resource = new RawDataBlock(getSignature(), id);
        byte[] data = new byte[] {
                0, 0, -1, -1, 0, 0, 0, 0, 0, 0, 0, 50
        };
        resource.setData(data);
        return resource;
    }

    /**
     * Builds the "Patt" block with the same signature and an empty payload.
     */
    private static ResourceBlock createPatternResource() {
        int id = ObjectFactory.latin1Hash("Patt");
        RawDataBlock resource = new RawDataBlock(getSignature(), id);
        byte[] data = new byte[] {};
        resource.setData(data);
        return resource;
    }

    /**
     * Serializes a PdfPage made from the rectangle and stores its bytes under the "EngineData"
     * key; this becomes the last item of the descriptor.
     */
    private static RawDataValue createEngineData(
            Rectangle r) {
        PdfPage page = new PdfPage(r.Clone());
        DescriptorKey strType = new DescriptorKey("EngineData");
        RawDataValue resource = new RawDataValue(strType);
        byte[] pageData = page.toBytes();
        resource.setData(pageData);
        return resource;
    }

    // Bounds are stored with the "#Pnt" unit.
    private static DescriptorItem[] createBoundsArray(
            int left, int top, int right, int bottom) {
        // Items come in the order left, top, right, bottom, each with the same unit code. Every
        // key is four characters long, "Top " included with its trailing space.
        DescriptorKey leftType = new DescriptorKey("Left");
        DescriptorItem p1 = IntegerDoubleValue.create(leftType, 592473716, left);
        DescriptorKey topType = new DescriptorKey("Top ");
        DescriptorItem p2 = IntegerDoubleValue.create(topType, 592473716, top);
        DescriptorKey rightType = new DescriptorKey("Rght");
        DescriptorItem p3 = IntegerDoubleValue.create(rightType, 592473716, right);
        DescriptorKey bottomType = new DescriptorKey("Btom");
        DescriptorItem p4 = IntegerDoubleValue.create(bottomType, 592473716, bottom);
        DescriptorItem[] points = new DescriptorItem[] {
                p1, p2, p3, p4
        };
        return points;
    }

    /**
     * Assembles the WarpBlock with eight items in this order: text, gridding None, orientation
     * Hrzn, anti-alias, bounds, bounding box, text index and engine data. Bounds and bounding box
     * come from the same rectangle through separate item arrays, so both start with equal values.
     */
    private static WarpBlock createTextEngineDescriptor(
            Rectangle r, String text, int textIndex) {
        DescriptorKey idType = new DescriptorKey("EngineData");
        DescriptorKey classType = new DescriptorKey(0);
        WarpBlock engineDescriptor = new WarpBlock(idType, classType);
        DescriptorKey t1 = new DescriptorKey("Txt ");
        TextValue pText = TextValue.create(t1, text);
        DescriptorKey t2 = new DescriptorKey("textGridding");
        EnumValue pGridding = new EnumValue(t2, new DescriptorKey("textGridding"), new DescriptorKey("None"));
        DescriptorKey t3 = new DescriptorKey("Ornt");
        EnumValue pOrientation = new EnumValue(t3, new DescriptorKey("Ornt"), new DescriptorKey("Hrzn"));
        DescriptorKey t4 = new DescriptorKey("AntA");
        EnumValue pAntiAlias = new EnumValue(t4, new DescriptorKey("Annt"), new DescriptorKey("Anno"));
        DescriptorKey t5 = new DescriptorKey("bounds");
        String phrase = "\0";
        DescriptorItem[] rectData = createBoundsArray(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
        StructuredValue pBounds = new StructuredValue(t5, new DescriptorKey("bounds"), phrase, rectData);
        DescriptorKey t6 = new DescriptorKey("boundingBox");
        phrase = "\0";
        DescriptorItem[] bboxData = createBoundsArray(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
        StructuredValue pBBox = new StructuredValue(t6, new DescriptorKey("boundingBox"), phrase, bboxData);
        DescriptorKey t7 = new DescriptorKey("TextIndex");
        IntegerValue pTextIndex = IntegerValue.create(t7, textIndex);
        Rectangle localRect = r.Clone();
        RawDataValue pEngineData = createEngineData(localRect);
        DescriptorItem[] warpPoints = new DescriptorItem[] {
                pText, pGridding, pOrientation, pAntiAlias, pBounds, pBBox, pTextIndex,
                pEngineData
        };
        engineDescriptor.setWarpPoints(warpPoints);
        engineDescriptor.setOrientation((short) 50);
        engineDescriptor.setGridType((short) 1);

        // The first four values form an identity matrix and the last two carry the rectangle's
        // left and top, so a rectangle at left 10, top 20 gives {1, 0, 0, 1, 10, 20}.
        double[] t = new double[] {
                1, 0.0, 0.0, 1, r.getLeft(), r.getTop()
        };
        engineDescriptor.setTransform(t);
        engineDescriptor.setSizeCode(16);
        engineDescriptor.setName("\0");
        engineDescriptor.setFormName("\0");
        engineDescriptor.setFormatVersion((short) 1);
        return engineDescriptor;
    }

    /**
     * The descriptor goes first because createTextLayer casts resources[0] to WarpBlock. It is
     * followed by the name resource with the normalized text, a tag built with 0 and the eight
     * defaults, eleven blocks in all.
     */
    private static ResourceBlock[] buildTextResources(
            int version, Rectangle r, String text, int textIndex) {
        List list = new List<>();
        Rectangle localRect = r.Clone();
        WarpBlock desc = createTextEngineDescriptor(localRect, text, textIndex);
        list.addItem(desc);
        LayerNameResource textRes = ObjectFactory.createTextResource(text);
        list.addItem(textRes);
        LayerResourceTag pngNameRes = ObjectFactory.createIndexedResource(0);
        list.addItem(pngNameRes);
        List other = ObjectFactory.createDefaultResourceList(version);
        list.addRange(other);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    /**
     * Int constants registered with Enum under the names Full and Compressed; the values passed to
     * addConstant equal FULL and COMPRESSED, so each constant has a registered name.
     */
    public static final class DataCompressionMode extends Enum {

        private DataCompressionMode() {
        }

        public static final int FULL = 0;
        public static final int COMPRESSED = 1;

        static {
            Enum.register(new DataCompressionModeValues());
        }

        private static final class DataCompressionModeValues extends Enum.SimpleEnum {
            DataCompressionModeValues() {
                super(DataCompressionMode.class, Integer.class);
                addConstant("Full", (long) 0);
                addConstant("Compressed", (long) 1);
            }
        }
    }
}
