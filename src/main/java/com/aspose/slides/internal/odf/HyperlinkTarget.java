/*
 * Reads and writes an element that carries a target frame name and a show mode as attributes.
 * readContent parses both attributes, matching each name first directly and then through
 * resolveName, and skips any child elements. writeXml writes each attribute only when it is set. A
 * null frame name and a show value of 0 both count as unset, so a default object writes a bare
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HyperlinkTarget extends ElementBase {

	private String targetFrameName;
	/**
	 * Holds the integer code that ShowConverter parses and formats. The value 0 is the default and
	 * is never written.
	 */
	private int show;

	private static final NameIndex attributeNames =
		new NameIndex(
			"office:target-frame-name",
			"xlink:show");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String nodeName = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		// Child elements are skipped up to the matching end element.
		boolean skipped = false;
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getName(), nodeName)))
		{
			skipped = false;

			if (xmlReader.getNodeType() == 1) {
				// The switch has only a default branch, so every child element is skipped whole,
				// and this element keeps nothing from its body.
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	/**
	 * Index 0 stores the raw frame name text, and index 1 stores the converted show code. Names
	 * found by neither lookup, and xmlns declarations, are ignored. moveToElement leaves the
	 * reader back on the element for readContent.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;
			
			boolean known = true;
			int index = attributeNames.indexOf(xmlReader.getAttributeName());

			switch (index) {
				case 0: this.targetFrameName = xmlReader.getValue(); break;
				case 1: this.show = ShowConverter.parse(xmlReader.getValue()); break;
				default: known = false; break;
			}

			if (!known) {
				String name = resolveName(xmlReader);
				index = attributeNames.indexOf(name);
				
				switch (index) {
				case 0: this.targetFrameName = xmlReader.getValue(); break;
				case 1: this.show = ShowConverter.parse(xmlReader.getValue()); break;
				}
			}
		}

		xmlReader.moveToElement();
	}



	public  HyperlinkTarget(XmlReader xmlReader) {
		load(xmlReader);
	}
	public  HyperlinkTarget() {
		init();
	}



	@Override
	protected void setDefaults() {
		// targetFrameName is left as it is, so a new object has neither attribute to write.
		this.show = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String nsUri, RelationshipUriResolver writer, String prefix) {
		writer.addRelationship(nsUri, prefix, null);

		if (this.targetFrameName != null)
			writer.setAttributeValue("office:target-frame-name", this.targetFrameName);

		if (this.show != 0)
			writer.setAttributeValue("xlink:show", ShowConverter.format(this.show));

		writer.writeEndElement();
	}
}
