/*
 * Connects EMF comment records that carry EMF+ content to the EMF+ reader and writer.
 * readEmfPlusComment wraps result[0] as an EmfCommentEmfPlus, stores the size and identifier, and
 * lets EmfPlusRecordReader parse records from dataSize bytes using the caller's graphics object
 * table. writeEmfPlusComment passes the stored records and the caller's status to
 * EmfPlusRecordWriter.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEmfPlus;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordReader;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordWriter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;

public final class EmfCommentEmfPlusHandler {
    public static boolean readEmfPlusComment(EmfRecord[] result, DataInput reader, int dataSize, int commentIdentifier, GraphicsObjectTable table) {
        {
            EmfCommentEmfPlus comment = new EmfCommentEmfPlus(result[0]);

            comment.setDataSize(dataSize);
            comment.setCommentIdentifier(commentIdentifier);
            // The record must not already hold Emf+ records.
            TraceWriter.assertTrue(comment.getEmfPlusRecords() == null, "Emf+ comment record is not empty.");

            EmfPlusRecord[] records = new EmfPlusRecordReader(table, reader).readRecords(comment.getDataSize());

            // A null result becomes an empty array, so the stored record list is never null.
            if (records == null) {
                records = new EmfPlusRecord[0];
            }
            comment.setEmfPlusRecords(records);
            result[0] = comment;

            // Returns false when no EMF+ record was parsed, even though result[0] has already been
            // replaced by the comment.
            return comment.getEmfPlusRecords().length > 0;
        }
    }

    public static void writeEmfPlusComment(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfCommentEmfPlus comment = ValueConverter.tryCast(emfRecord, EmfCommentEmfPlus.class);
        // Only the records are written here. EmfCommentHandler.encode calls this with a buffer
        // writer and adds the size and identifier itself.
        new EmfPlusRecordWriter(writer, status).writeRecords(comment.getEmfPlusRecords());
    }

    private EmfCommentEmfPlusHandler() {
    }
}
