/*
 * Reads and writes tick label settings whose only content is an optional extension list.
 * readContent builds an ExtensionListElement from an extLst child and skips other children.
 * writeXml opens the element under the given prefix and name, writes the extension list under the
 * cx prefix when present, and closes it. The set delegate built in initDelegates lets outside code
 * store an extension list through apply, which calls the private setExtLst, and getSetDelegate
 * hands that delegate out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TickLabelsElement extends ElementBase
{
	/**
	 * Null until an extLst child is read or a value is stored through the set delegate; a later
	 * extLst child replaces an earlier one.
	 */
	private ExtensionListElement extLst;

	private ExtensionListElement.AddDelegate addDelegate;
	private ExtensionListElement.SetDelegate setDelegate;
	public abstract static class AddDelegate extends ConversionBase
	{
		public abstract TickLabelsElement create();
	}

	public abstract static class SetDelegate extends ConversionBase
	{

	}

	private static final NameIndex elementKeys = new NameIndex("extLst");

	@Override
	protected void readContent(XmlReader reader)
	{
		String endTagName;
		boolean empty;
		endTagName = reader.getLocalName();
		ParseAttributes(reader);
		empty = reader.isEmptyElement();
		if (empty) return;
		// set after an unknown child was skipped; the reader then already stands on the next node
		int skipped = 0;
		// node type 1 is an element start, 15 an element end
		while ((skipped != 0 && !reader.isEof() || reader.read())
				&& (!(reader.getNodeType() == 15 && StringUtil.areEqual(
				reader.getLocalName(), endTagName))))
		{
			skipped = 0;
			if (reader.getNodeType() != 1)
				continue;
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
				case 0:
					this.extLst = new ExtensionListElement(reader);
					break;
				default:
					reader.skip();
					skipped = 1;
					break;
			}
		}
	}

	private void ParseAttributes(XmlReader reader)
	{

	}

	public TickLabelsElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public TickLabelsElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{}

	@Override
	protected void initDelegates()
	{
		// The add delegate only reports its identifier; the set delegate is the one that changes
		// state.
		this.addDelegate = new ExtensionListElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickLabelsElementData.AddExtLstInternal()";
			}
		};
		this.setDelegate = new ExtensionListElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickLabelsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			// apply refers to the enclosing instance, so each element's delegate updates only that
			// element's extLst.
			@Override
			public void apply(ExtensionListElement value)
			{
				TickLabelsElement.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver,
						 String relKey)
	{
		resolver.addRelationship(prefix,
				relKey, null);

		// Without an extension list, only the enclosing element is written.
		if (this.extLst != null)
		{
			this.extLst.writeXml("cx", resolver, "extLst");
		}

		resolver.endElement();
	}

	public final ExtensionListElement.SetDelegate getSetDelegate()
	{
		return this.setDelegate;
	}

	private void setExtLst(ExtensionListElement value)
	{
		this.extLst = value;
	}

	public final ExtensionListElement getExtLst()
	{
		return this.extLst;
	}
}
