/*
 * Describes chart style parts by their content type string, the chartStyle relationship type and a
 * schema set. The schema set is built once from one empty name and shared through getSchemaSet.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schema.SchemaSet;

public class ChartStyleContentType extends ContentTypeBase {
	public static final RelationshipType chartStyleType = new RelationshipType("http://schemas.microsoft.com/office/2011/relationships/chartStyle");
	public static final String[] defaultNames = new String[] {""};
	public static final SchemaSet defaultNameSet = createSchemaSet(defaultNames);

	@Override
	public String getContentType() {
		return "application/vnd.ms-office.chartstyle+xml";
	}

	@Override
	public SchemaSet getSchemaSet() {
		return defaultNameSet;
	}

	@Override
	public RelationshipType getRelationshipType() {
		return chartStyleType;
	}
}
