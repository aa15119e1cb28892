/*
 * Reads and writes an element that holds at most one of two children, strRef or rich, kept
 * together with its name in a single EffectEntry. readContent fills that entry from an XmlReader.
 * addText, reached through the factory that initDelegates builds, creates an empty child by name
 * for code that builds the element rather than parsing it. writeXml opens the element, writes the
 * stored child under the "c" prefix and then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextElementParser2 extends ElementBase
{
	/**
	 * Null until a child is read or added; the entry's name is always "strRef" or "rich", and
	 * writeXml relies on that to choose its cast.
	 */
	private EffectEntry choice;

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
				// Index 0 means strRef and 1 means rich; if several such children appear, the last
				// one read replaces the earlier ones, because this path does not check choice the
				// way addText does.
				i = textChildNames.indexOf(xReader.getLocalName());
				switch (i)
				{
				case 0:
					this.choice = new EffectEntry("strRef", new StrRefContent(xReader));
					continue;
				case 1:
					this.choice = new EffectEntry("rich", new TextBodyElement(xReader));
					continue;
				default:
					wrongElement = true;
					xReader.skip();
				}
			}
		}
	}

	private void parseAttributes(XmlReader xReader) {
	}

	public TextElementParser2(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public TextElementParser2()
	{
		initialize();
	}

	@Override
	protected void setDefaults() { }

	/**
	 * Assigned only in initDelegates, so getTextAdder returns null until that has run.
	 */
	private EffectEntry.EffectFactory textAdder;
	@Override
	protected void initDelegates(){
		textAdder = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TxElementData.AddTextInternal(System.String)";
			}

			@Override
			public EffectEntry invoke(String value) {
				return TextElementParser2.this.addText(value);
			}
		};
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

		// With no choice set, only the empty wrapper element is written.
		if (this.choice != null)
		{
			switch (textChildNames.indexOf(this.choice.getName()))
			{
			case 0:
				((StrRefContent)(this.choice.getValue())).writeXml(
					"c", resolver, this.choice.getName());
				break;
			case 1:
				((TextBodyElement)(this.choice.getValue())).writeXml(
					"c", resolver, this.choice.getName());
				break;
			default:
				break;
			}
		}

		resolver.endElement();
	}

	public final EffectEntry.EffectFactory getTextAdder()
	{
		return this.textAdder;
	}

	private EffectEntry addText(String childName)
	{
		// A second add fails instead of replacing the child; for example, addText("rich") after
		// addText("strRef") throws here.
		if (this.choice != null)
			throw new com.aspose.slides.exceptions.Exception("Text already is initialized.");

		switch (textChildNames.indexOf(childName))
		{
		case 0:
			this.choice = new EffectEntry("strRef", new StrRefContent());
			break;
		case 1:
			this.choice = new EffectEntry("rich", new TextBodyElement());
			break;
		default:
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concat(
				"Wrong element: ", childName));
		}

		return this.choice;
	}

	public final EffectEntry getText()
	{
		return this.choice;
	}

	/**
	 * The order fixes the indices used by every switch in this class: "strRef" is 0 and "rich" is
	 * 1.
	 */
	private final static NameIndex textChildNames = new NameIndex(
		"strRef",
		"rich");

	public abstract static class TextSetter extends ConversionBase
	{
	}

	/**
	 * Abstract callback that returns a TextElementParser2; TrendlineLabelParser implements it to
	 * expose its addTx.
	 */
	public abstract static class TextAdder extends ConversionBase
	{
		public abstract TextElementParser2 invoke();
	}
}
