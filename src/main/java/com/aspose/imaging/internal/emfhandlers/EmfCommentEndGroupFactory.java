/*
 * Builds an end-group comment record from identifiers the caller has already read. It reads no
 * bytes, so the stream stays where the caller left it; the private constructor prevents
 * instantiation.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEndGroup;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.DataInput;

/// <summary>
    /// Comment: End group record.
    /// </summary>
    public final class EmfCommentEndGroupFactory
    {
        public static EmfCommentEndGroup createEndGroup(EmfRecord record, DataInput reader, int commentIdentifier, long publicCommentIdentifier)
        {
            EmfCommentEndGroup result = new EmfCommentEndGroup(record);
            result.setCommentIdentifier(commentIdentifier);
            result.setPublicCommentIdentifier(publicCommentIdentifier);
            return result;
        }


        private EmfCommentEndGroupFactory()
        {
        }
    }
