/*
 * Reads and writes a header style element whose only recognised child is header-footer-properties,
 * kept in headerFooterProperties. readContent looks each child start element up by local name,
 * builds a HeaderFooterPropertiesElement from the reader on a match and skips anything else; no
 * attributes are read. writeXml opens the element, writes the properties child under the style
 * prefix when one exists, and closes it. The two delegate fields only report fixed identifier
 * strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HeaderStyleElement extends ElementBase {
	private HeaderFooterPropertiesElement headerFooterProperties;
	private HeaderFooterPropertiesElement.HeaderFooterElementDelegate addHeaderFooterPropertiesDelegate;
	private HeaderFooterPropertiesElement.HeaderFooterValueDelegate setHeaderFooterPropertiesDelegate;
	
	/**
	 * A single entry, so case 0 in readContent is the only match.
	 */
	private static final NameIndex headerFooterNames = new NameIndex("header-footer-properties");
	
	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getName();
		readAttributes(reader);
		// A self-closing element has no body to walk.
		if (reader.isEmptyElement())
			return;
		boolean skipReadNext = false;
		// node type 15 is an end element, 1 a start element
		while ((skipReadNext && !reader.isEof() || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elementName))) {
			skipReadNext = false;
			// Looked up by local name, so the child matches whatever namespace prefix it carries.
			if (reader.getNodeType() == 1)
				switch (headerFooterNames.indexOf(reader.getLocalName())) {
					case 0: {
						// A later header-footer-properties sibling replaces an earlier one; only
						// the last is kept.
						headerFooterProperties = new HeaderFooterPropertiesElement(reader);
						break;
					}
					default: {
						// skip has already advanced the reader, so the flag keeps the loop from
						// calling readNext over the following node.
						reader.skip();
						skipReadNext = true;
						break;
					}
				}
		}
	}
	
	/**
	 * Empty: this element reads no attributes, and the reader stays on the element.
	 */
	private void readAttributes(XmlReader reader) {
	}
	
	public HeaderStyleElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public HeaderStyleElement() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
	}
	
	@Override
	protected void initDelegates() {
		addHeaderFooterPropertiesDelegate = new HeaderFooterPropertiesElement.HeaderFooterElementDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderStyleElementData.AddHeaderFooterPropertiesInternal()";
			}
		};
		setHeaderFooterPropertiesDelegate = new HeaderFooterPropertiesElement.HeaderFooterValueDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderStyleElementData.SetHeaderFooterPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleHeaderFooterPropertiesContentElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String name, RelationshipUriResolver uriResolver, String ns) {
		uriResolver.addRelationship(name, ns, null);
		// With no properties child read or set, the element is written empty.
		if (headerFooterProperties != null)
			headerFooterProperties.writeXml("style", uriResolver, "header-footer-properties");
		uriResolver.endElement();
	}
	
	/**
	 * Empty abstract nested types over ConversionBase; they add no members.
	 */
	public abstract static class Setter extends ConversionBase {}
	
	public abstract static class Getter extends ConversionBase {}
}
