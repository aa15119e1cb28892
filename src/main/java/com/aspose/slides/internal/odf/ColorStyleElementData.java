/*
 * Holds a chart color style: a meth attribute, an optional id, an ordered list of colors of six
 * kinds, a list of variations and an optional extension list. readContent reads the attributes
 * through readAttributes, wraps each color child in an EffectEntry that pairs its element name
 * with the parsed object, appends variation children to their own list and skips unknown elements.
 * addColor appends empty colors by name in the same way. writeXml uses the stored name both to
 * cast each entry back and as the element name it writes. The lists are created in setDefaults,
 * and both the reading and the adding paths append to them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorStyleElementData extends BaseElement {
    /**
     * Method code as returned by ColorMethodCodec.parseMethod; it is 0 by default and is written
     * as the meth attribute on every call to writeXml.
     */
    private int methValue;
    /**
     * Unsigned 32-bit id kept in a long; 4294967295 means unset.
     */
    private long idValue;
    /**
     * Colors in document order, each tagged with the element name that selects its concrete type.
     */
    private List<EffectEntry> colors;
    private List<ColorTransformList2> variations;
    private OfficeArtExtensionList extLstElement;
    private EffectEntry.EffectFactory addColorDelegate;
    private ColorTransformList2.VariationAddDelegate addVariationDelegate;
    private ColorTransformList2.VariationAppendDelegate appendVariationDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
    /**
     * Indices 0 to 5 are the color element names shared by readContent, writeXml and addColor, 6
     * and 7 are the variation and extLst children, and 8 and 9 are the meth and id attributes; the
     * case labels depend on these positions.
     */
    private static final NameIndex colorElementNames =
        new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "variation", "extLst",
            "meth", "id");

    public ColorStyleElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ColorStyleElementData() {
        initialize();
    }

    public final int getMethod() {
        return methValue;
    }

    /**
     * Returns the colors in the order they were read or added.
     */
    public final EffectEntry[] getColors() {
        return colors.toArray(new EffectEntry[0]);
    }

    public final ColorTransformList2[] getVariations() {
        return variations.toArray(new ColorTransformList2[0]);
    }

    @Override
    protected void readContent(XmlReader reader) {
        String expectedName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Reads child nodes until the end tag (node type 15) of this element; after a skip the reader already
        // stands on the next node.
        boolean flag = false;
        while ((flag && !reader.isEof() || reader.readNextNode())
                && (reader.getNodeType() != 15 || !StringHelper.isEqual(reader.getName(), expectedName))) {
            flag = false;
            if (reader.getNodeType() == 1) {
                switch (colorElementNames.indexOf(reader.getName())) {
                    // Each color kind is stored with its literal element name, which writeXml
                    // later matches against indices 0 to 5 to pick the cast.
                    case 0:
                        ScRgbColor scrgb = new ScRgbColor(reader);
                        colors.addItem(new EffectEntry("scrgbClr", scrgb));
                        break;
                    case 1:
                        SRgbColorElementData srgb = new SRgbColorElementData(reader);
                        colors.addItem(new EffectEntry("srgbClr", srgb));
                        break;
                    case 2:
                        HslColor hslColor = new HslColor(reader);
                        colors.addItem(new EffectEntry("hslClr", hslColor));
                        break;
                    case 3:
                        SystemColor systemColor = new SystemColor(reader);
                        colors.addItem(new EffectEntry("sysClr", systemColor));
                        break;
                    case 4:
                        SchemeColorData schemeColor = new SchemeColorData(reader);
                        colors.addItem(new EffectEntry("schemeClr", schemeColor));
                        break;
                    case 5:
                        ColorTransformList colorTransformListPr = new ColorTransformList(reader);
                        colors.addItem(new EffectEntry("prstClr", colorTransformListPr));
                        break;
                    case 6:
                        // Variations go into their own list, so their position relative to the
                        // colors is not kept.
                        ColorTransformList2 ctColorTransformListStylePr = new ColorTransformList2(reader);
                        variations.addItem(ctColorTransformListStylePr);
                        break;
                    case 7:
                        extLstElement = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        // Unknown children are skipped, and flag prevents an extra readNextNode
                        // because skipElement has already advanced the reader.
                        reader.skipElement();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean flag = true;
            switch (colorElementNames.indexOf(reader.getAttributeLocalName())) {
                // Both meth and id are matched first by local name, then by the name resolveName
                // gives.
                case 8:
                    methValue = ColorMethodCodec.parseMethod(reader.getAttributeValue());
                    break;
                case 9:
                    // Keeps the low 32 bits of the parsed unsigned value; id="3" stores 3.
                    idValue = XmlNumberConverter.parseUInt(reader.getAttributeValue()) & 4294967295L;
                    break;
                default:
                    flag = false;
                    break;
            }
            if (!flag) {
                String resolvedName = resolveName(reader);
                switch (colorElementNames.indexOf(resolvedName)) {
                    case 8:
                        methValue = ColorMethodCodec.parseMethod(reader.getAttributeValue());
                        break;
                    case 9:
                        idValue = XmlNumberConverter.parseUInt(reader.getAttributeValue()) &
                            4294967295L;
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        // Defaults are meth 0, an unset id, and empty lists that readContent and addColor append
        // to.
        methValue = 0;
        idValue = 4294967295L;
        colors = new List<EffectEntry>();
        variations = new List<ColorTransformList2>();
    }

    @Override
    protected void initDelegates() {
        addColorDelegate = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleElementData.AddColorInternal(System.String)";
            }

            @Override
            public EffectEntry invoke(String elementName) {
                return ColorStyleElementData.this.addColor(elementName);
            }
        };
        addVariationDelegate = new ColorTransformList2.VariationAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleElementData.AddVariationInternal()";
            }
        };
        appendVariationDelegate = new ColorTransformList2.VariationAppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleElementData.AppendVariationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleVariationElementData)";
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase invoke() {
                return ColorStyleElementData.this.addExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionListBase value) {
                ColorStyleElementData.this.setExtLst(value);
            }
        };
    }

    /**
     * Nothing is created here: colors and variations are lists made in setDefaults, and extLst
     * stays null until it is read or added.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String relId, RelationshipUriResolver resolver, String relName) {
        // Only the a prefix is ensured here, because every color is written under it.
        resolver.addRelationship("cs", relName, "http://schemas.microsoft.com/office/drawing/2012/chartStyle");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "a", null,
                "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        // meth is written on every call, while id is written only when it differs from 4294967295.
        resolver.setAttributeValue("meth", ColorMethodCodec.formatMethod(methValue));
        // 4294967295 marks an unset id
        if ((idValue & 4294967295L) != 4294967295L) {
            resolver.setAttributeValue("id", XmlNumberConverter.formatUInt(idValue));
        }
        // Writes each color under the a prefix with its stored name; an entry whose name matched
        // none of 0 to 5 would write nothing, but readContent and addColor create only those
        // names.
        Iterator iterator = colors.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry current = (EffectEntry) iterator.next();
                switch (colorElementNames.indexOf(current.getName())) {
                    case 0:
                        ScRgbColor scrgb = (ScRgbColor) current.getElement();
                        scrgb.writeXml("a", resolver, current.getName());
                        break;
                    case 1:
                        SRgbColorElementData srgb = (SRgbColorElementData) current.getElement();
                        srgb.writeXml("a", resolver, current.getName());
                        break;
                    case 2:
                        HslColor h = (HslColor) current.getElement();
                        h.writeXml("a", resolver, current.getName());
                        break;
                    case 3:
                        SystemColor s = (SystemColor) current.getElement();
                        s.writeXml("a", resolver, current.getName());
                        break;
                    case 4:
                        SchemeColorData sc = (SchemeColorData) current.getElement();
                        sc.writeXml("a", resolver, current.getName());
                        break;
                    case 5:
                        ColorTransformList ct = (ColorTransformList) current.getElement();
                        ct.writeXml("a", resolver, current.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and this runs even when
            // writing throws.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // All variations follow all colors and are written as cs:variation.
        Iterator variationIterator = variations.iterator();
        try {
            while (variationIterator.hasNext()) {
                ((ColorTransformList2) variationIterator.next()).writeXml("cs", resolver, "variation");
            }
        } finally {
            if (TypeHelper.isInstanceOf(variationIterator, IDisposable.class)) {
                ((IDisposable) variationIterator).dispose();
            }
        }
        if (extLstElement != null) {
            extLstElement.writeXml("cs", resolver, "extLst");
        }
        resolver.writeEndElement();
    }

    /**
     * Creates the extension list once; a second call throws.
     */
    private ExtensionListBase addExtLst() {
        if (extLstElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLstElement = new OfficeArtExtensionList();
        return extLstElement;
    }

    /**
     * Replaces the list without a check; value must be an OfficeArtExtensionList for the cast to
     * succeed.
     */
    private void setExtLst(ExtensionListBase value) {
        extLstElement = (OfficeArtExtensionList) value;
    }

    /**
     * Appends an empty color of the kind named by elementName and returns its entry for the caller
     * to fill; for example "hslClr" gives index 2 and a new HslColor, while "variation" gives
     * index 6 and throws.
     */
    private EffectEntry addColor(String elementName) {
        EffectEntry result;
        switch (colorElementNames.indexOf(elementName)) {
            case 0:
                result = new EffectEntry("scrgbClr", new ScRgbColor());
                break;
            case 1:
                result = new EffectEntry("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                result = new EffectEntry("hslClr", new HslColor());
                break;
            case 3:
                result = new EffectEntry("sysClr", new SystemColor());
                break;
            case 4:
                result = new EffectEntry("schemeClr", new SchemeColorData());
                break;
            case 5:
                result = new EffectEntry("prstClr", new ColorTransformList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringHelper.concat("Wrong element: ", elementName));
        }
        colors.addItem(result);
        return result;
    }
}
