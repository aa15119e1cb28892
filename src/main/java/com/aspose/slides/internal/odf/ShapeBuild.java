/*
 * Holds a shape build entry with a shape id, group id, uiExpand flag and a build order taken from
 * TraversalOrders. readContent reads the four attributes and skips every child element, since no
 * key is matched there. writeXml always writes spid and grpId, and adds uiExpand and bld only when
 * they differ from setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.Convert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeBuild extends ElementBase
{
	private String spid;
	private long groupId;
	private boolean uiExpand;
	private int build;

	/**
	 * Index of "whole" in TraversalOrders, computed at class load; it is used as the default and
	 * as the value left out on write.
	 */
	public static final int BUILD_WHOLE = TraversalOrders.toIndex("whole");

	private static final NameIndex attributeKeys = new NameIndex(
		"spid",
		"grpId",
		"uiExpand",
		"bld");

	@Override
	protected void readContent(XmlReader reader)
	{
		final String startName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// Set after reader.skip(), which already moves to the next node; the loop then tests isEof
		// instead of reading past that node.
		boolean checkAtMove = false;
		// node type 1 is an element, 15 an end element
		while ((checkAtMove && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getName(), startName)))
		{
			checkAtMove = false;
			if (reader.getNodeType() == 1)
			{
				// Matched on the full name with no prefix stripping, and the switch has only a
				// default branch, so every child element is skipped.
				switch (attributeKeys.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						checkAtMove = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean found = true;
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					spid = reader.getAttributeValue();
					break;
				case 1:
					// Widened as unsigned 32-bit, so a parsed -1 is kept as 4294967295.
					groupId = Convert.toInt(
						reader.getAttributeValue()) & 4294967295L;
					break;
				case 2:
					uiExpand = Convert.parseFlag(reader.getAttributeValue());
					break;
				case 3:
					build = TraversalOrders.toIndex(reader.getAttributeValue());
					break;
				default:
					found = false;
					break;
			}
			if (!found)
			{
				// Second lookup with the name from resolveName; names that match neither lookup
				// are ignored.
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
					case 0:
						spid = reader.getAttributeValue();
						continue;
					case 1:
						groupId = Convert.toInt(
							reader.getAttributeValue()) & 4294967295L;
						continue;
					case 2:
						uiExpand = Convert.parseFlag(reader.getAttributeValue());
						continue;
					case 3:
						build = TraversalOrders.toIndex(reader.getAttributeValue());
						continue;
				}
			}
		}
		reader.moveToElement();
	}

	public ShapeBuild(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public ShapeBuild()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		uiExpand = false;
		build = BUILD_WHOLE;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(
	final String prefix, final RelationshipUriResolver resolver, final String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		resolver.setAttributeValue("spid", spid);
		resolver.setAttributeValue("grpId", Convert.toUIntString(groupId));
		if (uiExpand)
		{
			// Only reached when uiExpand is true, so the written value is always "1".
			resolver.setAttributeValue("uiExpand", uiExpand ? "1" : "0");
		}
		if (build != BUILD_WHOLE)
		{
			resolver.setAttributeValue("bld", TraversalOrders.toName(build));
		}
		resolver.endElement();
	}

	public final String getSpid()
	{
		return spid;
	}

	public final void setSpid(String value)
	{
		spid = value;
	}

	public final int getBuild()
	{
		return build;
	}

	/**
	 * Expects a TraversalOrders index; BUILD_WHOLE leaves the bld attribute out of the output.
	 */
	public final void setBuild(int value)
	{
		build = value;
	}
}
