/*
 * Maps a KeyName element in the signature namespace to and from a plain string. getXml builds the
 * element in a new whitespace-preserving document, and loadXml reads the trimmed inner text.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

public class KeyName extends XmlReferenceBase
{
	private String keyName;

	public KeyName()
	{
		this(null);
	}

	public KeyName(String keyName)
	{
		setKeyName(keyName);
	}

	public final String getKeyName()
	{
		return keyName;
	}
	public final void setKeyName(String value)
	{
		keyName = value;
	}

	@Override
	public XmlElement getXml()
	{
		XmlDocument document = new XmlDocument();
		document.setPreserveWhitespace(true);
		return toXml(document);
	}

	@Override
	public XmlElement toXml(XmlDocument document)
	{
		XmlElement nameElement = document.createElement("KeyName", "http://www.w3.org/2000/09/xmldsig#");
		// The name becomes the element's only text child.
		nameElement.appendChild(document.createTextNode(keyName));
		return nameElement;
	}

	@Override
	public void loadXml(XmlElement value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Surrounding whitespace is trimmed, so padded names do not round-trip unchanged.
		keyName = StringUtil.trim(value.getInnerText());
	}
}
