/*
 * Holds the URI and Type of a dsig RetrievalMethod element; parseXmlElement reads both attributes,
 * and buildXmlElement or getXml writes them back as a new element.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

public class RetrievalMethodInfo extends ElementBase {
	private String uri;
    private String type;

	public final String getUri() {
		return this.uri;
	}

	@Override
	public XmlElement getXml() {
		XmlDocument document = new XmlDocument();
		document.setPreserveWhitespace(true);
		return buildXmlElement(document);
	}

	@Override
	public XmlElement buildXmlElement(XmlDocument value) {
		XmlElement xmlElement = value.createElement("RetrievalMethod", "http://www.w3.org/2000/09/xmldsig#");
		// Null or empty values are left out, so no empty URI or Type attribute is ever written.
		if (!StringUtil.isNullOrEmpty(this.uri)) {
			xmlElement.setAttribute("URI", this.uri);
		}
		if (!StringUtil.isNullOrEmpty(this.type)) {
			xmlElement.setAttribute("Type", this.type);
		}
		return xmlElement;
	}

	@Override
	public void parseXmlElement(XmlElement value) {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        XmlElement xmlElement = value;
        this.uri = TransformUtils.getAttribute(value, "URI", "http://www.w3.org/2000/09/xmldsig#");
        this.type = TransformUtils.getAttribute(value, "Type", "http://www.w3.org/2000/09/xmldsig#");
	}
}
