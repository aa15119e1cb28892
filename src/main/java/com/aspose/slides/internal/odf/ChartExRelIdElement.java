/*
 * Models an element whose only data is the r:id relationship attribute. Reading keeps the r:id
 * value and skips every child element. Writing opens a cx-prefixed element, makes sure the r
 * prefix is mapped in the resolver, and then writes the stored value as r:id. The reader, writeXml
 * and the accessors all share the single relationshipId field.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 The class to represent an element with an r:id attribute.
*/
public class ChartExRelIdElement extends ElementBase {
    /** 
     Id of relationship.
    */
    private String relationshipId;

    /**
     * Holds the single name r:id, so index 0 in both attribute switches stands for that attribute.
     */
    private static final com.aspose.slides.internal.common.NameIndex attributeIds = new com.aspose.slides.internal.common.NameIndex("r:id");


    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before readAttributes moves among the attributes, so the loop can
        // stop at the matching end tag.
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // read is true when skip() has already left the reader on the next node; the loop
        // condition then must not call read() again, or that node would be lost.
        boolean read = false;
        while (read || (read = reader.read())) {
            read = false;
            // 15 = end element
            if (reader.getNodeType() == 15) {
                if (StringExtensions.equals(reader.getName(), elementName)) {
                    break;
                }
            }
            // 1 = element
            else if (reader.getNodeType() == 1) {
                // The switch has no cases, so every child element is skipped whole, whatever its
                // name.
                switch (ChartExRelIdElement.attributeIds.indexOf(reader.getName())) {

                    default: {
                        reader.skip();
                        read = true;
                        break;
                    }

                }


            }
        }

    }

    private void readAttributes(XmlReader reader) {
        boolean bRead;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element and are passed over.
            if ("xmlns".equals(reader.getAttributeName())) {
            	continue;
			}
            bRead = true;
            // For an attribute written r:id the local name is id, which is not in the index, so
            // the fallback lookup by the name from resolveName is what matches it.
            switch (ChartExRelIdElement.attributeIds.indexOf(reader.getAttributeLocalName())) {
                case 0: {
                    relationshipId = reader.getAttributeValue();
                    break;
                }

                default: {
                    bRead = false;
                    break;
                }


            }
            if (!bRead) {
                switch (ChartExRelIdElement.attributeIds.indexOf(resolveName(reader))) {
                    case 0: {
                        relationshipId = reader.getAttributeValue();
                        break;
                    }

                }


            }

        }
        // Moves the reader back from the attributes to the element node, so the isEmptyElement and
        // read() calls in readContent act on the element itself.
        reader.moveToElement();
    }

    /** 
     Reads ChartExRelIdElement from XML.
     
             @param reader Reader.
    */
    public ChartExRelIdElement(XmlReader reader) {
        readFrom(reader);
    }

    /** 
     Creates ChartExRelIdElement instance.
    */
    public ChartExRelIdElement() {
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
    public void writeXml(String ns, RelationshipUriResolver relationshipResolver, String tagName) {
        // The element is opened under the cx prefix, which is bound to the chartex namespace URI.
        relationshipResolver.addRelationship("cx", tagName, "http://schemas.microsoft.com/office/drawing/2014/chartex");
        // The r prefix is mapped only when the relationships namespace has no prefix yet, so an
        // existing mapping is reused rather than declared again.
        if (relationshipResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            relationshipResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        if (relationshipResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            relationshipResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // The attribute is set after the namespace mapping and before finish closes the element.
        relationshipResolver.setAttributeValue("r:id", relationshipId);
        relationshipResolver.finish();
    }

    public final String getRelationshipId() {
        return relationshipId;
    }

    public final void setRelationshipId(String value) {
        relationshipId = value;
    }

    public static abstract class Creator extends ConversionBase {
        /** 
         Creates and adds ChartExRelIdElement object to parent.
         
                 @return ChartExRelIdElement object.
        */
        public abstract ChartExRelIdElement create();
    }


}
