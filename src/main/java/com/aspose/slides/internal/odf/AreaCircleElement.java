/*
 * Reads and writes one circular area element: an optional link (href, type, target frame, show
 * mode, name and a no-href flag), a centre and radius kept as raw attribute text, and optional
 * title, description and event-listener children. readContent first walks the attributes through
 * readAttributes, then scans the child nodes until it reaches the node that matches the start
 * element's name. It keeps title, desc and event-listeners and skips every other child.
 * setDefaults sets the link type, show mode and no-href flag, and writeXml writes those three only
 * when they differ from these defaults, so reading and writing agree on which values may be left
 * out.
 */
package com.aspose.slides.internal.odf;

public class AreaCircleElement extends com.aspose.slides.internal.odf.BaseElement
{
	private String href;
	/**
	 * Parsed from xlink:type by FontFaceFormatType; writeXml leaves the attribute out while this
	 * equals simpleType.
	 */
	private int linkType;
	private String targetFrame;
	/**
	 * Parsed by ShowConverter; 0 is the default and is left out on write.
	 */
	private int linkShow;
	private String elementName;
	/**
	 * Holds the result of BooleanConverter.parse; 0 is the default and is left out on write.
	 */
	private int noHref;
	/**
	 * Centre and radius stay as the attribute strings, with no parsing or unit handling.
	 */
	private String centerX;
	private String centerY;
	private String radius;

	private String title;
	private String description;
	private EventListenersElement eventListeners;

	/**
	 * Both are set in initDelegates, and each only reports a fixed identifier string through
	 * getDelegateId.
	 */
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	/**
	 * The parsed form of "simple", used both as the link-type default and as the value that
	 * writeXml leaves out.
	 */
	public static final int simpleType = FontFaceFormatType.parse("simple");

	/**
	 * One lookup serves both kinds of name: indices 0 to 2 are the child elements handled in
	 * readContent, and 3 to 11 are the attributes handled in readAttributes, so each switch reacts
	 * only to its own range.
	 */
	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex(
			"title", "desc", "event-listeners", "xlink:href", "xlink:type", "office:target-frame-name", "xlink:show",
			"office:name", "draw:nohref", "svg:cx", "svg:cy", "svg:r");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Taken before the attribute walk, because the loop below stops only at a node of type 15
		// that carries this same name.
		String startName = reader.getName();
		this.readAttributes(reader);
		// An empty element has no content and no separate closing node with startName, so
		// returning here keeps the loop from reading past it.
		if (reader.isEmptyElement())
			return;
		boolean skipped = false;
		// While skipped is true, the loop re-examines the node that reader.skip() left the reader
		// on instead of reading past it.
		while (skipped || reader.read())
		{
			skipped = false;
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.isSameName(reader.getName(), startName))
				break;
			if (reader.getNodeType() == 1)
			{
				// Children are matched by local name, so the prefix does not matter; for example
				// svg:title gives "title", which is index 0.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case (int) 0:
					{

						// Text that the reader returns in several pieces is joined: while the node
						// type is not 15, the reader moves on and each readText result is appended
						// to the title.
						this.title = reader.readText();
						if (!reader.isEmptyElement())
						{
							while (reader.getNodeType() != 15)
							{
								reader.read();
								this.title = com.aspose.slides.ms.System.StringUtil.concat(this.title,
										reader.readText());
							}
						}
						break;
					}
					case (int) 1:
					{

						// The same joining as for the title, collected into description.
						this.description = reader.readText();
						if (!reader.isEmptyElement())
						{
							while (reader.getNodeType() != 15)
							{
								reader.read();
								this.description = com.aspose.slides.ms.System.StringUtil.concat(this.description,
										reader.readText());
							}
						}
						break;
					}
					case (int) 2:
					{

						// The event-listeners child is built from the reader by its own class; a
						// second such child replaces the first.
						this.eventListeners = new EventListenersElement(reader);
						break;
					}

					default:
					{

						// Unknown children are skipped together with their whole subtree.
						reader.skip();
						skipped = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Visits every attribute of the current element and stores each recognised one, dropping the
	 * rest. It ends by moving back to the element, so the isEmptyElement check and the child loop
	 * in readContent start from the element and not from its last attribute.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations named xmlns carry no data for this element.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean parsed = true;
			// The first attempt uses the local name; if no attribute case matches, parsed becomes
			// false and the switch below retries with the name that resolveName returns.
			switch (attributeNames.indexOf(reader.getAttributeLocalName()))
			{
				case (int) 3:
				{

					this.href = reader.getAttributeValue();
					break;
				}
				case (int) 4:
				{

					this.linkType = FontFaceFormatType.parse(reader.getAttributeValue());
					break;
				}
				case (int) 5:
				{

					this.targetFrame = reader.getAttributeValue();
					break;
				}
				case (int) 6:
				{

					this.linkShow = ShowConverter.parse(reader.getAttributeValue());
					break;
				}
				case (int) 7:
				{

					this.elementName = reader.getAttributeValue();
					break;
				}
				case (int) 8:
				{

					this.noHref = BooleanConverter.parse(reader.getAttributeValue());
					break;
				}
				case (int) 9:
				{

					this.centerX = reader.getAttributeValue();
					break;
				}
				case (int) 10:
				{

					this.centerY = reader.getAttributeValue();
					break;
				}
				case (int) 11:
				{

					this.radius = reader.getAttributeValue();
					break;
				}

				default:
				{

					parsed = false;
					break;
				}
			}
			// The fallback makes the same assignments as the first switch; a name that still
			// matches no case is ignored.
			if (!parsed)
			{
				switch (attributeNames.indexOf(this.resolveName(reader)))
				{
					case (int) 3:
					{

						this.href = reader.getAttributeValue();
						break;
					}
					case (int) 4:
					{

						this.linkType = FontFaceFormatType.parse(reader.getAttributeValue());
						break;
					}
					case (int) 5:
					{

						this.targetFrame = reader.getAttributeValue();
						break;
					}
					case (int) 6:
					{

						this.linkShow = ShowConverter.parse(reader.getAttributeValue());
						break;
					}
					case (int) 7:
					{

						this.elementName = reader.getAttributeValue();
						break;
					}
					case (int) 8:
					{

						this.noHref = BooleanConverter.parse(reader.getAttributeValue());
						break;
					}
					case (int) 9:
					{

						this.centerX = reader.getAttributeValue();
						break;
					}
					case (int) 10:
					{

						this.centerY = reader.getAttributeValue();
						break;
					}
					case (int) 11:
					{

						this.radius = reader.getAttributeValue();
						break;
					}

					default:
						break;
				}
			}
		}
		reader.moveToElement();
	}

	public AreaCircleElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public AreaCircleElement()
	{
		initialize();
	}

	/**
	 * writeXml compares against these values. String fields such as href stay null, which writeXml
	 * also treats as absent.
	 */
	@Override
	protected void setDefaults()
	{

		this.linkType = simpleType;
		this.linkShow = 0;
		this.noHref = 0;
	}

	/**
	 * Builds the two delegate objects; each only returns a fixed identifier from getDelegateId and
	 * holds no other state.
	 */
	@Override
	protected void initDelegates()
	{

		this.addEventListenersDelegate = new com.aspose.slides.internal.odf.EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AreaCircleElementData.AddEventListenersInternal()";
			}
		};
		this.setEventListenersDelegate = new com.aspose.slides.internal.odf.EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AreaCircleElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}

	/**
	 * There is nothing to create here; the child fields stay null until readContent fills them.
	 */
	@Override
	protected void createChildren()
	{

	}

	/**
	 * addRelationship opens the output for the given prefix and name, and it pairs with the
	 * endElement call at the end. Every attribute is set before any child element is written.
	 */
	@Override
	public void writeXml(String tagPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver output,
			String tagName)
	{
		output.addRelationship(tagPrefix, tagName, null);

		if (this.href != null)
			output.setAttributeValue("xlink:href", this.href);
		// For example, reading xlink:type="simple" gives simpleType, so writing the element back
		// leaves xlink:type out; any other value is formatted back by FontFaceFormatType.
		if (this.linkType != simpleType)
			output.setAttributeValue("xlink:type", FontFaceFormatType.format(this.linkType));
		if (this.targetFrame != null)
			output.setAttributeValue("office:target-frame-name", this.targetFrame);
		if (this.linkShow != 0)
			output.setAttributeValue("xlink:show", ShowConverter.format(this.linkShow));
		if (this.elementName != null)
			output.setAttributeValue("office:name", this.elementName);
		if (this.noHref != 0)
			output.setAttributeValue("draw:nohref", BooleanConverter.format(this.noHref));
		// Centre and radius are written every time with no null check, unlike the optional
		// attributes above.
		output.setAttributeValue("svg:cx", this.centerX);
		output.setAttributeValue("svg:cy", this.centerY);
		output.setAttributeValue("svg:r", this.radius);
		// Children are written in a fixed order, title, desc and then event-listeners, each only
		// when set; title and desc use the svg prefix.
		if (this.title != null)
			this.writeStringElement("svg", output, "title", this.title, false);
		if (this.description != null)
			this.writeStringElement("svg", output, "desc", this.description, false);
		if (this.eventListeners != null)
			this.eventListeners.writeXml("office", output, "event-listeners");
		output.endElement();
	}
}
