/*
 * Wraps a single pt child, parsed into a PositionElement, and writes it back as a:pt inside this
 * element. A reader-built instance takes its point from the XML, while one built without a reader
 * gets a fresh default point from createChildren.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GradientPoint extends ElementBase
{
	private PositionElement point;
	private static final NameIndex pointName = new NameIndex ("pt"); 


	@Override
	protected void readContent (XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		
		// read child elements until the matching end tag
		boolean skipRead = false;
		while ((skipRead || reader.hasMoreNodes()) 
			&& (reader.getNodeType() != 0xf || !StringExtensions.isEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (pointName.indexOf(reader.getLocalName()))
				{
					case 0:
						// A second pt child replaces the first, so only the last one is kept.
						point = new PositionElement(reader);
						break;

					default: reader.skipElement();

						skipRead = true;break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public GradientPoint (XmlReader reader)
	{
		super();
		readFrom(reader);
	}
	public GradientPoint ()
	{
		super();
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
		point = new PositionElement();
	}

	@Override
	public void writeXml (String prefixOut, RelationshipUriResolver resolver,
			String currentPrefix)
	{
		resolver.addRelationship(prefixOut, currentPrefix, null);
		// point is written unconditionally, so it must have been set by createChildren or by a pt
		// child before writeXml runs.
		point.writeXml("a", resolver, "pt");
		resolver.endElement();
	}

	public final PositionElement getPoint()
    {
        return point;
    }

}
