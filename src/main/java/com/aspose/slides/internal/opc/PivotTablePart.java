package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents pivot table.
 
*/
public class PivotTablePart extends SchemaBackedPart
{
	/**
	 Returns the content type for this <c>PivotTablePart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml";
	}

	/**
	 Returns the relationship type for this <c>PivotTablePart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		// Returns the shared static instance rather than a new one per call.
		return PVTRELS;
	}

	/**
	 The relationship type for <c>PivotTablePart</c>.
	*/
	public final static RelationshipType PVTRELS = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");

	/**
	 * Pivot table and pivot cache records parts share this schema file.
	 */
	public final static String[] SchemaFileNames = {"sml-pivotTable.xsd"};

	/**
	 The <c>SchemaSet</c> for this <c>PivotTablePart</c>.
	*/
	public final static SchemaSet Schema = loadSchemas(PivotTablePart.SchemaFileNames);

	@Override
	public final SchemaSet getSchema()
	{
		return Schema;
	}

	public PivotTablePart()
	{
		super();
	}
}
