/*
 * Reads and writes an element with two optional attributes, number:style and number:calendar. The
 * style text is turned into an int code by NumberStyleCodec and defaults to the code for short.
 * readContent skips all child elements, and writeXml writes back only values that differ from
 * their defaults, declaring the number prefix when the calendar needs it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberStyle extends ElementBase {
    /**
     * Code from NumberStyleCodec; the SHORT value serves as both the default and the unset marker.
     */
    private int styleKind;
    private String calendar;

    /**
     * Computed once when the class is initialized, by parsing "short" through the codec.
     */
    public static final int SHORT = NumberStyleCodec.parse("short");
	
    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys = new com.aspose.slides.internal.helpers.NameIndex(
                "number:style"
		    ,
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
    	
        while (reader.moveToNextAttribute()) 
        {
   			if ("xmlns".equals(reader.getPrefix()))
   				continue;
        	
        	boolean processed = false;
    		
    		// Each attribute is matched first by its name as written, then by the getPrefixedName
    		// form; both switches set the same two fields.
    		switch (attributeKeys.indexOf(reader.getName())) {
            
                case 0: 
                    styleKind = NumberStyleCodec.parse(reader.getValue());
                    processed = true;
                    break;     
                case 1: 
                    calendar = reader.getValue();
                    processed = true;
                    break;
            }
            
            if(!processed)
		    switch (attributeKeys.indexOf(getPrefixedName(reader))) {
                case 0: 
                    styleKind = NumberStyleCodec.parse(reader.getValue());
                    break;     
                case 1: 
                    calendar = reader.getValue();
                    break;
            }
        }
        reader.moveToElement();
    }           
    
    public NumberStyle(XmlReader reader) {
        load(reader);
    }

    public NumberStyle() {
        initialize();
    }

    @Override
    protected void setDefaults() {
	        // The style starts as short, and calendar stays null until an attribute sets it.
	        styleKind = SHORT;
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
        // A style equal to SHORT is left out, so an explicit number:style="short" read from input
        // produces no attribute on output.
        if (styleKind != SHORT)
            resolver.setAttributeValue("number:style", NumberStyleCodec.format(styleKind));
        if (calendar != null) {
            // The number prefix is mapped to the datastyle URI only when the resolver cannot
            // resolve that URI yet.
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            resolver.setAttributeValue("number:calendar", calendar);
        }
        resolver.endElement();
    }    
}
