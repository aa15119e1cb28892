/*
 * Parses a dde-links element into a list of DdeSourceTable children and writes that list back out.
 * Reading walks the child nodes until the close of the starting tag. Each dde-link becomes a
 * DdeSourceTable that reads itself from the same reader, and every other child is skipped. Writing
 * opens the tag, writes every stored link as table:dde-link in list order, and closes it.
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
 Reads and writes the dde-links element.
*/
public class DdeLinks extends ElementBase
{
	/**
	 * Holds the children in document order; setDefaults creates the list empty and readContent
	 * appends to it.
	 */
	private List<DdeSourceTable> links;
	private DdeSourceTable.DelegateAdder addDelegate;
	private DdeSourceTable.DelegateSetter appendDelegate;
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// read tag's attributes
		String startName = xmlReader.getName();
		// Reads no attributes, so any attributes on the tag are ignored and the reader stays on
		// the element.
		parseAttributes(xmlReader);
		
		// return if tag is empty
		if (xmlReader.isEmptyElement())
			return;
		
		// read child content
		boolean wasNext = false;
		// The loop stops at a node of type 15 whose name equals startName, or when moveToNext
		// finds no more nodes. When wasNext is set, the reader already sits on the next node, so
		// moveToNext is not called again; calling it would step over that node unseen.
		while ((wasNext || (xmlReader.moveToNext())) && (xmlReader.getNodeType() != 15 || !StringExtensions.equals(xmlReader.getName(), startName)))
		{
			wasNext = false;
			if (xmlReader.getNodeType() == 1)
			{
				// check the name of the tag
				switch (elementLookup.indexOf(xmlReader.getName()))
				{
					// child element
					case 0:
						// The child reads its own content from the shared reader; wasNext stays
						// false, so the loop then advances with moveToNext.
						DdeSourceTable link = new DdeSourceTable(xmlReader);
						links.addItem(link);
						break;

					default:
						// unknown element: skip it
						xmlReader.skipElement();
						// skipElement leaves the reader on the node after the skipped element, and
						// that node must be examined on the next pass.
						wasNext = true;
						break;
				}
			}
		}
	}
	
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
	}

	public DdeLinks(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public DdeLinks()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		links = new List<DdeSourceTable>();
	}
	
	@Override
	protected void initDelegates()
	{
		addDelegate = new DdeSourceTable.DelegateAdder()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData.AddDdeLinkInternal()";
			}
		};
		appendDelegate = new DdeSourceTable.DelegateSetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData.AppendDdeLinkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinkElementData)";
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
		Iterator iterator = links.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// write child
				DdeSourceTable link = (DdeSourceTable)iterator.next();
				link.writeXml("table", xmlWriter, "dde-link");
			}
		}
		finally
		{
			// release the iterator if it is disposable
			if (TypeChecks.is(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		// end tag
		xmlWriter.endElement();
	}

	private static final NameIndex elementLookup;
	static
	{
		elementLookup = new NameIndex("dde-link");
	}
	
	public static abstract class AppendDdeLinkDelegate extends ConversionBase
	{
	}
	
	public static abstract class AddDdeLinkDelegate extends ConversionBase
	{
	}
}
