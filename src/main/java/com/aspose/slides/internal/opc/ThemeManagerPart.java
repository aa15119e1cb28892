package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

/**
 Represents theme manager part.
  The content type represented by this part is "application/vnd.openxmlformats-officedocument.themeManager+xml"
 
*/
public class ThemeManagerPart extends ContentTypeBase
{
	/**
	 Returns the content type for this <c>ThemeManagerPart</c>, which is
	 <c>application/vnd.openxmlformats-officedocument.themeManager+xml</c>.
	 Overrides the method from the base.
	 
	 <returns>The content type.</returns>
	*/
	@Override
	public String getContentType()
	{
		return "application/vnd.openxmlformats-officedocument.themeManager+xml";
	}

	/**
	 Returns the relationship type for this <c>ThemeManagerPart</c>, which is
	 <c>http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument</c>.
	 Overrides the method from the base.
	 
	 <returns>The relationship type.</returns>
	*/
	@Override
	public RelationshipType getRelationshipType()
	{
		// This part reports the officeDocument relationship type, the same one a main document
		// part uses.
		return Core;
	}

	/**
	 The relationship type for <c>ThemeManagerPart</c>.
	*/
	public final static RelationshipType Core = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
	/**
	 * Holds a single empty file name rather than an empty array; what loadSchemas makes of it is
	 * decided there.
	 */
	public final static String[] SchemaFileNames = {""};

	/**
	 * Loaded once at class initialization and shared by all instances.
	 */
	public final static SchemaSet Schema = loadSchemas(ThemeManagerPart.SchemaFileNames);

	@Override
	public SchemaSet getSchema()
	{
		return Schema;
	}

	public ThemeManagerPart()
	{
		super();
	}
}
