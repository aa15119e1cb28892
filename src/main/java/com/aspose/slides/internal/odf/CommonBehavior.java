/*
 * Reads and writes a common behavior element: eight attributes, four of them enumerations parsed
 * into bytes, plus the child elements cTn, tgtEl and an optional attrNameLst. readContent parses
 * the attributes, then builds a TimeNodeBehavior, TimeTargetElement or AttrNameList from the
 * matching child and skips any other. initDelegates prepares a getter whose getTarget creates the
 * attribute name list through createAttrNameList, which allows only one list. writeXml writes the
 * set attributes in a fixed order, then cTn and tgtEl, then attrNameLst when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommonBehavior extends ElementBase
{
	/**
	 * Enumerated attributes are stored as the byte codes returned by their parse methods; -1, set
	 * in setDefaults, means absent and suppresses the attribute on write.
	 */
	private byte additive;
	private byte accumulate;
	private byte xfrmType;
	/**
	 * String attributes are kept verbatim; null means absent.
	 */
	private String from;
	private String to;
	private String by;
	private String rctx;
	private byte override;
	private TimeNodeBehavior commonTimeNode;
	private TimeTargetElement targetElement;
	private AttrNameList attrNameList;
	/**
	 * Delegate objects created in initDelegates; only the getter is exposed, and its getTarget
	 * creates the list on demand.
	 */
	private AttrNameList.Getter attrNameListGetter;
	private AttrNameList.Setter attrNameListSetter;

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
				// Child names are matched after dropping any prefix up to the first ':'; indices 0
				// to 2 are the child elements.
				switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
				case 0:
					commonTimeNode = new TimeNodeBehavior(reader);
					break;
				case 1:
					targetElement = new TimeTargetElement(reader);
					break;
				case 2:
					// Built straight from the reader without going through createAttrNameList, so
					// a second attrNameLst child replaces the first instead of throwing.
					attrNameList = new AttrNameList(reader);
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
			// Attributes use indices 3 to 10; an attribute whose name equals a child element name
			// lands in the default case.
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
			case 3:
				additive = AdditiveType.parse(reader.getAttributeValue());
				break;
			case 4:
				accumulate = AccumulateType.parse(reader.getAttributeValue());
				break;
			case 5:
				xfrmType = XfrmType.parse(reader.getAttributeValue());
				break;
			case 6:
				from = reader.getAttributeValue();
				break;
			case 7:
				to = reader.getAttributeValue();
				break;
			case 8:
				by = reader.getAttributeValue();
				break;
			case 9:
				rctx = reader.getAttributeValue();
				break;
			case 10:
				override = OverrideType.parse(reader.getAttributeValue());
				break;
			default:
				processed = false;
				break;
			}

			if (!processed)
			{
				// Second lookup with the name from resolveName, mapped through the same cases as
				// the local-name lookup.
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
				case 3:
					additive = AdditiveType.parse(reader.getAttributeValue());
					break;
				case 4:
					accumulate = AccumulateType.parse(reader.getAttributeValue());
					break;
				case 5:
					xfrmType = XfrmType.parse(reader.getAttributeValue());
					break;
				case 6:
					from = reader.getAttributeValue();
					break;
				case 7:
					to = reader.getAttributeValue();
					break;
				case 8:
					by = reader.getAttributeValue();
					break;
				case 9:
					rctx = reader.getAttributeValue();
					break;
				case 10:
					override = OverrideType.parse(reader.getAttributeValue());
					break;
				default:
					break;
				}
			}
		}
		// Moves back from the last attribute to the element, so that the isEmptyElement check and
		// the child loop in readContent start from the element.
		reader.moveToElement();
	}

	public CommonBehavior(XmlReader reader)
	{
		readFrom(reader);
	}

	public CommonBehavior()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		additive = -1;
		accumulate = -1;
		xfrmType = -1;
		override = -1;
	}

	@Override
	protected void initDelegates()
	{
		// The delegate id string is only returned as an identifier; getTarget forwards to
		// createAttrNameList.
		attrNameListGetter = new AttrNameList.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonBehaviorDataElementData.AddAttrNameLstInternal()";
			}

			@Override
			public AttrNameList getTarget()
			{
				return createAttrNameList();
			}
		};
		attrNameListSetter = new AttrNameList.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLCommonBehaviorDataElementData.SetAttrNameLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLBehaviorAttributeNameListElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// cTn and tgtEl always get an instance here, while attrNameList stays null until it is
		// read or created, which matches writeXml null-checking only the list.
		commonTimeNode = new TimeNodeBehavior();
		targetElement = new TimeTargetElement();
	}

	@Override
	public void writeXml(String elementNs, RelationshipUriResolver writer, String elementName)
	{
		writer.addRelationship(elementNs, elementName, null);

		if (additive != -1)
			writer.setAttributeValue("additive", AdditiveType.format(additive));
		if (accumulate != -1)
			writer.setAttributeValue("accumulate", AccumulateType.format(accumulate));
		if (xfrmType != -1)
			writer.setAttributeValue("xfrmType", XfrmType.format(xfrmType));

		if (from != null)
			writer.setAttributeValue("from", from);
		if (to != null)
			writer.setAttributeValue("to", to);
		if (by != null)
			writer.setAttributeValue("by", by);
		if (rctx != null)
			writer.setAttributeValue("rctx", rctx);

		if (override != -1)
			writer.setAttributeValue("override", OverrideType.format(override));

		// cTn and tgtEl are written unconditionally, after all attributes and in this order,
		// followed by attrNameLst only when one exists.
		commonTimeNode.writeXml("p", writer, "cTn");
		targetElement.writeXml("p", writer, "tgtEl");

		if (attrNameList != null)
			attrNameList.writeXml("p", writer, "attrNameLst");

		writer.endElement();
	}

	public final AttrNameList.Getter getAttrNameListGetter()
	{
		return attrNameListGetter;
	}

	private AttrNameList createAttrNameList()
	{
		// Example: the first call creates and stores a list, and a second call throws, so callers
		// must keep the returned instance rather than call again.
		if (attrNameList != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <attrNameLst> element can be added.");

		attrNameList = new AttrNameList();
		return attrNameList;
	}

	public final byte getAdditive()
	{
		return additive;
	}

	public final void setAdditive(byte value)
	{
		additive = value;
	}

	public final byte getAccumulate()
	{
		return accumulate;
	}

	public final void setAccumulate(byte value)
	{
		accumulate = value;
	}

	public final void setXfrmType(byte value)
	{
		xfrmType = value;
	}

	public final String getRctx()
	{
		return rctx;
	}

	public final void setRctx(String value)
	{
		rctx = value;
	}

	public final byte getOverride()
	{
		return override;
	}

	public final void setOverride(byte value)
	{
		override = value;
	}

	public final TimeNodeBehavior getCommonTimeNode()
	{
		return commonTimeNode;
	}

	public final TimeTargetElement getTargetElement()
	{
		return targetElement;
	}

	public final AttrNameList getAttrNameList()
	{
		return attrNameList;
	}

	/**
	 * Indices 0 to 2 name child elements and 3 to 10 name attributes; the case labels in
	 * readContent and parseAttributes depend on this order.
	 */
	private final static NameIndex attributeKeys = new NameIndex(
		new String[] { "cTn",
			"tgtEl",
			"attrNameLst",
			"additive",
			"accumulate",
			"xfrmType",
			"from",
			"to",
			"by",
			"rctx",
			"override",
		});
}
