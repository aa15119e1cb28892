/*
 * Reads the two unsigned 32-bit identifiers at the start of a comment record into a CommentRecord
 * built from outputRecord[0]. It then hands the rest of the stream to a reader chosen by the
 * public identifier. That reader gets a one-element array so it can swap in a more specific
 * record; that element becomes outputRecord[0], and the reader's result is returned. Identifiers
 * 64 and 128, and any unlisted value, throw ArgumentOutOfRangeException before anything is stored.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.drawing3.CommentRecord;
import com.aspose.slides.internal.drawing3.DataSizeRecord;
import com.aspose.slides.internal.streams.StreamReader2;

public class RecordDispatcher {
    public final boolean readRecord(DataSizeRecord[] outputRecord, com.aspose.slides.internal.streams.Stream2
    inputStream) {

        StreamReader2 streamReader = new StreamReader2(inputStream);

        CommentRecord commentRecord = new CommentRecord(outputRecord[0]);
        // The comment identifier is stored on the record but plays no part in choosing the reader.
        commentRecord.setCommentIdentifier(streamReader.readUInt32() & 0xffffffffL);
        commentRecord.setPublicCommentIdentifier(streamReader.readUInt32() & 0xffffffffL);
        boolean returnValue;
        CommentRecord resultRecord;

        // The long identifier is narrowed to int for the switch. 0x80000001 becomes -2147483647,
        // which matches the case constant written with the same cast.
        switch ((int) commentRecord.getPublicCommentIdentifier()) {
            case (int) 0x80000001: {
                CommentRecord[] records = {commentRecord};
                returnValue = new WindowsMetafileCommentReader().read(records, inputStream);
                resultRecord = records[0];
                break;
            }
            case 2: {
                CommentRecord[] records = {commentRecord};
                returnValue = new BeginGroupCommentReader().read(records, inputStream);
                resultRecord = records[0];
                break;
            }
            case 3: {
                CommentRecord[] records = {commentRecord};
                returnValue = new EndGroupCommentReader().read(records, inputStream);
                resultRecord = records[0];
                break;
            }
            case 64:
            case 128:
                throw new com.aspose.slides.exceptions.
                        ArgumentOutOfRangeException("This comment record is reserved and MUST NOT be used in " +
                                "an EMF metafile.");
            case (int) 0x40000004: {
                CommentRecord[] records = {commentRecord};
                returnValue = new MultiformatsCommentReader().read(records, inputStream);
                resultRecord = records[0];
                break;
            }
            default:
                throw new com.aspose.slides.exceptions.
                        ArgumentOutOfRangeException("identefier");
        }

        outputRecord[0] = resultRecord;
        return returnValue;
    }
}
