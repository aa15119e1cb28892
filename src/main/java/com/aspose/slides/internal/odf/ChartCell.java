/*
 * Reads and writes an element whose data is twelve int attributes: v:ext, converted with
 * ExtTypeConverter, and eleven on/off flags such as position, rotation and aspectratio, converted
 * with OnOffConverter2. readContent stores the attributes through readAttributes and then skips
 * every child element until its own end tag. writeXml opens the element and emits each attribute
 * only when its field is non-zero, the value setDefaults gives all twelve, so defaults are written
 * as absence.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartCell extends ElementBase
{

	private int extension;

	private int position;

	private int selection;

	private int grouping;

	private int ungrouping;

	private int rotation;

	private int cropping;

	private int vertices;

	private int adjustHandles;

	private int text;

	private int aspectRatio;

	private int shapeType;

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
					// shapeAttrs has no child-element cases, so every nested element is discarded.
					switch (shapeAttrs.indexOf(reader.getLocalName()))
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

            // The case number is the name's position in shapeAttrs: cropping is the seventh name,
            // index 6, and lands in cropping. Reordering the list without changing both switches
            // would store values in the wrong fields.
            switch (shapeAttrs.indexOf(reader.getName()))
			{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					// OnOffConverter2 turns the attribute text into the int kept here, and its
					// format method turns that int back into text in writeXml.
					position = OnOffConverter2.parse(reader.getValue());
					break;

				case 2:
					selection = OnOffConverter2.parse(reader.getValue());
					break;

				case 3:
					grouping = OnOffConverter2.parse(reader.getValue());
					break;

				case 4:
					ungrouping = OnOffConverter2.parse(reader.getValue());
					break;

				case 5:
					rotation = OnOffConverter2.parse(reader.getValue());
					break;

				case 6:
					cropping = OnOffConverter2.parse(reader.getValue());
					break;

				case 7:
					vertices = OnOffConverter2.parse(reader.getValue());
					break;

				case 8:
					adjustHandles = OnOffConverter2.parse(reader.getValue());
					break;

				case 9:
					text = OnOffConverter2.parse(reader.getValue());
					break;

				case 10:
					aspectRatio = OnOffConverter2.parse(reader.getValue());
					break;

				case 11:
					shapeType = OnOffConverter2.parse(reader.getValue());
					break;

				default:
					known = false;
					break;
			}

			if (!known)
			{
            	// The same mapping is tried on the name resolveName gives when the qualified name
            	// did not match; a miss here drops the attribute.
            	switch (shapeAttrs.indexOf(resolveName(reader)))
				{

					case 0:
						extension = ExtTypeConverter.parse(reader.getValue());
						break;
					
					case 1:
						position = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 2:
						selection = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 3:
						grouping = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 4:
						ungrouping = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 5:
						rotation = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 6:
						cropping = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 7:
						vertices = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 8:
						adjustHandles = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 9:
						text = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 10:
						aspectRatio = OnOffConverter2.parse(reader.getValue());
						break;
	
					case 11:
						shapeType = OnOffConverter2.parse(reader.getValue());
						break;

				}
			}
		}

		// Returns the reader to the element so the isEmptyElement check in readContent answers for
		// the element rather than the last attribute.
		reader.moveToElement();
	}

	public ChartCell(XmlReader reader)
	{
		readFrom(reader);
	}

	public ChartCell()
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
		// Zero for a field means writeXml writes no attribute for it.
		extension = 0;
		position = 0;
		selection = 0;
		grouping = 0;
		ungrouping = 0;
		rotation = 0;
		cropping = 0;
		vertices = 0;
		adjustHandles = 0;
		text = 0;
		aspectRatio = 0;
		shapeType = 0;
	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * The order fixes the case numbers in readAttributes; verticies is matched with that spelling.
	 */
	private static final NameIndex shapeAttrs = new NameIndex("v:ext", "position", "selection", "grouping", "ungrouping", "rotation", "cropping", "verticies", "adjusthandles", "text", "aspectratio", "shapetype");


	@Override
	public void writeXml(String specifiedName, RelationshipUriResolver nameResolver, String beginElementName)
	{
		// Attributes are set after the element is opened here and before endElement closes it.
		nameResolver.addRelationship(specifiedName, beginElementName, null);

		if (extension != 0)
		{
			nameResolver.setAttributeValue("v:ext", ExtTypeConverter.format(extension));
		}

		if (position != 0)
		{
			nameResolver.setAttributeValue("position", OnOffConverter2.format(position));
		}

		if (selection != 0)
		{
			nameResolver.setAttributeValue("selection", OnOffConverter2.format(selection));
		}
		
		if (grouping != 0)
		{
			nameResolver.setAttributeValue("grouping", OnOffConverter2.format(grouping));
		}

		if (ungrouping != 0)
		{
			nameResolver.setAttributeValue("ungrouping", OnOffConverter2.format(ungrouping));
		}

		if (rotation != 0)
		{
			nameResolver.setAttributeValue("rotation", OnOffConverter2.format(rotation));
		}

		if (cropping != 0)
		{
			nameResolver.setAttributeValue("cropping", OnOffConverter2.format(cropping));
		}

		// The vertices field is written under the same spelling it is read with, so a
		// read-then-write round trip keeps the attribute.
		if (vertices != 0)
		{
			nameResolver.setAttributeValue("verticies", OnOffConverter2.format(vertices));
		}

		if (adjustHandles != 0)
		{
			nameResolver.setAttributeValue("adjusthandles", OnOffConverter2.format(adjustHandles));
		}

		if (text != 0)
		{
			nameResolver.setAttributeValue("text", OnOffConverter2.format(text));
		}

		if (aspectRatio != 0)
		{
			nameResolver.setAttributeValue("aspectratio", OnOffConverter2.format(aspectRatio));
		}
		
		if (shapeType != 0)
		{
			nameResolver.setAttributeValue("shapetype", OnOffConverter2.format(shapeType));
		}
		
		
		nameResolver.endElement();
	}

	public final void setExtension(int value)
	{
		extension = value;
	}

	public final void setPosition(int value)
	{
		position = value;
	}

	public final void setSelection(int value)
	{
		selection = value;
	}

	public final void setGrouping(int value)
	{
		grouping = value;
	}

	public final void setAspectRatio(int value)
	{
		aspectRatio = value;
	}

	public final void setShapeType(int value)
	{
		shapeType = value;
	}

}
