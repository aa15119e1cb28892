/*
 * Collects a structured-document-tag property list as an ordered list of named child elements and
 * writes it back in that order. readContent matches each child's local name against CHILD_NAMES,
 * builds the matching typed element straight from the reader and appends it under a fixed name.
 * createChild, reached through childFactory, builds the same types empty by name. writeXml walks
 * the list and casts each entry to the type chosen for its name. The index-to-type pairing in
 * readContent, createChild and writeXml must stay identical, or the casts in writeXml fail.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class SdtPrElementData extends com.aspose.slides.internal.odf.ElementBase
{
	public SdtPrElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
		return;
	}
	public SdtPrElementData()
	{
		super();
		initialize();
		return;
	}
	@Override
	protected void setDefaults()
	{
		// The list keeps document order and allows duplicates, so a repeated child element
		// produces one entry per occurrence.
		this.children = new com.aspose.slides.Collections.Generic.List<NamedElement>();
	}
	public abstract static class ElementKey extends com.aspose.slides.ms.System.DelegateBase
	{
	}
	public abstract static class ChildFactory extends com.aspose.slides.ms.System.DelegateBase
	{
	}
	@Override
	protected void initDelegates()
	{
		// Factory delegate that routes a child name to createChild, so callers holding it can add
		// empty children to this list by name.
		this.childFactory = new NamedElement.ElementFactory()
        {
            @Override
            public String getDelegateId() {
                // Identifier string returned as the delegate id; it is kept verbatim.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SdtPrElementData.AddPropertyInternal(System.String)";
            }

            @Override
            public NamedElement create(String elementName)
            {
                // Both adds the new child to children and returns it, so the caller gets a live
                // entry already placed in the list.
                return createChild(elementName);
            }
        };
		return;
	}
	@Override
	protected void createChildren()
	{
	}
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String rootName = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// a skipped child already moved the reader on, so no further read is needed then
		while (wasRead || reader.readNext())
		{
			// A type-15 node with this element's name ends the loop; nested children with other
			// names do not.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName))
			{
				break;
			}
			wasRead = false;
			switch (reader.getNodeType())
			{
				case 1:
					// Matching is on the local name, so the child's namespace prefix plays no
					// part, and the index picks both the element type and the stored name.
					switch (CHILD_NAMES.indexOf(reader.getLocalName()))
					{
						case 0:
							// Each child parses itself from the reader at its current position,
							// and the result is appended after earlier children, keeping input
							// order.
							RunPropertiesElement element0 = new com.aspose.slides.internal.odf.RunPropertiesElement(reader);
							children.addItem(new NamedElement("rPr", element0));
							break;
						case 1:
							StringValueElement element1 = new com.aspose.slides.internal.odf.StringValueElement(reader);
							children.addItem(new NamedElement("alias", element1));
							break;
						case 2:
							IntValueElement element2 = new com.aspose.slides.internal.odf.IntValueElement(reader);
							children.addItem(new NamedElement("lock", element2));
							break;
						case 3:
							PlaceholderElement element3 = new com.aspose.slides.internal.odf.PlaceholderElement(reader);
							children.addItem(new NamedElement("placeholder", element3));
							break;
						case 4:
							// showingPlcHdr and temporary share UnsignedValueElement, as alias and
							// tag share StringValueElement and docPartObj and docPartList share
							// DocPartElement; only the stored name tells them apart.
							UnsignedValueElement element4 = new com.aspose.slides.internal.odf.UnsignedValueElement(reader);
							children.addItem(new NamedElement("showingPlcHdr", element4));
							break;
						case 5:
							DataBindingElement element5 = new com.aspose.slides.internal.odf.DataBindingElement(reader);
							children.addItem(new NamedElement("dataBinding", element5));
							break;
						case 6:
							UnsignedValueElement element6 = new com.aspose.slides.internal.odf.UnsignedValueElement(reader);
							children.addItem(new NamedElement("temporary", element6));
							break;
						case 7:
							IdElement element7 = new com.aspose.slides.internal.odf.IdElement(reader);
							children.addItem(new NamedElement("id", element7));
							break;
						case 8:
							StringValueElement element8 = new com.aspose.slides.internal.odf.StringValueElement(reader);
							children.addItem(new NamedElement("tag", element8));
							break;
						case 9:
							// Several names map to EmptyElementData: equation, picture, richText,
							// citation, group and bibliography.
							EmptyElementData element9 = new com.aspose.slides.internal.odf.EmptyElementData(reader);
							children.addItem(new NamedElement("equation", element9));
							break;
						case 10:
							ComboBoxElement element10 = new com.aspose.slides.internal.odf.ComboBoxElement(reader);
							children.addItem(new NamedElement("comboBox", element10));
							break;
						case 11:
							DateElement element11 = new com.aspose.slides.internal.odf.DateElement(reader);
							children.addItem(new NamedElement("date", element11));
							break;
						case 12:
							DocPartElement element12 = new com.aspose.slides.internal.odf.DocPartElement(reader);
							children.addItem(new NamedElement("docPartObj", element12));
							break;
						case 13:
							DocPartElement element13 = new com.aspose.slides.internal.odf.DocPartElement(reader);
							children.addItem(new NamedElement("docPartList", element13));
							break;
						case 14:
							DropDownListElement element14 = new com.aspose.slides.internal.odf.DropDownListElement(reader);
							children.addItem(new NamedElement("dropDownList", element14));
							break;
						case 15:
							EmptyElementData element15 = new com.aspose.slides.internal.odf.EmptyElementData(reader);
							children.addItem(new NamedElement("picture", element15));
							break;
						case 16:
							EmptyElementData element16 = new com.aspose.slides.internal.odf.EmptyElementData(reader);
							children.addItem(new NamedElement("richText", element16));
							break;
						case 17:
							MultiLineElement element17 = new com.aspose.slides.internal.odf.MultiLineElement(reader);
							children.addItem(new NamedElement("text", element17));
							break;
						case 18:
							EmptyElementData element18 = new com.aspose.slides.internal.odf.EmptyElementData(reader);
							children.addItem(new NamedElement("citation", element18));
							break;
						case 19:
							EmptyElementData element19 = new com.aspose.slides.internal.odf.EmptyElementData(reader);
							children.addItem(new NamedElement("group", element19));
							break;
						case 20:
							EmptyElementData element20 = new com.aspose.slides.internal.odf.EmptyElementData(reader);
							children.addItem(new NamedElement("bibliography", element20));
							break;
						default:
							// Unknown children are skipped and not stored; the reader already sits
							// past them, so wasRead suppresses the next readNext.
							reader.skip();
							wasRead = true;
							break;
					}
					break;
			}
		}
		return;
	}
	/**
	 * Index order here is the contract for all three switches: for example, date is index 11 and
	 * must map to DateElement when reading, creating and writing.
	 */
	private static final com.aspose.slides.internal.common.NameIndex CHILD_NAMES = new com.aspose.slides.internal.common.NameIndex(
			"rPr", "alias", "lock", "placeholder", "showingPlcHdr", "dataBinding", "temporary", "id", "tag", "equation", "comboBox", "date", "docPartObj",
			"docPartList", "dropDownList", "picture", "richText", "text", "citation", "group", "bibliography");
	/**
	 * Created in setDefaults; holds every child in read or creation order, each tagged with a name
	 * from CHILD_NAMES.
	 */
	private com.aspose.slides.Collections.Generic.List<NamedElement> children;
	/**
	 * Set in initDelegates; the delegate whose create method calls createChild.
	 */
	private NamedElement.ElementFactory childFactory;
	private NamedElement createChild(String rootName)
	{
		NamedElement child;
		// Same index-to-type mapping as readContent, but each element is built empty with its
		// no-argument constructor.
		switch (CHILD_NAMES.indexOf(rootName))
		{
			case 0:
				child = new NamedElement("rPr", new RunPropertiesElement());
				break;
			case 1:
				child = new NamedElement("alias", new StringValueElement());
				break;
			case 2:
				child = new NamedElement("lock", new IntValueElement());
				break;
			case 3:
				child = new NamedElement("placeholder", new PlaceholderElement());
				break;
			case 4:
				child = new NamedElement("showingPlcHdr", new UnsignedValueElement());
				break;
			case 5:
				child = new NamedElement("dataBinding", new DataBindingElement());
				break;
			case 6:
				child = new NamedElement("temporary", new UnsignedValueElement());
				break;
			case 7:
				child = new NamedElement("id", new IdElement());
				break;
			case 8:
				child = new NamedElement("tag", new StringValueElement());
				break;
			case 9:
				child = new NamedElement("equation", new EmptyElementData());
				break;
			case 10:
				child = new NamedElement("comboBox", new ComboBoxElement());
				break;
			case 11:
				child = new NamedElement("date", new DateElement());
				break;
			case 12:
				child = new NamedElement("docPartObj", new DocPartElement());
				break;
			case 13:
				child = new NamedElement("docPartList", new DocPartElement());
				break;
			case 14:
				child = new NamedElement("dropDownList", new DropDownListElement());
				break;
			case 15:
				child = new NamedElement("picture", new EmptyElementData());
				break;
			case 16:
				child = new NamedElement("richText", new EmptyElementData());
				break;
			case 17:
				child = new NamedElement("text", new MultiLineElement());
				break;
			case 18:
				child = new NamedElement("citation", new EmptyElementData());
				break;
			case 19:
				child = new NamedElement("group", new EmptyElementData());
				break;
			case 20:
				child = new NamedElement("bibliography", new EmptyElementData());
				break;
			default:
				// A name outside CHILD_NAMES throws rather than adding an untyped entry, so the
				// list only holds names that writeXml can dispatch.
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", rootName));
		}
		// The new child goes to the end of the list, so it is written after every existing child.
		children.addItem(child);
		return child;
	}
	/**
	 * Attributes of this element are not read; readContent still calls this before its
	 * empty-element check.
	 */
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name)
	{
		// The element is started with the caller's prefix and name, while every child below is
		// written with the fixed prefix w.
		resolver.addRelationship(prefix, name, null);
		Iterator iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement child = (NamedElement) iterator.next();
				// Every stored name comes from CHILD_NAMES via readContent or createChild, so each
				// entry reaches one of these cases; the cast must match the type created for that
				// index.
				switch (CHILD_NAMES.indexOf(child.getName()))
				{
					// Each child writes its own complete element, under the name it was stored
					// with.
					case 0:
						((RunPropertiesElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 1:
						((StringValueElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 2:
						((IntValueElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 3:
						((PlaceholderElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 4:
						((UnsignedValueElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 5:
						((DataBindingElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 6:
						((UnsignedValueElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 7:
						((IdElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 8:
						((StringValueElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 9:
						((EmptyElementData) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 10:
						((ComboBoxElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 11:
						((DateElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 12:
						((DocPartElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 13:
						((DocPartElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 14:
						((DropDownListElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 15:
						((EmptyElementData) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 16:
						((EmptyElementData) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 17:
						((MultiLineElement) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 18:
						((EmptyElementData) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 19:
						((EmptyElementData) child.getElement()).writeXml("w", resolver, child.getName());
						break;
					case 20:
						((EmptyElementData) child.getElement()).writeXml("w", resolver, child.getName());
						break;
				}
			}
		}
		finally
		{
			// release the iterator when it holds resources
			if (com.aspose.slides.internal.common.TypeUtil.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// Closes this element only after all children have been written.
		resolver.writeEndElement();
	}
}
