/*
 * Reads an image record: a header, a 32-bit type code, then image data whose reader depends on the
 * code. Code 1 reads bitmap data and code 2 reads metafile data. Code 0 is logged and leaves the
 * image data null, and every other code throws a WriterException naming the value.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.hatch.ImageKind;
import com.aspose.slides.internal.metafile.ArrayNode;
import com.aspose.slides.internal.metafile.BitmapNode;
import com.aspose.slides.internal.metafile.ImageRecord;
import com.aspose.slides.internal.metafile.MetafileData;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.records.RecordArrayFactory;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class ImageReader2 extends RecordReader {

    public Node2 readRecord(StreamReader2 streamReader) {

        ImageRecord value = new ImageRecord();
        value.setHeader(RecordArrayFactory.readFinal(streamReader));
        value.setType(streamReader.readUInt32() & 0xFFFFFFFFl);

        BitmapNode data = null;
        // The long code is narrowed to int, so a value above Integer.MAX_VALUE becomes negative
        // and reaches the throwing default.
        switch ((int) value.getType()) {
            case 1:
                data = (ArrayNode) new BitmapReader().readRecord(streamReader);
                break;
            case 2:
                data = (MetafileData) new MetafileDataReader().readRecord(streamReader);
                break;
            // Type 0 does not stop parsing: a debug message is written and nothing more is read
            // for this image, so the caller receives a record with null image data.
            case 0:
                data = null;
                DebugLog.writeMessage(StringUtil.concat("Unknown image type: ",
                                      Enums.toEnumString(ImageKind.class, value.getType())));
                break;
            default:
                throw new WriterException(StringUtil.concat("Unknown image type: ",
                                          Enums.toEnumString(ImageKind.class, value.getType())));
        }

        value.setImageData(data);

        return value;
    }

}
