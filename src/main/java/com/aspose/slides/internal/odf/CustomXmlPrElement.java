/*
 * Holds the properties of a custom XML element: an optional placeholder child and an ordered list
 * of attr children, both parsed from child elements rather than attributes. readContent builds one
 * StringValueElement2 per placeholder and one NamedValueElementData per attr, skipping any other
 * child. writeXml writes them back under the w prefix. The attr list is created in setDefaults and
 * must exist before children are read. initDelegates fills four handler fields, each of which only
 * reports a fixed identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CustomXmlPrElement extends ElementBase 
{

	/**
	 * Only the last placeholder child read is kept; an earlier one is replaced.
	 */
	private StringValueElement2 placeholder;

	/**
	 * Kept in document order; duplicate attr children are all retained.
	 */
	private List<NamedValueElementData> attr;

	private StringValueElement2.IdDelegateHandler addPlaceholderDelegate;

	private StringValueElement2.ElementStateHandler setPlaceholderDelegate;

	private NamedValueElementData.ElementReader addAttrDelegate;

	private NamedValueElementData.ElementBuilder appendAttrDelegate;

	private static final NameIndex attributeNames = new NameIndex("placeholder", "attr");

	@Override
	protected void readContent(XmlReader reader) 
	{
		boolean skipElement = false;
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// after a skip the reader already stands on the next node
		while ((skipElement && !reader.isEof() || reader.readNext()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), parentName))) {
			skipElement = false;
			if (reader.getNodeType() == 1) {
					switch(attributeNames.indexOf(reader.getName())) {
						case 0:
							placeholder = new StringValueElement2(reader);
							break;
						case 1:
							// Each attr child is appended, so two attr elements give a list of
							// two, written back in the same order.
							NamedValueElementData attrChild = new NamedValueElementData(reader);
							attr.addItem(attrChild);
							break;
						default:
							reader.skip();
							skipElement = true;
							break;
					}
			}
		}
	}

	/**
	 * Visits no attributes, so any attributes on this element are ignored and the reader stays on
	 * the element.
	 */
	private void readAttributes(XmlReader reader) 
	{
	}

	public CustomXmlPrElement(XmlReader reader) 
	{
		this.readFrom(reader);
	}

	public CustomXmlPrElement() 
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		attr = new List<NamedValueElementData>();
	}
	@Override
	protected void initDelegates() 
	{
		// Each field receives a fresh anonymous handler whose only member is getDelegateId.
		addPlaceholderDelegate = addPlaceholderInternal();
		setPlaceholderDelegate = setPlaceholderInternal();
		addAttrDelegate = addAttrInternal();
		appendAttrDelegate = appendAttrInternal();
	}
	private StringValueElement2.IdDelegateHandler addPlaceholderInternal()
	{
		return new StringValueElement2.IdDelegateHandler()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlPrElementData.AddPlaceholderInternal()"; }
		}
		;
	}
	private StringValueElement2.ElementStateHandler setPlaceholderInternal()
	{
		return new StringValueElement2.ElementStateHandler()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlPrElementData.SetPlaceholderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_StringElementData)"; }
		}
		;
	}
	private NamedValueElementData.ElementReader addAttrInternal()
	{
		return new NamedValueElementData.ElementReader()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlPrElementData.AddAttrInternal()"; }
		}
		;
	}
	private NamedValueElementData.ElementBuilder appendAttrInternal()
	{
		return new NamedValueElementData.ElementBuilder()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_CustomXmlPrElementData.AppendAttrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_AttrElementData)"; }
		}
		;
	}
	@Override
	protected void createChildren() 
	{
	}


	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) 
	{
		resolver.addRelationship(prefix, elementName, null);
		// The placeholder is written first and then each attr, following the field order rather
		// than the order the children were read.
		if (placeholder != null) {
			placeholder.writeXml("w", resolver, "placeholder");
		}
		Iterator<NamedValueElementData> iterator = attr.iterator();
		try {
			while (iterator.hasNext()) {
				iterator.next().writeXml("w", resolver, "attr");
			}
		} finally {
			// Runs in finally, so the iterator is disposed even when a child's writeXml throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		resolver.endElement();
	}

	public static abstract class AddDelegate extends ConversionBase
	{
	}

	public static abstract class GetDelegate extends ConversionBase
	{
	}
}
