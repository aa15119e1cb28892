/*
 * Reads a font record that extends a logical font with three names. It first reads the base
 * logical font, then reads a 256-byte block and stores it as the signature. It then splits that
 * block into a 128-byte full name, a 64-byte style and a 64-byte script, decoding each as UTF-16LE
 * up to its first two-byte zero.
 */
package com.aspose.slides.internal.emf2;

import com.aspose.slides.internal.bitmap.EmfObject;
import com.aspose.slides.internal.bitmap.LogFont;
import com.aspose.slides.internal.bitmap.NamedLogFont;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.MathHelper;
import java.nio.charset.StandardCharsets;

public class NameRecordReader extends ReaderBase
{
	public NameRecordReader()
	{
	}

	@Override
	public EmfObject read(StreamReader2 streamReader)
	{
		LogFont logFont = (LogFont)new LogFontReader().read(streamReader);
		NamedLogFont pathLogFont = new NamedLogFont(logFont);
		// If fewer than 256 bytes come back, decodeString clips to the shorter array, so the later
		// fields decode shorter or as empty strings.
		pathLogFont.setSignature(streamReader.readBytes(256));
		pathLogFont.setFullName(decodeString(pathLogFont.getSignature(), 0, 128));
		pathLogFont.setStyle(decodeString(pathLogFont.getSignature(), 128, 64));
		pathLogFont.setScript(decodeString(pathLogFont.getSignature(), 192, 64));
		return pathLogFont;
	}

	// Decodes a field of at most maxLength bytes, cut at the first two-byte zero terminator.
	public static String decodeString(byte[] data, int start, int maxLength)
	{
		// A start past the end of a short block gives an empty field.
		if (start >= data.length)
			return "";
		// This is an end index, not a count, and it stays at the field's end when no terminator is
		// found.
		int length = MathHelper.min(data.length, start + maxLength);
		// The upper bound stops at data.length - 1 so that data[i + 1] stays in range, and
		// stepping by 2 checks only aligned character pairs.
		for (int i = start; i < MathHelper.min(data.length - 1, start + maxLength); i += 2)
		{
			if ((data[i] & 0xFF) == 0 && (data[i + 1] & 0xFF) == 0)
			{
				length = i;
				break;
			}
		}
		// Example: bytes 'A',0,'B',0,0,0 from start find the terminator at start + 4, so 4 bytes
		// decode to "AB".
		return new String(data, start, length - start, StandardCharsets.UTF_16LE);
	}

}
