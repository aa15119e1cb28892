/*
 * Reads and writes a CipherData element in the XML Encryption namespace. That element must carry
 * exactly one of an inline base64 CipherValue or a CipherReference child. fromXml parses an
 * element into either cipherValue or cipherReference and keeps the element. toXml rebuilds the
 * element from whichever field is set, preferring the value when both are set.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;

public final class CipherDataHolder
{
	/**
	 * The element last accepted by fromXml; it is stored only after parsing succeeds.
	 */
	private XmlElement xmlElement = null;
	private CipherReference cipherReference = null;
	/**
	 * Cipher bytes already decoded from base64.
	 */
	private byte[] cipherValue = null;

	public final CipherReference getCipherReference()
	{
		return cipherReference;
	}
	public final byte[] getCipherValue()
	{
		return cipherValue;
	}

	public final XmlElement toXml(XmlDocument document)
	{
		XmlElement cipherData = document.createElement("CipherData", "http://www.w3.org/2001/04/xmlenc#");
		// If both fields are set, only CipherValue is written. If neither is set, toXml throws.
		if (getCipherValue() != null)
		{
			XmlElement cipherValue = document.createElement("CipherValue", "http://www.w3.org/2001/04/xmlenc#");
			cipherValue.appendChild(document.createTextNode(NumericUtil.encodeBase64(getCipherValue())));
			cipherData.appendChild(cipherValue);
		}
		else if (getCipherReference() != null)
		{
			cipherData.appendChild(getCipherReference().toXml(document));
		}
		else
		{
			throw new CryptographicException("A Cipher Data element should have either a CipherValue or a CipherReference element.");
		}

		return cipherData;
	}

	public final void fromXml(XmlElement value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Binding "enc" to the namespace lets the XPath queries match whatever prefix the document
		// itself uses.
		XmlNamespaceManager ns = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
		ns.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");

		XmlNode cipherValueNode = value.selectSingleNode("enc:CipherValue", ns);
		XmlNode cipherReferenceNode = value.selectSingleNode("enc:CipherReference", ns);
		// The element is rejected if both children are present and also if neither is present.
		if (cipherValueNode != null)
		{
			if (cipherReferenceNode != null)
			{
				throw new CryptographicException("A Cipher Data element should have either a CipherValue or a CipherReference element.");
			}
			// Whitespace is stripped before decoding, so line-wrapped base64 text still decodes.
			cipherValue = NumericUtil.decodeBase64(XmlHelper.discardWhiteSpaces(cipherValueNode.getInnerText()));
		}
		else if (cipherReferenceNode != null)
		{
			cipherReference = new CipherReference();
			cipherReference.loadXml((XmlElement) cipherReferenceNode);
		}
		else
		{
			throw new CryptographicException("A Cipher Data element should have either a CipherValue or a CipherReference element.");
		}

		this.xmlElement = value;
	}
}
