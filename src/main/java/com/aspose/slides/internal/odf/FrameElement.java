/*
 * Models an element that wraps one FrameElement2 child and carries xlink link attributes plus
 * office target-frame, name, title and server-map attributes. readContent parses the attributes
 * into fields and builds the child from a child element named frame, skipping anything else.
 * writeXml always writes xlink:href, writes the other attributes only when they differ from the
 * setDefaults values, then writes the child as draw:frame. The child must be non-null by write
 * time: it comes either from createChildren or from reading a frame child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FrameElement extends ElementBase
{
	private FrameElement2 child;
	private String href;
	/**
	 * Holds the code FontFaceFormatType.parse gives for "simple"; it is the default type, and
	 * writeXml leaves xlink:type out when type equals it.
	 */
	public static final int SIMPLE_TYPE;
	private int type;
	private int actuate;
	private String targetFrame;
	private int show;
	private String name;
	private String title;
	private boolean serverMap;
	
	public FrameElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public FrameElement() {
		initialize();
	}

	@Override
	protected void readContent(XmlReader reader) {
		int skiped = 0;
		// This local is the element's tag name and shadows the name field, which holds
		// office:name.
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// after a skip the reader already stands on the next node
		while ((skiped != 0 && !reader.isAtEnd()) || reader.read())
		{
			skiped = 0;
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName() , name))
				break;
			if (reader.getNodeType() != 1)
				continue;
			// Lookup uses the full qualified name, so only a child named exactly frame matches
			// index 0; any other element goes to the skip.
			switch (ATTRIBUTES.indexOf(reader.getName()))
			{
			case INDEX_FRAME:
			{
				// Each frame child replaces the previous one, so only the last one read is kept.
				child = new FrameElement2(reader);
				break;
			}
			default:
			{
				reader.skip();
				skiped = 1;
			}
			}
		}
	}

	@Override
	protected void setDefaults() {
		// These defaults match the values writeXml treats as absent, so they are not written back.
		type = SIMPLE_TYPE;
		actuate = ((int)0);
		show = 0;
		serverMap = false;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
		// An empty child is created here because writeXml calls child.writeXml with no null check.
		child = new FrameElement2();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer,
			String tagName) {
		writer.addRelationship(prefix, tagName, null);
		// href is written on every call, unlike the attributes that follow, which depend on
		// non-default values.
		writer.setAttributeValue("xlink:href", href);
		if (type != SIMPLE_TYPE)
		{
			writer.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		}
		if (actuate != 0)
		{
			writer.setAttributeValue("xlink:actuate", ActuateConverter.format(actuate));
		}
		if (targetFrame != null)
		{
			writer.setAttributeValue("office:target-frame-name", targetFrame);
		}
		if (show != 0)
		{
			writer.setAttributeValue("xlink:show", ShowConverter.format(show));
		}
		if (name != null)
		{
			writer.setAttributeValue("office:name", name);
		}
		if (title != null)
		{
			writer.setAttributeValue("office:title", title);
		}
		if (serverMap)
		{
			// This runs only when serverMap is true, so the attribute written is always "true".
			writer.setAttributeValue("office:server-map", ((Boolean)serverMap).toString());
		}
		// The child is always written with the draw prefix and the frame tag, whatever tag it was
		// read from.
		child.writeXml("draw", writer, "frame");
		writer.endElement();
	}
	
	private static final NameIndex ATTRIBUTES;
	
	private void parseAttributes(XmlReader reader) {
		while(reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;
			boolean attributeParsed = true;
			// The first lookup uses the raw attribute name. For example, "office:title" gives
			// INDEX_TITLE 7, and a name with a different prefix goes to the retry.
			switch (ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
			case INDEX_HREF:
			{
				href = reader.getValue();
				break;
			}
			case INDEX_TYPE:
			{
				type = FontFaceFormatType.parse(reader.getValue());
				break;
			}
			case INDEX_ACTUATE:
			{
				actuate = ActuateConverter.parse(reader.getValue());
				break;
			}
			case INDEX_TARGET_FRAME_NAME:
			{
				targetFrame = reader.getValue();
				break;
			}
			case INDEX_SHOW:
			{
				show = ShowConverter.parse(reader.getValue());
				break;
			}
			case INDEX_NAME:
			{
				name = reader.getValue();
				break;
			}
			case INDEX_TITLE:
			{
				title = reader.getValue();
				break;
			}
			case INDEX_SERVER_MAP:
			{
				serverMap = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			}
			default:
			{
				attributeParsed = false;
				break;
			}
			}
			// retry with the resolved attribute name
			if (!attributeParsed)
			{
				switch (ATTRIBUTES.indexOf(resolveName(reader)))
				{
				case INDEX_HREF:
				{
					href = reader.getValue();
					break;
				}
				case INDEX_TYPE:
				{
					type = FontFaceFormatType.parse(reader.getValue());
					break;
				}
				case INDEX_ACTUATE:
				{
					actuate = ActuateConverter.parse(reader.getValue());
					break;
				}
				case INDEX_TARGET_FRAME_NAME:
				{
					targetFrame = reader.getValue();
					break;
				}
				case INDEX_SHOW:
				{
					show = ShowConverter.parse(reader.getValue());
					break;
				}
				case INDEX_NAME:
				{
					name = reader.getValue();
					break;
				}
				case INDEX_TITLE:
				{
					title = reader.getValue();
					break;
				}
				case INDEX_SERVER_MAP:
				{
					serverMap = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				}
				default:
				{
					break;
				}
				}
			}
		}
		reader.moveToElement();
	}
	
	/**
	 * Each constant equals the position of its name in the NameIndex below. "frame" is 0 and
	 * "office:server-map" is 8, so the two lists must change together.
	 */
	private static final int INDEX_FRAME = 0;
	private static final int INDEX_TARGET_FRAME_NAME = 4;
	private static final int INDEX_TITLE = 7;
	private static final int INDEX_SHOW = 5;
	private static final int INDEX_HREF = 1;
	private static final int INDEX_SERVER_MAP = 8;
	private static final int INDEX_TYPE = 2;
	private static final int INDEX_ACTUATE = 3;
	private static final int INDEX_NAME = 6;

	static
	{
		SIMPLE_TYPE = FontFaceFormatType.parse("simple");
		ATTRIBUTES = new NameIndex("frame", "xlink:href", "xlink:type" , 
			"xlink:actuate", "office:target-frame-name", "xlink:show", 
			"office:name", "office:title", "office:server-map");
	}	
}
