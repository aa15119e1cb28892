/*
 * Reads and writes a smart-tag properties element with two attributes, embed and show, and keeps
 * none of its children. readAttributes fills embedObjects and show, readContent skips every child
 * element, and writeXml emits each attribute only when it differs from the value setDefaults gives
 * it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SmartTagPrElementData extends ElementBase
{
	private boolean embedObjects;
	private int show;
	public abstract static class SmartTagPrSetter extends ConversionBase
	{
		public abstract void apply(SmartTagPrElementData arg);

	}

	public abstract static class SmartTagPrAdder extends ConversionBase
	{
	}

	/**
	 * Computed once from the name "all"; setDefaults assigns it, and writeXml leaves show out
	 * while it still equals it.
	 */
	public static final int defaultShow = ShowConverter.parse("all");
	private static final NameIndex attributeNames = new NameIndex("embed", "show");

	@Override
	protected void readContent(XmlReader r)
	{
		String rootName = r.getName();
		readAttributes(r);
		if(r.isEmptyElement())
		{
			return;
		}
		boolean needRead = false;
		while (needRead || r.read())
		{
			// node type 15: end element
			if(r.getNodeType() == 15 && StringUtil.sameOrEqual(r.getName(), rootName))
			{
				break;
			}
			needRead = false;
			// node type 1: element
			if(r.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child element, even one named
				// embed or show, is skipped whole.
				switch (attributeNames.indexOf(r.getName()))
				{
				default: 
					r.skip();
					needRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader r)
	{
		while(r.moveToNextAttribute())
		{
			if("xmlns".equals(r.getAttributePrefix()))
				continue;
			boolean break_switchSmartTagPr = false;
			// As in SheetView, an attribute not found by its read name is retried with resolveName
			// and ignored if both lookups miss.
			switch (attributeNames.indexOf(r.getAttributeName()))
			{
			case 0: embedObjects = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
			case 1: show = ShowConverter.parse(r.getAttributeValue()); break;
			default: break_switchSmartTagPr = true; break;
			}
			if(break_switchSmartTagPr)
			{
				switch (attributeNames.indexOf(resolveName(r)))
				{
				case 0: embedObjects = XmlNumberConverter.parseBool(r.getAttributeValue()); break;
				case 1: show = ShowConverter.parse(r.getAttributeValue()); break;
				}
			}
		}
		r.moveToElement();
	}

	@Override
	protected void createChildren()
	{
	}

	public SmartTagPrElementData(XmlReader r)
	{
		readFrom(r);
	}

	public SmartTagPrElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		embedObjects = false;
		show = defaultShow;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver resolver, String ln)
	{
		resolver.addRelationship(nsPrefix, ln, null);
		// embed is written only when true, so its text is always "1"; false is the default and is
		// left out.
		if(embedObjects)
			resolver.setAttributeValue("embed", embedObjects ? "1" : "0");
		if(show != defaultShow)
			resolver.setAttributeValue("show", ShowConverter.format(show));
		resolver.endElement();
	}

}
