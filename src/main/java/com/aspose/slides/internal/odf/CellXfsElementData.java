/*
 * Parses and writes an element holding an ordered list of CellXf children named "xf", plus an
 * optional unsigned "count" attribute. The value 4294967295 stands for an absent count:
 * setDefaults sets it, readAttributes replaces it when "count" is present, and writeXml emits the
 * attribute only for any other value. Items come either from parsing or from addXf, which the add
 * delegate's create calls to append an empty CellXf for the caller to fill. getXfs returns the
 * items as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CellXfsElementData extends BaseElement
{
	@Override
	protected void readContent(XmlReader baseXmlReader) 
	{
		String elementName = baseXmlReader.getName();
		readAttributes(baseXmlReader);
		if (baseXmlReader.isEmptyElement()) 
			return;
		
		boolean skipped = false;
		// after skipElement the reader already sits on the next node
		while ((skipped && !baseXmlReader.isEof()) || baseXmlReader.read())
		{
			if (baseXmlReader.getNodeType() == 15  && StringExtensions.equals(baseXmlReader.getName(), elementName))
				break;
			
			skipped = false;
			switch (baseXmlReader.getNodeType())
			{
				case 1:
					// attrNames serves both lookups: index 0 ("xf") matches child elements here,
					// and index 1 ("count") matches attributes in readAttributes.
					switch (attrNames.indexOf(baseXmlReader.getName()))
					{
						case 0:
							// The CellXf constructor consumes the whole xf element, so skipped
							// stays false and read() moves on from where it stopped.
							CellXf cellxf = new CellXf(baseXmlReader);
							xfs.addItem(cellxf);
							continue;
						default:
							baseXmlReader.skipElement();
							skipped = true;
							continue;
					}
			}
		}
	}

	private void readAttributes(XmlReader baseXmlReader) 
	{
		while (baseXmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(baseXmlReader.getAttributePrefix())) continue;
			int index = attrNames.indexOf(baseXmlReader.getLocalName());
			boolean ready = true;
			switch (index)
			{
				case 1:
					// The mask keeps the low 32 bits as a non-negative long. A parsed count of
					// 4294967295 equals the sentinel and so is treated as absent on write.
					count = XmlNumberConverter.parseUnsignedInt(baseXmlReader.getValue()) & 4294967295L;
					break;
				default:
					ready = false;
					break;
			}
			if (!ready)
			{
				// This is the second try, using resolveName, when the local name did not match.
				// Attributes that match neither pass, including one named "xf", are ignored.
				switch (attrNames.indexOf(resolveName(baseXmlReader)))
				{
					case 1:
						count = XmlNumberConverter.parseUnsignedInt(baseXmlReader.getValue()) & 4294967295L;
						continue;
				}
			}
		}
		baseXmlReader.moveToElement();
	}

	private long count;
	private List<CellXf> xfs;

	public CellXfsElementData(XmlReader XmlReader)
	{
		readFrom(XmlReader);
	}

	public CellXfsElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		// 0xFFFFFFFF marks the count as absent
		count = 4294967295L;
		xfs = new List<CellXf>();
	}

	private CellXf.XfAddDelegate addXfDelegate;
	private CellXf.XfAppendDelegate appendXfDelegate;
	@Override
	protected void initDelegates() 
	{
		addXfDelegate = new CellXf.XfAddDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellXfsElementData.AddXfInternal()";
			}
			@Override
			public com.aspose.slides.internal.odf.CellXf create() 
			{
				return addXf();
			}
		};
		appendXfDelegate = new CellXf.XfAppendDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellXfsElementData.AppendXfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XfElementData)";
			}
		};
	}

	@Override
	protected void createChildren() 
	{
		
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) 
	{
		uriResolver.addRelationship(prefix, localName, null);
		// Only the low 32 bits are compared, so the attribute is left out exactly when they are
		// all ones; a count of 12 is written as "12".
		if ((count & 4294967295L) != 4294967295L) 
			uriResolver.setAttributeValue("count", XmlNumberConverter.formatUnsignedInt(count));
		Iterator iterator = xfs.iterator();
		try
		{
			while (iterator.hasNext())
				((CellXf) iterator.next()).writeXml("ssml", uriResolver, "xf");
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		uriResolver.finish();
	}

	public final CellXf.XfAddDelegate getAddXfDelegate() 
	{
		return addXfDelegate;
	}

	/**
	 * Builds a CellXf through its no-argument constructor, appends it after any parsed items and
	 * returns it so the caller can fill it in place.
	 */
	private CellXf addXf() 
	{
		CellXf item = new CellXf();
		xfs.addItem(item);
		return item;
	}

	/**
	 * Stored as given; passing 4294967295 makes writeXml leave the count attribute out.
	 */
	public final void setCount(long value)
	{
		count = value;
	}

	public final CellXf[] getXfs()
	{
		return xfs.toArray(new CellXf[0]);
	}
	private static final NameIndex attrNames = new NameIndex("xf", "count");

	public abstract static class AppendXfDelegate extends ConversionBase
	{
	}
	public abstract static class AddXfDelegate extends ConversionBase
	{
		public abstract CellXfsElementData create();
	}
}
