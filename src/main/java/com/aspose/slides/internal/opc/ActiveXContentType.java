/*
 * Describes the ActiveX control part by its content type string and the relationship type that
 * points to it. Its schema set is built once from the single name activeX.xsd and returned by
 * getSchemaSet.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schema.SchemaSet;

public class ActiveXContentType extends SchemaContentType {
	public static final RelationshipType relationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/control");
	public static final String[] schemaNames = new String[] {"activeX.xsd"};
	public static final SchemaSet schemaNameSet = createSchemaSet(schemaNames);

	@Override
	public String getContentType() {
		return "application/vnd.ms-office.activeX+xml";
	}

	@Override
	public RelationshipType getRelationshipType() {
		return relationshipType;
	}

	@Override
	public SchemaSet getSchemaSet() {
		return schemaNameSet;
	}
}
