/*
 * Reads and writes a polygon drawing element in an ODF-style XML tree. readContent first passes
 * attributes to parseAttributes. It then walks the child nodes, keeping the title, desc, event
 * listeners, glue points, and the p and list text children. writeXml emits the same data through a
 * RelationshipUriResolver: attributes first, then children in a fixed order. One NameIndex holds
 * both child names (0–5) and attribute names (6–29), so every switch depends on its order.
 * Sentinels set in setDefaults tell writeXml which optional values to omit.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PolygonElement extends ElementBase
{

	/**
	 * Code produced by ConcaveConverter; it is written on every output, so an unparsed element
	 * emits the code for 0.
	 */
	private int concave;


	private String sharpness;


	/**
	 * Unsigned 32-bit count held in a long. It is always written; setDefaults does not set it, so
	 * it stays 0 unless parsed.
	 */
	private long corners;


	private String offsetX;


	private String offsetY;


	private String width;


	private String height;


	// 0xffffffffL marks an unset value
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


	// -1 = unset, 1 = true, otherwise false
	private byte tableBackground;


	/**
	 * 0 is the default from setDefaults, and writeXml omits the attribute for it.
	 */
	private int anchorType;


	// 0xffffffffL marks an unset value
	private long anchorPageNumber;


	private String textStyleName;


	private String captionId;


	private String title;


	private String description;


	/**
	 * A later event-listeners child replaces an earlier one; only the last is kept.
	 */
	private EventListenersElement eventListeners;


	private List<GluePointElement> gluePoints;

	/**
	 * The p and list children in document order, each tagged with its name. writeXml dispatches on
	 * that name.
	 */
	private List<NamedElement2> children;

	private EventListenersElement.AddListenerDelegate addEventListenersHandler;
	private EventListenersElement.AppendListenerDelegate setEventListenersHandler;

	private GluePointElement.AddGluePointHandler addGluePointHandler;
	private GluePointElement.AppendGluePointHandler appendGluePointHandler;

	/**
	 * Its create method routes to createTextElement, so each element it builds is also appended to
	 * children.
	 */
	private NamedElement2.ElementFactory textElementFactory;

	/**
	 * Child lookups use local names, which contain no colon, so they can only hit indices 0–5.
	 * Attribute lookups use qualified names, which match 6–29. Inserting a name shifts every case
	 * number in readContent, parseAttributes, writeXml and createTextElement.
	 */
	private static final NameIndex attributeNames = new NameIndex("title", "desc", "event-listeners", "glue-point",
			"p", "list", "draw:concave", "draw:sharpness", "draw:corners", "svg:x", "svg:y", "svg:width",
			"svg:height", "draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names",
			"presentation:style-name", "presentation:class-names", "draw:transform", "draw:name",
			"table:end-cell-address", "table:end-x", "table:end-y", "table:table-background",
			"text:anchor-type", "text:anchor-page-number", "draw:text-style-name", "draw:caption-id");


	@Override
	protected void readContent(XmlReader reader)
	{
		// Recorded so the loop can stop at this element's own closing node rather than a child's.
		String elementName = reader.getLocalName();

		parseAttributes(reader);

		// An empty element has no children and no closing node, so reading on would consume the
		// parent's nodes.
		if (reader.isEmptyElement())
			return;

		// set after a skip, which already moved the reader to the next node
		boolean toRead = false;

		// When toRead is set, skip has already placed the reader on the next node, so calling
		// read() would lose that node. Once at EOF the condition falls through to read(), which
		// ends the loop.
		while ((toRead && !(reader.isEof())) || reader.read())
		{
			toRead = false;
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
				break;

			// Only element-start nodes are dispatched; text, whitespace and other nodes between
			// children are passed over.
			if (reader.getNodeType() != 1)
				continue;

			switch (attributeNames.indexOf(reader.getLocalName()))
			{
				case 0:
					// readString may stop before the closing node. The loop then steps forward and
					// appends each further text run until node type 15 is reached.
					title = reader.readString();

					if (reader.isEmptyElement())
						break;

					while (reader.getNodeType() != 15)
					{
						reader.read();
						title = StringUtil.append(title, reader.readString());
					}
					break;
				case 1:
					description = reader.readString();

					if (reader.isEmptyElement())
						break;

					while (reader.getNodeType() != 15)
					{
						reader.read();
						description = StringUtil.append(description, reader.readString());
					}
					break;
				case 2:
					eventListeners = new EventListenersElement(reader);
					break;
				case 3:
					// Relies on gluePoints having been created by setDefaults before content is
					// read.
					GluePointElement gluePoint = new GluePointElement(reader);
					gluePoints.addItem(gluePoint);
					break;
				case 4:
					TextElementContent textElement = new TextElementContent(reader);
					children.addItem(new NamedElement2("p", textElement));
					break;
				case 5:
					ListElement listElement = new ListElement(reader);
					children.addItem(new NamedElement2("list", listElement));
					break;
				// Unknown children are skipped whole, subtree included, and toRead marks that the
				// reader has already advanced.
				default:
					reader.skip();
					toRead = true;
					break;
			}
		}

	}


	/**
	 * Looks up each attribute first by its name as written, then by resolveName's result; an
	 * attribute matching neither is ignored. A repeated attribute overwrites the earlier value.
	 */
	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations carry no element data.
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean valueRead = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 6:
					concave = ConcaveConverter.parse(reader.getValue());
					break;
				case 7:
					sharpness = reader.getValue();
					break;
				case 8:
					// Masking keeps the low 32 bits as an unsigned value.
					corners = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
					break;
				case 9:
					offsetX = reader.getValue();
					break;
				case 10:
					offsetY = reader.getValue();
					break;
				case 11:
					width = reader.getValue();
					break;
				case 12:
					height = reader.getValue();
					break;
				case 13:
					// A parsed 4294967295 equals the unset sentinel, so writeXml will omit it.
					zIndex = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
					break;
				case 14:
					id = reader.getValue();
					break;
				case 15:
					layer = reader.getValue();
					break;
				case 16:
					styleName = reader.getValue();
					break;
				case 17:
					classNames = reader.getValue();
					break;
				case 18:
					presentationStyleName = reader.getValue();
					break;
				case 19:
					presentationClassNames = reader.getValue();
					break;
				case 20:
					transform = reader.getValue();
					break;
				case 21:
					name = reader.getValue();
					break;
				case 22:
					endCellAddress = reader.getValue();
					break;
				case 23:
					endX = reader.getValue();
					break;
				case 24:
					endY = reader.getValue();
					break;
				case 25:
					// Stored as a byte: 1 for true, other non-(-1) values for false.
					tableBackground = parseBoolean(reader.getValue());
					break;
				case 26:
					anchorType = AnchorTypeConverter.parse(reader.getValue());
					break;
				case 27:
					anchorPageNumber = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
					break;
				case 28:
					textStyleName = reader.getValue();
					break;
				case 29:
					captionId = reader.getValue();
					break;
				default:
					valueRead = false;
					break;
			}

			// not matched by its literal name: retry with the resolved name
			if (!valueRead)
			{
				// Mirrors the first switch case for case; any attribute added there must be added
				// here too.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 6:
						concave = ConcaveConverter.parse(reader.getValue());
						break;
					case 7:
						sharpness = reader.getValue();
						break;
					case 8:
						corners = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
						break;
					case 9:
						offsetX = reader.getValue();
						break;
					case 10:
						offsetY = reader.getValue();
						break;
					case 11:
						width = reader.getValue();
						break;
					case 12:
						height = reader.getValue();
						break;
					case 13:
						zIndex = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
						break;
					case 14:
						id = reader.getValue();
						break;
					case 15:
						layer = reader.getValue();
						break;
					case 16:
						styleName = reader.getValue();
						break;
					case 17:
						classNames = reader.getValue();
						break;
					case 18:
						presentationStyleName = reader.getValue();
						break;
					case 19:
						presentationClassNames = reader.getValue();
						break;
					case 20:
						transform = reader.getValue();
						break;
					case 21:
						name = reader.getValue();
						break;
					case 22:
						endCellAddress = reader.getValue();
						break;
					case 23:
						endX = reader.getValue();
						break;
					case 24:
						endY = reader.getValue();
						break;
					case 25:
						tableBackground = parseBoolean(reader.getValue());
						break;
					case 26:
						anchorType = AnchorTypeConverter.parse(reader.getValue());
						break;
					case 27:
						anchorPageNumber = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
						break;
					case 28:
						textStyleName = reader.getValue();
						break;
					case 29:
						captionId = reader.getValue();
						break;
					default:
						break;
				}
			}
		}

		// Returns the reader from the last attribute to the element, which readContent needs for
		// isEmptyElement and read().
		reader.moveToElement();

	}


	public PolygonElement(XmlReader reader)
	{
		// Parses immediately from the reader's current element.
		load(reader);
	}


	public PolygonElement()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		concave = 0;
		// 0xffffffffL marks the unsigned fields as unset so writeXml skips them; -1 does the same
		// for tableBackground.
		zIndex = 0xffffffffL;
		tableBackground = -1;
		anchorType = 0;
		anchorPageNumber = 0xffffffffL;
		// Fresh lists that readContent and createTextElement append to.
		gluePoints = new List<GluePointElement>();
		children = new List<NamedElement2>();
	}


	@Override
	protected void initDelegates()
	{
		addEventListenersHandler = new EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RegularPolygonElementData.AddEventListenersInternal()";
			}
		};

		setEventListenersHandler = new EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RegularPolygonElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};

		addGluePointHandler = new GluePointElement.AddGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RegularPolygonElementData.AddGluePointInternal()";
			}
		};

		appendGluePointHandler = new GluePointElement.AppendGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RegularPolygonElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
			}
		};

		// Only this delegate does real work; the others here supply an identifier only.
		textElementFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RegularPolygonElementData.AddTextElementsInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String elementName)
			{
				return createTextElement(elementName);
			}
		};

	}


	@Override
	protected void createChildren() { }


	@Override
	public void writeXml(String namespaceUri, RelationshipUriResolver resolver, String elementName)
	{
		// Opens the element; every setAttributeValue call must come before any child is written,
		// and endElement closes it.
		resolver.addRelationship(namespaceUri, elementName, null);

		resolver.setAttributeValue("draw:concave", ConcaveConverter.format(concave));

		if (sharpness != null)
		{
			resolver.setAttributeValue("draw:sharpness", sharpness);
		}

		resolver.setAttributeValue("draw:corners", XmlNumberConverter.fromUInt32(corners));

		if (offsetX != null)
		{
			resolver.setAttributeValue("svg:x", offsetX);
		}

		if (offsetY != null)
		{
			resolver.setAttributeValue("svg:y", offsetY);
		}

		if (width != null)
		{
			resolver.setAttributeValue("svg:width", width);
		}

		if (height != null)
		{
			resolver.setAttributeValue("svg:height", height);
		}

		// Compares the low 32 bits against the sentinel, so only a value never parsed or set is
		// skipped.
		if ((zIndex & 0xffffffffL) != 0xffffffffL)
		{
			resolver.setAttributeValue("draw:z-index", XmlNumberConverter.fromUInt32(zIndex));
		}

		if (id != null)
		{
			resolver.setAttributeValue("draw:id", id);
		}

		if (layer != null)
		{
			resolver.setAttributeValue("draw:layer", layer);
		}

		if (styleName != null)
		{
			resolver.setAttributeValue("draw:style-name", styleName);
		}

		if (classNames != null)
		{
			resolver.setAttributeValue("draw:class-names", classNames);
		}

		if (presentationStyleName != null)
		{
			resolver.setAttributeValue("presentation:style-name", presentationStyleName);
		}

		if (presentationClassNames != null)
		{
			resolver.setAttributeValue("presentation:class-names", presentationClassNames);
		}

		if (transform != null)
		{
			resolver.setAttributeValue("draw:transform", transform);
		}

		if (name != null)
		{
			resolver.setAttributeValue("draw:name", name);
		}

		if (endCellAddress != null)
		{
			resolver.setAttributeValue("table:end-cell-address", endCellAddress);
		}

		if (endX != null)
		{
			resolver.setAttributeValue("table:end-x", endX);
		}

		if (endY != null)
		{
			resolver.setAttributeValue("table:end-y", endY);
		}

		if (tableBackground != -1)
		{
			// Any stored value other than 1 is written as false.
			resolver.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
		}

		if (anchorType != 0)
		{
			resolver.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
		}

		if ((anchorPageNumber & 0xffffffffL) != 0xffffffffL)
		{
			resolver.setAttributeValue("text:anchor-page-number", XmlNumberConverter.fromUInt32(anchorPageNumber));
		}

		if (textStyleName != null)
		{
			resolver.setAttributeValue("draw:text-style-name", textStyleName);
		}

		if (captionId != null)
		{
			resolver.setAttributeValue("draw:caption-id", captionId);
		}

		if (title != null)
		{
			// Written with the svg prefix; on reading only the local name is matched.
			writeStringElement("svg", resolver, "title", title, false);
		}

		if (description != null)
		{
			writeStringElement("svg", resolver, "desc", description, false);
		}

		if (eventListeners != null)
		{
			eventListeners.writeXml("office", resolver, "event-listeners");
		}

		// If the iterator is IDisposable, the finally block disposes it even when a child's
		// writeXml throws.
		Iterator gluePointIterator = gluePoints.iterator();
		try
		{
			while (gluePointIterator.hasNext())
			{
				((GluePointElement)gluePointIterator.next()).writeXml("draw", resolver, "glue-point");
			}
		}
		finally
		{
			if (TypeUtil.isInstance(gluePointIterator, IDisposable.class))
			{
				((IDisposable)gluePointIterator).dispose();
			}
		}

		Iterator childIterator = children.iterator();
		try
		{
			while (childIterator.hasNext())
			{
				NamedElement2 element = (NamedElement2)childIterator.next();
				String childName = element.getName();
				// Both p and list are written with the text prefix; children under any other name
				// are dropped silently.
				switch (attributeNames.indexOf(childName))
				{
					case 4:
						((TextElementContent)element.getValue()).writeXml("text",
								resolver, childName);
						break;
					case 5:
						((ListElement)element.getValue()).writeXml("text",
								resolver, childName);
						break;
					default:
						break;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(childIterator, IDisposable.class))
			{
				((IDisposable)childIterator).dispose();
			}
		}

		resolver.endElement();

	}


	/**
	 * Builds an empty p or list child, appends it to children, and returns it so the caller can
	 * fill it. For example, "list" yields a NamedElement2 wrapping a new ListElement. Any other
	 * name throws.
	 */
	private NamedElement2 createTextElement(String elementName)
	{
		NamedElement2 textElement;
		switch (attributeNames.indexOf(elementName))
		{
			case 4:
				textElement = new NamedElement2("p", new TextElementContent());
				break;
			case 5:
				textElement = new NamedElement2("list", new ListElement());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
		}

		children.addItem(textElement);

		return textElement;
	}
}
