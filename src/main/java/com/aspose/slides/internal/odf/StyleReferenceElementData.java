/*
 * Reads and writes a style reference: an unsigned 32-bit index and an optional modifier string
 * taken from attributes, plus at most one color child and one styleClr child. A color child may be
 * any of six color element kinds; readContent stores it as an EffectEntry that pairs the tag name
 * with the parsed object. writeXml later uses that name to pick the cast and writes the child back
 * under the a prefix. addColor builds the same pairing for an empty color of a named kind and is
 * what the colorAdder delegate invokes. The styleClr child is kept separately as ColorElementData2
 * and written under the cs prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StyleReferenceElementData extends ElementBase {
    /**
     * Kept in a long so that values above Integer.MAX_VALUE stay positive; it is 0 when no idx
     * attribute was read, since setDefaults leaves it alone.
     */
    private long index;
    private String modifiers;
    /**
     * The entry's name is always one of the first six strings in elementNames, because readContent
     * and addColor are the only places that assign this field.
     */
    private EffectEntry color;

    private ColorElementData2 styleColor;

    private EffectEntry.EffectFactory colorAdder;
    private ColorElementData2.ColorGetter styleColorAdder;
    private ColorElementData2.ColorSetter styleColorSetter;
    /**
     * Positions 0 to 6 are child element names and 7 and 8 are attribute names; readContent never
     * matches 7 or 8, so a child element named idx or mods is skipped.
     */
    private static final NameIndex elementNames = new NameIndex(
            "scrgbClr",
            "srgbClr",
            "hslClr",
            "sysClr",
            "schemeClr",
            "prstClr",
            "styleClr",
            "idx",
            "mods"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getLocalName();
        readAttributes(r);
        // A self-closing element has no end tag for the loop to find, so no children are read.
        if (r.isEmptyElement())
            return;
        boolean skipRead = false;
        // after a skip the reader already stands on the next node
        while (skipRead && !r.isEof() || r.read()) {
            skipRead = false;

            // node type 15: end element, 1: element
            if (r.getNodeType() == 15 && StringExtensions.areEqual(r.getLocalName(), name))
                break;
            if (r.getNodeType() != 1)
                continue;

            switch (elementNames.indexOf(r.getLocalName())){
                case 0:
                    // Each color child overwrites any earlier one, so with srgbClr followed by
                    // schemeClr only the schemeClr is kept.
                    color = new EffectEntry("scrgbClr", new ScRgbColor(r));
                    break;
                case 1:
                    color = new EffectEntry("srgbClr", new SRgbColorElementData(r));
                    break;
                case 2:
                    color = new EffectEntry("hslClr", new HslColor(r));
                    break;
                case 3:
                    color = new EffectEntry("sysClr", new SystemColor(r));
                    break;
                case 4:
                    color = new EffectEntry("schemeClr", new SchemeColorData(r));
                    break;
                case 5:
                    color = new EffectEntry("prstClr", new ColorTransformList(r));
                    break;
                case 6:
                    // styleClr is stored apart from color, so the element can hold both at once.
                    styleColor = new ColorElementData2(r);
                    break;
                default:
                    r.skip();
                    skipRead = true;
            }
        }
    }

    private void readAttributes(XmlReader r) {
        while (r.moveToNextAttribute()) {
            String attrName = r.getPrefix();
            if ("xmlns".equals(attrName)) {
                continue;
            }

            boolean found = true;
            switch (elementNames.indexOf(r.getName())){
                case 7:
                    // The mask keeps only the low 32 bits as a non-negative long, so an int result
                    // of -1 for "4294967295" becomes 4294967295.
                    index = XmlNumberConverter.toUInt32(r.getValue()) & 0xFFFFFFFFL;
                    break;
                case 8:
                    modifiers = r.getValue();
                    break;
                default:
                    found = false;
            }
            // Attributes not matched by their qualified name are tried again by their resolved
            // name; an attribute that matches neither lookup is ignored.
            if (found)
                continue;

            // retry with the namespace-resolved name
            switch (elementNames.indexOf(resolveName(r))){
                case 7:
                    index = XmlNumberConverter.toUInt32(r.getValue()) & 0xFFFFFFFFL;
                    break;
                case 8:
                    modifiers = r.getValue();
                    break;
            }
        }
        r.moveToElement();
    }

    public StyleReferenceElementData(XmlReader reader) {
        readFrom(reader);
    }

    public StyleReferenceElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        colorAdder = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleReferenceElementData.AddColorInternal(System.String)";
            }

            // Forwards to addColor, so its exceptions for an already set color or an unknown name
            // reach the delegate's caller.
            @Override
            public EffectEntry invoke(String elementName) {
                return addColor(elementName);
            }
        };
        styleColorAdder = new ColorElementData2.ColorGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleReferenceElementData.AddStyleClrInternal()";
            }
        };
        styleColorSetter = new ColorElementData2.ColorSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleReferenceElementData.SetStyleClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleColorElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver r, String name) {
        r.addRelationship(ns, name, null);

        // idx is written on every call, as 0 if it was never read, while mods is written only when
        // an attribute supplied it.
        r.setAttributeValue("idx", XmlNumberConverter.formatUInt32(index));
        if (modifiers != null)
            r.setAttributeValue("mods", modifiers);

        if (color != null) {
            // Because the stored name is one of the six color tags, cases 0 to 5 cover every entry
            // this class creates, and each cast matches the type that was paired with that name.
            switch (elementNames.indexOf(color.getName())){
                case 0:
                    ((ScRgbColor)color.getValue()).writeXml("a", r, color.getName());
                    break;
                case 1:
                    ((SRgbColorElementData)color.getValue()).writeXml("a", r, color.getName());
                    break;
                case 2:
                    ((HslColor)color.getValue()).writeXml("a", r, color.getName());
                    break;
                case 3:
                    ((SystemColor)color.getValue()).writeXml("a", r, color.getName());
                    break;
                case 4:
                    ((SchemeColorData)color.getValue()).writeXml("a", r, color.getName());
                    break;
                case 5:
                    ((ColorTransformList)color.getValue()).writeXml("a", r, color.getName());
                    break;
            }
        }

        // styleClr is written after the color child, under the cs prefix rather than a.
        if (styleColor != null)
            styleColor.writeXml("cs", r, "styleClr");

        r.endElement();
    }

    /**
     * Creates an empty color of the named kind and returns its entry so the caller can fill it. It
     * throws if a color is already present, and also for any name outside the first six:
     * addColor("styleClr") gets index 6, reaches the default case and throws "Wrong element:
     * styleClr".
     */
    private EffectEntry addColor(String colorName) {
        if (color != null)
            throw new Exception("Color already is initialized.");

        switch (elementNames.indexOf(colorName)){
            case 0:
                color = new EffectEntry("scrgbClr", new ScRgbColor());
                break;
            case 1:
                color = new EffectEntry("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                color = new EffectEntry("hslClr", new HslColor());
                break;
            case 3:
                color = new EffectEntry("sysClr", new SystemColor());
                break;
            case 4:
                color = new EffectEntry("schemeClr", new SchemeColorData());
                break;
            case 5:
                color = new EffectEntry("prstClr", new ColorTransformList());
                break;
            default:
                throw new Exception(StringExtensions.concat("Wrong element: ", colorName));
        }

        return color;
    }

    public final long getIndex() {
        return index;
    }

    public final EffectEntry getColor() {
        return color;
    }

    public final ColorElementData2 getStyleColor() {
        return styleColor;
    }
}
