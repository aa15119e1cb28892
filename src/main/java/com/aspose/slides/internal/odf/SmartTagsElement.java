/*
 * Gathers cell smart tag entries from child elements named cellSmartTags into a list and writes
 * them back under the same local name. readContent reads no attributes. It builds a CellSmartTag
 * from the shared reader for each matching child and skips any other child element. setDefaults
 * supplies the list before any read or write uses it. writeXml wraps the items in one element
 * named by its arguments and always gives the items the ssml prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SmartTagsElement extends ElementBase
{
	private com.aspose.slides.Collections.Generic.List<CellSmartTag> cellSmartTags;
	
	private CellSmartTag.AddSmartTagDelegate addCellSmartTagDelegate;
	
	private CellSmartTag.AppendSmartTagDelegate appendCellSmartTagDelegate;
	
	@Override
	protected void readContent(XmlReader source)
	{
		String mainElement = source.getName();
		readAttributes(source);
		if (source.isEmptyElement())
		{
			return;
		}

		boolean try_read_ended_element = false;
		while (((try_read_ended_element) && (!source.atEndOfContent())) || source.readNextNode())
		{
			// 15 and 1 are the XmlNodeType values for an end element and an element; only an end
			// tag with this element's own name stops the loop.
			if (source.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(source.getName(), mainElement))
			{
				break;
			}
			try_read_ended_element = false;

			if (source.getNodeType() != 1)
			{
				continue;
			}
			switch (attributeNames.indexOf(source.getName()))
			{
				case 0:
				{
					// The CellSmartTag constructor reads from the same reader, and the loop's next
					// readNextNode continues from wherever it left the reader.
					CellSmartTag newCellSmartTags = new CellSmartTag(source);
					cellSmartTags.addItem(newCellSmartTags);
					continue;
				}
				default:
				{
					source.skip();
					// skip() has already moved past the child, so the next pass checks the current
					// node before reading again.
					try_read_ended_element = true;
					continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader xr)
	{
		// no attributes to read
	}

	public SmartTagsElement(XmlReader source)
	{
		this.readFrom(source);
	}

	public SmartTagsElement()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The only place the list is created; readContent and writeXml both depend on it being
		// non-null.
		cellSmartTags = new com.aspose.slides.Collections.Generic.List<CellSmartTag>();
	}

	@Override
	protected void initDelegates()
	{
		// Both delegates only report a fixed id string through getDelegateId.
		addCellSmartTagDelegate = new CellSmartTag.AddSmartTagDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagsElementData.AddCellSmartTagsInternal()";
			}
		};
		appendCellSmartTagDelegate = new CellSmartTag.AppendSmartTagDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagsElementData.AppendCellSmartTagsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagsElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		// The child local name is cellSmartTags, the same name readContent matches on input.
		Iterator iterator = cellSmartTags.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((CellSmartTag) iterator.next()).writeXml("ssml", resolver, "cellSmartTags");
			}
		}
		finally
		{
			// Disposed only when the iterator implements IDisposable, and even if a child write
			// throws.
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		resolver.endElement();
	}

	public abstract static class SmartTagsSetter extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void invoke(SmartTagsElement value);
	}

	public abstract static class SmartTagsAdder extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * Index 0 is the child element name matched in readContent, not an attribute.
	 */
	private static final NameIndex attributeNames = new NameIndex("cellSmartTags");
	
}
