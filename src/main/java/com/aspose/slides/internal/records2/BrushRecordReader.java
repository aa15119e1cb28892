/*
 * Reads a brush object: a header and a 32-bit type code, then a payload whose reader is picked by
 * that code. Codes 0 to 4 are handled, each by its own reader, and the result is stored in a
 * BrushData2; any other code throws a WriterException naming the value. Only the reader for code 2
 * receives a length, which is derived from the length given to the constructor.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.hatch.BrushKind;
import com.aspose.slides.internal.metafile.BrushAttributesBase;
import com.aspose.slides.internal.metafile.BrushData;
import com.aspose.slides.internal.metafile.BrushData2;
import com.aspose.slides.internal.metafile.BrushData3;
import com.aspose.slides.internal.metafile.BrushData4;
import com.aspose.slides.internal.metafile.HatchBrushData;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.SolidBrushData;
import com.aspose.slides.internal.records.RecordArrayFactory;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class BrushRecordReader extends RecordReader {

    /**
     * Byte length supplied by the caller; readRecord subtracts 8 from it before handing it to the
     * reader for type 2.
     */
    private final int length;

    public BrushRecordReader(int length) {
        this.length = length;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        BrushData2 value = new BrushData2();
        value.setHeader(RecordArrayFactory.readFinal(streamReader));
        value.setType(streamReader.readUInt32() & 0xFFFFFFFFl);

        BrushAttributesBase data = null;
        // For example, a length of 40 leaves 32 bytes for the type-2 payload reader.
        int dataLength = length - 8;

        // The long code is narrowed to int, so a value above Integer.MAX_VALUE becomes negative
        // and falls into the default branch.
        switch ((int) value.getType()) {
            case 0:
                data = (SolidBrushData) new TextureBrushReader().readRecord(streamReader);
                break;
            case 1:
                data = (HatchBrushData) new HatchBrushReader().readRecord(streamReader);
                break;
            case 2:
                data = (BrushData4) new BrushData4Reader(dataLength).readRecord(streamReader);
                break;
            case 3:
                data = (BrushData) new ExtendedRecordReader().readRecord(streamReader);
                break;
            case 4:
                data = (BrushData3) new BrushData3Reader().readRecord(streamReader);
                break;
            default:
                throw new WriterException(StringUtil.concat("Unknown brush type: ",
                                          Enums.toEnumString(BrushKind.class, value.getType())));
        }

        value.setBrush(data);

        return value;
    }

}
