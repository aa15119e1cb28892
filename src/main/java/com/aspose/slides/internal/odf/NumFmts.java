/*
 * Holds a list of number format entries plus an optional count attribute, and moves them between
 * XML and objects. The reader constructor reads the element's attributes, builds one NumberFormat
 * for each numFmt child, and skips every other child. writeXml writes count only when it differs
 * from the unset value, then writes each entry in list order. numFmtFactory lets other code append
 * a fresh empty entry through addNumFmt, so the list must already exist when the factory is used.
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

public class NumFmts extends ElementBase
{
	/**
	 * Unsigned 32-bit value held in a long; 4294967295 means no count was given.
	 */
	private long count;
	private List<NumberFormat> numFmts;

	private NumberFormat.FormatFactory numFmtFactory;
	private NumberFormat.FormatHandler numFmtAppender;

	/**
	 * One index serves both lookups: position 0 is matched against child element names and
	 * position 1 against attribute names, so each switch below tests only its own position.
	 */
	private static final NameIndex attrNames = new NameIndex("numFmt", "count");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		boolean skip = false;
		// After skipElement, skip is true, so the next pass examines the node the reader now
		// stands on instead of calling readNext and stepping past it.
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
					NumberFormat child = new NumberFormat(xmlReader);
					numFmts.addItem(child);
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
					// The mask keeps only the low 32 bits, so count stays within 0..4294967295.
					count = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;

				default:
					tmpBldRes = false;
					break;
			}

			if (tmpBldRes)
				continue;

			// Retried through resolveName when the local name did not match; a name that still
			// does not match is ignored.
			switch (attrNames.indexOf(resolveName(xmlReader)))
			{
				case 1:
					count = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public NumFmts(XmlReader reader)
	{
		readFrom(reader);
	}

	public NumFmts()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		count = 4294967295L;
        numFmts = new List<NumberFormat>();
	}

	@Override
	protected void initDelegates()
	{
		numFmtFactory = new NumberFormat.FormatFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_NumFmtsElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormat create()
			{
				return NumFmts.this.addNumFmt();
			}
		};
		numFmtAppender = new NumberFormat.FormatHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_NumFmtsElementData.AppendNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_NumFmtElementData)";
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

		// Masking before the check means setCount(-1) also counts as unset: -1 & 0xffffffffL is
		// 4294967295, so no count attribute is written.
		if ((count & 0xffffffffL) != 4294967295L)
			uriResolver.setAttributeValue("count", XmlNumberConverter.toXmlString(count));

        Iterator<NumberFormat> iterator = numFmts.iterator();
		try
		{
			while (iterator.hasNext())
				iterator.next().writeXml("ssml", uriResolver, "numFmt");
		}
		finally
		{
			// Runs even if writing a child throws, and disposes the iterator only when it
			// implements IDisposable.
			if (TypeCheck.isInstance(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		uriResolver.writeEndElement();
	}

	public final NumberFormat.FormatFactory getNumFmtFactory()
	{
		return numFmtFactory;
	}

	/**
	 * Appends a new default entry and returns it for the caller to fill; numFmtFactory.create
	 * reaches it.
	 */
	private NumberFormat addNumFmt()
	{
		NumberFormat item = new NumberFormat();
		numFmts.addItem(item);

		return item;
	}

	public final void setCount(long value)
	{
		count = value;
	}

	public final NumberFormat[] getNumFmts()
	{
		return numFmts.toArray(new NumberFormat[0]);
	}
    public static abstract class NumFmtsFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract NumFmts create();
    }

    public static abstract class NumFmtsAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}
