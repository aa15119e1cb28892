/*
 * Reads and writes one element that holds a condition, an optional hidden flag and its own
 * character data. The reader constructor calls readFrom. The no-argument constructor calls
 * initialize. readContent first fills the fields through parseAttributes, then loops over the
 * content: it collects text and whitespace and skips every child element. writeXml emits the same
 * data in a fixed order: addRelationship, attributes, text, then writeEndElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConditionalTextElement extends BaseElement {
    private String conditionValue;
    /**
     * Three-way flag. It is -1 when unset, as setDefaults leaves it, and 1 for true. Any other
     * value is written back as "false".
     */
    private byte hiddenState;
    private String textContent;
    /**
     * Gives the two qualified attribute names the indexes 0 and 1 used by the switches in
     * parseAttributes.
     */
    private static final NameIndex ATTRIBUTE_INDEX = new NameIndex("text:condition", "text:is-hidden");
    
    @Override
    protected void readContent(XmlReader reader) {
        // Saved before the attributes are visited, so the loop can recognise this element's own
        // closing tag.
        String elementName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // An empty element has no content and no end tag. Reading on would consume the nodes that
        // follow it in the parent.
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean needsRead = false;
        
        // After skip() the reader already sits on the next node, so needsRead set to true bypasses
        // read() for one pass. For example, skipping a child that is followed by this element's
        // end tag lands on that tag, which is then tested without being passed over.
        while (needsRead && !reader.isEOF() || reader.read()) {
            needsRead = false;
            
            // node types: 1 element, 3 text, 13/14 whitespace, 15 end element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() == 1) {
                // No case matches, so every child element is skipped with its subtree, whatever
                // its name.
                switch (ATTRIBUTE_INDEX.indexOf(reader.getLocalName())) {

                    default:
                        reader.skip();
                        needsRead = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13
                    || reader.getNodeType() == 14) {
                // Text and whitespace pieces are appended in document order, so "a", " " and "b"
                // give "a b".
                textContent = StringUtil.concat(textContent, reader.getValue());
            }
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        boolean processed;
        
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            processed = true;
            
            // Tries the name as written first. A miss falls back to the name from resolveName, and
            // a second miss ignores the attribute. A repeated attribute overwrites the earlier
            // value.
            switch (ATTRIBUTE_INDEX.indexOf(reader.getName())) {
                case 0:
                    conditionValue = reader.getValue();
                    break;
                case 1:
                    hiddenState = parseBoolean(reader.getValue());
                    break;
                default:
                    processed = false;
                    break;
            }
            
            if (!processed) {
                switch (ATTRIBUTE_INDEX.indexOf(resolveName(reader))) {
                    case 0:
                        conditionValue = reader.getValue();
                        break;
                    case 1:
                        hiddenState = parseBoolean(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        
        // Moves the reader from its last attribute back to the element node, so that readContent's
        // isEmptyElement and read calls act on the element.
        reader.moveToElement();
    }
    
    public ConditionalTextElement(XmlReader reader) {
        readFrom(reader);
    }
    
    public ConditionalTextElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // Leaves the hidden flag unset, so writeXml omits text:is-hidden unless a value was read.
        hiddenState = -1;
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // The condition is passed on every call, whatever its value.
        resolver.setAttributeValue("text:condition", conditionValue);
        
        if (hiddenState != -1) {
            resolver.setAttributeValue("text:is-hidden", 
                    hiddenState == 1 ? "true" : "false");
        }
        
        // Character data is written only after some was collected while reading.
        if (textContent != null) {
            resolver.writeString(textContent);
        }
        
        resolver.writeEndElement();
    }
}
