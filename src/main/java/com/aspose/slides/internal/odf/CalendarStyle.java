/*
 * Reads and writes an element whose only kept data is the number:calendar attribute.
 * readAttributes stores that value, readContent skips every child element, and writeXml writes the
 * attribute back, declaring the number prefix first if the resolver has no mapping for its
 * namespace.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CalendarStyle extends ElementBase {
    /**
     * Raw attribute value, null when the attribute was absent; while null, writeXml writes neither
     * the attribute nor the namespace mapping.
     */
    private String calendar;

	
	private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys = new com.aspose.slides.internal.helpers.NameIndex(
	        "number:calendar"
			);
	
    

    @Override
    protected void readContent(XmlReader reader) {
        String nodeName = reader.getLocalName();
        readAttributes(reader);
        
        if (reader.isEmptyElement()) {
        	return;
        }
        
        boolean unknownContentSkipped = false;

        // node type 15 is an end element, 1 is an element
        while ((unknownContentSkipped && !reader.isEOF() || reader.read()) &&
                !(reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), nodeName))) {
            unknownContentSkipped = false;

            if (reader.getNodeType() == 1) {
                // No child name maps to a case, so every child element is skipped whole.
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        unknownContentSkipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    	
        // Namespace declarations are passed over. Each name is matched first as written and,
        // failing that, in the form getPrefixedName gives, so the value is stored under either
        // spelling.
        while (reader.moveToNextAttribute()) 
        {
   			if ("xmlns".equals(reader.getPrefix()))
   				continue;
        	
        	boolean processed = false;
    		
    		switch (attributeKeys.indexOf(reader.getName())) {
            
                case 0: 
                    calendar = reader.getValue();
                    processed = true;
                    break;
            }
            
            if(!processed)
		    switch (attributeKeys.indexOf(getPrefixedName(reader))) {
                case 0: 
                    calendar = reader.getValue();
                    break;
            }
        }
        // Returns the reader from the last attribute to the element, so readContent's
        // isEmptyElement check applies to the element rather than to an attribute.
        reader.moveToElement();
    }
    
    public CalendarStyle(XmlReader reader) {
        load(reader);
    }

    public CalendarStyle() {
        initialize();
    }

    @Override
    protected void setDefaults() {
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
        if (calendar != null) {
            // The number prefix is mapped to the datastyle URI only when no mapping for that URI
            // exists yet, so an existing one is reused.
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            resolver.setAttributeValue("number:calendar", calendar);
        }
        resolver.endElement();
    }    
}
