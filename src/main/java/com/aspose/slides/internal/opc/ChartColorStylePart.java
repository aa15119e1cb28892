/*
 * Identifies the chart color style part by returning its fixed content type, a relationship type
 * and a schema set; the last two are static, created once when the class loads and shared by every
 * instance.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class ChartColorStylePart extends ContentTypeBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.microsoft.com/office/2011/relationships/chartColorStyle");
    
    public static final String[] schemaFiles = new String[] {""};
    
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.ms-office.chartcolorstyle+xml";
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return ChartColorStylePart.relationshipType;
    }
}
