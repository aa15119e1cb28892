/*
 * Writes a comment record's two identifiers and then picks a type-specific writer by the public
 * identifier, returning that writer's result. Each call creates a new writer instance, and none is
 * kept between calls. Reserved or unknown identifiers raise ArgumentOutOfRangeException, but only
 * after both identifiers have already reached the stream, so the caller is left with a partial
 * record.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.drawing3.CommentRecord;
import com.aspose.slides.internal.drawing3.DataSizeRecord;
import com.aspose.slides.internal.streams.EscherOutputStream;

public class CommentRecordDispatcher
{
    /**
     * The record must be a CommentRecord, or the cast throws before anything is written.
     */
    public final boolean write(DataSizeRecord record, EscherOutputStream output)
    {
        CommentRecord commentRecord = (CommentRecord)record;
        output.writeUInt32(commentRecord.getCommentIdentifier() & 0xFFFFFFFFL);
        output.writeUInt32(commentRecord.getPublicCommentIdentifier() & 0xFFFFFFFFL);

        try
        {
            // The identifier is narrowed to int for the switch, so only its low 32 bits choose the
            // case, which matches the unsigned value written just above.
            switch ((int)commentRecord.getPublicCommentIdentifier())
            {
                case -2147483647:
                {
                    return new WindowsMetafileCommentWriter().write(commentRecord, output);
                }

                case 2:
                {
                    return new BeginGroupCommentWriter().write(commentRecord, output);
                }

                case 3:
                {
                    return new EndGroupCommentWriter().write(commentRecord, output);
                }

                // These two identifiers are rejected outright instead of being written.
                case 64:
                case 128:
                {
                    throw new ArgumentOutOfRangeException(
                            "This comment record is reserved and MUST NOT be used in an EMF metafile.");
                }

                case 1073741828:
                {
                    return new MultiformatsCommentWriter().write(commentRecord, output);
                }

                // Any identifier without a case is an error rather than being skipped silently.
                default:
                {
                    throw new ArgumentOutOfRangeException("identefier");
                }
            }
        }
        finally
        {
            CommentRecord handledRecord = commentRecord;
        }

    }
}
