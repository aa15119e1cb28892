/*
 * Pulls optional data display options out of an extension list. It finds the part whose URI
 * matches the fixed key, then parses the part's first dataDisplayOptions16 child, or the last one
 * if several exist, into a BooleanElementData. When the list is null or the part is missing,
 * dataOptions stays null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.io.StringSource;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.Xml.StringXmlReader;
import com.aspose.slides.ms.System.Xml.XmlNode;

public class DataDisplayOptionsPart extends XmlPartHelper {
	private BooleanElementData dataOptions;

	private DocumentPart part;

	public DataDisplayOptionsPart(ExtensionListBase extensionList) {
		if (extensionList == null) {
			return;
		}
		this.part = findPartByUri(extensionList, "{56B9EC1D-385E-4148-901F-78D8002777C0}");
		if (this.part == null) {
			return;
		}
		try {
			for (XmlNode node : (Iterable<XmlNode>) part.getDocument().getDocumentElement()) {
				switch (DataDisplayOptionsPart.ELEMENT_LOOKUP.indexOf(node.getLocalName())) {
					case 0: {
						// The node's outer XML is parsed again by a fresh reader, which must be
						// moved to its first start tag before BooleanElementData can read it. Both
						// the reader and the source are disposed even on failure.
						StringSource source = new StringSource(node.getOuterXml());
						try {
							StringXmlReader reader = new StringXmlReader(source);
							try {
								reader.setIgnoreWhitespace(true);
								// advance to the first start tag (node type 1)
								while (!reader.atEnd() && reader.getNodeType() != 1)
									reader.moveNext();

								if (!reader.atEnd()) {
									setDataOptions(new BooleanElementData(reader));
								}
							} finally {
								reader.dispose();
							}
						} finally {
							source.dispose();
						}
						continue;
					}
				}
			}
		} catch (RuntimeException e) {
			CommonUtils.ignoreException(e);
		}
	}

	public final BooleanElementData getDataOptions() {
		return dataOptions;
	}

	public final void setDataOptions(BooleanElementData value) {
		dataOptions = value;
	}


	private static final NameIndex ELEMENT_LOOKUP = new NameIndex("dataDisplayOptions16");

}
