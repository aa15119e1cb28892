/*
 * Reads and writes an ODF polyline drawing element. readContent first loads the element's
 * attributes through parseAttributes, then walks its children, keeping the title and description
 * text, an event-listeners block, glue points, and text paragraphs or lists. writeXml sends the
 * same data back out through a RelationshipUriResolver: attributes first, then children in a fixed
 * order. ATTRIBUTE_NAMES resolves child-element and attribute names alike to integer positions,
 * which the ELEMENT_ and ATTRIBUTE_ constants match in each switch. Unset values are held as null
 * strings or sentinel numbers from setDefaults, and writeXml omits them.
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

public class PolylineElement extends ElementBase
{
			private String points;
			private String x;
			private String y;
			private String width;
			private String height;
			private String viewBox;
			/**
			 * Holds an unsigned 32-bit value in a long. 4294967295 is the "not set" sentinel given
			 * by setDefaults, and writeXml skips it.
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
			 * Three-state flag: -1 means not set and is not written. 1 is written as "true", and
			 * any other value is written as "false".
			 */
			private byte tableBackground;
			/**
			 * 0 means no anchor type, and writeXml leaves the text:anchor-type attribute out.
			 */
			private int anchorType;
			private long anchorPageNumber;
			private String textStyleName;
			private String captionId;
	
	private String title;
	private String desc;
	private EventListenersElement eventListeners;
	private  List<GluePointElement> gluePoints;
	/**
	 * Paragraph and list children in the order they were read or added. Each is paired with its
	 * element name, and writeXml uses that name to choose the cast when writing it.
	 */
	private  List<NamedElement2> textElements;
	
	/**
	 * Fills every field from the element the reader is positioned on, by way of readFrom in the
	 * base class.
	 */
	public PolylineElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Builds an empty polyline through initialize, so the sentinels and empty child lists from
	 * setDefaults apply.
	 */
	public PolylineElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults() 
	{
				// Sentinel defaults: a reading of 4294967295 or -1 here means the attribute was
				// absent, so the default and an absent attribute look the same.
				zIndex = 4294967295L;
				tableBackground = (byte) -1;
				anchorType = 0;
				anchorPageNumber = 4294967295L;
		
		// Both lists start empty rather than null, which lets readContent, addTextElement and
		// writeXml append to or iterate them without null checks.
		gluePoints = new List<GluePointElement>();
		textElements = new List<NamedElement2>();
	}
	
	@Override
	protected void initDelegates()
	{
		// Each delegate only reports an identifying string, except addTextElementsDelegate, whose
		// create call goes to addTextElement on this instance.
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolylineElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
		
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolylineElementData.AddEventListenersInternal()";
			}
		};
		
		appendGluePointDelegate = new GluePointElement.AppendGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolylineElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
			}
		};
		
		addGluePointDelegate = new GluePointElement.AddGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolylineElementData.AddGluePointInternal()";
			}
		};
		
		addTextElementsDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public NamedElement2 create(String nodeName)
			{
				// Forwards to the enclosing instance, so elements created through the delegate
				// land in this polyline's textElements list.
				return PolylineElement.this.addTextElement(nodeName);
			}
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolylineElementData.AddTextElementsInternal(System.String)";
			}
		};
	}

	@Override
	protected void createChildren() 
	{
	}

	/**
	 * Writes the attributes, then the children in this fixed order: title, desc, event-listeners,
	 * glue points, text elements. Children of different kinds therefore come out grouped by kind,
	 * whatever order they were read in. Within textElements the original order is kept.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{		
		resolver.addRelationship(prefix, name, null);
		
		// points and viewBox are passed without a null check, unlike the other attributes. What
		// happens to a null value is up to the resolver.
		resolver.setAttributeValue("draw:points", points);

				if (x != null)
				{
					resolver.setAttributeValue("svg:x", x);
				}

				if (y != null)
				{
					resolver.setAttributeValue("svg:y", y);
				}

				if (width != null)
				{
					resolver.setAttributeValue("svg:width", width);
				}

				if (height != null)
				{
					resolver.setAttributeValue("svg:height", height);
				}

		resolver.setAttributeValue("svg:viewBox", viewBox);

				// Compares only the low 32 bits against the sentinel. A z-index of 3 is written as
				// "3", while the default 4294967295 writes nothing.
				if ((zIndex & 0xffffffffL) != 4294967295L)
				{
					resolver.setAttributeValue("draw:z-index", XmlNumberConverter.formatUnsignedInt(zIndex));
				}

				if (drawId != null)
				{
					resolver.setAttributeValue("draw:id", drawId);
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

				if (drawName != null)
				{
					resolver.setAttributeValue("draw:name", drawName);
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

				// Example: a tableBackground of 1 writes "true", 0 writes "false", and the default
				// -1 writes nothing.
				if (tableBackground != (byte) -1)
				{
					resolver.setAttributeValue("table:table-background", (tableBackground == (byte) 1) ? "true" : "false");
				}

				if (anchorType != 0)
				{
					resolver.setAttributeValue("text:anchor-type", com.aspose.slides.internal.odf.AnchorTypeConverter.format(anchorType));
				}

				if ((anchorPageNumber & 0xffffffffL) != 4294967295L)
				{
					resolver.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUnsignedInt(anchorPageNumber));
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
			writeStringElement("svg", resolver, "title", title, false);
		}
		
		if (desc != null)
		{
			writeStringElement("svg", resolver, "desc", desc, false);
		}
		
		if (eventListeners != null)
			eventListeners.writeXml("office", resolver, "event-listeners");
		
		// The iterator is disposed in finally when it implements IDisposable, so it is released
		// even if writing an item throws.
		Iterator<GluePointElement> gluePointIterator = gluePoints.iterator();
		try
		{
			while (gluePointIterator.hasNext())
			{
				GluePointElement item = gluePointIterator.next();
				item.writeXml("draw", resolver, "glue-point");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(gluePointIterator, IDisposable.class))
			{
				((IDisposable) gluePointIterator).dispose();
			}
		}
		
		Iterator<NamedElement2> textIterator = textElements.iterator();
		try
		{
			while (textIterator.hasNext())
			{
				NamedElement2 namedElement = textIterator.next();
				// Looks up the stored name. "p" gives index 4 (ELEMENT_p) and "list" gives 5
				// (ELEMENT_list). Any other name matches no case and is written nowhere.
				switch (ATTRIBUTE_NAMES.indexOf(namedElement.getName()))
				{
					case ELEMENT_p:
						((TextElementContent) namedElement.getElement()).writeXml("text", resolver, namedElement.getName());
						break;
					case ELEMENT_list:
						((ListElement) namedElement.getElement()).writeXml("text", resolver, namedElement.getName());
						break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(textIterator, IDisposable.class))
			{
				((IDisposable) textIterator).dispose();
			}
		}
		
		// Closes the element started by the addRelationship call at the top, after all children
		// are written.
		resolver.writeEndElement();
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// Saves the start tag's name so the loop below can stop at the matching end tag rather
		// than at a nested one.
		String startName = reader.getName();
		parseAttributes(reader);
		
		// An empty element has no children and no end tag, so reading on would walk into the
		// following siblings.
		if (reader.isEmptyElement())
			return;

		// reader.skip() already moves past the unknown subtree to the next node. The flag stops
		// the loop from calling read() again and losing that node.
		boolean skip = false;
		// node type 15 is an end element, 1 a start element
		while ((skip || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), startName)))
		{
			skip = false;
			if (reader.getNodeType() == 1)
			{
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
				{
					case ELEMENT_title:
						// Takes the title text, then keeps appending more element text until an
						// end node is reached. The description below is read the same way.
						this.title = reader.readElementString();
						if (reader.isEmptyElement())
							break;

						while (reader.getNodeType() != 15)
						{
							reader.read();
							this.title = StringUtil.concat2(this.title, reader.readElementString());
						}
						break;
					case ELEMENT_desc:
						this.desc = reader.readElementString();
						if (reader.isEmptyElement())
							break;

						while (reader.getNodeType() != 15)
						{
							reader.read();
							this.desc = StringUtil.concat2(this.desc, reader.readElementString());
						}
						break;
					case ELEMENT_event_listeners:
						// Child constructors take the reader at the child's start tag and consume
						// its subtree themselves.
						this.eventListeners = new EventListenersElement(reader);
						break;
					case ELEMENT_glue_point:
						{
							GluePointElement glue = new GluePointElement(reader);
							gluePoints.addItem(glue);
						}
						break;
					case ELEMENT_p:
						{
							TextElementContent textContent = new TextElementContent(reader);
							textElements.addItem(new NamedElement2("p", textContent));
						}
						break;
					case ELEMENT_list:
						{
							ListElement list = new ListElement(reader);
							textElements.addItem(new NamedElement2("list", list));
						}
						break;
					default:
						// Unknown children are passed over whole, so their contents are never seen
						// as children of this polyline.
						reader.skip();
						skip = true;
						break;
				}
			}
		}
	}

	/**
	 * Each attribute is first matched by its name as read. If that finds no match, the same table
	 * is tried with the name resolveName gives. Attributes matching neither pass are ignored.
	 */
	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations carry no polyline data and are skipped before lookup.
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;

			boolean supportNsPrefix = true;
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeName()))
			{
							case ATTRIBUTE_draw_points:
								this.points = reader.getValue();
								break;
							case ATTRIBUTE_svg_x:
								this.x = reader.getValue();
								break;
							case ATTRIBUTE_svg_y:
								this.y = reader.getValue();
								break;
							case ATTRIBUTE_svg_width:
								this.width = reader.getValue();
								break;
							case ATTRIBUTE_svg_height:
								this.height = reader.getValue();
								break;
							case ATTRIBUTE_svg_viewBox:
								this.viewBox = reader.getValue();
								break;
							case ATTRIBUTE_draw_z_index:
								// Masks the parsed value to 32 bits so it fits the same unsigned
								// range and sentinel check that writeXml uses.
								this.zIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
								break;
							case ATTRIBUTE_draw_id:
								this.drawId = reader.getValue();
								break;
							case ATTRIBUTE_draw_layer:
								this.layer = reader.getValue();
								break;
							case ATTRIBUTE_draw_style_name:
								this.styleName = reader.getValue();
								break;
							case ATTRIBUTE_draw_class_names:
								this.classNames = reader.getValue();
								break;
							case ATTRIBUTE_presentation_style_name:
								this.presentationStyleName = reader.getValue();
								break;
							case ATTRIBUTE_presentation_class_names:
								this.presentationClassNames = reader.getValue();
								break;
							case ATTRIBUTE_draw_transform:
								this.transform = reader.getValue();
								break;
							case ATTRIBUTE_draw_name:
								this.drawName = reader.getValue();
								break;
							case ATTRIBUTE_table_end_cell_address:
								this.endCellAddress = reader.getValue();
								break;
							case ATTRIBUTE_table_end_x:
								this.endX = reader.getValue();
								break;
							case ATTRIBUTE_table_end_y:
								this.endY = reader.getValue();
								break;
							case ATTRIBUTE_table_table_background:
								// Stores whatever byte parseBoolean returns. writeXml treats 1 as
								// true and -1 as absent.
								this.tableBackground = parseBoolean(reader.getValue());
								break;
							case ATTRIBUTE_text_anchor_type:
				this.anchorType = AnchorTypeConverter.parse(reader.getValue());
								break;
							case ATTRIBUTE_text_anchor_page_number:
								this.anchorPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
								break;
							case ATTRIBUTE_draw_text_style_name:
								this.textStyleName = reader.getValue();
								break;
							case ATTRIBUTE_draw_caption_id:
								this.captionId = reader.getValue();
								break;
				default:
					supportNsPrefix = false;
					break;
			}

			// The second pass repeats the first switch case by case, so a new attribute must be
			// added to both switches to be read under either name form.
			if (!supportNsPrefix)
			{
				switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
				{
					case ATTRIBUTE_draw_points:
						this.points = reader.getValue();
						break;
					case ATTRIBUTE_svg_x:
						this.x = reader.getValue();
						break;
					case ATTRIBUTE_svg_y:
						this.y = reader.getValue();
						break;
					case ATTRIBUTE_svg_width:
						this.width = reader.getValue();
						break;
					case ATTRIBUTE_svg_height:
						this.height = reader.getValue();
						break;
					case ATTRIBUTE_svg_viewBox:
						this.viewBox = reader.getValue();
						break;
					case ATTRIBUTE_draw_z_index:
						this.zIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
						break;
					case ATTRIBUTE_draw_id:
						this.drawId = reader.getValue();
						break;
					case ATTRIBUTE_draw_layer:
						this.layer = reader.getValue();
						break;
					case ATTRIBUTE_draw_style_name:
						this.styleName = reader.getValue();
						break;
					case ATTRIBUTE_draw_class_names:
						this.classNames = reader.getValue();
						break;
					case ATTRIBUTE_presentation_style_name:
						this.presentationStyleName = reader.getValue();
						break;
					case ATTRIBUTE_presentation_class_names:
						this.presentationClassNames = reader.getValue();
						break;
					case ATTRIBUTE_draw_transform:
						this.transform = reader.getValue();
						break;
					case ATTRIBUTE_draw_name:
						this.drawName = reader.getValue();
						break;
					case ATTRIBUTE_table_end_cell_address:
						this.endCellAddress = reader.getValue();
						break;
					case ATTRIBUTE_table_end_x:
						this.endX = reader.getValue();
						break;
					case ATTRIBUTE_table_end_y:
						this.endY = reader.getValue();
						break;
					case ATTRIBUTE_table_table_background:
						this.tableBackground = parseBoolean(reader.getValue());
						break;
					case ATTRIBUTE_text_anchor_type:
						this.anchorType = AnchorTypeConverter.parse(reader.getValue());
						break;
					case ATTRIBUTE_text_anchor_page_number:
						this.anchorPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
						break;
					case ATTRIBUTE_draw_text_style_name:
						this.textStyleName = reader.getValue();
						break;
					case ATTRIBUTE_draw_caption_id:
						this.captionId = reader.getValue();
						break;
				}
			}
		}
		// Moves back from the last attribute to the element node, so readContent's isEmptyElement
		// and read calls act on the element itself.
		reader.moveToElement();
	}
	
	/**
	 * Creates an empty paragraph or list child, appends it to textElements and returns it for the
	 * caller to fill. Any other name throws, with the name in the message.
	 */
	private NamedElement2 addTextElement(String nodeName)
	{
		NamedElement2 addTextElementsItem = null;
		switch (ATTRIBUTE_NAMES.indexOf(nodeName))
		{
			case ELEMENT_p:
					addTextElementsItem = new NamedElement2("p", new TextElementContent());
				break;
			case ELEMENT_list:
					addTextElementsItem = new NamedElement2("list", new ListElement());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ",nodeName));
		}
		textElements.addItem(addTextElementsItem);
		return addTextElementsItem;
	}

	/**
	 * One shared table for child-element and attribute names. The position of each string must
	 * equal its constant below: "title" is 0 and "draw:caption-id" is 28. Inserting a name shifts
	 * every index after it.
	 */
	static private final NameIndex ATTRIBUTE_NAMES = new NameIndex(
		"title",
		"desc",
		"event-listeners",
		"glue-point",
		"p",
		"list",
		"draw:points",
		"svg:x",
		"svg:y",
		"svg:width",
		"svg:height",
		"svg:viewBox",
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
		"draw:caption-id"
	);

	/**
	 * Indexes 0 to 5 name child elements and 6 to 28 name attributes. Each must stay in step with
	 * the order in ATTRIBUTE_NAMES.
	 */
	private final static int ELEMENT_title = 0;
	private final static int ELEMENT_desc = 1;
	private final static int ELEMENT_event_listeners = 2;
	private final static int ELEMENT_glue_point = 3;
	private final static int ELEMENT_p = 4;
	private final static int ELEMENT_list = 5;
	private final static int ATTRIBUTE_draw_points = 6;
	private final static int ATTRIBUTE_svg_x = 7;
	private final static int ATTRIBUTE_svg_y = 8;
	private final static int ATTRIBUTE_svg_width = 9;
	private final static int ATTRIBUTE_svg_height = 10;
	private final static int ATTRIBUTE_svg_viewBox = 11;
	private final static int ATTRIBUTE_draw_z_index = 12;
	private final static int ATTRIBUTE_draw_id = 13;
	private final static int ATTRIBUTE_draw_layer = 14;
	private final static int ATTRIBUTE_draw_style_name = 15;
	private final static int ATTRIBUTE_draw_class_names = 16;
	private final static int ATTRIBUTE_presentation_style_name = 17;
	private final static int ATTRIBUTE_presentation_class_names = 18;
	private final static int ATTRIBUTE_draw_transform = 19;
	private final static int ATTRIBUTE_draw_name = 20;
	private final static int ATTRIBUTE_table_end_cell_address = 21;
	private final static int ATTRIBUTE_table_end_x = 22;
	private final static int ATTRIBUTE_table_end_y = 23;
	private final static int ATTRIBUTE_table_table_background = 24;
	private final static int ATTRIBUTE_text_anchor_type = 25;
	private final static int ATTRIBUTE_text_anchor_page_number = 26;
	private final static int ATTRIBUTE_draw_text_style_name = 27;
	private final static int ATTRIBUTE_draw_caption_id = 28;

		/**
		 * Assigned in initDelegates. In the code shown, only addTextElementsDelegate calls back
		 * into this class.
		 */
		private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
		private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
		private GluePointElement.AddGluePointHandler addGluePointDelegate;
		private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
		private NamedElement2.ElementFactory addTextElementsDelegate;
}
