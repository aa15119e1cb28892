/*
 * Decodes and encodes a poly-text-out record whose entries are handled by TextCodec with the
 * argument 1. Decode reads bounds, graphics mode, x and y scale and an entry count, then reads
 * that many EmfText entries. Each entry is read by a new TextCodec built on a base position eight
 * bytes before the first field. Encode writes the same header and entries only when there are zero
 * or one entries.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyTextOutA;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.TextCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

import java.util.ArrayList;
import java.util.List;

public class EmfPolyTextOutACodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {

        // Taken before any field is read, so it stays fixed while the reader moves on. Every
        // TextCodec in the loop gets this same value.
        long localBasePosition = reader.getStream().getPosition() - 8;

        EmfPolyTextOutA rec = new EmfPolyTextOutA(records[0]);
        rec.setBounds(WmfRectangleIO.readRectangle(reader));
        rec.setIGraphicsMode((int) reader.readInt());
        rec.setExScale(reader.readFloat());
        rec.setEyScale(reader.readFloat());

        // A count of zero or less skips the loop and leaves an empty text array on the record.
        int textCount = (int) reader.readInt();
        List<EmfText> emrText = new ArrayList<EmfText>();
        for (int i = 0; i < textCount; i++) {
            emrText.add(new TextCodec(localBasePosition, 1).readText(reader));
        }
        rec.setAEmrText(emrText.toArray(new EmfText[0]));
        records[0] = rec;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        // A plain cast: a record of another type throws ClassCastException here, before status is
        // touched.
        EmfPolyTextOutA emfRecord = (EmfPolyTextOutA) rec;
        EmfText[] text = emfRecord.getAEmrText();
        // An empty array passes this test, so a header with a count of zero and no entries is
        // written.
        if (text.length > 1) {
            status.code = 2; // several text entries are not written
        } else {
            // Taken before the rectangle is written, the same point where decode takes its base.
            // This keeps the base handed to TextCodec consistent between reading and writing.
            long local_base_position = writer.getStream().getPosition() - 8;
            WmfRectangleIO.writeRectangle(writer, emfRecord.getBounds());
            writer.writeInt(emfRecord.getIGraphicsMode());
            writer.writeFloat(emfRecord.getExScale());
            writer.writeFloat(emfRecord.getEyScale());
            writer.writeInt(text.length);
            TextCodec codec = new TextCodec(local_base_position, 1);
            for (int i = 0; i < text.length; ++i)
                codec.writeText(writer, text[i]);
        }
    }
}
