/*
 * Reads and writes a bibliography source element. It has four attributes (style name, name,
 * protection flag, protection key) and keeps at most one child of each of two kinds,
 * bibliography-source and index-body. readContent fills the attributes through parseAttributes and
 * builds each child from the reader, skipping any other element; a repeated child replaces the one
 * read before it. writeXml emits the attributes, then both children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BibliographySource extends ElementBase {

	private String styleName;
	private String name;
	/**
	 * Three-state flag: -1 from setDefaults means absent and is not written, 1 is written as
	 * "true", and any other value as "false".
	 */
	private byte protectedFlag;
	private String protectionKey;
	private BibliographySourceElement sourceTitleElement;
	private IndexBody indexBodyElement;

	/**
	 * Indexes 0 and 1 name child elements and indexes 2 to 5 name attributes; each switch uses
	 * only its own range.
	 */
	private static final NameIndex sourceAttributes = new NameIndex(
			"bibliography-source",
			"index-body",
			"text:style-name",
			"text:name",
			"text:protected",
			"text:protection-key"
			);

	@Override
	protected void readContent(XmlReader r) {
		String endTagName = r.getLocalName();
		parseAttributes(r);

		if (r.isEmptyElement())
			return;

		// after a skipped element the reader already stands on the next node
		boolean next = false;
		while (next && !r.isEof() || r.read()) {
			if (r.getNodeType() == 15 /* end element */ &&
					StringUtil.areEqual(r.getLocalName(), endTagName))
				break;

			next = false;

			switch (r.getNodeType()) {
				case 1: // element
					switch (sourceAttributes.indexOf(r.getLocalName())) {
						case 0: //bibliography-source
							sourceTitleElement = new BibliographySourceElement(r);
							break;
						case 1: //index-body
							indexBodyElement = new IndexBody(r);
							break;
						default:
							r.skip();
							next = true;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader r) {
		while (r.moveToNextAttribute()) {
			//xmlns
			if ("xmlns".equals(r.getPrefix()))
				continue;

			boolean recognized = true;
			switch (sourceAttributes.indexOf(r.getName())) {
				case 2:
					styleName = r.getValue();
					break;
				case 3:
					name = r.getValue();
					break;
				case 4:
					// The byte returned by parseBoolean is stored as is and read back in writeXml
					// through the -1 and 1 checks.
					protectedFlag = parseBoolean(r.getValue());
					break;
				case 5:
					protectionKey = r.getValue();
					break;
				default:
					recognized = false;
			}
			if (recognized)
				continue;

			switch (sourceAttributes.indexOf(resolveName(r))) {
				case 2:
					styleName = r.getValue();
					break;
				case 3:
					name = r.getValue();
					break;
				case 4:
					protectedFlag = parseBoolean(r.getValue());
					break;
				case 5:
					protectionKey = r.getValue();
					break;
			}
		}
		r.moveToElement();
	}

	public BibliographySource(XmlReader r) {
		readFrom(r);
	}

	public BibliographySource() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		protectedFlag = -1;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
		// writeXml calls writeXml on both children with no null check, so an empty pair is created
		// here.
		sourceTitleElement = new BibliographySourceElement();
		indexBodyElement = new IndexBody();
	}

	@Override
	public void writeXml(String ns, RelationshipUriResolver xu, String name) {
		xu.addRelationship(ns, name, null);
		if (styleName != null)
			xu.setAttributeValue("text:style-name", styleName);
		// text:name is set even when name is null, unlike the optional attributes around it.
		xu.setAttributeValue("text:name", this.name);
		if (protectedFlag != -1)
			xu.setAttributeValue("text:protected", protectedFlag == 1 ? "true" : "false");
		if (protectionKey != null)
			xu.setAttributeValue("text:protection-key", protectionKey);

		// Children are written source first, then index body, whatever order they had in the
		// input.
		sourceTitleElement.writeXml("text", xu, "bibliography-source");
		indexBodyElement.writeXml("text", xu, "index-body");
		xu.writeEndElement();
	}
}
