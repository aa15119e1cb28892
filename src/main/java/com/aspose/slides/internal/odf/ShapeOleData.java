/*
 * Reads and writes a shape element that carries up to seven attributes and at most one child
 * element. readContent hands the attributes to readAttributes first, then walks the children and
 * keeps one of four recognised ones as childElement. writeXml emits the attributes that differ
 * from their defaults, followed by that child. The single elementNames index serves both roles:
 * positions 0 to 3 are child names and 4 to 10 are attribute names, so each switch acts only on
 * its own range. setDefaults supplies the sentinel values that writeXml compares against when
 * deciding which attributes to leave out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeOleData extends BaseElement {
    private String shapeCheckSum;
    private String textCheckSum;
    /**
     * Held as a long so the full unsigned 32-bit range fits; 4294967295, set in setDefaults, marks
     * the attribute as absent.
     */
    private long shapeId;
    /**
     * Has three states: -1 means unset and is left out on write, 1 is written as "1", and any
     * other value is written as "0".
     */
    private byte fHybridRaster;
    private int rot;
    private long ver;
    private boolean convChart;
    /**
     * Only one child is kept, so a later child read from XML replaces an earlier one.
     */
    private EffectEntry childElement;
    private EffectEntry.EffectFactory childElementFactory;

    /**
     * Positions 0-3 name child elements and 4-10 name attributes; the case numbers in every switch
     * below depend on this order.
     */
    private static final NameIndex elementNames = new NameIndex("bounds", "effectOffsets",
                                                "preciseEffectOffsets", "xlAnchor", "shapeCheckSum",
                                                "textCheckSum", "shapeId", "fHybridRaster", "rot",
                                                "ver", "convChart");
    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        for (boolean skipNext = false; ; )
        {
            // after a skip the reader already stands on the next node
            if (!skipNext)
            {
                if (!reader.read())
                    break;
            }

            boolean needSkip = false;
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), rootName))
            {
                break;
            }

            if (reader.getNodeType() == 1)
            {
                // Indexes 4 to 10 are attribute names, so a child with one of those names falls to
                // default and is skipped like any unknown child. For example, reading bounds and
                // then xlAnchor leaves childElement holding the xlAnchor entry.
                switch (elementNames.indexOf(reader.getName()))
                {
                    case 0:
                        childElement = new EffectEntry("bounds", new RectInsets(reader));
                        break;

                    case 1:
                        childElement = new EffectEntry("effectOffsets", new RectInsets2(reader));
                        break;

                    case 2:
                        childElement = new EffectEntry("preciseEffectOffsets", new RectBounds2(reader));
                        break;

                    case 3:
                        childElement = new EffectEntry("xlAnchor", new TwoCellAnchorData(reader));
                        break;

                    default:
                        reader.skip();
                        needSkip = true;
                        break;

                }
            }

            skipNext = needSkip;
        }

    }

    private void readAttributes(XmlReader reader) {
        while (reader.nextAttribute()) {
            // Namespace declarations carry no data for this element, so they are skipped before
            // any matching.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean handled = true;
            // Matches by local name first; only when that finds nothing does the second switch try
            // the name from resolveName, which repeats the same assignments.
            switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                case 4:
                    shapeCheckSum = reader.getValue();
                    break;

                case 5:
                    textCheckSum = reader.getValue();
                    break;

                case 6:
                    // The mask keeps the low 32 bits as a non-negative long, so a parse result
                    // that comes back as a negative int, such as -1, is stored as 4294967295.
                    shapeId = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;

                case 7:
                    fHybridRaster = parseBoolean(reader.getValue());
                    break;

                case 8:
                    rot = XmlNumberConverter.parseInt(reader.getValue());
                    break;

                case 9:
                    ver = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;

                case 10:
                    convChart = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;

                default:
                    handled = false;
                    break;

            }
            if (handled) continue;

            // fall back to the resolved attribute name
            switch (elementNames.indexOf(resolveName(reader))) {
                case 4:
                    shapeCheckSum = reader.getValue();
                    break;

                case 5:
                    textCheckSum = reader.getValue();
                    break;

                case 6:
                    shapeId = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;

                case 7:
                    fHybridRaster = parseBoolean(reader.getValue());
                    break;

                case 8:
                    rot = XmlNumberConverter.parseInt(reader.getValue());
                    break;

                case 9:
                    ver = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;

                case 10:
                    convChart = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;

                default:
                    break;

            }
        }

        reader.finishAttributes();
    }

    public ShapeOleData(XmlReader reader) {
        readFrom(reader);
    }

    public ShapeOleData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 4294967295 is the absent marker for shapeId, and 0 is the absent marker for rot and ver;
        // writeXml leaves out any attribute still at these values.
        shapeId = 4294967295L;
        fHybridRaster = -1;
        rot = 0;
        ver = 0L;
        convChart = false;
    }

    @Override
    protected void initDelegates() {
        childElementFactory = new EffectEntry.EffectFactory() {
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" +
                       ".a_CT_DownRevStgElementData.AddChildElementInternal(System.String)";
            }

            public final EffectEntry create(String name) { return createChildElement(name); }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // The prefix argument is not used here: the element always opens with prefix a in the
        // DrawingML main namespace, and resolver.endElement() at the end closes it.
        resolver.addRelationship("a", elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");

        // Written even when null, unlike textCheckSum below, which is left out when null.
        resolver.setAttributeValue("shapeCheckSum", shapeCheckSum);

        if (textCheckSum != null) resolver.setAttributeValue("textCheckSum", textCheckSum);
        // Masking first means only the low 32 bits are compared; a value such as 0x1FFFFFFFF set
        // through setShapeId still counts as the absent marker and is omitted.
        if ((shapeId & 0xFFFFFFFFL) != 4294967295L) resolver.setAttributeValue("shapeId", XmlNumberConverter.format(shapeId));
        if (fHybridRaster != -1) resolver.setAttributeValue("fHybridRaster", fHybridRaster == 1 ? "1" : "0");
        if (rot != 0) resolver.setAttributeValue("rot", XmlNumberConverter.format(rot));
        if ((ver & 0xFFFFFFFFL) != 0L) resolver.setAttributeValue("ver", XmlNumberConverter.format(ver));
        // convChart appears only when true, so it is always written as "1"; false is the default
        // and is left out.
        if (convChart) resolver.setAttributeValue("convChart", convChart ? "1" : "0");

        if (childElement != null) {
            // The cast follows the entry's name, so an entry given to setChildElement must pair
            // one of the four child names with its matching type; any other name writes no child.
            switch (elementNames.indexOf(childElement.getName())) {
                case 0:
                    ((RectInsets)childElement.getElement()).writeXml("a", resolver, childElement.getName());
                    break;

                case 1:
                    ((RectInsets2)childElement.getElement()).writeXml("a", resolver, childElement.getName());
                    break;

                case 2:
                    ((RectBounds2)childElement.getElement()).writeXml("a", resolver, childElement.getName());
                    break;

                case 3:
                    ((TwoCellAnchorData)childElement.getElement()).writeXml("a", resolver, childElement.getName());
                    break;

                default:
                    break;

            }
        }
        resolver.endElement();
    }

    /**
     * Unlike readContent, which overwrites, this refuses a second child. For example, "bounds"
     * followed by "xlAnchor" throws on the second call. Names outside indexes 0-3, including
     * attribute names such as rot, throw "Wrong element".
     */
    private EffectEntry createChildElement(String name) {
        if (childElement != null) throw new Exception("ChildElement already is initialized.");

        switch (elementNames.indexOf(name)) {
            case 0:
                childElement = new EffectEntry("bounds", new RectInsets());
                break;

            case 1:
                childElement = new EffectEntry("effectOffsets", new RectInsets2());
                break;

            case 2:
                childElement = new EffectEntry("preciseEffectOffsets", new RectBounds2());
                break;

            case 3:
                childElement = new EffectEntry("xlAnchor", new TwoCellAnchorData());
                break;

            default:
                throw new Exception(StringUtil.concat("Wrong element: ", name));

        }
        return childElement;
    }

    public final String getShapeCheckSum() { return shapeCheckSum; }
    public final void setShapeCheckSum(String value) { shapeCheckSum = value; }

    public final String getTextCheckSum() { return textCheckSum; }
    public final void setTextCheckSum(String value) { textCheckSum = value; }

    public final void setShapeId(long value) { shapeId = value; }

    public final void setFHybridRaster(byte value) { fHybridRaster = value; }

    public final void setVer(long value) { ver = value; }

    /**
     * Replaces any existing child without the check that createChildElement makes.
     */
    public final void setChildElement(EffectEntry value) {
        childElement = value;
    }

}
