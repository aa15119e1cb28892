package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents theme override part.
  The content type represented by this part is "application/vnd.openxmlformats-officedocument.themeOverride+xml".
 
*/
public class ThemeOverridePart extends DrawingmlPart
{
	/**
	 Returns the content type for this <c>ThemeOverridePart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.themeOverride+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.themeOverride+xml";
	}

	/**
	 Returns the relationship type for this <c>ThemeOverridePart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		return ThemeOverridePart.themeOverride;
	}

	/**
	 * The shared relationship type returned by every ThemeOverridePart.
	 */
	public static final RelationshipType themeOverride = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");

	/**
	 * A single empty name, as with the theme manager part, rather than a real schema file.
	 */
	public final static String[] SchemaFileNames = {""};

	/**
	 * Loaded once when the class is initialized.
	 */
	public final static SchemaSet Schema = loadSchemas(ThemeOverridePart.SchemaFileNames);

	@Override
	public SchemaSet getSchema()
	{
		return Schema;
	}

	public ThemeOverridePart()
	{
		super();
	}
}
