package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Defines the tag list.
 
*/
public class TagsPart extends PresentationmlPart
{
	/**
	 Returns the content type for this <c>TagsPart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.presentationml.tags+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.presentationml.tags+xml";
	}

	/**
	 Returns the relationship type for this <c>TagsPart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/tags</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		return TagsPart.tagPart;
	}

	/**
	 * The shared relationship type returned by every TagsPart.
	 */
	public static final RelationshipType tagPart = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tags");

	/**
	 * Tag lists are checked against the user-defined tags schema only.
	 */
	public final static String[] SchemaFileNames = {"pml-userDefinedTags.xsd"};

	/**
	 The <c>SchemaSet</c> for this <c>TagsPart</c>.
	*/
	public final static SchemaSet Schema = loadSchemas(TagsPart.SchemaFileNames);

	@Override
	public SchemaSet getSchema()
	{
		return Schema;
	}

	public TagsPart()
	{
		super();
	}
}
