/*
 * Models the non-visual properties of a graphic frame: a drawing-properties child and a
 * graphic-frame-properties child, read from XML and written back. createChildren supplies empty
 * instances of both. writeXml always emits both, in fixed order and with the cdr prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.serialization.XmlElementWriter;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

// struct CT_GraphicalObjectFrameNonVisual
public class NonVisualGraphicFrameProps extends GraphicFrameNonVisualPropsBase 
{
	private NonVisualDrawingProps nonVisualDrawingProps;
	private NonVisualGraphicFrameProperties graphicFrameProps;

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
				// Matches on the part after the colon, so "cdr:cNvGraphicFramePr" gives index 1; a
				// name with no colon gives indexOf -1, and substring(0) keeps it whole.
				switch (childElementNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					// cdr:cNvPr
					case 0:
					nonVisualDrawingProps = new NonVisualDrawingProps(reader);
					
					break;
					
					// cdr:cNvGraphicFramePr
					case 1:
					graphicFrameProps = new NonVisualGraphicFrameProperties(reader);
					
					break;

					default:
					// The flag prevents an extra read, because skip has already advanced past the
					// unknown element.
					reader.skip();
					_isInsideLoop = true;
					break;
				}
			}
		}
	}

	private static final NameIndex childElementNames = new NameIndex
		( 
			"cNvPr", 
			"cNvGraphicFramePr" 			
		);

	private void readAttributes(XmlReader reader) 
	{
	}

	public NonVisualGraphicFrameProps(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualGraphicFrameProps()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		
	}

	@Override
	protected void initDelegates()
	{
		
	}

	@Override
	protected void createChildren()
	{
		nonVisualDrawingProps = new NonVisualDrawingProps();
		graphicFrameProps = new NonVisualGraphicFrameProperties();
	}

	@Override 
	public void writeXml(String prefix, XmlElementWriter xmlResolver, String localName) 
	{
		xmlResolver.addRelationship(prefix, localName, null);

		// Both children are emitted unconditionally, so they must be non-null when writing.
		nonVisualDrawingProps.writeXml("cdr", xmlResolver, "cNvPr");
		graphicFrameProps.writeXml("cdr", xmlResolver, "cNvGraphicFramePr");
	
		xmlResolver.endElement();
	}

	@Override
	public NonVisualDrawingProps getNonVisualDrawingProps()
	{
		return nonVisualDrawingProps;
	}

	@Override
	public NonVisualGraphicFrameProperties getGraphicFrameProps()
	{
		return graphicFrameProps;
	}
}
