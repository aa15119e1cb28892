/*
 * Models a bordered math box that has an optional BorderBoxPrElement child and an argument child,
 * and reads and writes them as XML. The reading constructor passes the XmlReader to readFrom.
 * readContent walks the children by name, and each recognised child is built by its own
 * constructor from the same reader. writeXml writes the properties only when they are set, then
 * always writes the argument. The properties field has a private setter, so outside code replaces
 * it only through the setter delegate returned by getSetBorderBoxPrDelegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BorderBoxElement extends BaseElement
{
	private BorderBoxPrElement borderBoxPr;
	private BorderBoxPrElement.BorderBoxPrAdderDelegate addBorderBoxPrDelegate;
	private BorderBoxPrElement.BorderBoxPrSetterDelegate setBorderBoxPrDelegate;
	private OMathArgElement e;
	
	private void readHeader(XmlReader r)
	{
	}
	
	/**
	 * Positions here fix the case numbers in readContent: 0 selects borderBoxPr and 1 selects e.
	 * Any index other than these falls to the default branch.
	 */
	private static final NameIndex attrNames = new NameIndex(
		"borderBoxPr",
		"e"
	);
	
	@Override protected void readContent(XmlReader r)
	{
		// Nonzero only in the pass right after skipElement. It is reset to zero at the top of
		// every pass, so every other pass advances with readNextNode.
		int elementLevel = 0;
		// Taken before any reading, so the reader must stand on this element's start tag. Only an
		// end tag with this same local name stops the loop.
		String parentName = r.getLocalName();
		String elementName;
		this.readHeader(r);
		
		// A self-closing element has no children, so both fields keep whatever they held before.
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
				// End tags with any other local name are passed over and the loop continues.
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
					// A repeated borderBoxPr child replaces the earlier one, because no duplicate
					// check is made on this path.
					this.borderBoxPr = new BorderBoxPrElement(r);
					break;
				case 1:
					this.e = new OMathArgElement(r);
					break;
				default:
					// A child whose name is not in the list is dropped, so writeXml will not write
					// it back.
					r.skipElement();
					elementLevel = 1;
					break;
				}
				break;
			} 

		}
		
	}
	
	public BorderBoxElement(XmlReader r)
	{
		this.readFrom(r);
	}
	
	public BorderBoxElement()
	{
		this.initialize();
	}
	
	@Override protected void setDefaults()
	{
	}
	
	@Override protected void initDelegates()
	{
		this.addBorderBoxPrDelegate = new BorderBoxPrElement.BorderBoxPrAdderDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxElementData.AddBorderBoxPrInternal()";
			}
		};
		this.setBorderBoxPrDelegate = new BorderBoxPrElement.BorderBoxPrSetterDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxElementData.SetBorderBoxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData)";
			}

			@Override
			public void apply(BorderBoxPrElement x)
			{
				// Stores the given object as this element's properties, replacing any earlier
				// value; null clears it, so nothing is written for it.
				BorderBoxElement.this.setBorderBoxPr(x);
			}
		};
	}
	
	@Override protected void createChildren()
	{
		// Supplies an empty argument, because writeXml writes e with no null check.
		this.e = new OMathArgElement();
	}
	
	@Override public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		// Pairs with the endElement call at the end; children written between the two calls use
		// the "m" prefix.
		relationshipUriResolver.addRelationship(prefix, name, null);
		
		if (this.borderBoxPr != null)
		{
			borderBoxPr.writeXml("m", relationshipUriResolver, "borderBoxPr");
		}
		
		// Always written, after the properties if those are present.
		e.writeXml("m", relationshipUriResolver, "e");
		
		
		relationshipUriResolver.endElement();
	}

	public final BorderBoxPrElement.BorderBoxPrSetterDelegate getSetBorderBoxPrDelegate()
	{
		return this.setBorderBoxPrDelegate;
	}

	private void setBorderBoxPr(BorderBoxPrElement value)
	{
		this.borderBoxPr = value;
	}

	public final BorderBoxPrElement getBorderBoxPr()
	{
		return borderBoxPr;
	}
	public final OMathArgElement getExpression()
	{
		return e;
	}
}
