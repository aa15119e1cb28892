/*
 * Wraps a text value node whose output can be switched on and off. When enabled, writeXml appends
 * the normalized value as text and writeBytes encodes it and passes it through a crypto stream;
 * when disabled, both write nothing.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.internal.crypto.CryptoStream;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.text.TextEncoder;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlValueNode;

public class SwitchableXmlNode extends XmlValueNode implements IToggleable {
	private boolean enabled;

	public SwitchableXmlNode(String value, XmlDocument document, boolean enabled1) {
		super(value, document);
		this.enabled = enabled1;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public final void setEnabled(boolean value) {
		this.enabled = value;
	}

	/**
	 * writes the xmlbuffer to a stringaccumulator.
	 * 
	 * 
	 * @param str
	 * @param indentIndex
	 * @param mode
	 */
	@Override
	public final void writeXml(StringAccumulator str, int indentIndex, TransformContext mode) {
		if (this.isEnabled()) {
			str.append(TransformUtils.normalize(this.getValue()));
		}
	}

	/**
	 * writes the XmlBuffer to a cryptostream.
	 * 
	 * 
	 * @param stream
	 * @param indentIndex
	 * @param mode
	 */
	@Override
	public final void writeBytes(CryptoStream stream, int indentIndex, TransformContext mode) {
		if (this.isEnabled()) {
			// The value is normalized here just as in writeXml, so the bytes fed to the crypto
			// stream match the text form.
			byte[] outBuffer = new TextEncoder(false).encode(TransformUtils.normalize(this.getValue()));
			stream.transform(outBuffer, 0, outBuffer.length, outBuffer, 0);
		}
	}
}
