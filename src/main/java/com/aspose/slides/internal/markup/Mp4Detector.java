/*
 * Recognises MP4-style data by checking that the second 32-bit field of the input spells the ASCII
 * box type "ftyp". Detection runs once, in the constructor. The MIME type and extension are fixed
 * and mean something only when isDetected is true.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.BitConverter;

class Mp4Detector
{
    private final byte[] data;
    private boolean detected;

    public Mp4Detector(byte[] data)
    {
        this.data = data;
        detect();
    }

    public final boolean isDetected()
    {
        return detected;
    }

    public final String getMimeType()
    {
        return "video/mp4";
    }

    public final String getExtension()
    {
        return "mp4";
    }

    private void detect()
    {
        // Two 32-bit fields need eight bytes, so shorter input stays undetected and the reader is
        // never started.
        if (data.length < 8)
            return;

        MemoryStream2 memoryStream = new MemoryStream2(data);
        try
        {
            StreamReader2 reader = new StreamReader2(memoryStream);
            try
            {
                // box size, skipped
                reader.readUInt32();
                long boxTypeInt = reader.readUInt32();

                if (isFtypBox(boxTypeInt))
                    detected = true;
            }
            finally
            {
                // The reader is disposed before the stream it wraps, and both finally blocks run
                // even if a read throws.
                reader.dispose();
            }
        }
        finally
        {
            memoryStream.dispose();
        }
    }

    private boolean isFtypBox(long boxTypeInt)
    {
        // The value is turned back into four bytes and decoded as ASCII so that it can be compared
        // with the four-letter type as a string.
        byte[] boxTypeBytes = BitConverter.getBytes((int) boxTypeInt);
        String boxType = Encoding.getAscii().getString(boxTypeBytes);
        return "ftyp".equals(boxType);
    }
}
