/*
 * Holds the property list of a smart tag. Reading collects each attr child into an ordered list
 * and skips every other child. Writing emits the element with one w:attr child per stored entry,
 * in the same order. No attributes of the element itself are read or written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SmartTagPrElement extends ElementBase
{
	/**
	 * Filled by readContent in read order; setDefaults starts it empty.
	 */
	private List<NamedValueElementData> attributes;
	private NamedValueElementData.ElementReader addAttrDelegate;
	private NamedValueElementData.ElementBuilder appendAttrDelegate;
	private static final NameIndex attrIds = new NameIndex("attr");

	@Override
	protected void readContent(XmlReader reader)
	{
		String str = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// After reader.skip() the reader already sits on the next node, so check suppresses the
		// next read() to avoid losing that node.
		boolean check = false;
		// node type 1 is an element, 15 an end element
		while ((check && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), str)))
		{
			check = false;
			if (reader.getNodeType() == 1)
			{
				switch (attrIds.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						NamedValueElementData item = new NamedValueElementData(reader);
						attributes.addItem(item);
						break;
					}
					// Unknown children are dropped with their subtree and do not appear in the
					// output.
					default:
					{
						reader.skip();
						check = true;
						break;
					}
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	public SmartTagPrElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public SmartTagPrElement()
	{
		initialize();
    }

	@Override
	protected void setDefaults()
	{
		attributes = new List<NamedValueElementData>();
	}

	@Override
	protected void initDelegates()
	{
		// Both delegate objects only report an identifier string and override nothing else.
		addAttrDelegate = new NamedValueElementData.ElementReader()
		{
			@Override
			public String getDelegateId()
			{
				return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SmartTagPrElementData.AddAttrInternal()";
			}
		};
		appendAttrDelegate = new NamedValueElementData.ElementBuilder()
		{
			@Override
			public String getDelegateId()
			{
				return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SmartTagPrElementData.AppendAttrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_AttrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		// Entries are written in list order, and the iterator is disposed in finally when it
		// implements IDisposable.
		Iterator iterator = attributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((NamedValueElementData) iterator.next()).writeXml("w", writer, "attr");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		writer.endElement();
	}

    public abstract static class AddAttrDelegate extends ConversionBase
	{
	}

    public abstract static class AppendAttrDelegate extends ConversionBase
	{
	}
}
