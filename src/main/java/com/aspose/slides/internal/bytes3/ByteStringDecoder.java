/*
 * Turns bytes into a String, either with the Charset if one was given or by looking each unsigned
 * byte up in a character table. The mode value is only stored for callers; decode does not use it.
 */
package com.aspose.slides.internal.bytes3;

import com.aspose.slides.internal.exceptions.EmfParseException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class ByteStringDecoder {

	Charset charset = null;
	char[] charTable = null;
	int mode = 1;
	
	public ByteStringDecoder(Charset charset) throws EmfParseException
	{
		this.charset = charset;
	}

	public ByteStringDecoder(char[] charTable) throws EmfParseException
	{
		this.charTable = charTable;
	}

	public String decode(byte[] buf)
	{
		if (charset != null)
			return charset.decode(ByteBuffer.wrap(buf, 0, buf.length)).toString();
		
		char[] cbuf = new char[buf.length];
		for (int i = 0; i < buf.length; i++)
		{
			// Masking makes the index 0..255, so byte -1 uses entry 255.
			cbuf[i] = charTable[buf[i] & 0xff];
		}
		
		return new String(cbuf);
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int value)
	{
		mode = value;
	}
}
