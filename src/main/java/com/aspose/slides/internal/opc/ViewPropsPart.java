/*
 * Identifies the presentationml viewProps part under PresentationmlPart by a fixed content type
 * and relationship type, and returns a schema set that createSchemaSet builds once from
 * schemaFiles.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class ViewPropsPart extends PresentationmlPart
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps");
    
    public static final String[] schemaFiles = new String[] {""};
    
    /**
     * Initialized after schemaFiles, because static fields run in textual order.
     */
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return ViewPropsPart.relationshipType;
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
