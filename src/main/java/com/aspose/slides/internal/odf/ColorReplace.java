/*
 * Holds the single replacement color of a color-replace effect and moves it between XML and
 * objects. readContent walks the element's children and keeps the last recognised color child. It
 * wraps the parsed value in a NamedElement2 tagged with its element name. createColor is reached
 * through the factory built in initDelegates and handed out by getColorProvider; it builds an
 * empty color of a named kind instead. writeXml uses the stored tag to cast the value back to its
 * type and write it with prefix "a". All of these paths share the one color field.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorReplace extends BaseElement {
    
    /**
     * Color of the effect.
     */
    private NamedElement2 color;
    /**
     * Factory delegate that forwards to createColor; it is built in initDelegates and returned by
     * getColorProvider.
     */
    private NamedElement2.ElementFactory colorProvider;
    
    //region Attributes
    private static final com.aspose.slides.internal.util.NameIndex colorNames = new com.aspose.slides.internal.util.NameIndex(
        "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");
    //endregion
    
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop stops at this element's own end tag rather than at the end tag of a
        // child.
        String rootName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // An empty element has no content and no end tag, so reading on would consume the siblings
        // that follow it.
        if (reader.isEmptyElement()) {
            return;
        }
        
        // skip() leaves the reader on the node after the skipped subtree. This flag makes the next
        // loop test check only for end of input instead of calling read(), which would step over
        // that node.
        boolean logicReset = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((logicReset && !reader.isEOF() || reader.read())
               && !(reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), rootName))) {
            logicReset = false;
            switch (reader.getNodeType()) {
                case 1:
                    // Each recognised color child is parsed by its own constructor from the
                    // reader, and a later color child overwrites an earlier one, so only the last
                    // survives. Example: an srgbClr child gives index 1 and a NamedElement2 tagged
                    // "srgbClr" holding SRgbColorElementData.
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
                        // Unknown children are dropped together with their whole subtree.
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
     * The element has no attributes, so nothing is read and the reader stays on the element node.
     */
    private void parseAttributes(XmlReader reader) {
    }
    
    /**
     * Builds the object by parsing the element the reader is currently positioned on.
     */
    public ColorReplace(XmlReader reader) {
        readFrom(reader);
    }
    
    public ColorReplace() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
        colorProvider = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorReplaceEffectElementData.AddColorInternal(System.String)";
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
        // The child color, if any, is written between this call and writeEndElement; a null color
        // yields an element with no child.
        res.addRelationship(prefix, elementName, null);
        
        if (color != null) {
            // The tag set when the color was created selects the cast, so tag and value type must
            // stay paired as in readContent and createColor. A tag outside the six names writes
            // nothing.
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
    
    //region Properties
    public final NamedElement2.ElementFactory getColorProvider() {
        return colorProvider;
    }
    //endregion
    
    //region Methods
    private NamedElement2 createColor(String elementName) {
        // Only one color is allowed. A second call, or a call after parsing has already found a
        // color, throws instead of replacing it.
        if (color != null) {
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");
        }
        
        // Maps the element name to an empty color of that kind; for example "hslClr" gives index 2
        // and a new HslColor. A name not in the list throws "Wrong element: " followed by the
        // name.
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
        
        // The stored instance itself is returned, so the caller fills in the same color that
        // writeXml later outputs.
        return color;
    }
    
    public final NamedElement2 getColor() {
        return color;
    }
}
