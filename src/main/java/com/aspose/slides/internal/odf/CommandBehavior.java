/*
 * Reads and writes a command behavior element made of the attributes type and cmd plus one cBhvr
 * child that holds a CommonBehavior. readContent parses the attributes, then builds the
 * CommonBehavior from the cBhvr child and skips any other child. writeXml emits the attributes
 * that are set and then the child. A single key table serves both lookups: index 0 is the child
 * element, and 1 and 2 are the attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommandBehavior extends ElementBase
{
	/**
	 * Parsed command type; -1 means unset and keeps the attribute out of the output.
	 */
	private byte type;
	private String cmd;
	private CommonBehavior behavior;

	
	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after a skipped child the reader already stands on the next node
		for (boolean skip = false; (skip && !reader.isEof() || reader.readNext())
			&& !(reader.getNodeType() == 15
				&& StringUtil.equalsString(reader.getName(), rootName));)
		{
			skip = false;
			if (reader.getNodeType() == 1)
			{
				// The prefix up to the first ':' is dropped; with no colon, indexOf returns -1 and
				// the whole name is used.
				switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
				case 0:
					// A later cBhvr child replaces an earlier one, so only the last is kept.
					behavior = new CommonBehavior(reader);
					break;
				default:
					reader.skip();
					skip = true;
					break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean processed = true;
			// Only keys 1 and 2 are handled here, so an attribute named cBhvr falls to the default
			// case and is ignored.
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
			case 1:
				type = CommandType.parse(reader.getAttributeValue());
				break;
			case 2:
				cmd = reader.getAttributeValue();
				break;
			default:
				processed = false;
				break;
			}

			if (!processed)
			{
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
				case 1:
					type = CommandType.parse(reader.getAttributeValue());
					break;
				case 2:
					cmd = reader.getAttributeValue();
					break;
				default:
					break;
				}
			}
		}
		reader.moveToElement();
	}

	public CommandBehavior(XmlReader reader)
	{
		readFrom(reader);
	}

	public CommandBehavior()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		type = -1;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
		// An instance made here lets writeXml, which calls behavior without a null check, emit an
		// empty cBhvr.
		behavior = new CommonBehavior();
	}

	@Override
	public void writeXml(String elementNs, RelationshipUriResolver writer, String elementName)
	{
		writer.addRelationship(elementNs, elementName, null);

		if (type != -1)
			writer.setAttributeValue("type", CommandType.format(type));

		if (cmd != null)
			writer.setAttributeValue("cmd", cmd);

		// The child is always written, after the attributes, as p:cBhvr.
		behavior.writeXml("p", writer, "cBhvr");

		writer.endElement();
	}

	public final byte getType()
	{
		return type;
	}

	public final void setType(byte value)
	{
		type = value;
	}

	public final String getCmd()
	{
		return cmd;
	}

	public final void setCmd(String value)
	{
		cmd = value;
	}

	public final CommonBehavior getBehavior()
	{
		return behavior;
	}

	private final static NameIndex attributeKeys = new NameIndex(
		new String[] { "cBhvr",
			"type",
			"cmd",
		});
}
