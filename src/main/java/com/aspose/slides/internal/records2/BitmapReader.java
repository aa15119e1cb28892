/*
 * Reads a bitmap-array record from the stream. Five header fields are stored in an ArrayNode, then
 * the node's type value selects which reader parses the payload that follows, and the parsed
 * payload is attached to that node. Any type value other than 0 or 1 stops the read with a
 * WriterException that names the value.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.hatch.BitmapType;
import com.aspose.slides.internal.metafile.ArrayNode;
import com.aspose.slides.internal.metafile.BitmapNode;
import com.aspose.slides.internal.metafile.BitmapRecord;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PlainBitmapData;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class BitmapReader extends RecordReader {

    public Node2 readRecord(StreamReader2 streamReader) {
        ArrayNode value = new ArrayNode();
        value.setRank(streamReader.readInt());
        value.setElementCount(streamReader.readInt());
        value.setElementSize(streamReader.readInt());
        // Masking with 0xFFFFFFFF keeps only the low 32 bits as a non-negative long, so a raw
        // value of -1 is stored as 4294967295.
        value.setByteCount(streamReader.readUInt32() & 0xFFFFFFFFl);
        value.setDataLength(streamReader.readUInt32() & 0xFFFFFFFFl);

        long startPosition = streamReader.getStream().getPosition();

        BitmapNode data = null;
        switch ((int) value.getType()) {
            case 0:
                // Type 0 passes this same node to PixelDataReader, which sizes every pixel row
                // from the header fields set above, so those fields must be filled before this
                // call.
                data = (BitmapRecord) new PixelDataReader(value).readRecord(streamReader);
                break;

            case 1:
                data = (PlainBitmapData) new PlainBitmapReader().readRecord(streamReader);
                break;

            // The type is narrowed to int for the switch, so a value above Integer.MAX_VALUE wraps
            // to a negative number and reaches this throwing branch.
            default:
                throw new WriterException(StringUtil.concat("Unknown bitmap data type: ",
                                                            Enums.toEnumString(BitmapType.class, value.getType())));
        }

        value.setData(data);

        return value;
    }

}
