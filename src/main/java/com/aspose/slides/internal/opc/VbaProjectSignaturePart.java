/*
 * Identifies the VBA project signature part by returning a fixed content type and a static
 * relationship type, and defines no schema set of its own.
 */
package com.aspose.slides.internal.opc;

public class VbaProjectSignaturePart extends SignatureBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature");

    @Override
    public String getContentType()
    {
        return "application/vnd.ms-office.vbaProjectSignature";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return VbaProjectSignaturePart.relationshipType;
    }
}
