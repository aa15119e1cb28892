/*
 * Parses the 32-bit form of the clipboard metafile header, with the same four fields and checks as
 * the 16-bit reader. Each field here is a 32-bit integer, so read reports 16 bytes consumed.
 */
package com.aspose.imaging.internal.wmfheaders;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;

public final class ClipboardMetaHeader32 extends ClipboardMetaHeader
{
    @Override
    public int read(byte[] data, int offset) throws ImageException2
    {
        this.mode = BinaryConverter.readInt32(data, offset);
        offset += 4;
        if (this.mode < 1 || this.mode > 8)
        {
            throw new ImageException2("Error reading WMFClipboard32Metaheader.");
        }

        this.handle = BinaryConverter.readInt32(data, offset);
		offset += 4;
		if (this.handle < 1)
		{
			throw new ImageException2("Error reading WMFClipboard32Metaheader.");
		}

		this.objectCount = BinaryConverter.readInt32(data, offset);
		offset += 4;
		if (this.objectCount < 1)
		{
			throw new ImageException2("Error reading WMFClipboard32Metaheader.");
		}

        // byteCount is stored as read, with no range check, and only after mode, handle and
        // objectCount have passed theirs.
        this.byteCount = BinaryConverter.readInt32(data, offset);
		offset += 4;

        return 16;
    }
}
