/*
 * Reads one XML element that may carry a "name" attribute, and writes it back out. readContent has
 * parseAttributes match each attribute that is not an xmlns declaration, first by its raw name and
 * then by the name resolveName gives. It then skips every child element up to the end tag that
 * matches the opening one. writeXml opens the element through the resolver, adds "name" only when
 * a value was read, and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FunctionGroupElement extends ElementBase {
	private String name;

	@Override
	protected void readContent(XmlReader reader) {

		// Kept before the attributes are read, so the loop can stop at the end tag that has the
		// same local name.
		String endTagName = reader.getLocalName();
		parseAttributes(reader);

		// parseAttributes has already moved the reader back to the element, so this asks about the
		// element itself; a self-closing element has no children and no end tag to read.
		boolean isEmpty = reader.isEmptyElement();
		if (isEmpty)
			return;

		// after skip() the reader already stands on the next node
		boolean skipped = false;
		// node type 1 is an element, 15 an end element
		while ((skipped && !reader.isEOF() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(
						reader.getLocalName(), endTagName))) {
			skipped = false;

			if (reader.getNodeType() == 1) {
				// No case handles a child here, so every child element is skipped whole, nested
				// content included.
				switch (attributeNames.indexOf(reader.getLocalName())) {

				default:
					reader.skip();
					skipped = true;
					break;

				}
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			int c = 1;
			// A raw-name match sets c to 1, which prevents the second lookup by resolved name
			// below.
			switch (attributeNames.indexOf(reader.getName())) {
			case 0: {
				name = reader.getValue();
				break;
			}
			default: {
				c = 0;

			}
			}

			// fall back to the resolved attribute name
			if (c == 0) {
				switch (attributeNames.indexOf(resolveName(reader))) {
				case 0: {
					name = reader.getValue();
					break;
				}
				default:
					break;
				}
			}
		}

		reader.moveToElement();
	}

	public FunctionGroupElement(XmlReader reader) {
		readFrom(reader);
	}

	public static abstract class AddFunctionGroupDelegate extends
			ConversionBase {

	}

	public static abstract class SetFunctionGroupDelegate extends
			ConversionBase {

	}

	public FunctionGroupElement() {
		initialize();
	}

	@Override
	protected void initDelegates() {

	}

	@Override
	protected void setDefaults() {

	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver,
			String elementName) {

		uriResolver.addRelationship(nsPrefix, elementName, null);
		if (name != null) {
			// A null name, either never read or absent, leaves the attribute out of the output.
			uriResolver.setAttributeValue("name", name);
		}
		uriResolver.writeEndElement();
	}

	private static final NameIndex attributeNames = new NameIndex("name");

}
