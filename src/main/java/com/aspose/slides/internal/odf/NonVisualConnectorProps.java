/*
 * Models a connector's non-visual properties: a drawing-properties child and a
 * connector-properties child, read from XML and written back. createChildren supplies empty
 * instances of both. writeXml always emits both, in fixed order and with the cdr prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.serialization.XmlElementWriter;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

// nvCxnSpPr element of a connector
public class NonVisualConnectorProps extends NonVisualPropsBase 
{
	private NonVisualDrawingProps nonVisualDrawingProps;
	private NonVisualConnectorProperties connectorDrawingProps;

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
				// Strips any prefix before the lookup, so "cdr:cNvPr" and a bare "cNvPr" both give
				// index 0; with no colon, indexOf gives -1 and substring(0) keeps the whole name.
				switch (childElementNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					// cdr:cNvPr
					case 0:
					nonVisualDrawingProps = new NonVisualDrawingProps(reader);
					
					break;
					
					// cdr:cNvCxnSpPr
					case 1:
					connectorDrawingProps = new NonVisualConnectorProperties(reader);
					
					break;

					default:
					// skip already sits on the next node, so the flag stops the loop test from
					// reading past it.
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
			"cNvCxnSpPr" 			
		);

	private void readAttributes(XmlReader reader) 
	{
	}

	public NonVisualConnectorProps(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualConnectorProps()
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
		connectorDrawingProps = new NonVisualConnectorProperties();
	}

	@Override 
	public void writeXml(String prefix, XmlElementWriter xmlResolver, String localName) 
	{
		xmlResolver.addRelationship(prefix, localName, null);

		// Children are written with the cdr prefix whatever prefix they were read with.
		nonVisualDrawingProps.writeXml("cdr", xmlResolver, "cNvPr");
		connectorDrawingProps.writeXml("cdr", xmlResolver, "cNvCxnSpPr");
	
		xmlResolver.endElement();
	}

	@Override
	public NonVisualDrawingProps getNonVisualDrawingProps()
	{
		return nonVisualDrawingProps;
	}

	@Override
	public NonVisualConnectorProperties getConnectorDrawingProps()
	{
		return connectorDrawingProps;
	}
}
