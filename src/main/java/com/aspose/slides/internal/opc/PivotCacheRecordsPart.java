package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents pivot cache records part.
 
*/
public class PivotCacheRecordsPart extends SchemaBackedPart
{
	/**
	 Returns the content type for this <c>PivotCacheRecordsPart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml";
	}

	/**
	 Returns the relationship type for this <c>PivotCacheRecordsPart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		// Returns the shared static instance, so every part of this type reports the same object.
		return PRELS;
	}

	/**
	 The relationship type for <c>PivotCacheRecordsPart</c>.
	*/
	public final static RelationshipType PRELS = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords");

	/**
	 * The pivot cache records part is validated against the same schema file as the pivot table
	 * part.
	 */
	public final static String[] SchemaFileNames = {"sml-pivotTable.xsd"};

	/**
	 The <c>SchemaSet</c> for this <c>PivotCacheRecordsPart</c>.
	*/
	public final static SchemaSet Schema = loadSchemas(PivotCacheRecordsPart.SchemaFileNames);

	@Override
	public final SchemaSet getSchema()
	{
		return Schema;
	}

	public PivotCacheRecordsPart()
	{
		super();
	}
}
