/*
 * Identifies the spreadsheetml revisionHeaders part through fixed content and relationship types,
 * with a schema set built at class load from sml-sharedWorkbookRevisions.xsd, the same file
 * RevisionLogPart uses.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class RevisionHeadersPart extends SchemaBackedPart
{

    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders");

    public static final String[] schemaFiles = new String[] { "sml-sharedWorkbookRevisions.xsd" };

    /**
     * Depends on schemaFiles above already being set, since static fields initialize in the order
     * written.
     */
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionHeaders+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return RevisionHeadersPart.relationshipType;
    }

    @Override
    public final XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
