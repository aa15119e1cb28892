/*
 * Models a graphic frame that holds a non-visual property block, a transform and a graphic, plus
 * optional macro and fPublished attributes, read from XML and written back. Parsing handles the
 * attributes first, then the child elements up to the matching end tag. Writing emits the three
 * children in a fixed order: the first two with the cdr prefix and the graphic with the a prefix.
 * Child and attribute names share one NameIndex, whose positions drive every switch.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.serialization.XmlElementWriter;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// struct CT_GraphicalObjectFrame 
public class GraphicFrameShape extends GraphicFrameBase 
{
	private String macro;
	/**
	 * Defaults to false and is written only when true.
	 */
	private boolean published;
	
	private NonVisualGraphicFrameProps nonVisualProps;
	private ElementAttributesData transform;
	/**
	 * writeXml writes all three children without a null check; createChildren supplies empty
	 * instances of each.
	 */
	private Graphic graphic;

	@Override
	protected void readContent(XmlReader reader) 
	{
		String end = reader.getName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean _isInsideLoop = false;
		// node type 15 is an end element
		while ((_isInsideLoop || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getName(), end)))
		{
			_isInsideLoop = false;

			// node type 1 is an element
			if (reader.getNodeType() == 1)
			{
				switch (childElementNames.indexOf(reader.getName()))
				{
					// cdr:nvGraphicFramePr
					case 0:
					nonVisualProps = new NonVisualGraphicFrameProps(reader);
					
					break;
					
					// cdr:xfrm
					case 1:
					transform = new ElementAttributesData(reader);
					
					break;
					
					// a:graphic
					case 2:
					graphic = new Graphic(reader);
					
					break;

					default:
					// skip has already moved onto the next node, so the flag stops the loop test
					// from calling read and skipping it.
					reader.skip();
					_isInsideLoop = true;
					break;
				}
			}
		}
	}

	/**
	 * Indexes 0 to 2 are child elements and 3 and 4 are attributes; an attribute named like a
	 * child, such as xfrm, matches neither attribute switch and is ignored.
	 */
	private static final NameIndex childElementNames = new NameIndex
		( 
			"nvGraphicFramePr", 
			"xfrm", 
			"graphic", 
			"macro", 
			"fPublished" 			
		);

	private void readAttributes(XmlReader reader) 
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean handled = true;

			// The local name is tried first, and the resolved name is tried only when this lookup
			// misses.
			switch (childElementNames.indexOf(reader.getAttributeLocalName()))
			{
				// macro
				case 3:
				macro = reader.getAttributeValue();
				break;
				
				// fPublished
				case 4:
				published = XmlNumberConverter.toBoolean(reader.getAttributeValue());
				break;
				
				default:
				handled = false;
				break;
			}

			// fall back to the resolved attribute name
			if (!handled)
			{
				switch (childElementNames.indexOf(resolveName(reader)))
				{
					// macro
					case 3:
					macro = reader.getAttributeValue();
					break;
					
					// fPublished
					case 4:
					published = XmlNumberConverter.toBoolean(reader.getAttributeValue());
					break;
				}
			}
		}

		// Moves back from the attributes to the element, so readContent's empty-element check
		// applies to the element.
		reader.moveToElement();

	}

	public GraphicFrameShape(XmlReader reader)
	{
		readFrom(reader);
	}

	public GraphicFrameShape()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		published = false;
	}

	@Override
	protected void initDelegates()
	{
		
	}

	@Override
	protected void createChildren()
	{
		nonVisualProps = new NonVisualGraphicFrameProps();
		transform = new ElementAttributesData();
		graphic = new Graphic();
	}

	@Override 
	public void writeXml(String prefix, XmlElementWriter xmlResolver, String localName) 
	{
		xmlResolver.addRelationship(prefix, localName, null);

		if (macro != null)
		{
			xmlResolver.setAttributeValue("macro", macro);
		}

		if (published)
		{
			xmlResolver.setAttributeValue("fPublished", published ? "1" : "0");
		}

		nonVisualProps.writeXml("cdr", xmlResolver, "nvGraphicFramePr");
		transform.writeXml("cdr", xmlResolver, "xfrm");
		graphic.writeXml("a", xmlResolver, "graphic");
	
		xmlResolver.endElement();
	}

	@Override
	public GraphicFrameNonVisualPropsBase getNonVisualProps()
	{
		return nonVisualProps;
	}

	@Override
	public ElementAttributesData getTransform()
	{
		return transform;
	}

	@Override
	public Graphic getGraphic()
	{
		return graphic;
	}
}
