/*
 * Holds a list item's content: an optional number string, then an ordered list of named child
 * elements (p, h, list, soft-page-break). readContent builds each recognised child from the reader
 * and appends it to items as a name/element pair. writeXml writes the number first, then replays
 * items in insertion order, choosing the cast by the stored name. createItem, reached through the
 * itemFactory delegate, appends to the same list, and both paths need the list that setDefaults
 * creates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ListItemContent extends com.aspose.slides.internal.odf.BaseElement
{
	public abstract static class Callback extends com.aspose.slides.ms.System.Delegate
	{
	}

	/**
	 * Delegate type whose implementations supply a new ListItemContent from create.
	 */
	public abstract static class ItemFactory extends com.aspose.slides.ms.System.Delegate
	{
		public abstract ListItemContent create();
	}
		
	private String number;
	/**
	 * Each entry pairs an element name with its object. The name later decides the cast in
	 * writeXml.
	 */
	private List<NamedElement2> items;
	private NamedElement2.ElementFactory itemFactory;

	/**
	 * Index 0 (number) is read as text, and indices 1 to 4 become items. createItem has no case
	 * for 0, so asking the factory for "number" throws.
	 */
	private static final com.aspose.slides.internal.helpers.NameIndex elementNames = new com.aspose.slides.internal.helpers.NameIndex(
			"number", "p", "h", "list", "soft-page-break");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String endElement = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean skipElement = false;
		while ((skipElement && !xmlReader.isEOF() || xmlReader.read())
				&& (!(xmlReader.getNodeType() == 15 && (com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), endElement)))))
		{
			skipElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				switch (elementNames.indexOf(xmlReader.getLocalName()))
				{
					case 0 /* number */:
					{
						// readString gathers the number's text. The loop then keeps reading and
						// appending until the reader rests on a type 15 node, and the outer loop's
						// read() moves past it.
						this.number = xmlReader.readString();
						if (xmlReader.isEmptyElement()) continue;
						while (xmlReader.getNodeType() != 15)
						{
							xmlReader.read();
							this.number = com.aspose.slides.ms.System.StringUtil.concat(this.number, xmlReader.readString());
						}
						continue;
					}
					case 1 /* p */:
					{
						TextElementContent x = new TextElementContent(xmlReader);
						// Children are stored under the same name string as in elementNames, which
						// writeXml maps back to the index.
						this.items.addItem(new NamedElement2("p", x));
						continue;
					}
					case 2 /* h */:
					{
						OdfTextParser x = new OdfTextParser(xmlReader);
						this.items.addItem(new NamedElement2("h", x));
						continue;
					}
					case 3 /* list */:
					{
						ListElement x = new ListElement(xmlReader);
						this.items.addItem(new NamedElement2("list", x));
						continue;
					}
					case 4 /* soft-page-break */:
					{
						ContentContainer2 x = new ContentContainer2(xmlReader);
						this.items.addItem(new NamedElement2("soft-page-break", x));
						continue;
					}
					default:
					{
						xmlReader.skip();
						skipElement = true;
						continue;
					}
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
	}

	public ListItemContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public ListItemContent()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.items = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		this.itemFactory = new NamedElement2.ElementFactory() {
				
				@Override
				public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextListItemContentElementData.AddTextElementsInternal(System.String)";
				}
				
				@Override
				public NamedElement2 createElement(String name) {
					return ListItemContent.this.createItem(name);
				}
			};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String nsUri, RelationshipUriResolver serializer, String elementName)
	{
		serializer.addRelationship(nsUri, elementName, null);
		if (this.number != null)
		{
			this.writeStringElement("text", serializer, "number", this.number, false);
		}
		// Entries whose name has no case here are not written, and readContent and createItem add
		// only names 1 to 4.
		Iterator iterator = this.items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 item = (NamedElement2) iterator.next();
				switch (elementNames.indexOf(item.getName()))
				{
					case 1 /* p */:
						((TextElementContent) item.getValue()).writeXml("text", serializer, item.getName());
						break;
					case 2 /* h */:
						((OdfTextParser) item.getValue()).writeXml("text", serializer, item.getName());
						break;
					case 3 /* list */:
						((ListElement) item.getValue()).writeXml("text", serializer, item.getName());
						break;
					case 4 /* soft-page-break */:
						((ContentContainer2) item.getValue()).writeXml("text", serializer, item.getName());
						break;
				}
			}
		}
		finally
		{
			// The iterator is disposed when it implements IDisposable, even if a child's writeXml
			// throws.
			if (com.aspose.slides.internal.helpers.TypeHelper.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		serializer.writeEndElement();
	}

	public final NamedElement2.ElementFactory getItemFactory()
	{
		return this.itemFactory;
	}

	/**
	 * Builds an empty child for a known name, appends it to items and returns it. For example,
	 * "list" adds a new ListElement under "list", while "number" or an unknown name throws "Wrong
	 * element: " plus the name.
	 */
	private NamedElement2 createItem(String name)
	{
		NamedElement2 result;
		switch (elementNames.indexOf(name))
		{
			case 1 /* p */:
				result = new NamedElement2("p", new TextElementContent());
				break;
			case 2 /* h */:
				result = new NamedElement2("h", new OdfTextParser());
				break;
			case 3 /* list */:
				result = new NamedElement2("list", new ListElement());
				break;
			case 4 /* soft-page-break */:
				result = new NamedElement2("soft-page-break", new ContentContainer2());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(
						com.aspose.slides.ms.System.StringUtil.combine("Wrong element: ", name));
		}
		this.items.addItem(result);
		return result;
	}

	public final NamedElement2[] getItems()
	{
		return this.items.toArray(new NamedElement2[0]);
	}
}
