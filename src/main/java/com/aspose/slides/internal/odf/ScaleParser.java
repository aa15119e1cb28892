/*
 * Reads and writes a view scale element: a varScale flag attribute plus scale and origin children,
 * parsed as ScaleTransform and Offset2D. readContent takes the flag through readAttributes, then
 * builds each recognised child up to the element's end tag and skips the others. writeXml writes
 * varScale only when it is true, then writes both children, scale before origin.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ScaleParser extends ElementBase {
	private boolean varScale;
	private ScaleTransform scale;
	private Offset2D origin;
	/**
	 * Indexes 0 and 1 are child element names; index 2 is the varScale attribute.
	 */
	private static final NameIndex attributeNames = new NameIndex("scale", "origin", "varScale");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node, so it is not read again
		for (boolean exitLoop = false;
			 ((exitLoop == true && (reader.isEof() != true)) || (reader.read() == true))
					 && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)); ) {
			exitLoop = false;

			if (reader.getNodeType() == 1)
				switch (attributeNames.indexOf(reader.getLocalName())) {

					case 0 :
						scale = new ScaleTransform(reader);
						break;
					case 1 :
						origin = new Offset2D(reader);
						break;
					// Any other child, including an element named varScale, is skipped with its
					// subtree.
					default :
						reader.skip();
						exitLoop = true;
						break;
				}
		}
	}

	private void readAttributes(XmlReader reader) {
        while(reader.moveToNextAttribute()) {
            // Namespace declarations are passed over as they hold no scale data.
            if("xmlns".equals(reader.getPrefix()))
                continue;
            boolean processed = true;
            switch (attributeNames.indexOf(reader.getName())) {
	
            case 2: {
				varScale = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            }
            default: {
				processed = false;
			}
            }
			// A name already matched in its plain form is done; only names with no match are
			// looked up again.
			if (processed == true)
				continue;

			// names not matched directly are looked up again by their resolved form
			switch (attributeNames.indexOf((resolveAttributeName(reader)))) {
	
            case 2: {
				varScale = XmlNumberConverter.toBoolean(reader.getValue());
            }
            }
        }
        // Returning to the element node lets readContent test isEmptyElement and read the
        // children.
        reader.moveToElement();
	}

	public ScaleParser(XmlReader parser) {
		this.readFrom(parser);
	}

	public ScaleParser() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
		this.varScale = false;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
		// Both children get default objects because writeXml writes them without null checks.
		this.scale = new ScaleTransform();
		this.origin = new Offset2D();
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String childElementName) {
		writer.addRelationship(namespacePrefix, childElementName, null);

		// false is the default, so the flag is written only when true, always as "1".
		if (this.varScale)
			writer.setAttributeValue("varScale", this.varScale ? "1" : "0");

		this.scale.writeXml("p", writer, "scale");
		this.origin.writeXml("p", writer, "origin");
		writer.writeEndElement();
	}

	public final boolean isVarScale() {
		return this.varScale;
	}

	public final void setVarScale(boolean value) {
		this.varScale = value;
	}

	public final ScaleTransform getScale() {
		return this.scale;
	}

	public final Offset2D getOrigin() {
		return this.origin;
	}
}
