/*
 * Holds one color reference element: an idx byte attribute, an optional mods string attribute, at
 * most one color child chosen from six kinds, and an optional styleClr child. readContent fills
 * these from XML, keeps only the last color child it meets and skips unknown children. addColor is
 * a second way in: it builds an empty color by name and refuses a second one. writeXml emits idx,
 * then mods when present, then the color under the a prefix and the style color under the cs
 * prefix. The colorNames table ties the reading, writing and adding switches together by index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorChoice3 extends BaseElement {
    
    /**
     * Parsed from idx with ByteCodec and written unconditionally, so a default instance still
     * writes idx with its zero value.
     */
    private byte index;
    /**
     * Kept as the raw attribute text and written back unchanged; null means the attribute was
     * absent.
     */
    private String mods;
    /**
     * Pairs an element name with its data object; writeXml chooses its cast from the name, so the
     * name and the type must match.
     */
    private NamedElement2 color;
    private ColorElementData2 styleColor;
    private NamedElement2.ElementFactory colorFactory;
    private ColorElementData2.ColorGetter styleColorCreator;
    private ColorElementData2.ColorSetter styleColorSetter;

    /**
     * Positions 0 to 5 are the color children, 6 the style color child, and 7 and 8 the idx and
     * mods attributes; readContent, readAttributes, writeXml and addColor all switch on these
     * positions, so inserting a name shifts every later case.
     */
    private static final NameIndex colorNames = new NameIndex(
        "scrgbClr", 
        "srgbClr", 
        "hslClr", 
        "sysClr", 
        "schemeClr", 
        "prstClr", 
        "styleClr", 
        "idx", 
        "mods"); 

    @Override
    protected void readContent(XmlReader reader) {
        String endName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // After skip() the reader already sits on the following node, so this flag makes the loop
        // test only for end of file instead of reading past that node.
        boolean ignoreNextRead = false;
        // node type 15 is an end element, 1 is an element
        while ((ignoreNextRead && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endName))) {
            ignoreNextRead = false;
            if (reader.getNodeType() == 1) {
                // Each match overwrites color, so with two color children only the last one
                // survives; unlike addColor, this path does not check whether a color is already
                // set.
                switch (colorNames.indexOf(reader.getLocalName())) {
                    case 0:color = new NamedElement2("scrgbClr", new ScRgbColor(reader)); break;
                    case 1:color = new NamedElement2("srgbClr", new SRgbColorElementData(reader)); break;
                    case 2:color = new NamedElement2("hslClr", new HslColor(reader)); break;
                    case 3:color = new NamedElement2("sysClr", new SystemColor(reader)); break;
                    case 4:color = new NamedElement2("schemeClr", new SchemeColorData(reader)); break;
                    // prstClr is read into a ColorTransformList, and writeXml casts it back to
                    // that same type.
                    case 5:color = new NamedElement2("prstClr", new ColorTransformList(reader)); break;
                    // The style color is stored apart from color, so both can be present and both
                    // are written.
                    case 6:styleColor = new ColorElementData2(reader); break;
                    default:
                        {
                            reader.skip();
                            ignoreNextRead = true;
                        }
                        break;
                }
            }
        }
    }

    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean matched;
            // The qualified name is tried first; if it is neither idx nor mods, the second switch
            // retries with the name from resolveName.
            switch (colorNames.indexOf(reader.getName())) {
                case 7: index = ByteCodec.parse(reader.getValue()); matched = true; break;
                case 8: mods = reader.getValue(); matched = true; break;
                default: matched = false; break;
            }
            if (matched) {
                continue;
            }
            
            switch (colorNames.indexOf(resolveName(reader))) {
                case 7: index = ByteCodec.parse(reader.getValue()); break;
                case 8: mods = reader.getValue(); break;
            }
        }
        // Returns from the attributes to the element so that isEmptyElement in readContent tests
        // the element node.
        reader.moveToElement();
    }

    /** 
    <summary> 
     Constructor from XML reader, that is used to init properties from XML reader.
    </summary>
    <param name="xaReader">XmlReader to initalize class.</param>
        */
    public ColorChoice3(XmlReader xaReader) {
        readFrom(xaReader);
    }

    /** 
    <summary> 
     Default constructor to create object without reading XML.
    </summary>
        */
    public ColorChoice3() {
        initialize();
    }

    /**
     * Nothing is reset here: by Java defaults, index starts at 0 and the reference fields start at
     * null.
     */
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Wraps addColor so that a holder of this factory can create the single color child by
        // element name.
        colorFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_FontReferenceElementData.AddColorInternal(System.String)";
            }
            @Override
            public NamedElement2 createElement(String xmlPathElement) {
                return addColor(xmlPathElement);
            }
        };
        // Each of these two only supplies an identifier string; neither one creates nor stores a
        // style color.
        styleColorCreator = new ColorElementData2.ColorGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_FontReferenceElementData.AddStyleClrInternal()";
            }
        };
        styleColorSetter = new ColorElementData2.ColorSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_FontReferenceElementData.SetStyleClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleColorElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /** 
    <summary> 
     Method that is used to write properties in XML.
    </summary>
    <param name="aliase">Prefix to use in XML.</param>
    <param name="uriresolver">Writer that receives the XML output.</param>
    <param name="elementName">Root element name.</param>
        */
    @Override
    public void writeXml(String aliase, RelationshipUriResolver uriresolver, String elementName) {
        uriresolver.addRelationship(aliase, elementName, null);
        // idx comes first and is always written, followed by the optional mods.
        uriresolver.setAttributeValue("idx", ByteCodec.format(index));
        if (mods != null) uriresolver.setAttributeValue("mods", mods);
        if (color != null) {
            // Every name stored in color comes from the six names used in readContent and
            // addColor, so one of these branches matches; a new color kind needs a case here, in
            // readContent and in addColor.
            switch (colorNames.indexOf(color.getName())) {
                case 0:
                    ((ScRgbColor) color.getElement()).writeXml("a", uriresolver, color.getName());
                    break;
                case 1:
                    ((SRgbColorElementData) color.getElement()).writeXml("a", uriresolver, color.getName());
                    break;
                case 2:
                    ((HslColor) color.getElement()).writeXml("a", uriresolver, color.getName());
                    break;
                case 3:
                    ((SystemColor) color.getElement()).writeXml("a", uriresolver, color.getName());
                    break;
                case 4:
                    ((SchemeColorData) color.getElement()).writeXml("a", uriresolver, color.getName());
                    break;
                case 5:
                    ((ColorTransformList) color.getElement()).writeXml("a", uriresolver, color.getName());
                    break;
            }
        }
        // Written after the color child, with the cs prefix and the fixed name styleClr.
        if (styleColor != null) styleColor.writeXml("cs", uriresolver, "styleClr");
        uriresolver.writeEndElement();
    }

    private NamedElement2 addColor(String name) {
        // Guards the single color slot: a call made after a color was read or added throws and
        // does not replace it.
        if (color != null) {
            throw new Exception("Color already is initialized.");
        }

        NamedElement2 colElement = null;

        // Creates an empty data object of the named kind; for example, addColor("hslClr") hits
        // case 2 and stores a new HslColor under that name.
        switch (colorNames.indexOf(name)) {
            case 0:
                colElement = new NamedElement2("scrgbClr", new ScRgbColor());
                break;
            case 1:
                colElement = new NamedElement2("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                colElement = new NamedElement2("hslClr", new HslColor());
                break;
            case 3:
                colElement = new NamedElement2("sysClr", new SystemColor());
                break;
            case 4:
                colElement = new NamedElement2("schemeClr", new SchemeColorData());
                break;
            case 5:
                colElement = new NamedElement2("prstClr", new ColorTransformList());
                break;
            // Any name outside the six colors throws, including styleClr and the attribute names,
            // and color stays unchanged.
            default:
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Stored before it is returned, so the caller and this object hold the same element, which
        // the caller can then fill.
        color = colElement;
        return colElement;
    }

    /** 
    <summary> 
     Gets the index of the color style.
    </summary>
    <value> 
     The index.
    </value>
        */
    public final byte getIndex() {
        return index;
    }

    /** 
    <summary> 
     Gets the color element.
    </summary>
    <value> 
     The color.
    </value>
        */
    public final NamedElement2 getColor() {
        // Null until a color child is read or addColor succeeds.
        return color;
    }

    /** 
    <summary> 
     Gets the color style.
    </summary>
    <value> 
     The style color.
    </value>
        */
    public final ColorElementData2 getStyleColor() {
        return styleColor;
    }
}
