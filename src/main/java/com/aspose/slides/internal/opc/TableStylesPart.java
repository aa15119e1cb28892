/*
 * Identifies the presentationml tableStyles part under DrawingmlPart, with a fixed content type, a
 * static relationship type, and a schema set built once from the drawingml file
 * dml-tableStyle.xsd.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class TableStylesPart extends DrawingmlPart
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles");
    
    public static final String[] schemaFiles = new String[] {"dml-tableStyle.xsd"};
    
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return TableStylesPart.relationshipType;
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        // Not final, so a subclass could return a different set.
        return schemaSet;
    }
}
