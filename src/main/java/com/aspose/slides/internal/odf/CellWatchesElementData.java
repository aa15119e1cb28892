/*
 * Parses a container element into an ordered list of CellWatchElementData items, one for each
 * child named "cellWatch", and writes them back the same way. readContent walks the children until
 * a node of type 15 with the container's name. It hands each "cellWatch" element to a new
 * CellWatchElementData that reads it, and skips any other element. The container itself carries no
 * attributes. writeXml writes each item as "cellWatch" with the "ssml" prefix, in list order,
 * between addRelationship and finish.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CellWatchesElementData extends BaseElement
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
					// Here attrNames indexes child element names, not attributes: "cellWatch"
					// gives case 0, and any other name falls to default.
					switch (attrNames.indexOf(baseXmlReader.getName()))
					{
						case 0:
							// The child's constructor reads the whole cellWatch element. skipped
							// stays false, so the next read() steps past the node where the child
							// stopped.
							CellWatchElementData cellwatch = new CellWatchElementData(baseXmlReader);
							cellWatches.addItem(cellwatch);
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
		
	}

	/**
	 * Created empty in setDefaults and filled in document order by readContent; writeXml emits the
	 * items in this same order.
	 */
	private List<CellWatchElementData> cellWatches;

	public CellWatchesElementData(XmlReader XmlReader)
	{
		readFrom(XmlReader);
	}

	public CellWatchesElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		cellWatches = new List<CellWatchElementData>();
	}

	private CellWatchElementData.AddDelegate addCellWatchDelegate;
	private CellWatchElementData.AppendDelegate appendCellWatchDelegate;
	/**
	 * Each delegate only supplies a fixed identifier string through getDelegateId.
	 */
	@Override
	protected void initDelegates() 
	{
		addCellWatchDelegate = new CellWatchElementData.AddDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellWatchesElementData.AddCellWatchInternal()";
			}
		};
		appendCellWatchDelegate = new CellWatchElementData.AppendDelegate() 
		{
			@Override
			public String getDelegateId() 
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellWatchesElementData.AppendCellWatchInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellWatchElementData)";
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
		Iterator iterator = cellWatches.iterator();
		// The finally block disposes the iterator when it implements IDisposable, even if writing
		// a child throws.
		try
		{
			while (iterator.hasNext())
				((CellWatchElementData) iterator.next()).writeXml("ssml", uriResolver, "cellWatch");
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		uriResolver.finish();
	}
	private static final NameIndex attrNames = new NameIndex("cellWatch");

	public abstract static class AppendDelegate extends ConversionBase
	{
		public abstract void apply(CellWatchesElementData item);
	}
	public abstract static class AddDelegate extends ConversionBase
	{
	}
}
