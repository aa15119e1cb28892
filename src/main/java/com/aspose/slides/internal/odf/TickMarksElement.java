/*
 * Reads and writes tick mark settings: an int type attribute plus an optional extension list.
 * Attribute parsing stores the type through ValueConverter6.parse, and the child loop builds an
 * ExtensionListElement from an extLst child and skips other children. writeXml opens the element
 * under the given prefix and name, writes type only when it is not 0, writes the extension list
 * under the cx prefix when present, and closes it. initDelegates creates a set delegate whose
 * apply stores an extension list through the private setExtLst, and getSetDelegate hands it out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TickMarksElement extends ElementBase
{
	/**
	 * 0 is the default from setDefaults and also the value left out on writing, so an element read
	 * without a type attribute is written back without one.
	 */
	private int type;
	private ExtensionListElement extLst;

	private ExtensionListElement.AddDelegate addDelegate;
	private ExtensionListElement.SetDelegate setDelegate;

	public abstract static class AddDelegate extends ConversionBase
	{

	}

	public abstract static class SetDelegate extends ConversionBase
	{
		public abstract void apply(TickMarksElement value);
	}

	/**
	 * Index 0, extLst, is matched only as a child element name, and index 1, type, only as an
	 * attribute name.
	 */
	private static final NameIndex elementKeys = new NameIndex("extLst", "type");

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
		int matched;
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over before matching.
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			matched = 1;
			switch (elementKeys.indexOf(reader.getName()))
			{
				case 1:
					this.type = ValueConverter6.parse(reader.getValue());
					break;
				default:
					matched = 0;
					break;
			}
			if (matched != 0)
				continue;
			// retry with the resolved attribute name
			switch (elementKeys.indexOf(resolveName(reader)))
			{
				// Only the type key is handled on this retry; an attribute matching neither the
				// raw nor the resolved name is ignored.
				case 1:
					this.type = ValueConverter6.parse(reader.getValue());
					break;
			}
		}

		// Returns the reader from the attributes to the element itself before readContent checks
		// isEmptyElement and reads children.
		reader.moveToElement();
	}

	public TickMarksElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public TickMarksElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.type = 0;
	}

	@Override
	protected void initDelegates()
	{
		this.addDelegate = new ExtensionListElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickMarksElementData.AddExtLstInternal()";
			}
		};

		this.setDelegate = new ExtensionListElement.SetDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickMarksElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListElement value)
			{
				// Storing through the delegate replaces any extLst read from the document.
				TickMarksElement.this.setExtLst(value);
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

		// For example, type 0 writes no attribute, while any other value is turned back into text
		// by ValueConverter6.toXmlString.
		if (this.type != 0)
		{
			resolver.setAttributeValue("type", ValueConverter6.toXmlString(this.type));
		}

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

	public final int getType()
	{
		return this.type;
	}

	public final void setType(int value)
	{
		this.type = value;
	}

	public final ExtensionListElement getExtLst()
	{
		return this.extLst;
	}
}
