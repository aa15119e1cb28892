/*
 * Reads and writes a text-output record: a character count, the text, and the reference point.
 * Reading takes a padded string and keeps its trailing byte separately. Writing emits the count, a
 * zero-terminated string and the point. Any target other than WmfTextOut is rejected with an
 * ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfTextOut;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for TEXTOUT record
 */
public class TextOutHandler extends RecordHandler {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfTextOut textOut = ValueConverter.tryCast(target, WmfTextOut.class);
        if (textOut == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // The count is read first because it sizes the padded string read next.
        textOut.setStringLength(reader.readInt16());
        // A one-element array carries the string's trailing byte out of readPaddedString, since
        // Java has no out parameters.
        byte[] trailingByte = new byte[1];
        textOut.setText(reader.readPaddedString(textOut.getStringLength(), trailingByte));
        textOut.setExtendedByte(trailingByte[0]);
        textOut.setPoint(reader.readPoint().Clone());
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfTextOut textOut = ValueConverter.tryCast(target, WmfTextOut.class);
        if (textOut == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        // The stored count is written as it was read, not recomputed from the text.
        writer.writeShort((short) textOut.getStringLength());
        writer.writeZeroTerminatedString(textOut.getText());
        writer.writePointReversed(textOut.getPoint().Clone());
    }
}
