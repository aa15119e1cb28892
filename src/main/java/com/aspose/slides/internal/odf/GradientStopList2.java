/*
 * Holds a list of pt children parsed into PositionElement objects and writes back the first two as
 * a:pt elements. Reading appends every pt child in document order, while a default instance starts
 * with two fresh stops from createChildren. The getters index into the same list, so entries 0 and
 * 1 are the stops that get written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GradientStopList2 extends ElementBase
{
	private List<PositionElement> stops;
	private static final NameIndex stopName = new NameIndex ("pt"); 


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
				switch (stopName.indexOf(reader.getLocalName()))
				{
					case 0:
						PositionElement stop = new PositionElement(reader);
						// stops must already hold a list here, and setDefaults is where it is
						// created. Every pt child is kept, so three pt children give three
						// entries.
						stops.addItem(stop);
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

	public GradientStopList2 (XmlReader reader)
	{
		super();
		readFrom(reader);
	}
	public GradientStopList2 ()
	{
		super();
		initialize();
	}
	
	@Override 
	protected void setDefaults()
	{
		stops = new List<PositionElement>();
	}


    @Override 
	protected void initDelegates()
    {

    }


	@Override
	protected void createChildren()
	{
		stops.addItem(new PositionElement());
		stops.addItem(new PositionElement());
	}

	@Override
	public void writeXml (String prefixOut, RelationshipUriResolver resolver,
			String currentPrefix)
	{
		resolver.addRelationship(prefixOut, currentPrefix, null);
		
		// Only entries 0 and 1 are written, so the list needs at least two entries; any entries
		// beyond the second are read but not written out.
		getFirstStop().writeXml("a", resolver, "pt");
		getSecondStop().writeXml("a", resolver, "pt");
		resolver.endElement();
	}


    public final PositionElement getFirstStop() 
    { 
    	return stops.get_Item(0); 
    }


    public final PositionElement getSecondStop() 
    { 
    	return stops.get_Item(1); 
    }

}
