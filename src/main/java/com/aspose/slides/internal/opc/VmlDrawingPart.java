/*
 * Identifies the vmlDrawing part by content and relationship type, supplies a static schema set,
 * and also publishes namespace mappings: a static sorted list from prefix to URI, filled with mv
 * and x entries at class load and reported through hasNamespaceMappings and getNamespaceMappings.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class VmlDrawingPart extends ContentTypeBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
    
    public static final String[] schemaFiles = new String[] {""};
    
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);
    
    public static final SortedList<String, String> namespaceMappings = new SortedList<String, String>();

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.vmlDrawing";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return VmlDrawingPart.relationshipType;
    }

    @Override
    public XmlSchemaSet getSchemaSet()
    {
        return schemaSet;
    }

    @Override
    public SortedList<String, String> getNamespaceMappings()
    {
        // Returns the shared list itself, so a caller that changes it affects every instance.
        return VmlDrawingPart.namespaceMappings;
    }

    @Override
    public boolean hasNamespaceMappings()
    {
        // Always true, matching the two entries added in the static block.
        return true;
    }

    /**
     * Runs after the field initializers above, so namespaceMappings already exists when the
     * entries are added.
     */
    static 
    {
        namespaceMappings.addItem("mv", "urn:schemas-microsoft-com:mac:vml");
        namespaceMappings.addItem("x", "urn:schemas-microsoft-com:office:excel");
    }
}
