/*
 * Holds the three attributes of a style:map element (condition, apply-style-name,
 * base-cell-address) and writes them back out. readContent copies the attributes through
 * readAttributes, then walks the element body only to pass over nested elements, so nothing but
 * the attributes is kept. writeXml opens the element through the resolver, sets the attributes and
 * closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConditionalStyleMap extends ElementBase {
	private String condition;
	private String applyStyleName;
	private String baseCellAddress;
	
	/**
	 * Indices 0, 1 and 2 follow this order, and the case numbers in readAttributes depend on it;
	 * any other name reaches the default branch.
	 */
	private static final NameIndex attributeNames = new NameIndex("style:condition",
		"style:apply-style-name",
		"style:base-cell-address");
	
	@Override
	protected void readContent(XmlReader reader) {
		// Kept so the loop below stops at the end tag bearing this element's own name.
		String elementName = reader.getName();
		readAttributes(reader);
		// A self-closing element has no end tag to wait for, so reading stops once the attributes
		// are taken.
		if (reader.isEmptyElement())
			return;
		// Set after reader.skip(), which has already moved the reader on; the loop condition then
		// tests the current node instead of calling readNext, so the node after a skipped element
		// is not passed over.
		boolean skipReadNext = false;
		// node type 15 is an end element, 1 a start element
		while ((skipReadNext && !reader.isEof() || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elementName))) {
			skipReadNext = false;
			// The switch has only a default branch, so every child start element is skipped with
			// its subtree.
			if (reader.getNodeType() == 1)
				switch (attributeNames.indexOf(reader.getName())) {
					default: {
						reader.skip();
						skipReadNext = true;
						break;
					}
				}
		}
	}
	
	/**
	 * Copies the three known attributes into fields and ignores xmlns and any other name; each
	 * attribute is tried by local name first and by qualified name only when that misses.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean handled = true;
			switch (attributeNames.indexOf(reader.getLocalName())) {
				case 0: {
					condition = reader.getValue();
					break;
				}
				case 1: {
					applyStyleName = reader.getValue();
					break;
				}
				case 2: {
					baseCellAddress = reader.getValue();
					break;
				}
				default: {
					handled = false;
					break;
				}
			}
			// not matched directly: retry with the namespace-qualified name
			if (!handled) {
				switch (attributeNames.indexOf(getQualifiedName(reader))) {
					case 0: {
						condition = reader.getValue();
						break;
					}
					case 1: {
						applyStyleName = reader.getValue();
						break;
					}
					case 2: {
						baseCellAddress = reader.getValue();
						break;
					}
				}
			}
		}
		// Puts the reader back on the element node so readContent's name and isEmptyElement checks
		// see the element, not the last attribute.
		reader.moveToElement();
	}
	
	public ConditionalStyleMap(XmlReader reader) {
		readFrom(reader);
	}
	
	public ConditionalStyleMap() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
	}
	
	@Override
	protected void initDelegates() {
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String name, RelationshipUriResolver uriResolver, String ns) {
		uriResolver.addRelationship(name, ns, null);
		uriResolver.setAttributeValue("style:condition", condition);
		uriResolver.setAttributeValue("style:apply-style-name", applyStyleName);
		// condition and apply-style-name are set even when null; base-cell-address is left out
		// when it was never read.
		if (baseCellAddress != null)
			uriResolver.setAttributeValue("style:base-cell-address", baseCellAddress);
		uriResolver.endElement();
	}
	
	/**
	 * Empty abstract nested types over ConversionBase; they add no members.
	 */
	public abstract static class Setter extends ConversionBase {}
	
	public abstract static class Getter extends ConversionBase {}
}
