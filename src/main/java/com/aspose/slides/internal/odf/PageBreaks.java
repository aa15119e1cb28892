/*
 * Holds a list of page break entries together with the count and manualBreakCount attributes, read
 * from XML and written back. Reading takes both counts from attributes, then builds a PointData
 * for each brk child in document order and skips other children. writeXml leaves out either count
 * when it is 0, which is also its default, then writes every entry as an ssml brk element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PageBreaks extends ElementBase
{
	/**
	 * Both counts are unsigned 32-bit values held in longs.
	 */
	private long count;
	private long manualBreakCount;
	private List<PointData> breaks;

	private PointData.ElementHandler2 breakFactory;
	private PointData.ValueHandler breakAppender;

	/**
	 * Position 0 names the child element; positions 1 and 2 name attributes.
	 */
	private static final NameIndex attrNames = new NameIndex("brk", "count", "manualBreakCount");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		boolean skip = false;
		// skip makes the pass after skipElement examine the reader's current node instead of
		// calling readNext again.
		while ((skip && !xmlReader.isAtEnd()) || xmlReader.readNext())
		{
			skip = false;
			if (xmlReader.getNodeType() == 15 /* EndElement */ && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name))
				return;
			if (xmlReader.getNodeType() != 1 /* Element */)
				continue;

			switch (attrNames.indexOf(xmlReader.getName()))
			{
				case 0:
				{
					// PointData parses the brk element from the shared reader, and the result is
					// appended in document order.
					PointData child = new PointData(xmlReader);
					breaks.addItem(child);
					break;
				}

				default:
					xmlReader.skipElement();
					skip = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName()))
				continue;

			boolean tmpBldRes = true;
			switch (attrNames.indexOf(xmlReader.getLocalName()))
			{
				case 1:
					// The mask keeps the stored value in 0..4294967295.
					count = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;

				case 2:
					manualBreakCount = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;

				default:
					tmpBldRes = false;
					break;
			}

			if (tmpBldRes)
				continue;

			// Names that missed the local-name match are retried through resolveName; others are
			// ignored.
			switch (attrNames.indexOf(resolveName(xmlReader)))
			{
				case 1:
					count = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;

				case 2:
					manualBreakCount = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public PageBreaks(XmlReader reader)
	{
		readFrom(reader);
	}

	public PageBreaks()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		count = 0L;
		manualBreakCount = 0L;
        breaks = new List<PointData>();
	}

	@Override
	protected void initDelegates()
	{
		breakFactory = new PointData.ElementHandler2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageBreakElementData.AddBrkInternal()";
			}
		};
		breakAppender = new PointData.ValueHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageBreakElementData.AppendBrkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BreakElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String ns, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(ns, tagName, null);

		// Compared after the same 32-bit mask the reader applies; 0 is the default, so it is not
		// written.
		if ((count & 0xffffffffL) != 0L)
			uriResolver.setAttributeValue("count", XmlNumberConverter.toXmlString(count));
		if ((manualBreakCount & 0xffffffffL) != 0L)
			uriResolver.setAttributeValue("manualBreakCount", XmlNumberConverter.toXmlString(manualBreakCount));

        Iterator<PointData> iterator = breaks.iterator();
		try
		{
			while (iterator.hasNext())
				iterator.next().writeXml("ssml", uriResolver, "brk");
		}
		finally
		{
			// Disposes the iterator when it implements IDisposable, even if a child write throws.
			if (TypeCheck.isInstance(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		uriResolver.writeEndElement();
	}

	public static abstract class PageBreaksFactory extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class PageBreaksAppender extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void apply(PageBreaks instance);
    }
}
