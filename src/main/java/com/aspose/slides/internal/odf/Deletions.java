/*
 * Parses a deletions element whose children mix cell-content-deletion and change-deletion
 * elements, keeping both kinds in one list in document order. Each child is wrapped in a
 * NamedElement2 that pairs the element name with the parsed object. Writing switches on that
 * stored name to cast the value back and emit it under the table prefix. createItem, reached
 * through addItemDelegate, builds an empty child of the named kind and appends it to the same
 * list.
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
 Reads and writes the deletions element.
*/
public class Deletions extends ElementBase
{
	/**
	 * A mixed list of both child kinds. The name in each entry decides the cast in writeXml, so
	 * name and value must correspond: a "change-deletion" entry must hold a ChangeDeletion, or the
	 * cast fails.
	 */
	private List<NamedElement2> items;
	private NamedElement2.ElementFactory addItemDelegate;
	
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
		// Runs until a type-15 node named startName. wasNext suppresses moveToNext for one pass
		// when skipElement has already moved the reader to the next node.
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
					{
						CellContentDeletion item = new CellContentDeletion(xmlReader);
						// The name stored here is the one writeXml later switches on, so it must
						// be a name held in elementLookup.
						items.addItem(new NamedElement2("cell-content-deletion", item));
						break;
					}
					// child element
					case 1:
					{
						ChangeDeletion item = new ChangeDeletion(xmlReader);
						items.addItem(new NamedElement2("change-deletion", item));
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

	public Deletions(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public Deletions()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		items = new List<NamedElement2>();
	}
	
	@Override
	protected void initDelegates()
	{
		addItemDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public NamedElement2 create(String sName)
			{
				return createItem(sName);
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionsElementData.AddItemsInternal(System.String)";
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
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 item = (NamedElement2)iterator.next();
				// write child
				switch (elementLookup.indexOf(item.getName()))
				{
					// Case numbers follow the order of names given to elementLookup: 0 is
					// cell-content-deletion and 1 is change-deletion. An entry with any other name
					// matches no case and writes nothing.
					case 0:
					{
						CellContentDeletion item2 = (CellContentDeletion)item.getValue();
						item2.writeXml("table", xmlWriter, item.getName());
						break;
					}
					case 1:
					{
						ChangeDeletion item1 = (ChangeDeletion)item.getValue();
						item1.writeXml("table", xmlWriter, item.getName());
						break;
					}
				}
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
	
	/**
	 * Maps sName through elementLookup to a new empty child, appends it to items and returns it.
	 * For example, "change-deletion" gives index 1 and an empty ChangeDeletion. A name outside the
	 * index throws before anything is added to the list.
	 */
	private NamedElement2 createItem(String sName)
	{
		NamedElement2 result;
		switch (elementLookup.indexOf(sName))
		{
			case 0:
				result = new NamedElement2("cell-content-deletion", new CellContentDeletion());
				break;
			case 1:
				result = new NamedElement2("change-deletion", new ChangeDeletion());
				break;

			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", sName));
		}
		items.addItem(result);
		return result;
	}

	private static final NameIndex elementLookup;
	static
	{
		elementLookup = new NameIndex("cell-content-deletion", "change-deletion");
	}
	
	public static abstract class AppendItemDelegate extends ConversionBase
	{
	}
	
	public static abstract class AddItemDelegate extends ConversionBase
	{
	}
}
