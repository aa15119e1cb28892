/*
 * Payload subtype that passes its byte array, and optionally an ASCII encoding, straight to the
 * base Payload constructors.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.core.Payload;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public class SvgPayload extends Payload
{
	public SvgPayload(byte[] memoryStream) {
		super(memoryStream);
	}
	public SvgPayload(byte[] memoryStream, AsciiEncoding2 encoding) {
		super(memoryStream, encoding);
	}
}
