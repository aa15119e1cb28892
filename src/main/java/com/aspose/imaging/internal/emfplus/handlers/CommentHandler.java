/*
 * Reads an EMF+ comment record by copying its whole body, sized by the header's data size, into an
 * opaque private-data byte array.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusComment;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;

public class CommentHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusComment commentBlock = new EmfPlusComment(records[0]);
        // Reading exactly getDataSize bytes consumes the body in full, leaving the reader at its
        // end.
        commentBlock.setPrivateData(reader.readBytes(commentBlock.getDataSize()));
        records[0] = commentBlock;
        return true;
    }
}
