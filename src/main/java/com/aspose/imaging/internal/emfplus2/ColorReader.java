/*
 * Reads one value through BinaryArrayReader and stores it as the code of a Header; BrushReader
 * uses it for brush flag 0.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Header;

class ColorReader
{
	public static Header readColor(DataInput reader)
	{
		final Header header = new Header();
		
		header.setCode(BinaryArrayReader.readValue(reader));
		
		return header;
	}
}
