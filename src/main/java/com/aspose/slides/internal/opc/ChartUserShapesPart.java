/*
 * Identifies the drawingml chartshapes part under ChartPartBase by returning a fixed content type,
 * a static relationship type and a static schema set that createSchemaSet builds once from
 * schemaFiles at class load.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class ChartUserShapesPart extends ChartPartBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes");
    
    public static final String[] schemaFiles = new String[] {""};
    
    /**
     * Relies on schemaFiles being set first, which holds because that field is declared above.
     */
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return ChartUserShapesPart.relationshipType;
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }
}
