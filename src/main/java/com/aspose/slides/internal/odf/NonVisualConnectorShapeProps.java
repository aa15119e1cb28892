/*
 * Groups the three non-visual parts of a connector shape: the drawing properties, the connector
 * properties and the application properties. readContent fills each from its matching child
 * element, and createChildren creates all three so an object built in code has them. writeXml
 * writes all three in the order cNvPr, cNvCxnSpPr, nvPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NonVisualConnectorShapeProps extends NonVisualPropsBase
{
	private NonVisualDrawingProps nonVisualDrawingProps;
	private NonVisualConnectorProperties nonVisualConnectorProps;
	private ApplicationNonVisualDrawingProperties applicationNonVisualProps;

	/**
	 * Position in the table is the case number in readContent: cNvPr is 0, cNvCxnSpPr 1, nvPr 2.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex("cNvPr", "cNvCxnSpPr", "nvPr");
	@Override
	protected void readContent(final XmlReader __xReader)
	{
		String qname = __xReader.getName();

		parseAttributes(__xReader);

		if (__xReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node; 1 = start element, 15 = end element
		boolean done = false;
		// Stops at the end element named like the one captured above, or when read() reports no
		// more input.
		while ((done && !__xReader.isEof() || __xReader.read())
			&& (__xReader.getNodeType() != 15 || !Ref.equals(__xReader.getName(), qname)))
		{
			done = false;

			if (__xReader.getNodeType() == 1)
			{
				switch (ELEMENT_NAMES.indexOf(__xReader.getName()))
				{
					case 0:
						// A repeated child replaces the one read before it.
						this.nonVisualDrawingProps = new NonVisualDrawingProps(__xReader);
						break;
					case 1:
						this.nonVisualConnectorProps = new NonVisualConnectorProperties(__xReader);
						break;
					case 2:
						this.applicationNonVisualProps = new ApplicationNonVisualDrawingProperties(__xReader);
						break;
					default:
						__xReader.skip();
						done = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(final XmlReader xReader)
	{
	}

	public NonVisualConnectorShapeProps(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public NonVisualConnectorShapeProps()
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
		// Creating all three here lets writeXml dereference them without checks for an object
		// built in code.
		this.nonVisualDrawingProps = new NonVisualDrawingProps();
		this.nonVisualConnectorProps = new NonVisualConnectorProperties();
		this.applicationNonVisualProps = new ApplicationNonVisualDrawingProperties();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// No null checks: each field must be set, either by createChildren or by reading the
		// matching child.
		this.nonVisualDrawingProps.writeXml("p", resolver, "cNvPr");
		this.nonVisualConnectorProps.writeXml("p", resolver, "cNvCxnSpPr");
		this.applicationNonVisualProps.writeXml("p", resolver, "nvPr");

		resolver.endElement();
	}

	@Override
	public NonVisualDrawingProps getNonVisualDrawingProps()
	{
		return nonVisualDrawingProps;
	}

	@Override
	public NonVisualConnectorProperties getNonVisualConnectorProps()
	{
		return nonVisualConnectorProps;
	}

	@Override
	public ApplicationNonVisualDrawingProperties getApplicationNonVisualProps()
	{
		return applicationNonVisualProps;
	}
}
