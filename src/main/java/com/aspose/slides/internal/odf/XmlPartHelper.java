package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.Xml.XmlAttribute;

/**
 * Static helpers for locating extension items by the uri attribute on their document element.
 */
public abstract class XmlPartHelper {

	/** Finds the item whose document element has the given uri attribute. */
	protected static DocumentPart findPartByUri(ExtensionListBase items, String uri) {
		if (items == null) return null;
		for (UnsupportedOuterXmlElementDataParser e : items.getItems()) {
			// Items whose document has no root element are passed over.
			if (e.getDocument().getDocumentElement() != null) {
				XmlAttribute a = e.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
				if (a != null) {
					// The first match wins. The cast assumes that any item carrying a matching uri
					// is a DocumentPart.
					if (com.aspose.slides.ms.System.StringHelper.equals(a.getValue(), uri))
						return (DocumentPart) e;
				}
			}
		}

		return null;
	}

	/** Clears the part found by uri. */
	protected static void clearPartByUri(ExtensionListBase items, String uri) {
		DocumentPart part = findPartByUri(items, uri);
		// Sets the found part's uri to an empty string instead of removing it from the list; does
		// nothing when no part matches.
		if (part != null)
			part.setUri("");
	}
}
