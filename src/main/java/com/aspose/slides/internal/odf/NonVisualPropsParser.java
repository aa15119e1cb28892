/*
 * Holds the three non-visual property children of a picture (cNvPr, cNvPicPr and nvPr) and moves
 * them between XML and objects. readContent walks the element's children and builds each known
 * child from the reader, choosing it by its local name's position in attributeKeys; it skips any
 * other child element whole. writeXml writes the same three children in that fixed order under the
 * "p" prefix, then closes the element. The accessors hand the stored children to callers through
 * the base type's abstract getters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NonVisualPropsParser extends NonVisualPictureBase {
	@Override
	protected void readContent(XmlReader reader) {
		String localName = reader.getLocalName();
		boolean done = false;
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		// Read child elements (node type 1) until this element's end tag (node type 15).
		while (done && !reader.isEof() || (reader.read())) {
			if (reader.getNodeType() == 15 &&
					StringUtil.areEqual(reader.getLocalName(), localName)) {
				break;
			}
			done = false;
			switch (reader.getNodeType()) {
				case 1: {
					// The index is the name's position in attributeKeys: 0 is cNvPr, 1 is cNvPicPr
					// and 2 is nvPr. A name not in the list falls to default and is skipped, and a
					// repeated child replaces the earlier object.
					switch (attributeKeys.indexOf(reader.getLocalName())) {
						case 0:
							cNvPr = new NonVisualDrawingProps(reader);
							break;
						case 1:
							cNvPicPr = new NonVisualPicShapeProps(reader);
							break;
						case 2:
							nvPr = new ApplicationNonVisualDrawingProperties(reader);
							break;
						default: {
							reader.skip();
							done = true;
							break;
						}
					}
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {

	}

	public NonVisualPropsParser(XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
		cNvPr = new NonVisualDrawingProps();
		cNvPicPr = new NonVisualPicShapeProps();
		nvPr = new ApplicationNonVisualDrawingProperties();
	}

	public NonVisualPropsParser() {
		initialize();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver,
						 String tagName) {
		resolver.addRelationship(prefix, tagName, null);

		getNonVisualDrawingProperties().writeXml("p", resolver, "cNvPr");
		getNonVisualPictureProperties().writeXml("p", resolver, "cNvPicPr");
		getApplicationNonVisualDrawingProperties().writeXml("p", resolver, "nvPr");
		resolver.writeEndElement();
	}

	private NonVisualDrawingProps cNvPr;

	@Override
	public NonVisualDrawingProps getNonVisualDrawingProperties() {
		return cNvPr;
	}


	private NonVisualPicShapeProps cNvPicPr;

	@Override
	public NonVisualPicShapeProps getNonVisualPictureProperties() {
		return cNvPicPr;
	}

	private ApplicationNonVisualDrawingProperties nvPr;

	@Override
	public ApplicationNonVisualDrawingProperties getApplicationNonVisualDrawingProperties() {
		return nvPr;
	}

	private static final NameIndex attributeKeys = new NameIndex(
			"cNvPr", "cNvPicPr",
			"nvPr"
	);
}
