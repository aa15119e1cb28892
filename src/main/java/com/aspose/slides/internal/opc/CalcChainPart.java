/*
 * Identifies one kind of package part by fixed values: the spreadsheetml calcChain content type, a
 * relationship type, and a schema set built from sml-calculationChain.xsd, all held in static
 * fields that every instance shares.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class CalcChainPart extends SchemaBackedPart
{

    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");

    public static final String[] schemaFiles = new String[] { "sml-calculationChain.xsd" };

    /**
     * Must stay below schemaFiles, because static fields are initialized in the order they are
     * written.
     */
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.calcChain+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return CalcChainPart.relationshipType;
    }

    @Override
    public final XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
