/*
 * Identifies the spreadsheetml revisionLog part by its content type and relationship type; its
 * schema set comes from sml-sharedWorkbookRevisions.xsd, like RevisionHeadersPart's, but is built
 * separately in this class's own static field.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class RevisionLogPart extends SchemaBackedPart
{

    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog");

    public static final String[] schemaFiles = new String[] { "sml-sharedWorkbookRevisions.xsd" };

    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionLog+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return RevisionLogPart.relationshipType;
    }

    @Override
    public final XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
