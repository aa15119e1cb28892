/*
 * Entry point for EMF comment records. readRecord reads the data size and comment identifier, then
 * dispatches on the identifier. One constant goes to the EMF+ handler, zero to the spool handler,
 * another constant to the public comment dispatcher, and every other value to the private data
 * reader. Each handler replaces result[0], and its boolean is passed back. encode produces output
 * only for EMF+ comments: it writes their records into a memory buffer, pads it to four bytes, and
 * prefixes a size and an identifier.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEmfPlus;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentRecordType;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

public class EmfCommentHandler extends BaseRecordCodec  {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        // Size of the comment data.
        int dataSize = reader.readInt();
        // Comment identifier describes record type.
        int commentIdentifier = reader.readInt();

        boolean readResult = false;

        // Eight bytes are already consumed by the two reads above, so each handler starts just
        // after the identifier and receives both values as arguments.
        switch (commentIdentifier) {
            case 726027589:
                readResult = EmfCommentEmfPlusHandler
                        .readEmfPlusComment(result, reader, dataSize, commentIdentifier, table);
                break;
            case 0:
                readResult = EmfCommentEmfSpoolHandler.readSpoolComment(result, reader, dataSize, commentIdentifier);
                break;
            case 1128875079:
                readResult =
                        EmfCommentPublicRecordDispatcher.readPublicComment(result, reader, dataSize, commentIdentifier);
                break;
            default:
                readResult =
                        EmfCommentPrivateDataReader.readPrivateComment(result, reader, dataSize, commentIdentifier);
                break;
        }

        return readResult;
    }

    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfCommentRecordType record = ValueConverter.tryCast(emfRecord, EmfCommentRecordType.class);
        int emfPlusIdentifier = 0;
        MemoryStream resultBuffer = new MemoryStream();
        BinaryStreamWriter bufferWriter = new BinaryStreamWriter(resultBuffer);
        try {
            switch (record.getCommentIdentifier()) {
                case 726027589:
                    EmfCommentEmfPlusHandler.writeEmfPlusComment(emfRecord, bufferWriter, status);
                    emfPlusIdentifier = ValueConverter.tryCast(emfRecord, EmfCommentEmfPlus.class).getCommentIdentifier();
                    // status.code 0 means the comment is written below. The public and default
                    // branches set 2, which skips all output, and identifier 0 leaves status.code
                    // as it arrived.
                    status.code = 0;
                    break;
                case 0:
                    break;
                case 1128875079:
                    status.code = 2;
                    break;
                default:
                    status.code = 2;
                    break;
            }
        } finally {
            bufferWriter.dispose();
        }

        if (status.code == 0) {
            byte[] buffer = resultBuffer.toArray();
            // The buffer length is rounded up to a multiple of four. For example, a 10-byte buffer
            // gives pad 2.
            int pad = buffer.length % 4;
            if (pad != 0) {
                pad = 4 - pad;
            }

            // The size field counts the padded data plus the 4-byte identifier. For a 10-byte
            // buffer it is 10 + 2 + 4 = 16.
            writer.writeInt(buffer.length + pad + 4);
            // This is the record's own comment identifier, read in the EMF+ branch. It is still 0
            // only if that branch did not run.
            writer.writeInt(emfPlusIdentifier);
            writer.write(buffer, 0, buffer.length);
            if (pad != 0) {
                writer.write(new byte[pad]);
            }
        }
    }
}
