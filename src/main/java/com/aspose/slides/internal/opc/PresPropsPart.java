package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents presentation properties.
  The content type represented by the presentation properties part
 is application/vnd.openxmlformats-officedocument.presentationml.presProps+xml.
 
*/
public class PresPropsPart extends PresentationmlPart
{
	/**
	 Returns the content type for this <c>PresPropsPart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.presentationml.presProps+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.presentationml.presProps+xml";
	}

	/**
	 Returns the relationship type for this <c>PresPropsPart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		// Returns the shared static instance defined below.
		return presProps;
	}

	/**
	 The relationship type for <c>PresPropsPart</c>.
	*/
	public static final RelationshipType presProps = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps");

	/**
	 * A single empty name instead of a schema file; loadSchemas decides how that is handled.
	 */
	public final static String[] SchemaFileNames = {""};

	/**
	 The <c>SchemaSet</c> for this <c>PresPropsPart</c>.
	*/
	public final static SchemaSet Schema = loadSchemas(PresPropsPart.SchemaFileNames);

	@Override
	public SchemaSet getSchema()
	{
		return Schema;
	}

	/**
	 Initializes an instance of the <c>PresPropsPart</c> class.
	*/
	public PresPropsPart()
	{
		// No state of its own; everything comes from the base class and the static fields.
		super();
	}
}
