/*
 * Parses a 16-bit clipboard metafile header from a byte array. Four 16-bit fields are read in
 * order into fields inherited from ClipboardMetaHeader, the first three are range-checked, and
 * read reports 8 bytes consumed.
 */
package com.aspose.imaging.internal.wmfheaders;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;

public final class ClipboardMetaHeader16 extends ClipboardMetaHeader
{
    @Override
    public int read(byte[] data, int offset) throws ImageException2
    {
        // A mode outside 1 to 8 throws before any later field is read, so a failed read can leave
        // the earlier fields set and the later ones untouched.
        this.mode = BinaryConverter.readInt16(data, offset);
        offset += 2;
        if (this.mode < 1 || this.mode > 8)
        {
            throw new ImageException2("Error reading WMFClipboard16Metaheader.");
        }

        this.handle = BinaryConverter.readInt16(data, offset);
        offset += 2;
		if (this.handle < 1)
		{
			throw new ImageException2("Error reading WMFClipboard16Metaheader.");
		}

        this.objectCount = BinaryConverter.readInt16(data, offset);
        offset += 2;
	    if (this.objectCount < 1)
	    {
		    throw new ImageException2("Error reading WMFClipboard16Metaheader.");
	    }

        this.byteCount = BinaryConverter.readInt16(data, offset);
		offset += 2;

        return 8;
    }
}
