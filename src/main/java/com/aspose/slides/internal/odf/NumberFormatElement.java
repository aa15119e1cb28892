/*
 * Reads and writes an element that holds a number format string, an optional letter-sync flag and
 * its own character data. readContent runs parseAttributes, returns for an empty element, and
 * otherwise appends text and whitespace nodes while skipping every child element. writeXml writes
 * each attribute only when it was set, then the collected text, then the end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormatElement extends BaseElement {
    private String numFormat;
    /**
     * Uses -1 for unset, from setDefaults, and 1 for true. Any other value is written as "false".
     */
    private byte letterSync;
    private String textContent;
    /**
     * Indexes 0 and 1 are the two attribute names. None of them names a child element.
     */
    private static final NameIndex ATTRIBUTE_INDEX = new NameIndex(
            "style:num-format", "style:num-letter-sync");
    
    @Override
    protected void readContent(XmlReader reader) {
        // Used to stop at this element's own end tag.
        String elementName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // Returns early because an empty element has no content and no end tag to wait for.
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean needsRead = false;
        
        // Skipping a child leaves the reader on the following node, and needsRead prevents a
        // second read that would step over it.
        while (needsRead && !reader.isEOF() || reader.read()) {
            needsRead = false;
            
            // node types: 1 element, 3 text, 13/14 whitespace, 15 end element
            if (reader.getNodeType() == 15 && 
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() == 1) {
                // With no cases, every child element is skipped.
                switch (ATTRIBUTE_INDEX.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        needsRead = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 
                    || reader.getNodeType() == 14) {
                // Appends text, including whitespace-only nodes, in document order, so "1", " "
                // and "2" give "1 2".
                textContent = StringUtil.concat(textContent, reader.getValue());
            }
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        boolean processed;
        
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            processed = true;
            
            // A name that does not match as written is retried through resolveName and ignored
            // after a second miss. A duplicate overwrites the earlier value.
            switch (ATTRIBUTE_INDEX.indexOf(reader.getName())) {
                case 0:
                    numFormat = reader.getValue();
                    break;
                case 1:
                    letterSync = parseBoolean(reader.getValue());
                    break;
                default:
                    processed = false;
                    break;
            }
            
            if (!processed) {
                switch (ATTRIBUTE_INDEX.indexOf(resolveName(reader))) {
                    case 0:
                        numFormat = reader.getValue();
                        break;
                    case 1:
                        letterSync = parseBoolean(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        
        // Leaves the reader on the element again, which readContent's next calls rely on.
        reader.moveToElement();
    }
    
    public NumberFormatElement(XmlReader reader) {
        readFrom(reader);
    }
    
    public NumberFormatElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // Without a letter-sync attribute, the flag stays -1 and is not written.
        letterSync = -1;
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
        
        // Unlike the letter-sync flag, the format is omitted on null rather than on -1.
        if (numFormat != null) {
            resolver.setAttributeValue("style:num-format", numFormat);
        }
        
        if (letterSync != -1) {
            resolver.setAttributeValue("style:num-letter-sync", 
                    letterSync == 1 ? "true" : "false");
        }
        
        // Character data, if any, follows the attributes and comes before writeEndElement.
        if (textContent != null) {
            resolver.writeString(textContent);
        }
        
        resolver.writeEndElement();
    }
}
