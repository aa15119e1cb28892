/*
 * Reads a spool comment, keeping at most the first int32 after the comment identifier and skipping
 * the rest. Both branches leave the stream dataSize - 4 bytes past the identifier: dataSize 20
 * reads 4 bytes then skips 12, and dataSize 8 skips 4 and reads nothing.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEmfSpool;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.DataInput;

public final class EmfCommentEmfSpoolHandler {
    public static boolean readSpoolComment(EmfRecord[] result, DataInput reader, int dataSize, int commentIdentifier) {
        EmfCommentEmfSpool comment = new EmfCommentEmfSpool(result[0]);
        comment.setDataSize(dataSize);
        comment.setCommentIdentifier(commentIdentifier);
        // Spool data is skipped.
        if (comment.getDataSize() > 8) {
            comment.setEmfSpoolRecordIdentifier(reader.readInt());
            reader.getStream().seek(comment.getDataSize() - 8L, 1);
        } else {
            reader.getStream().seek(comment.getDataSize() - 4L, 1);
        }

        result[0] = comment;
        return true;
    }

    private EmfCommentEmfSpoolHandler() {
    }
}
