/*
 * Reads and writes an n-ary math element made of an optional property block and three argument
 * children: sub, sup and e. readContent walks the child elements, maps each name through
 * childNames to a field and skips names it does not know. writeXml writes the children back in the
 * fixed order naryPr, sub, sup, e, and skips only a null naryPr. The set delegate from
 * initDelegates lets outside code replace the property block through setNaryPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <p>The m:nary math element with its properties, sub, sup and base arguments.</p>
*/
public class NaryElementData extends ElementBase
{
	/**
	 * Null until an m:naryPr child is read or the set delegate stores one; writeXml leaves it out
	 * while it is null.
	 */
	private NaryPrElementData naryPr;
	private OMathArgElement sub;
	private OMathArgElement sup;
	private OMathArgElement e;
	private NaryPrElementData.AddDelegate addNaryPrDelegate;
	private NaryPrElementData.SetDelegate setNaryPrDelegate;
	// Index of the child element names of this type.
	private static final NameIndex childNames = new NameIndex("naryPr", "sub", "sup", "e");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so the loop stops only at the end element that carries this element's own name, and
		// not at the end of a nested child.
		String minorName = reader.name();
		readProperties(reader);
		// An empty element has no children.
		if (reader.isEmptyElement())
		{
			return;
		}

		// Reads children up to the matching end element (node type 15); after skip() the reader has already advanced.
		boolean readNext = false;
		// At end of file read() is tried even after a skip, so a false result from read() ends the
		// loop.
		while ((readNext && !reader.eof() || reader.read()) && (reader.nodeType() != 15 || !StringUtil.equals(reader.name(), minorName)))
		{
			readNext = false;
			// Only start elements (node type 1) are dispatched; text, whitespace and other node
			// kinds fall through and the loop reads on.
			if (reader.nodeType() == 1)
			{
				switch (childNames.indexOf(reader.name()))
				{
					// A repeated child overwrites the field, so the last occurrence wins.
					case 0: 
						naryPr = new NaryPrElementData(reader);
						break;
						// m:naryPr
					case 1: 
						sub = new OMathArgElement(reader);
						break;
						// m:sub
					case 2: 
						sup = new OMathArgElement(reader);
						break;
						// m:sup
					case 3: 
						e = new OMathArgElement(reader);
						break;
						// m:e
					default: 
						// Unknown children are dropped with all their content and are not written
						// back.
						reader.skip();
						readNext = true;
						break;
				}
			}
		}
	}

	private void readProperties(XmlReader reader)
	{
		// No attributes are read.
	}

	public NaryElementData(final XmlReader reader)
	{
		readFrom(reader);
	}

	public NaryElementData()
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
		addNaryPrDelegate = new NaryPrElementData.AddDelegate()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryElementData.AddNaryPrInternal()";
			}

		};
		setNaryPrDelegate = new NaryPrElementData.SetDelegate()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryElementData.SetNaryPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData)";
			}

			@Override
			public void apply(final NaryPrElementData value)
			{
				setNaryPr(value);
			}

		};
	}

	@Override
	protected void createChildren()
	{
		// The three argument children start out empty, while naryPr is left null.
		sub = new OMathArgElement();
		sup = new OMathArgElement();
		e = new OMathArgElement();
	}

	@Override
	public void writeXml(String elementName, RelationshipUriResolver uriResolver, String namespace)
	{
		uriResolver.addRelationship(elementName, namespace, null);
		if (naryPr != null)
		{
			naryPr.writeXml("m", uriResolver, "naryPr");
		}
		// sub, sup and e are written without null checks, unlike naryPr.
		sub.writeXml("m", uriResolver, "sub");
		sup.writeXml("m", uriResolver, "sup");
		e.writeXml("m", uriResolver, "e");
		uriResolver.writeEndElement();
	}

	public final NaryPrElementData.SetDelegate getSetNaryPrDelegate()
	{
		return setNaryPrDelegate;
	}

	private void setNaryPr(final NaryPrElementData element)
	{
		naryPr = element;
	}

	public final NaryPrElementData getNaryPr()
	{
		return naryPr;
	}

	public final OMathArgElement getSub()
	{
		return sub;
	}

	public final OMathArgElement getSup()
	{
		return sup;
	}

	public final OMathArgElement getE()
	{
		return e;
	}

}
