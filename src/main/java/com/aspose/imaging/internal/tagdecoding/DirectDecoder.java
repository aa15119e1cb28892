/*
 * Reads TIFF entries from byte 0 with no header skipped. The endianness flag picks
 * TiffStreamReader2 or BigEndianStreamReader, and any runtime failure during reading is reported
 * as false.
 */
package com.aspose.imaging.internal.tagdecoding;

import com.aspose.imaging.internal.codecs2.TiffReader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.BigEndianStreamReader;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

class DirectDecoder implements Decoder
{
    @Override
    public boolean tryDecode(byte[] data, boolean isLittleEndian, List<TiffTagValue>[] tiffTags)
    {
        try
        {
            tiffTags[0].addRange(ArrayFactory.asEnumerable(isLittleEndian
                    ? TiffReader.readEntries(new TiffStreamReader2(new MemoryStream(data)))
                    : TiffReader.readEntries(new BigEndianStreamReader(new MemoryStream(data)))));
            return true;
        }
        catch (RuntimeException E)
        {
            // Reading runs before addRange, so a throw leaves the shared list unchanged for the
            // next decoder in the registry.
            return false;
        }
    }
}
