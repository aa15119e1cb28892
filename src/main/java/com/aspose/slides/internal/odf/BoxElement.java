/*
 * Models a math box that has an optional BoxProperties child and an argument child, read from XML
 * by name and written back in a fixed order. The properties child is created through an adder
 * delegate whose build calls createBoxPr, which allows only one. Its setter delegate defines no
 * apply here. createChildren supplies an empty argument. writeXml writes the properties first,
 * when present, then always writes the argument.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BoxElement extends BaseElement
{
	private BoxProperties boxPr;
	private BoxProperties.Adder addBoxPrDelegate;
	private BoxProperties.Setter setBoxPrDelegate;
	private OMathArgElement e;
	
	private void readHeader(XmlReader r)
	{
	}
	
	/**
	 * Index 0 maps to boxPr and 1 maps to e in readContent; any other name takes the default case
	 * and is skipped.
	 */
	private static final NameIndex attrNames = new NameIndex(
		"boxPr",
		"e"
	);
	
	@Override protected void readContent(XmlReader r)
	{
		int elementLevel = 0;
		// The closing tag with this name ends reading, so the reader must start on this element's
		// start tag.
		String parentName = r.getLocalName();
		String elementName;
		this.readHeader(r);
		
		if (r.isEmptyElement())
		{
			return;
		}
		
		// after a skipped element the reader already stands on the next node
		while ((elementLevel != 0 && !r.isAtEnd() ) || r.readNextNode())
		{
			elementLevel = 0;
			
			switch (r.getNodeType())
			{
			case 15: // end element
				elementName = r.getLocalName();
				if (StringExtensions.sameOrEqual(elementName, parentName))
				{
					return;
				}
				break;
			case 1: // element
				elementName = r.getLocalName();
				switch (attrNames.indexOf(elementName))
				{
				case 0:
					// Assigned without the one-only check in createBoxPr, and a repeated boxPr
					// child replaces the earlier one.
					this.boxPr = new BoxProperties(r);
					break;
				case 1:
					this.e = new OMathArgElement(r);
					break;
				default:
					r.skipElement();
					elementLevel = 1;
					break;
				}
				break;
			} 

		}
		
	}
	
	public BoxElement(XmlReader r)
	{
		this.readFrom(r);
	}
	
	public BoxElement()
	{
		this.initialize();
	}
	
	@Override protected void setDefaults()
	{
	}
	
	@Override protected void initDelegates()
	{
		// build is the route by which outside code gets a new boxPr to fill in.
		this.addBoxPrDelegate = new BoxProperties.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxElementData.AddBoxPrInternal()";
			}

			@Override
			public BoxProperties build()
			{
				return BoxElement.this.createBoxPr();
			}
		};
		this.setBoxPrDelegate = new BoxProperties.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxElementData.SetBoxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BoxPrElementData)";
			}
		};
	}
	
	@Override protected void createChildren()
	{
		// Empty argument, so a box built from scratch still has an e to write.
		this.e = new OMathArgElement();
	}
	
	@Override public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		relationshipUriResolver.addRelationship(prefix, name, null);
		
		if (this.boxPr != null)
		{
			boxPr.writeXml("m", relationshipUriResolver, "boxPr");
		}
		
		// Written with no null check, after any boxPr.
		e.writeXml("m", relationshipUriResolver, "e");
		
		
		relationshipUriResolver.endElement();
	}

	public final BoxProperties.Adder getAddBoxPrDelegate()
	{
		return this.addBoxPrDelegate;
	}

	/**
	 * First call stores and returns a new empty BoxProperties. Any later call throws, including
	 * after boxPr was read from XML.
	 */
	private BoxProperties createBoxPr()
	{
		if (this.boxPr != null)
		{
			throw new Exception("Only one <boxPr> element can be added.");
		}
		this.boxPr = new BoxProperties();
		return this.boxPr;
	}

	public final BoxProperties getBoxPr()
	{
		return boxPr;
	}
	public final OMathArgElement getExpression()
	{
		return e;
	}
}
