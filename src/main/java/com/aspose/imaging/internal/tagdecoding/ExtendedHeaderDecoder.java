/*
 * Skips a header before reading TIFF entries. The skip is 8 bytes when the decoded signature
 * equals the constant, or 18 when bytes 12 and 13 are also both 0xFF. The skip is 0 when the
 * signature differs. Entries are then read with the reader chosen by the endianness flag.
 */
package com.aspose.imaging.internal.tagdecoding;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.BigEndianStreamReader;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.internal.codecs2.TiffReader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

class ExtendedHeaderDecoder implements Decoder
{
    @Override
    public boolean tryDecode(byte[] data, boolean isLittleEndian, List<TiffTagValue>[] tiffTags)
    {
        try
        {
            String signature = AsciiEncoding2.getSignatureEncoding().getString(data, 0, data.length);
            int start = 0;
            if ("".equals(signature))
            {
                // If the array is shorter than 14 bytes, the index check throws, and the catch
                // turns that into false.
                start = 8;
                // two 0xFF bytes at offsets 12 and 13 mark a longer header
                if ((data[12] & 0xff) == 0xff && (data[13] & 0xff) == 0xff)
                    start = 18;
            }

            // For 30 bytes and start 18, the reader sees the 12 bytes at offsets 18 to 29.
            tiffTags[0].addRange(ArrayFactory.asEnumerable(isLittleEndian
                    ? TiffReader.readEntries(new TiffStreamReader2(new MemoryStream(data, start, data.length - start)))
                    : TiffReader.readEntries(new BigEndianStreamReader(new MemoryStream(data, start, data.length - start)))));
            return true;
        }
        catch (RuntimeException E)
        {
            // Any runtime failure, including a header window too short to hold entries, yields
            // false.
            return false;
        }
    }
}
