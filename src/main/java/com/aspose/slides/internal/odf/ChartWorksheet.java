/*
 * Reads and writes an element with six attributes: v:ext, an on/off flag named on, and the strings
 * id, offset, origin and matrix, which are kept verbatim. readContent stores them through
 * readAttributes and then skips every child element until its own end tag. writeXml opens the
 * element, writes v:ext and on only when non-zero and each string only when non-null, then closes
 * it, so an attribute absent on input stays absent on output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartWorksheet extends ElementBase
{

	private int extension;

	private String shapeId;

	private int isOn;

	private String offset;

	private String origin;

	private String matrix;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// after skipping an unknown child the reader already stands on the next node
		for (boolean unknownChild = false; (unknownChild && !reader.isEOF()) || reader.read();)
		{
			unknownChild = false;

			switch (reader.getNodeType())
			{
				case 1    /*Element*/:
					switch (attrNames.indexOf(reader.getLocalName()))
					{
					
						default:
							reader.skip();
							unknownChild = true;
							break;
					}

					break;

				case 15    /*EndElement*/:
					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elemName))
					{
						return;
					}

					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{

		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean known = true;

            // Indices follow attrNames: id is 1 and goes to shapeId, and on is 2 and goes to isOn.
            switch (attrNames.indexOf(reader.getName()))
			{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					shapeId = reader.getValue();
					break;

				case 2:
					isOn = OnOffConverter2.parse(reader.getValue());
					break;

				case 3:
					offset = reader.getValue();
					break;

				case 4:
					origin = reader.getValue();
					break;

				case 5:
					matrix = reader.getValue();
					break;

				default:
					known = false;
					break;
			}

			if (!known)
			{
            	// The same cases are tried on the name resolveName gives when the qualified name
            	// did not match; a miss here drops the attribute.
            	switch (attrNames.indexOf(resolveName(reader)))
				{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					shapeId = reader.getValue();
					break;

				case 2:
					isOn = OnOffConverter2.parse(reader.getValue());
					break;

				case 3:
					offset = reader.getValue();
					break;

				case 4:
					origin = reader.getValue();
					break;

				case 5:
					matrix = reader.getValue();
					break;

				}
			}
		}

		// Returns the reader to the element so the isEmptyElement check in readContent answers for
		// the element rather than the last attribute.
		reader.moveToElement();
	}

	public ChartWorksheet(XmlReader reader)
	{
		readFrom(reader);
	}

	public ChartWorksheet()
	{
		initialize();
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void setDefaults()
	{
		extension = 0;
		// Only the two int fields are reset here; writeXml treats a string still null as absent.
		isOn = 0;
	}

	@Override
	protected void createChildren()
	{
	}

	private static final NameIndex attrNames = new NameIndex("v:ext", "id", "on", "offset", "origin", "matrix");


	@Override
	public void writeXml(String specifiedName, RelationshipUriResolver nameResolver, String beginElementName)
	{
		nameResolver.addRelationship(specifiedName, beginElementName, null);

		if (extension != 0)
		{
			nameResolver.setAttributeValue("v:ext", ExtTypeConverter.format(extension));
		}

		if (shapeId != null)
		{
			// The id text is written exactly as it was read, without checking or changing it.
			nameResolver.setAttributeValue("id", shapeId);
		}

		if (isOn != 0)
		{
			nameResolver.setAttributeValue("on", OnOffConverter2.format(isOn));
		}

		if (offset != null)
		{
			nameResolver.setAttributeValue("offset", offset);
		}

		if (origin != null)
		{
			nameResolver.setAttributeValue("origin", origin);
		}

		if (matrix != null)
		{
			nameResolver.setAttributeValue("matrix", matrix);
		}

		nameResolver.endElement();
	}
}
