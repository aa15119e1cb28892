/*
 * Models argument properties with a single optional child, argSz, held as ByteValueElementData2.
 * readContent picks out argSz by name and skips every other child. writeXml writes argSz only when
 * it is set. The setter delegate lets outside code replace argSz through the private setter. The
 * nested ArgPrAddDelegate and ArgPrSetDelegate types give other elements a delegate shape for
 * handing over an instance of this class.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OMathArgPrElement extends BaseElement
{
	private ByteValueElementData2 argSz;
	private ByteValueElementData2.ByteValueCreator addArgSzDelegate;
	private ByteValueElementData2.ByteValueSetter setArgSzDelegate;
	
	private void readHeader(XmlReader r)
	{
	}
	
	/**
	 * With a single name, only index 0 has a case; every other child goes to the default branch.
	 */
	private static final NameIndex attrNames = new NameIndex(
		"argSz"
	);
	
	@Override protected void readContent(XmlReader r)
	{
		// Becomes 1 only right after a skip, so the next loop test does not advance the reader
		// again.
		int elementLevel = 0;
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
				// Only this element's own closing tag ends reading.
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
					// A second argSz child replaces the first.
					this.argSz = new ByteValueElementData2(r);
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
	
	public OMathArgPrElement(XmlReader r)
	{
		this.readFrom(r);
	}
	
	public OMathArgPrElement()
	{
		this.initialize();
	}
	
	@Override protected void setDefaults()
	{
	}
	
	@Override protected void initDelegates()
	{
		// Overrides only the identifier and builds nothing, so argSz is set either by reading or
		// through the setter delegate.
		this.addArgSzDelegate = new ByteValueElementData2.ByteValueCreator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgPrElementData.AddArgSzInternal()";
			}
		};
		this.setArgSzDelegate = new ByteValueElementData2.ByteValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgPrElementData.SetArgSzInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_Integer2ElementData)";
			}

			@Override
			public void apply(ByteValueElementData2 x)
			{
				// Replaces argSz; null clears it, so writeXml then omits it.
				OMathArgPrElement.this.setArgSz(x);
			}
		};
	}
	
	@Override protected void createChildren()
	{
	}
	
	@Override public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		relationshipUriResolver.addRelationship(prefix, name, null);
		
		// When argSz is null, only the opening and closing calls are made.
		if (this.argSz != null)
		{
			argSz.writeXml("m", relationshipUriResolver, "argSz");
		}
		
		relationshipUriResolver.endElement();
	}

	public final ByteValueElementData2.ByteValueSetter getSetArgSzDelegate()
	{
		return this.setArgSzDelegate;
	}

	private void setArgSz(ByteValueElementData2 value)
	{
		this.argSz = value;
	}

	public final ByteValueElementData2 getArgSz()
	{
		return argSz;
	}
	
	/**
	 * Declares nothing beyond ConversionBase, like the adder type in BorderBoxPrElement.
	 */
	public static abstract class ArgPrAddDelegate extends ConversionBase
	{
	}
		
	/**
	 * Implementers must supply apply, which takes an instance of this class.
	 */
	public static abstract class ArgPrSetDelegate extends ConversionBase
	{
		abstract public void apply(OMathArgPrElement value);
	}
	
}
