/*
 * Reads and writes a string format: a graphics version, a fixed run of int32 and single-precision
 * fields, two counts, and then variable-length format data whose size those counts decide. Both
 * methods must keep the same field order, because the layout carries no field tags.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormat;
import com.aspose.imaging.internal.emfplushelpers.LanguageIdConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class StringFormatCodec
{
    public static EmfPlusStringFormat readStringFormat(DataInput reader)
    {
        EmfPlusStringFormat stringFormat = new EmfPlusStringFormat();
        stringFormat.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
        stringFormat.setStringFormatFlags(reader.readInt32());
        // Language ids are converted from int32 on reading; on writing, the getters' values go out
        // directly as int32.
        stringFormat.setLanguage(LanguageIdConverter.fromInt32(reader.readInt32()));
        stringFormat.setStringAlignment(reader.readInt32());
        stringFormat.setLineAlign(reader.readInt32());
        stringFormat.setDigitSubstitution(reader.readInt32());
        stringFormat.setDigitLanguage(LanguageIdConverter.fromInt32(reader.readInt32()));

        stringFormat.setFirstTabOffset(reader.readSingle());
        stringFormat.setHotkeyPrefix(reader.readInt32());
        stringFormat.setLeadingMargin(reader.readSingle());
        stringFormat.setTrailingMargin(reader.readSingle());
        stringFormat.setTracking(reader.readSingle());
        stringFormat.setTrimming(reader.readInt32());

        // Both counts are stored on the format before the data is read, because
        // StringFormatDataCodec reads them to know how many tab stops and ranges follow.
        stringFormat.setTabstopCount(reader.readInt32());
        stringFormat.setRangeCount(reader.readInt32());

        stringFormat.setStringFormatData(StringFormatDataCodec.readStringFormatData(stringFormat, reader));
        return stringFormat;
    }

    public static void writeStringFormat(EmfPlusStringFormat stringFormat, BinaryStreamWriter writer)
    {
        GraphicsVersionCodec.writeGraphicsVersion(stringFormat.getVersion(), writer);
        // The flags value is cast to int so it is written as a 4-byte int32 field.
        writer.writeInt32((int) stringFormat.getStringFormatFlags());
        writer.writeInt32(stringFormat.getLanguage());
        writer.writeInt32(stringFormat.getStringAlignment());
        writer.writeInt32(stringFormat.getLineAlign());
        writer.writeInt32(stringFormat.getDigitSubstitution());
        writer.writeInt32(stringFormat.getDigitLanguage());

        writer.writeSingle(stringFormat.getFirstTabOffset());
        writer.writeInt32(stringFormat.getHotkeyPrefix());
        writer.writeSingle(stringFormat.getLeadingMargin());
        writer.writeSingle(stringFormat.getTrailingMargin());
        writer.writeSingle(stringFormat.getTracking());
        writer.writeInt32(stringFormat.getTrimming());

        writer.writeInt32(stringFormat.getTabstopCount());
        writer.writeInt32(stringFormat.getRangeCount());

        // The data writer uses the format's counts rather than the arrays' lengths, so those
        // counts must match the data.
        StringFormatDataCodec.writeStringFormatData(stringFormat.getStringFormatData(), stringFormat, writer);
    }

    private StringFormatCodec()
    {

    }
}
