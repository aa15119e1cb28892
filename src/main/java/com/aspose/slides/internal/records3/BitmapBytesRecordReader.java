/*
 * Parses a record carrying a RectL, an unsigned 32-bit stride, an array read by
 * ObjectArrayReader.readConstArray and a trailing byte block into an EmfPlusDrawImageRecord, which
 * replaces baseRecord[0]. The stride does double duty: it is passed to the array reader and also
 * gives the length of the byte block. The stream must start just past the 8-byte record header.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.stream.ObjectArrayReader;
import com.aspose.slides.internal.drawing3.EmfPlusDrawImageRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;

public class BitmapBytesRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long recordEnd = stream.getPosition() - 8 + baseRecord[0].getRecordSize();

        StreamReader2 streamReader = new StreamReader2(stream);
        EmfPlusDrawImageRecord imageRecord = new EmfPlusDrawImageRecord(baseRecord[0]);

        imageRecord.setImageId((RectL) new RectLReader().read(streamReader));
        imageRecord.setStride(streamReader.readUInt32());
        // The length is validated here, before the array is read, so the limit it is compared with
        // still includes the bytes the array will consume.
        int count = checkedCount(imageRecord.getStride() & 0xffffffffL, recordEnd, stream);
        imageRecord.setPalette(ObjectArrayReader.readConstArray(imageRecord.getStride(), streamReader));

        byte[] buff = new byte[count];

        BlockCopyHelper.copy(ArrayHolder.wrap(streamReader.readBytes(count)),
                0, ArrayHolder.wrap(buff), 0, count);

        imageRecord.setData(buff);

        baseRecord[0] = imageRecord;

        return true;
    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
