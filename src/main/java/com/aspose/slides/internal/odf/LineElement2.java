/*
 * Reads one ODF line drawing element from an XmlReader into plain fields and two child lists, and
 * writes the same data back out as XML. The single knownAttributes index serves both readContent,
 * which matches child element local names, and readAttributes, which matches qualified attribute
 * names. writeXml uses the same index to pick how each stored text child is written. Absent
 * numeric and flag attributes are held as sentinel values set in setDefaults, and writeXml leaves
 * out any attribute still at its sentinel. Optional string attributes are left out when null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Represents line element.
 */
public class LineElement2 extends ElementBase
{
	private String x1;
	private String y1;
	private String x2;
	private String y2;
	private long zIndex;
	private String id;
	private String layer;
	private String styleName;
	private String classNames;
	private String presentationStyleName;
	private String presentationClassNames;
	private String transform;
	private String name;
	private String endCellAddress;
	private String endX;
	private String endY;
	private byte tableBackground;
	private int anchorType;
	private long anchorPageNumber;
	private String textStyleName;
	private String captionId;
	private String title;
	private String desc;
	private EventListenersElement eventListeners;
	private List<GluePointElement> gluePoints;
	private List<NamedElement2> textElements;
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
	private GluePointElement.AddGluePointHandler addGluePointDelegate;
	private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
	private NamedElement2.ElementFactory addTextElementDelegate;
	/**
	 * Positions 0 to 5 are child element local names and positions 6 to 26 are qualified attribute
	 * names, and every switch in this class hard-codes those positions. Inserting or reordering an
	 * entry would send values to the wrong fields.
	 */
	private static final NameIndex knownAttributes = new NameIndex("title", "desc", "event-listeners", "glue-point",
			"p", "list", "svg:x1", "svg:y1", "svg:x2", "svg:y2", "draw:z-index", "draw:id", "draw:layer",
			"draw:style-name", "draw:class-names", "presentation:style-name", "presentation:class-names",
			"draw:transform", "draw:name", "table:end-cell-address", "table:end-x", "table:end-y",
			"table:table-background", "text:anchor-type", "text:anchor-page-number", "draw:text-style-name",
			"draw:caption-id");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipped = false;
		// After a skip the reader already stands on the next node, so no read is needed
		while ((skipped && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipped = false;
			// Only element nodes (node type 1) are dispatched. Text, whitespace and other node
			// kinds between children are passed over. The loop ends on the end element (node type
			// 15) whose local name equals the one captured at the start.
			if (reader.getNodeType() == 1)
			{
				// Matching is by local name, so a title or desc child is recognised whatever
				// prefix it carries.
				switch (knownAttributes.indexOf(reader.getLocalName()))
				{
					case 0:
						// readString collects the text at the current position. The inner loop
						// below keeps reading and appending until the reader stands on an end
						// element, so text broken up by child markup ends up in one string.
						title = reader.readString();
						if (reader.isEmptyElement())
						{
							continue;
						}
						while (reader.getNodeType() != 15)
						{
							reader.read();
							title = StringUtil.concat(title, reader.readString());
						}
						continue;

					case 1:
						desc = reader.readString();
						if (reader.isEmptyElement())
						{
							continue;
						}
						while (reader.getNodeType() != 15)
						{
							reader.read();
							desc = StringUtil.concat(desc, reader.readString());
						}
						continue;

					case 2:
						// Each child constructor reads its own subtree from the shared reader,
						// which is why this loop does not advance past the child itself.
						eventListeners = new EventListenersElement(reader);
						continue;

					case 3:
						// Glue points are kept in document order and written back in that same
						// order.
						GluePointElement addedItem = new GluePointElement(reader);
						gluePoints.addItem(addedItem);
						continue;

					case 4:
						// Paragraphs and lists share one list, so their relative order survives a
						// round trip. The tag "p" or "list" stored with each one is what writeXml
						// later uses to choose the cast.
						TextElementContent textElementContent = new TextElementContent(reader);
						textElements.addItem(new NamedElement2("p", textElementContent));
						continue;

					case 5:
						ListElement listElement = new ListElement(reader);
						textElements.addItem(new NamedElement2("list", listElement));
						continue;

					default:
						// skip moves past the whole unknown subtree, so nothing inside it is
						// looked at. Setting the flag stops the loop condition from reading once
						// more and losing the node skip landed on.
						reader.skip();
						skipped = true;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are ignored so that they are never mistaken for data
			// attributes.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean known = true;
			// The first lookup uses the name exactly as written, for example "svg:x1", which maps
			// to position 6 and is stored in x1.
			switch (knownAttributes.indexOf(reader.getName()))
			{
				case 6:
					x1 = reader.getValue();
					break;
				case 7:
					y1 = reader.getValue();
					break;
				case 8:
					x2 = reader.getValue();
					break;
				case 9:
					y2 = reader.getValue();
					break;
				case 10:
					// The mask turns the 32-bit result into its unsigned value in a long, so the
					// stored range is 0 to 4294967295.
					zIndex = ((long) (XmlNumberConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFl);
					break;
				case 11:
					id = reader.getValue();
					break;
				case 12:
					layer = reader.getValue();
					break;
				case 13:
					styleName = reader.getValue();
					break;
				case 14:
					classNames = reader.getValue();
					break;
				case 15:
					presentationStyleName = reader.getValue();
					break;
				case 16:
					presentationClassNames = reader.getValue();
					break;
				case 17:
					transform = reader.getValue();
					break;
				case 18:
					name = reader.getValue();
					break;
				case 19:
					endCellAddress = reader.getValue();
					break;
				case 20:
					endX = reader.getValue();
					break;
				case 21:
					endY = reader.getValue();
					break;
				case 22:
					tableBackground = parseBoolean(reader.getValue());
					break;
				case 23:
					anchorType = AnchorTypeConverter.parse(reader.getValue());
					break;
				case 24:
					anchorPageNumber = ((long) (XmlNumberConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFl);
					break;
				case 25:
					textStyleName = reader.getValue();
					break;
				case 26:
					captionId = reader.getValue();
					break;
				default:
					known = false;
			}
			if (!known)
			{
				// Fall back to the namespace-resolved attribute name
				switch (knownAttributes.indexOf(resolveName(reader)))
				{
					case 6:
						x1 = reader.getValue();
						continue;
					case 7:
						y1 = reader.getValue();
						continue;
					case 8:
						x2 = reader.getValue();
						continue;
					case 9:
						y2 = reader.getValue();
						continue;
					case 10:
						zIndex = ((long) (XmlNumberConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFl);
						continue;
					case 11:
						id = reader.getValue();
						continue;
					case 12:
						layer = reader.getValue();
						continue;
					case 13:
						styleName = reader.getValue();
						continue;
					case 14:
						classNames = reader.getValue();
						continue;
					case 15:
						presentationStyleName = reader.getValue();
						continue;
					case 16:
						presentationClassNames = reader.getValue();
						continue;
					case 17:
						transform = reader.getValue();
						continue;
					case 18:
						name = reader.getValue();
						continue;
					case 19:
						endCellAddress = reader.getValue();
						continue;
					case 20:
						endX = reader.getValue();
						continue;
					case 21:
						endY = reader.getValue();
						continue;
					case 22:
						tableBackground = parseBoolean(reader.getValue());
						continue;
					case 23:
						anchorType = AnchorTypeConverter.parse(reader.getValue());
						continue;
					case 24:
						anchorPageNumber = ((long) (XmlNumberConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFl);
						continue;
					case 25:
						textStyleName = reader.getValue();
						continue;
					case 26:
						captionId = reader.getValue();
						continue;
					default:
				}
			}
		}
		// Puts the reader back on the element node so that the isEmptyElement check and the child
		// reads in readContent start from the element, not from its last attribute.
		reader.moveToElement();
	}

	/**
	 * Initializes a new instance of the LineElement2.
	 * 
	 * @param reader
	 *            Source reader.
	 */
	public LineElement2(XmlReader reader)
	{
		// Building from a reader fills the fields from the document's current element.
		readFrom(reader);
	}

	/**
	 * Initializes a new instance of the LineElement2.
	 */
	public LineElement2()
	{
		// Builds an element with no reader, to be filled through setters and the text element
		// factory.
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// 4294967295 is the "absent" marker for the z-index. writeXml leaves the attribute out
		// while the field holds it.
		zIndex = 4294967295l;
		// -1 means table-background was never given, 1 is written as "true" and any other value as
		// "false".
		tableBackground = -1;
		// 0 is the unset anchor type, and writeXml only writes text:anchor-type for non-zero
		// values.
		anchorType = 0;
		anchorPageNumber = 4294967295l;
		// Both lists must exist before readContent or findOrCreateTextElement add items to them.
		gluePoints = new List<GluePointElement>();
		textElements = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		// These delegates carry only identifier strings. The text element factory below is the
		// only one that also does work on this instance.
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LineElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LineElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
		addGluePointDelegate = new GluePointElement.AddGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LineElementData.AddGluePointInternal()";
			}
		};
		appendGluePointDelegate = new GluePointElement.AppendGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LineElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
			}
		};
		addTextElementDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LineElementData.AddTextElementsInternal(System.String)";
			}

			@Override
			public NamedElement2 invoke(String name)
			{
				// Passes the requested name through, so the call either adds a new "p" or "list"
				// child to this line or throws.
				return LineElement2.this.findOrCreateTextElement(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * Writes the XML of this element to the specified writer.
	 * 
	 * @param writer
	 *            Target writer.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		// Everything written from here on belongs to this element until writeEndElement at the
		// end. All attributes are set before any child element is written.
		writer.addRelationship(prefix, name, null);
		// The four coordinates are passed without a null check, unlike the optional attributes
		// further down.
		writer.setAttributeValue("svg:x1", x1);
		writer.setAttributeValue("svg:y1", y1);
		writer.setAttributeValue("svg:x2", x2);
		writer.setAttributeValue("svg:y2", y2);
		// With the default 4294967295 nothing is written. A z-index of 3 is written as "3".
		if (((long) zIndex & 0xFFFFFFFFl) != 4294967295l)
		{
			writer.setAttributeValue("draw:z-index", XmlNumberConverter.toXmlString(zIndex));
		}
		if (id != null)
		{
			writer.setAttributeValue("draw:id", id);
		}
		if (layer != null)
		{
			writer.setAttributeValue("draw:layer", layer);
		}
		if (styleName != null)
		{
			writer.setAttributeValue("draw:style-name", styleName);
		}
		if (classNames != null)
		{
			writer.setAttributeValue("draw:class-names", classNames);
		}
		if (presentationStyleName != null)
		{
			writer.setAttributeValue("presentation:style-name", presentationStyleName);
		}
		if (presentationClassNames != null)
		{
			writer.setAttributeValue("presentation:class-names", presentationClassNames);
		}
		if (transform != null)
		{
			writer.setAttributeValue("draw:transform", transform);
		}
		if (this.name != null)
		{
			writer.setAttributeValue("draw:name", this.name);
		}
		if (endCellAddress != null)
		{
			writer.setAttributeValue("table:end-cell-address", endCellAddress);
		}
		if (endX != null)
		{
			writer.setAttributeValue("table:end-x", endX);
		}
		if (endY != null)
		{
			writer.setAttributeValue("table:end-y", endY);
		}
		if (tableBackground != -1)
		{
			// For example, a value of 0 read from "false" is written back as "false". The -1
			// default writes nothing.
			writer.setAttributeValue("table:table-background", (tableBackground == 1) ? "true" : "false");
		}
		if (anchorType != 0)
		{
			writer.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
		}
		if (((long) anchorPageNumber & 0xFFFFFFFFl) != 4294967295l)
		{
			writer.setAttributeValue("text:anchor-page-number", XmlNumberConverter.toXmlString(anchorPageNumber));
		}
		if (textStyleName != null)
		{
			writer.setAttributeValue("draw:text-style-name", textStyleName);
		}
		if (captionId != null)
		{
			writer.setAttributeValue("draw:caption-id", captionId);
		}
		// Title and desc are written with the svg prefix, whatever prefix they carried when read.
		if (title != null)
		{
			writeStringElement("svg", writer, "title", title, false);
		}
		if (desc != null)
		{
			writeStringElement("svg", writer, "desc", desc, false);
		}
		if (eventListeners != null)
		{
			eventListeners.writeXml("office", writer, "event-listeners");
		}
		Iterator<GluePointElement> gluePointIterator = gluePoints.iterator();
		try
		{
			while (gluePointIterator.hasNext())
			{
				gluePointIterator.next().writeXml("draw", writer, "glue-point");
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, and the finally block
			// makes that happen even if writing a glue point throws.
			if (TypeChecks.isInstanceOf(gluePointIterator, IDisposable.class))
			{
				((IDisposable) gluePointIterator).dispose();
			}
		}
		Iterator<NamedElement2> textElementIterator = textElements.iterator();
		try
		{
			while (textElementIterator.hasNext())
			{
				NamedElement2 namedElement = textElementIterator.next();
				// The stored tag is mapped back through the same index: position 4 writes a
				// paragraph and position 5 a list. An item with any other tag is passed over and
				// writes nothing.
				switch (knownAttributes.indexOf(namedElement.getName()))
				{
					case 4:
						((TextElementContent) namedElement.getElement()).writeXml("text", writer, namedElement.getName());
						break;

					case 5:
						((ListElement) namedElement.getElement()).writeXml("text", writer, namedElement.getName());
						break;

					default:
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(textElementIterator, IDisposable.class))
			{
				((IDisposable) textElementIterator).dispose();
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Callers use this factory to add paragraph or list children by name while this line keeps
	 * ownership of the list.
	 */
	public final NamedElement2.ElementFactory getTextElementDelegate()
	{
		return addTextElementDelegate;
	}

	/**
	 * No lookup is made: every call creates a new empty child and appends it, so it is written
	 * after all existing text children. Any name other than "p" or "list" throws, for example
	 * "span" gives "Wrong element: span".
	 */
	private NamedElement2 findOrCreateTextElement(String name)
	{
		NamedElement2 item = null;
		switch (knownAttributes.indexOf(name))
		{
			case 4:
				item = new NamedElement2("p", new TextElementContent());
				break;
			case 5:
				item = new NamedElement2("list", new ListElement());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));
		}
		textElements.addItem(item);
		return item;
	}

	/**
	 * 
	 * 
	 * @return X coordinate of starting point of the line.
	 */
	public final String getX1()
	{
		return x1;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            X coordinate of starting point of the line.
	 */
	public final void setX1(String value)
	{
		x1 = value;
	}

	/**
	 * 
	 * 
	 * @return Y coordinate of starting point of the line.
	 */
	public final String getY1()
	{
		return y1;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            Y coordinate of starting point of the line.
	 */
	public final void setY1(String value)
	{
		y1 = value;
	}

	/**
	 * 
	 * 
	 * @return X coordinate of ending point of the line.
	 */
	public final String getX2()
	{
		return x2;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            X coordinate of ending point of the line.
	 */
	public final void setX2(String value)
	{
		x2 = value;
	}

	/**
	 * 
	 * 
	 * @return Y coordinate of ending point of the line.
	 */
	public final String getY2()
	{
		return y2;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            Y coordinate of ending point of the line.
	 */
	public final void setY2(String value)
	{
		y2 = value;
	}

	/**
	 * 
	 * 
	 * @return Element identifier.
	 */
	public final String getId()
	{
		return id;
	}

	/**
	 * 
	 * 
	 * @return Layer name.
	 */
	public final String getLayer()
	{
		return layer;
	}

	/**
	 * 
	 * 
	 * @return Style name.
	 */
	public final String getStyleName()
	{
		return styleName;
	}

	/**
	 * 
	 * 
	 * @param value
	 *            Style name.
	 */
	public final void setStyleName(String value)
	{
		styleName = value;
	}

	/**
	 * 
	 * 
	 * @return Presentation style name.
	 */
	public final String getPresentationStyleName()
	{
		return presentationStyleName;
	}
}
