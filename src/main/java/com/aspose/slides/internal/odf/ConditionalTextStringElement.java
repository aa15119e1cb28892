/*
 * Reads and writes an element that holds a condition, a string value, an optional hidden flag and
 * its own character data. readContent runs parseAttributes, returns early for an empty element,
 * and otherwise appends text and whitespace nodes while skipping each child element. writeXml
 * writes the condition and the string value on each call. The hidden flag is written only when it
 * is set, and the text only when some was collected.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConditionalTextStringElement extends BaseElement {
    private String conditionValue;
    private String stringValue;
    /**
     * Uses -1 for unset, from setDefaults, and 1 for true. Any other value is written as "false".
     */
    private byte hiddenState;
    private String textContent;
    /**
     * Holds the three attribute names at indexes 0 to 2. No child element name is listed, so the
     * element switch in readContent never matches.
     */
    private static final NameIndex ATTRIBUTE_INDEX = new NameIndex(
            "text:condition", "text:string-value", "text:is-hidden");
    
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can stop at the matching end tag rather than at a nested one.
        String elementName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // A self-closing element has nothing more to read, and its parent owns the next node.
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean needsRead = false;
        
        // The flag stops the loop from calling read() right after skip(), which has already
        // advanced. Without it, the node that follows a skipped child would be lost, including
        // this element's own end tag.
        while (needsRead && !reader.isEOF() || reader.read()) {
            needsRead = false;
            
            // node types: 1 element, 3 text, 13/14 whitespace, 15 end element
            if (reader.getNodeType() == 15 && 
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() == 1) {
                // Every child element falls to the default and is skipped with its contents.
                switch (ATTRIBUTE_INDEX.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        needsRead = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 
                    || reader.getNodeType() == 14) {
                // The text pieces are concatenated in order, including whitespace-only nodes.
                textContent = StringUtil.concat(textContent, reader.getValue());
            }
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        boolean processed;
        
        while (reader.moveToNextAttribute()) {
            // Skips namespace declarations before the name lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            processed = true;
            
            // Matches the name as written first. Only on a miss does the lookup retry with
            // resolveName. A later duplicate replaces the earlier value.
            switch (ATTRIBUTE_INDEX.indexOf(reader.getName())) {
                case 0:
                    conditionValue = reader.getValue();
                    break;
                case 1:
                    stringValue = reader.getValue();
                    break;
                case 2:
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
                        stringValue = reader.getValue();
                        break;
                    case 2:
                        hiddenState = parseBoolean(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        
        // Brings the reader back from the attributes to the element, where readContent expects it.
        reader.moveToElement();
    }
    
    public ConditionalTextStringElement(XmlReader reader) {
        readFrom(reader);
    }
    
    public ConditionalTextStringElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // Default for a missing text:is-hidden, so the attribute is not invented on write.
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
        resolver.setAttributeValue("text:condition", conditionValue);
        // Both the condition and the string value are written without a null check.
        resolver.setAttributeValue("text:string-value", stringValue);
        
        if (hiddenState != -1) {
            resolver.setAttributeValue("text:is-hidden", 
                    hiddenState == 1 ? "true" : "false");
        }
        
        // The collected character data goes after the attributes and before the end tag.
        if (textContent != null) {
            resolver.writeString(textContent);
        }
        
        resolver.writeEndElement();
    }
}
