package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;

//
// Layer helper methods for Internal use.
//
public final class PaddingUtils
{
    private PaddingUtils()
    {
    }

    //
    // Adds padding to the specific size so that it sits on a four byte boundary.
    // Returns the size which ensures the data is aligned to four bytes.
    //
    public static int align(int size)
    {
        // Rounds up to the next multiple of 4. For example, 5 becomes 8, while 8 stays 8 and 0
        // stays 0.
        if (size % 4 != 0)
            size += 4 - size % 4;
        return size;
    }

    //
    // Writes zero bytes so that the data written since previousPosition ends on a four byte boundary.
    //
    public static void writePadding(StreamContainer data, long previousPosition)
    {
        long blockPos = data.getPosition();
        long blockSize = blockPos - previousPosition;
        // The remainder of the bytes written since previousPosition. For example, 6 bytes gives 2,
        // so the loop below writes 2 zero bytes.
        long padding = blockSize % 4;

        if (padding != 0)
        {
            for (long a = padding; a < 4; a++)
                data.writeByte((byte)0);
        }
    }
}
