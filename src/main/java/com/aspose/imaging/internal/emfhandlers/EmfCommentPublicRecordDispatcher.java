/*
 * Reads a public comment. It takes a second identifier from the stream and picks the factory that
 * builds the matching record: multi-formats, begin group, end group or Windows metafile. The two
 * reserved identifiers and any unknown one throw ArgumentOutOfRangeException. The built record
 * replaces result[0] and receives dataSize.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentPublicRecordType;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.file.DataInput;

/// <summary>
    /// Comment: Public comment records reader.
    /// </summary>
    public final class EmfCommentPublicRecordDispatcher
    {
        /// <summary>
        /// Reads comment record.
        /// </summary>
        /// <param name="reader">Data reader.</param>
        /// <returns>True if a comment record was read.</returns>
        public static boolean readPublicComment(EmfRecord[] result, DataInput reader, int dataSize, int commentIdentifier)
        {
            int cIf = commentIdentifier;
            EmfCommentPublicRecordType comment = null;

            long publicCommentIdentifier;
            {

                // Widening to long sign-extends the int, so a negative value stays negative. The
                // switch casts back to int, which restores the exact value read, including the
                // negative Windows-metafile case.
                publicCommentIdentifier = (long)reader.readInt();

                switch ((int) publicCommentIdentifier)
                {
                    case 1073741828:
                        comment = EmfCommentMultiFormatsFactory.createMultiFormats(result[0], reader, cIf, publicCommentIdentifier);
                        break;
                    case 2:
                        comment = EmfCommentBeginGroupFactory.createBeginGroup(result[0], reader, cIf, publicCommentIdentifier);
                        break;
                    case 3:
                        comment = EmfCommentEndGroupFactory.createEndGroup(result[0], reader, cIf, publicCommentIdentifier);
                        break;
                    case -2147483647:
                        comment = EmfCommentWindowsMetaFileFactory.createWindowsMetaFile(result[0], reader, cIf, publicCommentIdentifier);
                        break;
                    case 64:
                    case 128:
                        throw new ArgumentOutOfRangeException("This comment record is reserved and MUST NOT be used in an EMF metafile.");
                    default:
                        throw new ArgumentOutOfRangeException("PublicCommentIdentifier");
                }
            }

            boolean readResult = false;

            // Every case that does not throw assigns a newly built record, so this branch always
            // runs when the method returns and the result is always true.
            if (comment != null)
            {
                result[0] = comment;
                // The size is set here rather than in each factory, so all four record kinds
                // receive it.
                comment.setDataSize(dataSize);
                readResult = true;
            }

            return readResult;
        }


        private EmfCommentPublicRecordDispatcher()
        {
        }
    }
