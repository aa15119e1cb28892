/*
 * Describes the DrsConnector part by its content type string and the downRev relationship type.
 * Its schema set is built once from one empty name and shared through getSchemaSet.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schema.SchemaSet;

public class DrsConnectorContentType extends ContentTypeBase {
	public static final RelationshipType relationshipType = new RelationshipType("http://schemas.microsoft.com/office/2006/relationships/downRev");
	public static final String[] defaultNames = new String[] {""};
	public static final SchemaSet defaultNameSet = createSchemaSet(defaultNames);

	@Override
	public String getContentType() {
		return "application/vnd.ms-office.DrsConnector+xml";
	}

	@Override
	public RelationshipType getRelationshipType() {
		return relationshipType;
	}

	@Override
	public SchemaSet getSchemaSet() {
		return defaultNameSet;
	}
}
