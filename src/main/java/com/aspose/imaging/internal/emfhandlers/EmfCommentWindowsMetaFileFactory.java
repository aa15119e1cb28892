/*
 * Builds a Windows-metafile comment record. It reads a 16-bit version and a reserved 16-bit value,
 * then the checksum, flags and embedded metafile byte size as int32 values. The embedded metafile
 * bytes are skipped, so only these header fields are kept.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentWindowsMetaFile;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.DataInput;

/// <summary>
    /// Comment: Windows MetaFile record.
    /// </summary>
    public final class EmfCommentWindowsMetaFileFactory
    {
        public static EmfCommentWindowsMetaFile createWindowsMetaFile(EmfRecord record, DataInput reader, int commentIdentifier, long publicCommentIdentifier)
        {
            EmfCommentWindowsMetaFile result = new EmfCommentWindowsMetaFile(record);

            result.setCommentIdentifier(commentIdentifier);
            result.setPublicCommentIdentifier(publicCommentIdentifier);
            result.setVersion(reader.readShort());
            // Reserved value.
            reader.readShort();
            result.setChecksum(reader.readInt());
            result.setFlags(reader.readInt());
            // This size is exactly the number of bytes skipped next. For example, 2000 moves the
            // stream 2000 bytes forward, past the embedded metafile.
            result.setWinMetafileSize(reader.readInt());
            // The embedded metafile data is skipped.
            reader.getStream().seek(result.getWinMetafileSize(), 1);
            return result;
        }


        private EmfCommentWindowsMetaFileFactory()
        {
        }
    }
