/*
 * Describes the picture XML part type: it reports its content type and relationship type as fixed
 * values. Its schema set is loaded once, at class initialization, from SchemaFileNames.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.internal.schemas.SchemaSet;

public class PictureXmlPart extends ContentTypeBase
{
	@Override
	public String getContentType()
	{
		return "application/vnd.ms-office.DrsPicture+xml";
	}
	@Override
	public RelationshipType getRelationshipType()
	{
		return pictureXml;
	}
	public static final RelationshipType pictureXml = new RelationshipType("http://schemas.microsoft.com/office/2006/relationships/pictureXml");

	public final static String[] SchemaFileNames = {""};
	public final static SchemaSet Schema = loadSchemas(PictureXmlPart.SchemaFileNames);
	@Override
	public SchemaSet getSchema()
	{
		return Schema;
	}

	public PictureXmlPart()
	{
		super();
	}
}
