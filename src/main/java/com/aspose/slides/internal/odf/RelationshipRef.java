/*
 * Stores a relationship id taken from an r:id attribute and writes it back. Before writing, it
 * binds the r prefix to the relationships namespace if the writer cannot resolve that namespace
 * yet. Attributes are read first and child elements are skipped, so the id is the only value kept.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelationshipRef extends ElementBase {
	private String relationshipId;
	/**
	 * The key includes the r prefix, so a match needs the local name or the resolveName result to
	 * be exactly r:id.
	 */
	private final static  NameIndex attributeKeys = new NameIndex("r:id");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		while (needRead || xmlReader.read()) {
			needRead = false;
			// stop at the closing tag of this element
			if ((xmlReader.getNodeType() == 15) && StringUtil.equals(xmlReader.getName(), elementName)) {
				break;
			}
			if (xmlReader.getNodeType() != 1) {
				continue;
			}
			// Nothing below this element is kept, so every child element is skipped.
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			  }
			
			xmlReader.skip();
			needRead = true;
		}
	}

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}
			boolean isApplied = true;
			switch (attributeKeys.indexOf(xmlReader.getAttributeLocalName())) {
			case 0:
		        relationshipId = xmlReader.getAttributeValue();
			    break;
			default:
			    isApplied = false;
			    break;
			}
			if (!isApplied) {
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 0:
			        relationshipId = xmlReader.getAttributeValue();
				    break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public RelationshipRef(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public RelationshipRef() {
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
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName) {
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		// This check sits after the element is started and before r:id is set, so the prefix is
		// declared on this element whenever the writer cannot resolve the URI. If an enclosing
		// element already maps it, no second declaration is added.
		if (relationshipUriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
			relationshipUriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		relationshipUriResolver.setAttributeValue("r:id", relationshipId);
		relationshipUriResolver.endElement();
	}

	abstract public static class ChildVisitor extends ConversionBase {
		abstract public void visit(RelationshipRef element);

	}

	abstract public static class ChildBuilder extends ConversionBase {
	}
}
