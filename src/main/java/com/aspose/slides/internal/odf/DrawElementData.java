/*
 * Holds an ODF element that carries drawing attributes and a few text children. readContent first
 * copies recognised attributes into typed fields, then reads the creator, date and date-string
 * children as text and puts paragraph and list children, in order, into one list. writeXml emits
 * all of it again. One NameIndex table serves both child names (positions 0–4) and qualified
 * attribute names (positions 5–28), and every switch here branches on those positions. Unset
 * values are marked by null strings, byte -1, anchor type 0 or 4294967295, and writeXml omits any
 * field still holding its marker.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DrawElementData extends ElementBase
{
	public abstract static class ElementHandler2 extends ConversionBase
	{

	}

	public abstract static class ElementFactory extends ConversionBase
	{
	
	}



	/**
	 * Three states: -1 means absent; writeXml writes "true" for 1 and "false" for any other value.
	 */
	private byte display;
	private String captionPointX;
	private String captionPointY;
	private String cornerRadius;
	private String positionX;
	private String positionY;
	private String width;
	private String height;
	/**
	 * Unsigned 32-bit value kept in a long; 4294967295 means absent, and a read value equal to it
	 * is treated the same way by writeXml.
	 */
	private long zIndex;
	private String drawId;
	private String layer;
	private String styleName;
	private String classNames;
	private String presentationStyleName;
	private String presentationClassNames;
	private String transform;
	private String drawName;
	private String endCellAddress;
	private String endX;
	private String endY;
	private byte tableBackground;
	/**
	 * 0 means absent and is never written; other values are parsed and formatted by
	 * AnchorTypeConverter.
	 */
	private int anchorType;
	private long anchorPageNumber;
	private String textStyleName;
	private String creator;
	private String date;
	private String dateString;
	/**
	 * Paragraph ("p") and list ("list") children in the order they were read or created; each
	 * entry's name decides how writeXml serialises its value.
	 */
	private List<EffectEntry> items;
	/**
	 * Built in initDelegates; its create goes through createChild, so every entry it makes lands
	 * in items.
	 */
	private EffectEntry.EffectFactory elementFactory;

	/**
	 * Positions matter: 0–4 are child local names, 5–28 are prefixed attribute names, and the
	 * switches in readContent, readAttributes, writeXml and createChild all use these indices, so
	 * inserting or reordering names shifts every case.
	 */
	private static final NameIndex attributeNames = new NameIndex("creator", "date", "date-string", "p", "list",
		"office:display", "draw:caption-point-x", "draw:caption-point-y", "draw:corner-radius", "svg:x", "svg:y",
		"svg:width", "svg:height", "draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names",
		"presentation:style-name", "presentation:class-names", "draw:transform", "draw:name", "table:end-cell-address",
		"table:end-x", "table:end-y", "table:table-background", "text:anchor-type", "text:anchor-page-number",
		"draw:text-style-name");
	
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		// Captured before attributes are read so the loop can recognise this element's own end
		// tag.
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);

		// A self-closing element has no children, so only its attributes are kept.
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// Set after a skip, which already leaves the reader on the next node
		boolean elementProcessed = false;

		// Reads the next node unless a skip already advanced the reader; stops when input ends or
		// at an end tag (type 15) whose local name equals this element's.
		while ((elementProcessed && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
		{	
			elementProcessed = false;

			int nodeType = xmlReader.getNodeType();

			if (nodeType == 1)
			{
				// Children are matched by local name alone, so any prefix on creator, date,
				// date-string, p or list is accepted.
				int index = attributeNames.indexOf(xmlReader.getLocalName());
				
				switch (index)
				{
					case 0:
						creator = xmlReader.readString();
						if (xmlReader.isEmptyElement())
						{
							// continue returns to the loop condition, which reads the next node
							// because elementProcessed is false.
							continue;
						}
						// Further text is appended after each read until the reader stands on an
						// end tag, so content split across several nodes becomes one string.
						while (xmlReader.getNodeType() != 15)
						{
							xmlReader.read();
							creator = StringUtil.concat(creator, xmlReader.readString());
						}
						break;
					case 1:
						date = xmlReader.readString();
						if (xmlReader.isEmptyElement())
						{
							continue;
						}
						while (xmlReader.getNodeType() != 15)
						{
							xmlReader.read();
							date = StringUtil.concat(date, xmlReader.readString());
						}
						break;
					case 2:
						dateString = xmlReader.readString();
						if (xmlReader.isEmptyElement())
						{
							continue;
						}
						while (xmlReader.getNodeType() != 15)
						{
							xmlReader.read();
							dateString = StringUtil.concat(dateString, xmlReader.readString());
						}
						break;
					case 4:
					{
						// The child is built from the reader at its start tag; appending it to
						// items keeps paragraphs and lists in their relative order.
						ListElement binding0 = new ListElement(xmlReader);
						items.addItem(new EffectEntry("list", binding0));
					}
						break;
					case 3:
					{
						TextElementContent binding1 = new TextElementContent(xmlReader);
						items.addItem(new EffectEntry("p", binding1));
					}
						break;
					default:
						// Unknown children are dropped and never written back; skip passes the
						// whole subtree and leaves the reader on the following node.
						xmlReader.skip();
						elementProcessed = true;
						break;
				}
			}
		}
	}

	/**
	 * Copies recognised attributes into fields and tries a second lookup for names the first one
	 * misses. It ignores the rest, so writeXml never emits them.
	 */
	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// Namespace declarations are not stored as data.
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}

			boolean attributeProcessed = true;
			String localName = xmlReader.getName();
			// getName gives the name as written, prefix included, so this first lookup matches
			// only when the document uses the table's prefixes, such as "svg:x".
			int index = attributeNames.indexOf(localName);
			switch (index)
			{
				case 5:
					display = parseBoolean(xmlReader.getValue());
					break;
				case 6:
					captionPointX = xmlReader.getValue();
					break;
				case 7:
					captionPointY = xmlReader.getValue();
					break;
				case 8:
					cornerRadius = xmlReader.getValue();
					break;
				case 9:
					positionX = xmlReader.getValue();
					break;
				case 10:
					positionY = xmlReader.getValue();
					break;
				case 11:
					width = xmlReader.getValue();
					break;
				case 12:
					height = xmlReader.getValue();
					break;
				case 13:
					// The mask keeps the low 32 bits as a non-negative long: a result whose int
					// bit pattern is -1 becomes 4294967295, while 7 stays 7.
					zIndex = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 4294967295L;
					break;
				case 14:
					drawId = xmlReader.getValue();
					break;
				case 15:
					layer = xmlReader.getValue();
					break;
				case 16:
					styleName = xmlReader.getValue();
					break;
				case 17:
					classNames = xmlReader.getValue();
					break;
				case 18:
					presentationStyleName = xmlReader.getValue();
					break;
				case 19:
					presentationClassNames = xmlReader.getValue();
					break;
				case 20:
					transform = xmlReader.getValue();
					break;
				case 21:
					drawName = xmlReader.getValue();
					break;
				case 22:
					endCellAddress = xmlReader.getValue();
					break;
				case 23:
					endX = xmlReader.getValue();
					break;
				case 24:
					endY = xmlReader.getValue();
					break;
				case 25:
					tableBackground = parseBoolean(xmlReader.getValue());
					break;
				case 26:
					anchorType = AnchorTypeConverter.parse(xmlReader.getValue());
					break;
				case 27:
					anchorPageNumber = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 4294967295L;
					break;
				case 28:
					textStyleName = xmlReader.getValue();
					break;
				default:
					attributeProcessed = false;
					break;
			}

			if (!attributeProcessed)
			{
				// Retry the lookup with the name resolved by the base class
				String childName = getQualifiedName(xmlReader);
				index = attributeNames.indexOf(childName);
				
				// This switch mirrors the first one case for case, so a new attribute must be
				// added to both.
				switch (index)
				{
					case 5:
						display = parseBoolean(xmlReader.getValue());
						break;
					case 6:
						captionPointX = xmlReader.getValue();
						break;
					case 7:
						captionPointY = xmlReader.getValue();
						break;
					case 8:
						cornerRadius = xmlReader.getValue();
						break;
					case 9:
						positionX = xmlReader.getValue();
						break;
					case 10:
						positionY = xmlReader.getValue();
						break;
					case 11:
						width = xmlReader.getValue();
						break;
					case 12:
						height = xmlReader.getValue();
						break;
					case 13:
						zIndex = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 4294967295L;
						break;
					case 14:
						drawId = xmlReader.getValue();
						break;
					case 15:
						layer = xmlReader.getValue();
						break;
					case 16:
						styleName = xmlReader.getValue();
						break;
					case 17:
						classNames = xmlReader.getValue();
						break;
					case 18:
						presentationStyleName = xmlReader.getValue();
						break;
					case 19:
						presentationClassNames = xmlReader.getValue();
						break;
					case 20:
						transform = xmlReader.getValue();
						break;
					case 21:
						drawName = xmlReader.getValue();
						break;
					case 22:
						endCellAddress = xmlReader.getValue();
						break;
					case 23:
						endX = xmlReader.getValue();
						break;
					case 24:
						endY = xmlReader.getValue();
						break;
					case 25:
						tableBackground = parseBoolean(xmlReader.getValue());
						break;
					case 26:
						anchorType = AnchorTypeConverter.parse(xmlReader.getValue());
						break;
					case 27:
						anchorPageNumber = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 4294967295L;
						break;
					case 28:
						textStyleName = xmlReader.getValue();
						break;
					default:
						break;
				}
			}
		}

		// Moves the reader from the last attribute back to the element, so readContent's
		// isEmptyElement and read calls act on the element itself.
		xmlReader.moveToElement();
	}
	
	public DrawElementData(XmlReader r)
	{
		readFrom(r);
	}
	
	public DrawElementData()
	{
		initialize();
	}
	
	/**
	 * Sets the absent markers that writeXml tests and creates items; readContent and createChild
	 * add to items, so this must run before either. String fields are not touched here and stay
	 * null until they are read or set.
	 */
	@Override
	protected void setDefaults()
	{
		display = (byte)-1;
		zIndex = 4294967295L;
		tableBackground = (byte)-1;
		anchorType = 0;
		anchorPageNumber = 4294967295L;
		items = new List<EffectEntry>();
	}
	
	@Override
	protected void initDelegates()
	{
		// getDelegateId only returns an identifier string; create adds a new entry to items
		// through createChild.
		elementFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfofficeooo_CT_AnnotationElementData.AddAnnotationInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return createChild(name);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String ns, RelationshipUriResolver output, String localName)
	{
		// Attributes go out in this fixed order, not in input order, and each only when its field
		// differs from the marker set in setDefaults.
		output.writeStartElement(ns, localName, null);
		
		if (display != (byte)-1)
		{
			output.writeAttribute("office:display", display == 1? "true" : "false");
		}
		if (captionPointX != null)
		{
			output.writeAttribute("draw:caption-point-x", captionPointX);
		}
		if (captionPointY != null)
		{
			output.writeAttribute("draw:caption-point-y", captionPointY);
		}
		if (cornerRadius != null)
		{
			output.writeAttribute("draw:corner-radius", cornerRadius);
		}
		if (positionX != null)
		{
			output.writeAttribute("svg:x", positionX);
		}
		if (positionY != null)
		{
			output.writeAttribute("svg:y", positionY);
		}
		if (width != null)
		{
			output.writeAttribute("svg:width", width);
		}
		if (height != null)
		{
			output.writeAttribute("svg:height", height);
		}
		// Only the low 32 bits are compared with the absent marker.
		if ((zIndex & 4294967295L) != 4294967295L)
		{
			output.writeAttribute("draw:z-index", XmlNumberConverter.formatUnsignedInt(zIndex));
		}
		if (drawId != null)
		{
			output.writeAttribute("draw:id", drawId);
		}
		if (layer != null)
		{
			output.writeAttribute("draw:layer", layer);
		}
		if (styleName != null)
		{
			output.writeAttribute("draw:style-name", styleName);
		}
		if (classNames != null)
		{
			output.writeAttribute("draw:class-names", classNames);
		}
		if (presentationStyleName != null)
		{
			output.writeAttribute("presentation:style-name", presentationStyleName);
		}
		if (presentationClassNames != null)
		{
			output.writeAttribute("presentation:class-names", presentationClassNames);
		}
		if (transform != null)
		{
			output.writeAttribute("draw:transform", transform);
		}
		if (drawName != null)
		{
			output.writeAttribute("draw:name", drawName);
		}
		if (endCellAddress != null)
		{
			output.writeAttribute("table:end-cell-address", endCellAddress);
		}
		if (endX != null)
		{
			output.writeAttribute("table:end-x", endX);
		}
		if (endY != null)
		{
			output.writeAttribute("table:end-y", endY);
		}
		if (tableBackground != (byte)-1)
		{
			output.writeAttribute("table:table-background", tableBackground == 1? "true" : "false");
		}
		if (anchorType != 0)
		{
			output.writeAttribute("text:anchor-type", AnchorTypeConverter.format(anchorType));
		}
		if ((anchorPageNumber & 4294967295L) != 4294967295L)
		{
			output.writeAttribute("text:anchor-page-number", XmlNumberConverter.formatUnsignedInt(anchorPageNumber));
		}
		if (textStyleName != null)
		{
			output.writeAttribute("draw:text-style-name", textStyleName);
		}
		// creator, date and date-string are written as child elements with the dc and meta
		// prefixes, after every attribute and before the items.
		if (creator != null)
		{
			writeStringElement("dc", output, "creator", creator, false);
		}
		if (date != null)
		{
			writeStringElement("dc", output, "date", date, false);
		}
		if (dateString != null)
		{
			writeStringElement("meta", output, "date-string", dateString, false);
		}
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry item = (EffectEntry) iterator.next();
				// Entries are dispatched by name through the shared table; only p and list produce
				// output, and both are written with the text prefix.
				int index = attributeNames.indexOf(item.getName());
				switch (index)
				{
					case 3:
						((TextElementContent) item.getValue()).writeXml("text", output, item.getName());
						break;
					case 4:
						((ListElement) item.getValue()).writeXml("text", output, item.getName());
						break;
				}
			}
		}
		finally
		{
			// An iterator that implements IDisposable is disposed even if writing throws.
			if (TypeUtil.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		
		output.writeEndElement();
	}
	/**
	 * Creates an empty p or list entry, appends it to items and returns it. Any other name throws,
	 * including "creator", even though that name is in the table.
	 */
	private EffectEntry createChild(String localName)
	{
		
			EffectEntry result;
			int index = attributeNames.indexOf(localName);
			switch (index)
			{
				case 4:
					result = new EffectEntry("list", new ListElement());
					break;
				case 3:
					result = new EffectEntry("p", new TextElementContent());
					break;
				default:
					throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", localName));
			}
			items.addItem(result);
			return result;
		
	}
	public final String getPositionX()
	{
		return this.positionX;
	}
	public final String getPositionY()
	{
		return this.positionY;
	}
	public final String getCreator()
	{
		return this.creator;
	}
	/**
	 * A null value removes the dc:creator child from the output.
	 */
	public final void setCreator(String value)
	{
		creator = value;
	}
	public final String getDate()
	{
		return this.date;
	}
	/**
	 * Returns the entries in the order they were read or created.
	 */
	public final EffectEntry[] getItems()
	{
		return items.toArray(new EffectEntry[0]);
	}
}
