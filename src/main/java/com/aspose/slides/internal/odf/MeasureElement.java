/*
 * Holds a drawing element with two end points, z order, anchoring, style and table attributes. It
 * also holds title and desc text, event listeners, glue points, and one ordered list that mixes
 * paragraph and list children. readContent reads the attributes through readAttributes, then
 * dispatches each child element by its position in KEY_TABLE, building child objects straight from
 * the reader and skipping unknown ones. setDefaults sets sentinel values for the numeric fields
 * and creates the two lists that readContent and addTextElement fill. writeXml writes the
 * attributes that differ from those sentinels, then the children in a fixed order, then closes the
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MeasureElement extends ElementBase
{
	
	/**
	 * End point coordinates kept as raw strings; writeXml hands these four to the writer without
	 * the null check used for the other string attributes.
	 */
	private String x1;
	private String y1;
	private String x2;
	private String y2;
	/**
	 * Unsigned 32-bit value stored in a long; 0xFFFFFFFF marks it as unset and keeps it out of the
	 * output.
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
	/**
	 * Three-state flag: -1 is unset and not written, 1 is written as "true", and any other value
	 * is written as "false".
	 */
	private byte tableBackground;
	private int anchorType;
	/**
	 * Uses the same 0xFFFFFFFF unset sentinel as zIndex.
	 */
	private long anchorPageNumber;
	private String textStyleName;
	private String captionId;
	private String title;
	private String desc;
	private EventListenersElement eventListeners;
	/**
	 * Created in setDefaults; readContent appends to it, so it must exist before reading starts.
	 */
	private List<GluePointElement> gluePoints;
	/**
	 * Paragraph and list children in document order, each tagged "p" or "list" so writeXml can
	 * pick the right type for its value.
	 */
	private List<EffectEntry> textElements;
	/**
	 * All of these are built in initDelegates; only the text-element factory does anything beyond
	 * returning an identifier string.
	 */
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
	private GluePointElement.AddGluePointHandler addGluePointDelegate;
	private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
	private EffectEntry.EffectFactory addTextElementsDelegate;
	
	/**
	 * Indices 0 to 5 are child element local names and 6 to 26 are attribute qualified names, for
	 * example "p" at 4 and "svg:x1" at 6. The case numbers in readContent, readAttributes,
	 * writeXml and addTextElement all depend on this order.
	 */
	private final static NameIndex KEY_TABLE = new NameIndex(
		new String[] 
	     {
		    "title",
			"desc",
			"event-listeners",
			"glue-point",
			"p",
			"list",
			"svg:x1",
			"svg:y1",
			"svg:x2",
			"svg:y2",
			"draw:z-index",
			"draw:id",
			"draw:layer",
			"draw:style-name",
			"draw:class-names",
			"presentation:style-name",
			"presentation:class-names",
			"draw:transform",
			"draw:name",
			"table:end-cell-address",
			"table:end-x",
			"table:end-y",
			"table:table-background",
			"text:anchor-type",
			"text:anchor-page-number",
			"draw:text-style-name",
			"draw:caption-id",
	     }
	   );
	

	@Override
	protected void readContent(XmlReader reader)
	{
		// Saved so that this element's end tag, not a child's, ends the loop.
		String elementName = reader.getLocalName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		// skip stops read() from being called right after reader.skip(), which has already moved
		// to the next node; otherwise that node would be passed over.
		while ((skip && !reader.isEof()) || reader.read()) 
		{
			skip = false;
			// stop at the closing tag of this element
			if (reader.getNodeType() == 15 
				&& StringUtil.areEqual(reader.getLocalName(), elementName)) 
				break;
			
			if (reader.getNodeType() == 1) 
			{
				switch (KEY_TABLE.indexOf(reader.getLocalName())) 
				{
				case 0:
					// Text is gathered piece by piece until an end tag, so text split by other
					// nodes ends up as one string; desc below is read the same way.
					title = reader.readString();
					
					if (reader.isEmptyElement())
						continue;
						
					while (reader.getNodeType() != 15) {
						reader.read();
						title = StringUtil.concat(title, reader.readString());
					}
							
					break;

				case 1:
					desc = reader.readString();
					
					if (reader.isEmptyElement())
						continue;
					
					while (reader.getNodeType() != 15) {
						reader.read();
						desc = StringUtil.concat(desc, reader.readString());
					}
						
					break;
					
				case 2:
					// A later event-listeners child replaces an earlier one.
					eventListeners = new EventListenersElement(reader);
					break;
					
				case 3:
					GluePointElement gluePoint = new GluePointElement(reader);
					// Glue points accumulate in document order, and writeXml writes them back in
					// that order.
					gluePoints.addItem(gluePoint);
					break;
					
				case 4: 
					TextElementContent textElement = new TextElementContent(reader);
					// Paragraphs and lists share one list so that their relative order survives a
					// read and write.
					textElements.addItem(new EffectEntry("p",textElement));
					break;

				case 5:
					ListElement listElement = new ListElement(reader);
					textElements.addItem(new EffectEntry("list",listElement));
					break;

				default:
					// Unknown children are skipped as a whole, descendants included.
					reader.skip();
					skip = true;
					break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute()) 
		{
			// Namespace declarations are not data attributes and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			
			boolean parsed = true;
			switch (KEY_TABLE.indexOf(reader.getName())) 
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
				// Masking keeps the low 32 bits as a non-negative long; for example, an int result
				// of -1 becomes 4294967295. That equals the unset sentinel, so such a value is not
				// written back.
				zIndex = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
				break;

			case 11:
				drawId = reader.getValue();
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
				drawName = reader.getValue();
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
				tableBackground = parseBooleanByte(reader.getValue());
				break;

			case 23:
				anchorType = AnchorTypeConverter.parse(reader.getValue());
				break;

			case 24:
				anchorPageNumber = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
				break;

			case 25:
				textStyleName = reader.getValue();
				break;

			case 26:
				captionId = reader.getValue();
				break;

			default:
				parsed = false;
				break;
			}
			
			// When the literal prefixed name is not in the table, the name returned by resolveName
			// is tried with the same case numbers.
			if (!parsed)
			{
				switch (KEY_TABLE.indexOf(resolveName(reader)))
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
					zIndex = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;

				case 11:
					drawId = reader.getValue();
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
					drawName = reader.getValue();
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
					tableBackground = parseBooleanByte(reader.getValue());
					break;

				case 23:
					anchorType = AnchorTypeConverter.parse(reader.getValue());
					break;

				case 24:
					anchorPageNumber = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;

				case 25:
					textStyleName = reader.getValue();
					break;

				case 26:
					captionId = reader.getValue();
					break;

				default:
					break;
				}
					
			}
		}
		
		// Moves the reader back from the attributes to the element node before readContent tests
		// isEmptyElement and reads children.
		reader.moveToElement();
	}
	
	public MeasureElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public MeasureElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Sentinels that writeXml checks to leave attributes out; 0xFFFFFFFFL means no value was
		// read.
		zIndex = 0xFFFFFFFFL;
		tableBackground = -1;
		anchorType = 0;
		anchorPageNumber = 0xFFFFFFFFL;
		
		// Both lists start empty here so that readContent and addTextElement can append without
		// null checks.
		gluePoints = new List<GluePointElement>();
		textElements = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		// Returns only an identifier string; no add or set behavior is attached to this delegate
		// or to the glue-point ones.
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_MeasureElementData.AddEventListenersInternal()";
			}
		};
  
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_MeasureElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	
		addGluePointDelegate = new GluePointElement.AddGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_MeasureElementData.AddGluePointInternal()";
			}
		};
	
		appendGluePointDelegate = new GluePointElement.AppendGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_MeasureElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
			}
		};
	
		// The only delegate here that creates content: create forwards to addTextElement, which
		// builds an empty child and appends it.
		addTextElementsDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_MeasureElementData.AddTextElementsInternal(System.String)";
			}

			@Override
			public EffectEntry create(String tagName)
			{
				return addTextElement(tagName);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String nodeName, RelationshipUriResolver writer, String nameSpace)
	{
		// Callers in this document pass the prefix first and the local name last, for example
		// ("draw", writer, "glue-point"). Every attribute is set before any child is written, and
		// writeEndElement closes the element last.
		writer.addRelationship(nodeName, nameSpace, null);
		
		writer.setAttributeValue("svg:x1", x1);
		writer.setAttributeValue("svg:y1", y1);
		writer.setAttributeValue("svg:x2", x2);
		writer.setAttributeValue("svg:y2", y2);
		// Masked compare against the sentinel, so a value left by setDefaults produces no
		// attribute.
		if ((zIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("draw:z-index", XmlNumberConverter.formatUInt32(zIndex));
		if (drawId != null)
			writer.setAttributeValue("draw:id", drawId);
		if (layer != null)
			writer.setAttributeValue("draw:layer", layer);
		if (styleName != null)
			writer.setAttributeValue("draw:style-name", styleName);
		if (classNames != null)
			writer.setAttributeValue("draw:class-names", classNames);
		if (presentationStyleName != null)
			writer.setAttributeValue("presentation:style-name", presentationStyleName);
		if (presentationClassNames != null)
			writer.setAttributeValue("presentation:class-names", presentationClassNames);
		if (transform != null)
			writer.setAttributeValue("draw:transform", transform);
		if (drawName != null)
			writer.setAttributeValue("draw:name", drawName);
		if (endCellAddress != null)
			writer.setAttributeValue("table:end-cell-address", endCellAddress);
		if (endX != null)
			writer.setAttributeValue("table:end-x", endX);
		if (endY != null)
			writer.setAttributeValue("table:end-y", endY);
		// Left out while still -1, the value set by setDefaults.
		if (tableBackground != -1)
			writer.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
		if (anchorType != 0)
			writer.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
		if ((anchorPageNumber & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUInt32(anchorPageNumber));
		if (textStyleName != null)
			writer.setAttributeValue("draw:text-style-name", textStyleName);
		if (captionId != null)
			writer.setAttributeValue("draw:caption-id", captionId);
		
		// Children are written in a fixed order: title, desc, event listeners, glue points, then
		// the text elements.
		if (title != null)
			writeStringElement("svg", writer, "title", title, false);
		
		if (desc != null)
			writeStringElement("svg", writer, "desc", desc, false);
		
		if (eventListeners != null)
			eventListeners.writeXml("office", writer, "event-listeners");

		// When an iterator implements IDisposable it is disposed in the finally block, so this
		// happens even if a child's writeXml throws.
		Iterator gluePointIterator = gluePoints.iterator();
		try
		{
			while (gluePointIterator.hasNext())
				((GluePointElement) gluePointIterator.next()).writeXml("draw", writer, "glue-point");
		}
		finally
		{
			if (TypeChecks.isInstanceOf(gluePointIterator, IDisposable.class))
				((IDisposable) gluePointIterator).dispose();
		}
		
		Iterator elementIterator = textElements.iterator();
		try
		{
			while (elementIterator.hasNext())
			{
				EffectEntry element = (EffectEntry) elementIterator.next();
				// The tag stored with each entry decides the cast; an entry with any other name
				// produces no output.
				switch (KEY_TABLE.indexOf(element.getName()))
				{
					
				case 4:
					((TextElementContent)element.getValue()).writeXml("text", writer, element.getName());
					break;
				case 5:
					((ListElement)element.getValue()).writeXml("text", writer, element.getName());
					break;
				default:
					break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(elementIterator, IDisposable.class))
				((IDisposable) elementIterator).dispose();
		}
		
		writer.writeEndElement();
	}
	
	/**
	 * Builds an empty child for tag "p" or "list", appends it after the existing text elements and
	 * returns it. Any other tag throws with the tag in the message; for example, "span" gives
	 * "Wrong element: span".
	 */
	private EffectEntry addTextElement(String tagName) 
	{
		EffectEntry entry = null;
		
		switch (KEY_TABLE.indexOf(tagName)) 
		{
		case 4:
			entry = new EffectEntry("p", new TextElementContent());
			break;

		case 5:
			entry = new EffectEntry("list", new ListElement());
			break;

		default:
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", tagName));
		}
		
		textElements.addItem(entry);
		return entry;
	}
}
