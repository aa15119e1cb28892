package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents theme part.
 
*/
public class ThemePart extends DrawingmlPart
{
	/**
	 Returns the content type for this <c>ThemePart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.theme+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.theme+xml";
	}

	/**
	 Returns the relationship type for this <c>ThemePart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		return ThemePart.theme;
	}

	/**
	 * The shared relationship type returned by every ThemePart.
	 */
	public static final RelationshipType theme = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");

	/**
	 * Themes are validated against the DrawingML stylesheet schema.
	 */
	public final static String[] SchemaFileNames = {"dml-stylesheet.xsd"};

	/**
	 * Loaded once at class initialization and shared by all instances.
	 */
	public final static SchemaSet Schema = loadSchemas(ThemePart.SchemaFileNames);

	@Override
	public SchemaSet getSchema()
	{
		return Schema;
	}

	public ThemePart()
	{
		super();
	}
}
