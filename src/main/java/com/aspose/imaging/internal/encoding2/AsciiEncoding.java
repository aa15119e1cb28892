package com.aspose.imaging.internal.encoding2;

import com.aspose.imaging.internal.encodings.Encoding;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Represents a 7-bit ASCII (ASCII; Windows code page 20127) character encoding.
 */
@SerializableAttribute
public class AsciiEncoding extends Encoding 
{
	/**
	 * ASCII code page
	 */
	final static int codePage = 20127;

    /**
     * Initializes a new instance of ASCII encoding object.
     */
    public AsciiEncoding() 
    {
    	super(codePage);
    }
    
    @Override
	protected byte encodeChar(char ch) 
    {
    	// Characters above 0x7F cannot be represented in 7-bit ASCII and become '?', so encoding
    	// is lossy for them.
    	return ch <= 0x007f ? (byte)ch : (byte)'?';
	}

	@Override
	protected char decodeByte(byte value) 
	{
		// The mask treats the byte as unsigned; without it, bytes 0x80..0xFF would be negative and
		// cast to wrong chars.
		return (value & 0xff) <= 0x007f ? (char)(value & 0xff) : '?';
	}
    
}
