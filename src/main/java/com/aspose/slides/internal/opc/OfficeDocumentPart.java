/*
 * Identifies the main presentationml presentation part by a fixed content type and the
 * officeDocument relationship type, and returns a schema set that createSchemaSet builds from
 * schemaFiles when the class loads.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class OfficeDocumentPart extends ContentTypeBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
    
    public static final String[] schemaFiles = new String[] { "" };
    
    /**
     * Shared by all instances and created only once, during class initialization.
     */
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return OfficeDocumentPart.relationshipType;
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
