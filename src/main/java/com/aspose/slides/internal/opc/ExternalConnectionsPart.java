/*
 * Identifies the spreadsheetml connections part by a fixed content type and relationship type, and
 * gives it the schema set built at class load from sml-externalConnections.xsd.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class ExternalConnectionsPart extends SchemaBackedPart
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections");
    
    public static final String[] schemaFiles = new String[] {"sml-externalConnections.xsd"};
    
    /**
     * Built once during static initialization from the array above, which must be declared first
     * because static fields initialize top to bottom.
     */
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.connections+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return ExternalConnectionsPart.relationshipType;
    }

    @Override
    public final XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
