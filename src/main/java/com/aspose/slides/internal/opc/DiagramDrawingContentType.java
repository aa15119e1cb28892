/*
 * Describes diagram drawing parts by their content type string and the diagramDrawing relationship
 * type that links to them. Their schema set is built once from one empty name and shared through
 * getSchemaSet.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schema.SchemaSet;

public class DiagramDrawingContentType extends ContentTypeBase {
	public static final RelationshipType diagramDrawingType = new RelationshipType("http://schemas.microsoft.com/office/2007/relationships/diagramDrawing");
	public static final String[] defaultNames = new String[] {""};
	public static final SchemaSet defaultNameSet = createSchemaSet(defaultNames);

	@Override
	public String getContentType() {
		return "application/vnd.ms-office.drawingml.diagramDrawing+xml";
	}

	@Override
	public RelationshipType getRelationshipType() {
		return diagramDrawingType;
	}

	@Override
	public SchemaSet getSchemaSet() {
		return defaultNameSet;
	}
}
