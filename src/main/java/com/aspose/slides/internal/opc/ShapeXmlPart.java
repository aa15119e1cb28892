/*
 * Identifies the part with the DrsShape content type and the shapeXml relationship type, and
 * returns a schema set that is created once from schemaFiles and shared by all instances.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class ShapeXmlPart extends ContentTypeBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.microsoft.com/office/2006/relationships/shapeXml");
    
    public static final String[] schemaFiles = new String[] {""};
    
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.ms-office.DrsShape+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return ShapeXmlPart.relationshipType;
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
