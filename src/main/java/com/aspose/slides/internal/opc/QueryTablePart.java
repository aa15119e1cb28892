package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents query table.
 
*/
public class QueryTablePart extends SchemaBackedPart
{
	/**
	 Returns the content type for this <c>QueryTablePart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.spreadsheetml.queryTable+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.queryTable+xml";
	}

	/**
	 Returns the relationship type for this <c>QueryTablePart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		// Returns the shared static instance, so instances compare equal by reference.
		return QTRELS;
	}

	/**
	 The relationship type for <c>QueryTablePart</c>.
	*/
	public final static RelationshipType QTRELS = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable");

	/**
	 * Query tables use their own schema file, unlike the pivot parts.
	 */
	public final static String[] SchemaFileNames = {"sml-queryTable.xsd"};

	/**
	 The <c>SchemaSet</c> for this <c>QueryTablePart</c>.
	*/
	public final static SchemaSet Schema = loadSchemas(QueryTablePart.SchemaFileNames);

	@Override
	public final SchemaSet getSchema()
	{
		return Schema;
	}

	public QueryTablePart()
	{
		super();
	}
}
