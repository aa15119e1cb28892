/*
 * Models a table style's text formatting as two int flags for bold and italic, taken from the b
 * and i attributes. It also holds at most one font choice, one color choice and one extension
 * list, taken from child elements. Font and color are each stored as an EffectEntry that pairs the
 * child's element name with its parsed object, and writeXml switches on that stored name to cast
 * the object back and write it. Delegate objects built in initDelegates let outside code create a
 * font, a color or an extension list in this element, or replace the extension list. They do this
 * through private methods that refuse a second font, color or list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableStyleTextStyle extends ElementBase {
    private int bold;
    private int italic;
    private EffectEntry font;
    private EffectEntry color;
    private OfficeArtExtensionList extLst;
    /**
     * These delegate fields stay null until initDelegates fills them.
     */
    private EffectEntry.EffectFactory themeableFontFactory;
    private EffectEntry.EffectFactory colorFactory;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Bold and italic both default to the value IntConverter produces for "def"; writeXml compares
     * against these constants to decide whether to write b and i.
     */
    public static final int DEFAULT_BOLD = IntConverter.fromString("def");
    public static final int DEFAULT_ITALIC = IntConverter.fromString("def");
    /**
     * One table serves both elements and attributes. Indices 0-1 are the two font forms, 2-7 the
     * six color forms, 8 extLst, and 9-10 the b and i attributes. A child element named b or i
     * maps to 9 or 10, which readContent has no case for, so it is skipped.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex("font", "fontRef", "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "extLst", "b", "i");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        {
            boolean unknown = false;
            // after a skipped element the reader already stands on the next node
            while ((unknown && !reader.isEof()) || reader.read()) {
                unknown = false;
                
                if (!((!(reader.getNodeType()== 15)) || (!StringUtil.areEqual(reader.getLocalName(), name)))) break;
                switch (reader.getNodeType()) {    
                    case 1:
                    switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {    
                        case 0:
                        // font and fontRef share the font slot, and the six color forms share the
                        // color slot. When several appear, the last one read replaces the others,
                        // unlike addThemeableFontStyles and addColor, which throw.
                        font = new EffectEntry("font", new FontGroup(reader));
                        break;
                        case 1:
                        font = new EffectEntry("fontRef", new FontReference(reader));
                        break;
                        case 2:
                        color = new EffectEntry("scrgbClr", new ScRgbColor(reader));
                        break;
                        case 3:
                        color = new EffectEntry("srgbClr", new SRgbColorElementData(reader));
                        break;
                        case 4:
                        color = new EffectEntry("hslClr", new HslColor(reader));
                        break;
                        case 5:
                        color = new EffectEntry("sysClr", new SystemColor(reader));
                        break;
                        case 6:
                        color = new EffectEntry("schemeClr", new SchemeColorData(reader));
                        break;
                        case 7:
                        // The name prstClr is paired with a ColorTransformList here, and writeXml
                        // casts back to that same class from that name.
                        color = new EffectEntry("prstClr", new ColorTransformList(reader));
                        break;
                        case 8:
                        extLst = new OfficeArtExtensionList(reader);
                        break;
                        default:
                        reader.skip();
                        unknown = true;
                        break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean q = true;
            // Attributes are matched against the same table, but only indices 9 and 10 are
            // handled. Any other attribute goes on to the name-resolving retry below and is
            // dropped if it still does not match.
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {    
                case 9:
                bold = IntConverter.fromString(reader.getValue());
                break;
                case 10:
                italic = IntConverter.fromString(reader.getValue());
                break;
                default:
                q = false;
                break;
            }
            if (!q) {
                // retry with the resolved attribute name
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {    
                    case 9:
                    bold = IntConverter.fromString(reader.getValue());
                    break;
                    case 10:
                    italic = IntConverter.fromString(reader.getValue());
                    break;
                }
            }
        }
        reader.moveToElement();
    }

    public TableStyleTextStyle(XmlReader reader) {
        readFrom(reader);
    }

    public TableStyleTextStyle() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Both flags start at the "def" value, so an element without b or i reads back as default
        // and writes neither attribute.
        bold = DEFAULT_BOLD;
        italic = DEFAULT_ITALIC;
    }

    @Override
    protected void initDelegates() {
        // Each anonymous object forwards create or apply to a private method of this same instance
        // and reports a fixed identifier string from getDelegateId.
        themeableFontFactory = new EffectEntry.EffectFactory() {
            @Override
            public EffectEntry create(String elementName) {
                return addThemeableFontStyles(elementName);
            }
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleTextStyleElementData.AddThemeableFontStylesInternal(System.String)";
            }
        };
        colorFactory = new EffectEntry.EffectFactory() {
            @Override
            public EffectEntry create(String elementName) {
                return addColor(elementName);
            }
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleTextStyleElementData.AddColorInternal(System.String)";
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public ExtensionListBase create() {
                return createExtLst();
            }
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleTextStyleElementData.AddExtLstInternal()";
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public void apply(ExtensionListBase ext) {
                setExtLst(ext);
            }
            
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleTextStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // Attributes are set before any child is written, since the XML writer needs them before
        // the element's content; a flag equal to its default is left out.
        if (bold != DEFAULT_BOLD) {
            resolver.setAttributeValue("b", IntConverter.toXmlString(bold));
        }
        if (italic != DEFAULT_ITALIC) {
            resolver.setAttributeValue("i", IntConverter.toXmlString(italic));
        }
        // Children are written in the fixed order font, color, extLst, whatever order they had in
        // the input.
        if (font != null) {
            // font holds a FontGroup under the name font (index 0) or a FontReference under
            // fontRef (index 1). Name and class are set together in readContent and
            // addThemeableFontStyles, so the cast matches the stored object.
            switch (ELEMENT_NAMES.indexOf(font.getName())) {    
                case 0:
                ((FontGroup)font.getValue()).writeXml("a", resolver, font.getName());
                break;
                case 1:
                ((FontReference)font.getValue()).writeXml("a", resolver, font.getName());
                break;
            }
        }
        if (color != null) {
            // The stored name picks the cast. For example, a color named srgbClr gives index 3, so
            // the value is cast to SRgbColorElementData and written as a:srgbClr.
            switch (ELEMENT_NAMES.indexOf(color.getName())) {    
                case 2:
                ((ScRgbColor)color.getValue()).writeXml("a", resolver, color.getName());
                break;
                case 3:
                ((SRgbColorElementData)color.getValue()).writeXml("a", resolver, color.getName());
                break;
                case 4:
                ((HslColor)color.getValue()).writeXml("a", resolver, color.getName());
                break;
                case 5:
                ((SystemColor)color.getValue()).writeXml("a", resolver, color.getName());
                break;
                case 6:
                ((SchemeColorData)color.getValue()).writeXml("a", resolver, color.getName());
                break;
                case 7:
                ((ColorTransformList)color.getValue()).writeXml("a", resolver, color.getName());
                break;
            }
        }
        if (extLst != null) {
            extLst.writeXml("a", resolver, "extLst");
        }
        resolver.writeEndElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Creates an empty OfficeArtExtensionList, stores it and returns it for the caller to fill. It
     * throws if a list is already present, whether parsed or created earlier.
     */
    private ExtensionListBase createExtLst() {
        if (this.extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        this.extLst = new OfficeArtExtensionList();
        return this.extLst;
    }

    /**
     * Replaces the extension list without the one-only check. The value must be an
     * OfficeArtExtensionList or null, since the cast throws ClassCastException for any other
     * ExtensionListBase.
     */
    private void setExtLst(ExtensionListBase value) {
        this.extLst = (OfficeArtExtensionList)value;
    }

    public final EffectEntry.EffectFactory getColorFactory() {
        return colorFactory;
    }

    /**
     * Creates an empty color object of the kind named by elementName, stores it paired with that
     * name and returns the entry. It throws if a color is already set, or if the name is not one
     * of the six color names at indices 2-7; font, for example, throws.
     */
    private EffectEntry addColor(String elementName) {
        if (this.color != null) {
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");
        }
        switch (ELEMENT_NAMES.indexOf(elementName)) {    
            case 2:
            this.color = new EffectEntry("scrgbClr", new ScRgbColor());
            break;
            case 3:
            this.color = new EffectEntry("srgbClr", new SRgbColorElementData());
            break;
            case 4:
            this.color = new EffectEntry("hslClr", new HslColor());
            break;
            case 5:
            this.color = new EffectEntry("sysClr", new SystemColor());
            break;
            case 6:
            this.color = new EffectEntry("schemeClr", new SchemeColorData());
            break;
            case 7:
            this.color = new EffectEntry("prstClr", new ColorTransformList());
            break;
            default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        return this.color;
    }

    public final EffectEntry.EffectFactory getThemeableFontFactory() {
        return themeableFontFactory;
    }

    /**
     * Follows the same pattern for the font slot: font gives an empty FontGroup and fontRef an
     * empty FontReference. Any other name, or a slot already filled, throws.
     */
    private EffectEntry addThemeableFontStyles(String elementName) {
        if (this.font != null) {
            throw new com.aspose.slides.exceptions.Exception("ThemeableFontStyles already is initialized.");
        }
        switch (ELEMENT_NAMES.indexOf(elementName)) {    
            case 0:
            this.font = new EffectEntry("font", new FontGroup());
            break;
            case 1:
            this.font = new EffectEntry("fontRef", new FontReference());
            break;
            default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        return this.font;
    }

    public final int getBold() {
        return bold;
    }

    public final void setBold(int value) {
        bold = value;
    }

    public final int getItalic() {
        return italic;
    }

    public final void setItalic(int value) {
        italic = value;
    }

    public final EffectEntry getFont() {
        return font;
    }

    public final EffectEntry getColor() {
        return color;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
    
    public static abstract class ElementFactory extends ConversionBase {
        public abstract TableStyleTextStyle create();
    }
    public static abstract class ExtLstSetterBase extends ConversionBase {
    }
}
