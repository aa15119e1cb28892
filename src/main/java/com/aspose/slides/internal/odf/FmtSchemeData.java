/*
 * Holds a named set of four style lists (fill, line, effect and background fill) and reads and
 * writes them as one element. readContent reads the optional name attribute, then builds each list
 * from its child element and skips unknown children. writeXml writes the name only when it is
 * non-empty, then all four lists in a fixed order. createChildren gives each list an empty
 * instance, and setDefaults sets the name to the empty string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FmtSchemeData extends BaseElement
{
	private String name;
	private FillStyleList fillStyleLst;
	private LineStyleList lnStyleLst;
	private EffectStyleList effectStyleLst;
	private BackgroundFillStyleListData bgFillStyleLst;

	public abstract static class SetFmtSchemeDelegate extends ConversionBase
	{
	}

	/**
	 * Subclasses supply invoke to yield a FmtSchemeData instance.
	 */
	public abstract static class AddFmtSchemeDelegate extends ConversionBase
	{
		public abstract FmtSchemeData invoke();
	}

	/**
	 * Indexes 0 to 3 are child elements and 4 is the name attribute. An element named name is
	 * skipped, and attributes named after the lists are ignored.
	 */
	private static final NameIndex styleListNames = new NameIndex("fillStyleLst", "lnStyleLst", "effectStyleLst", "bgFillStyleLst", "name");

	@Override
	protected void readContent(XmlReader reader)
	{
		String endName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipRead = false;
		while (((skipRead && !reader.isEof()) || reader.read()) &&
				((reader.getNodeType() != 15) || !StringUtil.sameOrEqual(reader.getLocalName(), endName)))
		{
			skipRead = false;

			if (reader.getNodeType() == 1)
			{
				switch (styleListNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// A repeated list element replaces the earlier list, and a missing one leaves
					// that field unassigned by this loop.
					fillStyleLst = new FillStyleList(reader);
					break;
				case 1:
					lnStyleLst = new LineStyleList(reader);
					break;
				case 2:
					effectStyleLst = new EffectStyleList(reader);
					break;
				case 3:
					bgFillStyleLst = new BackgroundFillStyleListData(reader);
					break;
				default:
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean handled = true;
			// The qualified name is tried first, then the result of resolveName. In either case
			// index 4 stores the raw string unchanged.
			switch (styleListNames.indexOf(reader.getName()))
			{
			case 4:
				name = reader.getValue();
				break;
			default:
				handled = false;
				break;
			}

			if (handled)
				continue;

			switch (styleListNames.indexOf(resolveName(reader)))
			{
			case 4:
				name = reader.getValue();
				break;
			}
		}
		reader.moveToElement();
	}

	public FmtSchemeData(XmlReader reader)
	{
		readFrom(reader);
	}

	public FmtSchemeData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The empty string stands for no name: writeXml skips the attribute for it.
		name = "";
	}

	@Override
	protected void initDelegates()
	{

	}

	@Override
	protected void createChildren()
	{
		fillStyleLst = new FillStyleList();
		lnStyleLst = new LineStyleList();
		effectStyleLst = new EffectStyleList();
		bgFillStyleLst = new BackgroundFillStyleListData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String elementName)
	{
		relResolver.addRelationship(prefix, elementName, null);

		// For example, a name of "" writes no attribute, while a name of "Custom" writes
		// name="Custom".
		if(!"".equals(name)) relResolver.setAttributeValue("name", name);

		// Each list is written without a null check, so all four must be non-null. The order fill,
		// line, effect, background is fixed regardless of input order.
		fillStyleLst.writeXml("a", relResolver, "fillStyleLst");
		lnStyleLst.writeXml("a", relResolver, "lnStyleLst");
		effectStyleLst.writeXml("a", relResolver, "effectStyleLst");
		bgFillStyleLst.writeXml("a", relResolver, "bgFillStyleLst");

		relResolver.writeEndElement();
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final FillStyleList getFillStyleLst()
	{
		return fillStyleLst;
	}

	public final LineStyleList getLnStyleLst()
	{
		return lnStyleLst;
	}

	public final EffectStyleList getEffectStyleLst()
	{
		return effectStyleLst;
	}

	public final BackgroundFillStyleListData getBgFillStyleLst()
	{
		return bgFillStyleLst;
	}
}
