/*
 * Describes chart parts by their content type, the chart relationship type and a schema set built
 * once from one empty name. It also keeps a static prefix-to-namespace list, seeded with c14, that
 * getNamespaces returns.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.schema.SchemaSet;

public class ChartContentType extends ChartPartBase {
	public static final RelationshipType chartType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart");
	public static final String[] defaultNames = new String[] {""};
	public static final SchemaSet defaultNameSet = createSchemaSet(defaultNames);
	/**
	 * Filled once in the static block. getNamespaces returns this same instance rather than a
	 * copy, so any change a caller makes shows up for every chart part.
	 */
	private static final SortedList<String, String> namespaces = new SortedList<String, String>();

	static {
		namespaces.addItem("c14", "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");
	}

	@Override
	public SortedList<String, String> getNamespaces() {
		return namespaces;
	}

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.drawingml.chart+xml";
	}

	@Override
	public RelationshipType getRelationshipType() {
		return chartType;
	}

	@Override
	public SchemaSet getSchemaSet() {
		return defaultNameSet;
	}
}
