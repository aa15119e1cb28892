/*
 * Represents a named custom color: an optional name attribute and one color child of six possible
 * kinds. readContent reads the name through parseAttributes and keeps the last recognised color
 * child as a NamedElement2 tagged with its element name. createColor is reached through the
 * factory built in initDelegates and makes an empty color of a given kind, at most once. writeXml
 * writes the name only when it is not empty, then casts the tagged value back to its type and
 * writes it with prefix "a". setDefaults starts the name as an empty string, which writeXml treats
 * as absent.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomColor extends BaseElement {
    //region ColorChoiceSetter
    public abstract static class ColorChoiceSetter extends ConversionBase {
    }
    
    //endregion
    
    //region ColorChoiceProvider
    
    public abstract static class ColorChoiceProvider extends ConversionBase {
    }
    
    //endregion
    /**
     * Name of custom color.
     */
    private String name;
    
    /**
     * The custom color value.
     */
    private NamedElement2 color;
    /**
     * Factory delegate built in initDelegates that forwards to createColor.
     */
    private NamedElement2.ElementFactory colorProvider;
    
    //region Attributes
    private static final com.aspose.slides.internal.util.NameIndex colorNames = new com.aspose.slides.internal.util.NameIndex(
        "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "name");
    //endregion
    
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at this element's own end tag rather than at a nested color's end
        // tag.
        String rootName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // An empty element has no children or end tag; the name attribute has already been read by
        // this point.
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Set after skip(), which already advances the reader, so the next loop test checks only
        // for end of input instead of reading past a node.
        boolean logicReset = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((logicReset && !reader.isEOF() || reader.read())
               && !(reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), rootName))) {
            logicReset = false;
            switch (reader.getNodeType()) {
                case 1:
                    // Indexes 0 to 5 are color kinds. Index 6, name, is meant for the attribute
                    // and has no case here, so a child element called name is skipped. Example: a
                    // schemeClr child gives index 4 and a NamedElement2 tagged "schemeClr" holding
                    // SchemeColorData.
                    switch (colorNames.indexOf(reader.getLocalName())) {
                        case 0: {
                            color = new NamedElement2("scrgbClr", new ScRgbColor(reader));
                            break;
                        }
                        case 1: {
                            color = new NamedElement2("srgbClr", new SRgbColorElementData(reader));
                            break;
                        }
                        case 2: {
                            color = new NamedElement2("hslClr", new HslColor(reader));
                            break;
                        }
                        case 3: {
                            color = new NamedElement2("sysClr", new SystemColor(reader));
                            break;
                        }
                        case 4: {
                            color = new NamedElement2("schemeClr", new SchemeColorData(reader));
                            break;
                        }
                        case 5: {
                            color = new NamedElement2("prstClr", new ColorTransformList(reader));
                            break;
                        }
                        default: {
                            reader.skip();
                            logicReset = true;
                            continue;
                        }
                    }
                    break;
            }
        }
    }
    
    /**
     * Only name is read. The reader is then returned to the element so that the emptiness test and
     * child loop in readContent start from the element node.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            boolean foundAttribute = true;
            // Index 6 is name. The qualified name is tried first, then the name returned by
            // resolveName, and any other attribute is ignored.
            switch (colorNames.indexOf(reader.getName())) {
                case 6: {
                    name = reader.getValue();
                    break;
                }
                default: {
                    foundAttribute = false;
                }
            }
            if (!foundAttribute) {
                switch (colorNames.indexOf(resolveName(reader))) {
                    case 6: {
                        name = reader.getValue();
                        break;
                    }
                }
            }
        }
        reader.moveToElement();
    }
    
    public CustomColor(XmlReader reader) {
        readFrom(reader);
    }
    
    public CustomColor() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // An empty string means no name; writeXml then leaves the attribute out.
        name = "";
    }
    
    @Override
    protected void initDelegates() {
        colorProvider = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomColorElementData.AddColorInternal(System.String)";
            }
            
            @Override
            public NamedElement2 invoke(String elementName) {
                return createColor(elementName);
            }
        };
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String elementName) {
        res.addRelationship(prefix, elementName, null);
        
        // An empty name, whether defaulted or read from an empty attribute, is not written, so an
        // empty name attribute does not survive a read-write cycle.
        if (!"".equals(name)) {
            res.setAttributeValue("name", name);
        }
        
        if (color != null) {
            // Dispatches on the stored tag; the cast must match the type chosen for that tag in
            // readContent or createColor.
            switch (colorNames.indexOf(color.getName())) {
                case 0:
                    ((ScRgbColor) color.getValue()).writeXml("a", res, color.getName());
                    break;
                case 1:
                    ((SRgbColorElementData) color.getValue()).writeXml("a", res, color.getName());
                    break;
                case 2:
                    ((HslColor) color.getValue()).writeXml("a", res, color.getName());
                    break;
                case 3:
                    ((SystemColor) color.getValue()).writeXml("a", res, color.getName());
                    break;
                case 4:
                    ((SchemeColorData) color.getValue()).writeXml("a", res, color.getName());
                    break;
                case 5:
                    ((ColorTransformList) color.getValue()).writeXml("a", res, color.getName());
                    break;
            }
        }
        
        res.writeEndElement();
    }
    
    private NamedElement2 createColor(String elementName) {
        // A second color is refused, including after parsing has already set one.
        if (color != null) {
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");
        }
        
        // Unknown names fall to the default and throw "Wrong element: " plus the name. "name" also
        // does this, because index 6 has no case.
        switch (colorNames.indexOf(elementName)) {
            case 0:
                color = new NamedElement2("scrgbClr", new ScRgbColor());
                break;
            case 1:
                color = new NamedElement2("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                color = new NamedElement2("hslClr", new HslColor());
                break;
            case 3:
                color = new NamedElement2("sysClr", new SystemColor());
                break;
            case 4:
                color = new NamedElement2("schemeClr", new SchemeColorData());
                break;
            case 5:
                color = new NamedElement2("prstClr", new ColorTransformList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ",
                    elementName));
        }
        
        // Returns the stored instance so the caller populates the same color that writeXml will
        // emit.
        return color;
    }
}
