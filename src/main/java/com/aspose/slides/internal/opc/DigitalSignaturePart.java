/*
 * Identifies the package digital-signature part by its XML signature content type and a
 * relationship type, and supplies a schema set built once from opc-digSig.xsd that every instance
 * returns.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.xmlschema.XmlSchemaSet;

public class DigitalSignaturePart extends ContentTypeBase
{
    public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/signature");
    
    public static final String[] schemaFiles = new String[] { "opc-digSig.xsd" };
    
    public static final XmlSchemaSet schemaSet = createSchemaSet(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml";
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return DigitalSignaturePart.relationshipType;
    }

    @Override
    public final XmlSchemaSet getSchemaSet()
    {
        // Declared final, so no subclass can supply a different schema set for this part.
        return schemaSet;
    }
}
