/*
 * Parses and writes an event listener element. Its attributes become typed fields, and an optional
 * sound child becomes a MediaPlayElement. readContent runs parseAttributes first, then walks child
 * nodes up to the end tag carrying the element's own name. setDefaults gives most optional fields
 * the value that writeXml treats as absent, so attributes left at those values are not written
 * back.
 */
package com.aspose.slides.internal.odf;

public class EventListenerElement extends com.aspose.slides.internal.odf.ElementBase
{
	private String scriptEventName;

	private int actionType;

	private int effectType;

	private int direction;

	private int speed;

	private String startScale;

	private String href;

	private int linkType;

	private int showType;

	private int actuateType;

	/**
	 * Only the low 32 bits are kept. 4294967295 (all 32 bits set) is the default and marks the
	 * verb as not given.
	 */
	private long verb;

	private MediaPlayElement sound;

	private MediaPlayElement.MediaActionDelegate addSoundDelegate;
	private MediaPlayElement.MediaLinkDelegate setSoundDelegate;

	/**
	 * These defaults come from the same parsers used on attribute values, so writeXml can compare
	 * a parsed field with them to decide whether to emit it.
	 */
	public static final int DEFAULT_EFFECT = TransitionType.parseType("none");
	public static final int DEFAULT_DIRECTION = DirectionType.parseDirection("none");
	public static final int DEFAULT_SPEED = SpeedConverter.parse("medium");
	public static final int DEFAULT_TYPE = FontFaceFormatType.parse("simple");

	/**
	 * Index 0 is matched against child element local names in readContent. Indices 1 to 11 are
	 * matched against attribute names in parseAttributes, and the case numbers in both switches
	 * depend on this order.
	 */
	private static final com.aspose.slides.internal.lookup.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.lookup.NameIndex(
		new String[]{"sound", "script:event-name", "presentation:action", "presentation:effect", "presentation:direction", "presentation:speed", "presentation:start-scale", "xlink:href", "xlink:type", "xlink:show", "xlink:actuate", "presentation:verb"});

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String myName = r.getName();
		parseAttributes(r);
		if (r.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node
		for (boolean skip = false; skip || r.read(); )
		{
			skip = false;
			// 15 = end element node
			if ((!(r.getNodeType() == 15)) || (!(com.aspose.slides.ms.System.StringUtil.isEqual(r.getName(), myName))))
			{
				// 1 = element node
				if (r.getNodeType() == 1)
				{
					// Only a child whose local name is sound is kept, and a later sound child
					// replaces an earlier one. skip stays false there, so the loop reads the next
					// node normally.
					switch (ATTRIBUTE_NAMES.indexOf(r.getLocalName()))
					{
						case 0:
							sound = new MediaPlayElement(r);
							break;
						default:
							// The whole child subtree is passed over, so a nested end tag with
							// this element's name cannot end the loop.
							r.skip();
							skip = true;
							break;
					}
				}
			}
			else
				break;
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		while (r.moveToNextAttribute())
		{
			// Namespace declarations are not data of this element and are passed over.
			if ("xmlns".equals(r.getAttributePrefix()))
				continue;

			boolean parsed = true;
			// Each attribute is looked up by its local name first. parsed stays true only when
			// that lookup hits a case.
			switch (ATTRIBUTE_NAMES.indexOf(r.getLocalName()))
			{
				case 1:
					scriptEventName = r.getValue();
					break;
				case 2:
					actionType = ActionTypeMap.fromName(r.getValue());
					break;
				case 3:
					effectType = TransitionType.parseType(r.getValue());
					break;
				case 4:
					direction = DirectionType.parseDirection(r.getValue());
					break;
				case 5:
					speed = SpeedConverter.parse(r.getValue());
					break;
				case 6:
					startScale = r.getValue();
					break;
				case 7:
					href = r.getValue();
					break;
				case 8:
					linkType = FontFaceFormatType.parse(r.getValue());
					break;
				case 9:
					showType = LinkShowCodes.parse(r.getValue());
					break;
				case 10:
					actuateType = ActuateConverter.parse(r.getValue());
					break;
				case 11:
					// Example: the value 7 gives verb 7, which writeXml emits because it differs
					// from the all-ones default.
					verb = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsigned(r.getValue()) & 4294967295L;
					break;
				default:
					parsed = false;
					break;
			}

			if (parsed)
				continue;

			// Fallback lookup on the name from resolveName. An attribute missing both lookups, or
			// landing on index 0, is ignored.
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(r)))
			{
				case 1:
					scriptEventName = r.getValue();
					break;
				case 2:
					actionType = ActionTypeMap.fromName(r.getValue());
					break;
				case 3:
					effectType = TransitionType.parseType(r.getValue());
					break;
				case 4:
					direction = DirectionType.parseDirection(r.getValue());
					break;
				case 5:
					speed = SpeedConverter.parse(r.getValue());
					break;
				case 6:
					startScale = r.getValue();
					break;
				case 7:
					href = r.getValue();
					break;
				case 8:
					linkType = FontFaceFormatType.parse(r.getValue());
					break;
				case 9:
					showType = LinkShowCodes.parse(r.getValue());
					break;
				case 10:
					actuateType = ActuateConverter.parse(r.getValue());
					break;
				case 11:
					verb = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsigned(r.getValue()) & 4294967295L;
					break;
			}
		}

		// Puts the reader back on the element node from its attribute list, so isEmptyElement and
		// the child loop in readContent see the element itself.
		r.moveToElement();
	}

	public EventListenerElement(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public EventListenerElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// actionType, showType and actuateType start at 0. For showType and actuateType, 0 means
		// the attribute is omitted on write.
		actionType = 0;
		effectType = DEFAULT_EFFECT;
		direction = DEFAULT_DIRECTION;
		speed = DEFAULT_SPEED;
		startScale = "100%";
		linkType = DEFAULT_TYPE;
		showType = 0;
		actuateType = 0;
		verb = 4294967295L;
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate only reports a fixed identifier string through getDelegateId.
		addSoundDelegate = new MediaPlayElement.MediaActionDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_EventListenerElementData.AddSoundInternal()";
			}
		};

		setSoundDelegate = new MediaPlayElement.MediaLinkDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_EventListenerElementData.SetSoundInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_SoundElementData)";
			}
		};

	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver xw, String localName)
	{
		xw.addRelationship(prefix, localName, null);
		// script:event-name and presentation:action are written unconditionally. Each later
		// attribute is written only when it differs from its default or, for href, is non-null.
		xw.setAttributeValue("script:event-name", scriptEventName);
		xw.setAttributeValue("presentation:action", ActionTypeMap.toName(actionType));
		if (effectType != DEFAULT_EFFECT)
			xw.setAttributeValue("presentation:effect", TransitionType.formatType(effectType));

		if (direction != DEFAULT_DIRECTION)
			xw.setAttributeValue("presentation:direction", DirectionType.formatDirection(direction));

		if (speed != DEFAULT_SPEED)
			xw.setAttributeValue("presentation:speed", SpeedConverter.format(speed));

		if (!"100%".equals(startScale))
			xw.setAttributeValue("presentation:start-scale", startScale);

		if (href != null)
			xw.setAttributeValue("xlink:href", href);

		if (linkType != DEFAULT_TYPE)
			xw.setAttributeValue("xlink:type", FontFaceFormatType.format(linkType));

		if (showType != 0)
			xw.setAttributeValue("xlink:show", LinkShowCodes.format(showType));

		if (actuateType != 0)
			xw.setAttributeValue("xlink:actuate", ActuateConverter.format(actuateType));

		// The mask mirrors the parse: with verb at 4294967295 the attribute is dropped, and with 7
		// it is written.
		if ((verb & 4294967295L) != 4294967295L)
			xw.setAttributeValue("presentation:verb", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(verb));

		if (sound != null)
		{
			// The sound child goes after all attributes, under the presentation prefix, just
			// before the element is closed.
			sound.writeXml("presentation", xw, "sound");
		}

		xw.writeEndElement();
	}

}
