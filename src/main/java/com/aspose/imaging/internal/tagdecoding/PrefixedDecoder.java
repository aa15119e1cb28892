/*
 * Reads entries with the big-endian reader whatever the endianness flag says. It first skips 12
 * bytes when the signature decoded from the whole array equals the constant. Any runtime failure
 * is reported as false.
 */
package com.aspose.imaging.internal.tagdecoding;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.BigEndianStreamReader;
import com.aspose.imaging.internal.codecs2.TiffReader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

class PrefixedDecoder implements Decoder
{
    @Override
    public boolean tryDecode(byte[] data, boolean isLittleEndian, List<TiffTagValue>[] tiffTags)
    {
        try
        {
            String signature = AsciiEncoding2.getSignatureEncoding().getString(data, 0, data.length);
            // a matching signature means a 12-byte header precedes the entries
            int start = ("".equals(signature)) ? 12 : 0;
            // Because the flag is ignored, this layout succeeds only when the entries parse in
            // big-endian order.
            tiffTags[0].addRange(ArrayFactory.asEnumerable(TiffReader.readEntries(new BigEndianStreamReader(new MemoryStream(data, start, data.length - start)))));
            return true;
        }
        catch (RuntimeException E)
        {
            // A window past the end or malformed entries end here without changing the shared
            // list.
            return false;
        }
    }
}
