/*
 * Reads and writes an index element that holds style, name and protection attributes plus two
 * child elements: a source and a body. One lookup table serves both steps. Indexes 0 and 1 are the
 * child local names, matched in readContent, and 2 to 5 are the qualified attribute names, matched
 * in parseAttributes. Each child is built by passing the reader to its own constructor. When the
 * object is built without a reader, createChildren supplies empty children. writeXml writes the
 * optional attributes, the name, then the source and the body, and closes with writeEndElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IllustrationIndexElement extends BaseElement {
    private String styleName;
    private String name;
    /**
     * Uses -1 for unset, as setDefaults leaves it, and 1 for true. Any other value is written as
     * "false".
     */
    private byte protectedState;
    private String protectionKey;
    /**
     * writeXml calls writeXml on both children without a null check, so they must be set, either
     * by reading or by createChildren.
     */
    private IllustrationIndexSourceElement source;
    private IndexBody body;
    /**
     * Mixes unprefixed child element names with prefixed attribute names. Because of this, an
     * attribute can never match cases 0 or 1, and a child element can never match cases 2 to 5.
     */
    private static final NameIndex ATTRIBUTE_INDEX = new NameIndex(
            "illustration-index-source", "index-body",
            "text:style-name", "text:name", "text:protected", "text:protection-key");
    
    @Override
    protected void readContent(XmlReader reader) {
        // Stored before parseAttributes moves the reader, and used to detect this element's
        // closing tag.
        String elementName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // Without this check, the loop would start reading the parent's following nodes.
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean needsRead = false;
        
        // When needsRead is set, skip() has already advanced the reader, so the current node is
        // examined without calling read(). After a child constructor, needsRead stays false, and
        // read() advances from wherever that constructor left the reader.
        while (needsRead && !reader.isEOF() || reader.read()) {
            needsRead = false;
            
            // node types: 1 element, 15 end element
            if (reader.getNodeType() == 15 && 
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, so the prefix they carry is not checked. A
                // repeated child replaces the earlier one.
                switch (ATTRIBUTE_INDEX.indexOf(reader.getLocalName())) {
                    case 0:
                        source = new IllustrationIndexSourceElement(reader);
                        break;
                    case 1:
                        body = new IndexBody(reader);
                        break;
                    default:
                        // Unknown children are skipped whole, which keeps the end-tag test limited
                        // to this element's own tag.
                        reader.skip();
                        needsRead = true;
                        break;
                }
            }
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        boolean processed;
        
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no element data.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            processed = true;
            
            // Only indexes 2 to 5 are attributes. A name that matches nothing is retried through
            // resolveName, and ignored if that also fails.
            switch (ATTRIBUTE_INDEX.indexOf(reader.getName())) {
                case 2:
                    styleName = reader.getValue();
                    break;
                case 3:
                    name = reader.getValue();
                    break;
                case 4:
                    protectedState = parseBoolean(reader.getValue());
                    break;
                case 5:
                    protectionKey = reader.getValue();
                    break;
                default:
                    processed = false;
                    break;
            }
            
            if (!processed) {
                switch (ATTRIBUTE_INDEX.indexOf(resolveName(reader))) {
                    case 2:
                        styleName = reader.getValue();
                        break;
                    case 3:
                        name = reader.getValue();
                        break;
                    case 4:
                        protectedState = parseBoolean(reader.getValue());
                        break;
                    case 5:
                        protectionKey = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        
        // Returns the reader from the attributes to the element before readContent continues.
        reader.moveToElement();
    }
    
    public IllustrationIndexElement(XmlReader reader) {
        readFrom(reader);
    }
    
    public IllustrationIndexElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // Keeps text:protected out of the output unless the attribute was read.
        protectedState = -1;
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
        // Gives the writer non-null children when the object is created without a reader.
        source = new IllustrationIndexSourceElement();
        body = new IndexBody();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        
        if (styleName != null) {
            resolver.setAttributeValue("text:style-name", styleName);
        }
        
        // The name is written on each call. The style name and protection key are written only
        // when they are non-null.
        resolver.setAttributeValue("text:name", name);
        
        if (protectedState != -1) {
            resolver.setAttributeValue("text:protected", 
                    protectedState == 1 ? "true" : "false");
        }
        
        if (protectionKey != null) {
            resolver.setAttributeValue("text:protection-key", protectionKey);
        }
        
        // Children are written after all attributes, in the order source then body.
        source.writeXml("text", resolver, "illustration-index-source");
        body.writeXml("text", resolver, "index-body");
        resolver.writeEndElement();
    }
}
