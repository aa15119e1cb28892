/*
 * Parses a detective element with two kinds of children, highlighted-range and operation, and
 * reads each kind into its own list. The child objects read themselves from the same reader.
 * Writing opens the tag, writes all highlighted ranges and then all operations under the table
 * prefix, and closes it. Because the two kinds sit in separate lists, their relative source order
 * is not kept: children read as operation, highlighted-range, operation are written as
 * highlighted-range, operation, operation. Unknown children are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

/**
 Reads and writes the detective element.
*/
public class Detective extends ElementBase
{
	/**
	 * Filled from highlighted-range children in the order they are read.
	 */
	private List<CellValidityElement> highlightedRanges;
	/**
	 * Filled from operation children in the order they are read.
	 */
	private List<NamedRangeElement> operations;
	private CellValidityElement.AddDelegateBase addHighlightedRangeDelegate;
	private CellValidityElement.SetDelegateBase appendHighlightedRangeDelegate;
	private NamedRangeElement.ElementWriter addOperationDelegate;
	private NamedRangeElement.ElementReader appendOperationDelegate;
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// read tag's attributes
		String startName = xmlReader.getName();
		parseAttributes(xmlReader);
		
		// return if tag is empty
		if (xmlReader.isEmptyElement())
			return;
		
		// read child content
		boolean wasNext = false;
		// Stops at a type-15 node named startName. wasNext avoids a second moveToNext after
		// skipElement has already advanced the reader.
		while ((wasNext || (xmlReader.moveToNext())) && (xmlReader.getNodeType() != 15 || !StringExtensions.equals(xmlReader.getName(), startName)))
		{
			wasNext = false;
			// Only nodes of type 1 are matched by name. Index 0 is highlighted-range and index 1
			// is operation, following the order of names given to elementLookup.
			if (xmlReader.getNodeType() == 1)
			{
				// check the name of the tag
				switch (elementLookup.indexOf(xmlReader.getName()))
				{
					// child element
					case 0:
					{
						CellValidityElement highlightedRange = new CellValidityElement(xmlReader);
						highlightedRanges.addItem(highlightedRange);
						break;
					}
					// child element
					case 1:
					{
						NamedRangeElement operation = new NamedRangeElement(xmlReader);
						operations.addItem(operation);
						break;
					}

					default:
						// unknown element: skip it
						xmlReader.skipElement();
						wasNext = true;
						break;
				}
			}
		}
	}
	
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
	}

	public Detective(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public Detective()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		highlightedRanges = new List<CellValidityElement>();
		operations = new List<NamedRangeElement>();
	}
	
	@Override
	protected void initDelegates()
	{
		// Each delegate overrides only getDelegateId, returning a fixed identifier string.
		addHighlightedRangeDelegate = new CellValidityElement.AddDelegateBase()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DetectiveElementData.AddHighlightedRangeInternal()";
			}
		};
		appendHighlightedRangeDelegate = new CellValidityElement.SetDelegateBase()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DetectiveElementData.AppendHighlightedRangeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_HighlightedRangeElementData)";
			}
		};
		addOperationDelegate = new NamedRangeElement.ElementWriter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DetectiveElementData.AddOperationInternal()";
			}
		};
		appendOperationDelegate = new NamedRangeElement.ElementReader()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DetectiveElementData.AppendOperationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_OperationElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String sTagPrefix, RelationshipUriResolver xmlWriter, String sTagName)
	{
		// create the tag
		xmlWriter.addRelationship(sTagPrefix, sTagName, null);

		// write optional child elements
		Iterator iterator = highlightedRanges.iterator();
		// The finally block runs even when a child write throws, so a disposable iterator is
		// released in either case.
		try
		{
			while (iterator.hasNext())
			{
				// write child
				CellValidityElement highlightedRange = (CellValidityElement)iterator.next();
				highlightedRange.writeXml("table", xmlWriter, "highlighted-range");
			}
		}
		finally
		{
			// release the iterator if it is disposable
			if (TypeChecks.is(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
		// The second list gets its own iterator and its own finally block, so it is disposed
		// separately from the first.
		Iterator iterator1 = operations.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				// write child
				NamedRangeElement operation = (NamedRangeElement)iterator1.next();
				operation.writeXml("table", xmlWriter, "operation");
			}
		}
		finally
		{
			// release the iterator if it is disposable
			if (TypeChecks.is(iterator1, IDisposable.class))
				((IDisposable)iterator1).dispose();
		}

		// end tag
		xmlWriter.endElement();
	}

	private static final NameIndex elementLookup;
	static
	{
		elementLookup = new NameIndex("highlighted-range", "operation");
	}
	
	public static abstract class AppendDetectiveDelegate extends ConversionBase
	{
	}
	
	public static abstract class AddDetectiveDelegate extends ConversionBase
	{
	}
}
