/*
 * Reads and writes a trendline type element whose only content is its val attribute, held as the
 * int from TrendlineType.parse and written back with TrendlineType.format. setDefaults starts the
 * value at LINEAR, and any child elements are skipped while reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TrendlineTypeParser extends ElementBase
{
	private int value;
	/**
	 * Computed once when the class loads; setDefaults uses it as the starting value.
	 */
	public static final int LINEAR = TrendlineType.parse("linear");

	@Override
	protected void readContent(XmlReader xReader)
	{
		final String elementName = xReader.getLocalName();

		parseAttributes(xReader);

		if (xReader.isEmptyElement())
			return;

		boolean wrongElement = false;
		int i;
		// Read child nodes until the end tag of this element; after a skipped
		// element the reader already stands on the next node.
		// Node type 1 is an element start, 15 an element end.
		while ((wrongElement && !xReader.isEOF() || xReader.read()) &&
			!(xReader.getNodeType() == 15 &&
			  StringUtil.areEqual(xReader.getLocalName(), elementName)))
		{
			wrongElement = false;
			if (xReader.getNodeType() == 1)
			{
				// The switch has no case, so every child element is skipped, whatever its name.
				i = valNames.indexOf(xReader.getLocalName());
				switch (i)
				{
				default:
					wrongElement = true;
					xReader.skip();
				}
			}
		}
	}

	private void parseAttributes(XmlReader xReader) {
		while (xReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xReader.getName()))
				continue;
			// Attributes other than val are ignored; if val is repeated, the last one wins.
			switch (valNames.indexOf(resolveName(xReader)))
			{
			case 0:
				this.value = TrendlineType.parse(xReader.getValue());
				break;
			default:
				break;
			}
		}

		// Moves the reader from its last attribute back to the element, so the isEmptyElement
		// check and loop in readContent start from the element.
		xReader.moveToElement();
	}

	public TrendlineTypeParser(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public TrendlineTypeParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.value = LINEAR;
	}

	@Override
	protected void initDelegates(){
	}

	@Override
	protected void createChildren() { }

	@Override
	public void writeXml(final String prefix,
						 final RelationshipUriResolver resolver,
						 final String name)
	{
		resolver.addRelationship(prefix, name,
			null);

		// val is always written, even when it equals the LINEAR default.
		resolver.setAttributeValue("val",
			TrendlineType.format(this.value));

		resolver.endElement();
	}

	public final int getVal()
	{
		return this.value;
	}

	public final void setVal(int value)
	{
		this.value = value;
	}

	private final static NameIndex valNames = new NameIndex(
		"val");
}
