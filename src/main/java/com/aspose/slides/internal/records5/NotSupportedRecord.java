/*
 * Binary block record of type 61468 that parses a GUID, an optional second GUID and trailing raw
 * bytes, and writes them back in the same order. Bit 0 of the header instance decides whether the
 * second GUID is present, and getSize, readFrom and writeTo must all test it the same way. toBytes
 * ignores the parsed data and returns an image loaded once from an embedded resource.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.DOMResourcesUtils;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class NotSupportedRecord extends BinaryBlockRecord
{

    com.aspose.slides.ms.System.Guid reserved = new com.aspose.slides.ms.System.Guid();
    private byte[] imageBytes;

    public NotSupportedRecord()
    {
        super(61468, (byte)0);
    }

    @Override
    public byte[] toBytes()
    {
        // The image is loaded lazily and kept, so the resource is copied only on the first call.
        if (imageBytes == null)
        {
            Stream2 streamResource = DOMResourcesUtils.getResourceStream("resources", "NotSupported.emf");
            MemoryStream2 resourceMemoryStream = new MemoryStream2();
            try
            {
                byte[] arr = new byte[4096];
                int len;
                while ((len = streamResource.read(arr, 0, arr.length)) > 0)
                    resourceMemoryStream.write(arr, 0, len);
                imageBytes = resourceMemoryStream.toArray();
            }
            finally
            {
                resourceMemoryStream.dispose();
            }
        }
        return imageBytes;
    }

    @Override
    public int getSize()
    {
        int len = 16;
        len += getRawBytes().length;
        if ((getHeader().getInstance() & 0x0001) > 0)
            len += 16;
        return len;
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        setCount(readGuid(reader).read());
        // This is the header length minus the first GUID; for length 100 with bit 0 set, 100 - 16
        // - 16 leaves 68 raw bytes.
        int len = getHeader().getLength() - 16;

        if ((getHeader().getInstance() & 0x0001) > 0)
        {
            readGuid(reader).readInto(reserved);
            len -= 16;
        }
        setRawBytes(reader.readBytes(len));
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        writer.writeBytes(getBuffer().toByteArray());
        if ((getHeader().getInstance() & 0x0001) > 0)
        {
            writer.writeBytes(reserved.toByteArray());
        }
        writer.writeBytes(getRawBytes());
    }
}
