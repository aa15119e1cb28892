package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfComment;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.file.DataInput;

/// <summary>
    /// Comment: Private data reader.
    /// </summary>
    public final class EmfCommentPrivateDataReader
    {
        /// <summary>
        /// Reads private data.
        /// </summary>
        /// <param name="commentIdentifier">Comment identifier.</param>
        /// <param name="dataSize">Data size.</param>
        /// <param name="reader">Data reader.</param>
        public static boolean readPrivateComment(EmfRecord[] result, DataInput reader, int dataSize, int commentIdentifier)
        {
            // dataSize includes the 4-byte identifier already consumed, so it must be at least 4
            // and no larger than the record.
            if (dataSize < 4 || dataSize > result[0].getSize())
            {
                throw new ArgumentOutOfRangeException("dataSize");
            }
            EmfComment record = new EmfComment(result[0]);
            record.setDataSize(dataSize);
            final byte[] PrivateData = new byte[dataSize];

            // The comment identifier forms the first four bytes.
            PrivateData[0] = (byte)(commentIdentifier & 0xFF);
            // The byte cast drops the higher bits, so this gives the same result as the masked
            // lines.
            PrivateData[1] = (byte)((commentIdentifier >> 8));
            PrivateData[2] = (byte)((commentIdentifier >> 16) & 0xFF);
            PrivateData[3] = (byte)((commentIdentifier >> 24) & 0xFF);
            // The remaining dataSize - 4 bytes follow the identifier. For example, dataSize 12
            // reads 8 more bytes.
            reader.getStream().read(PrivateData, 4, PrivateData.length - 4);
            // Just read private data in byte array.
            record.setPrivateData(PrivateData);
            result[0] = record;
            return true;
        }


        private EmfCommentPrivateDataReader()
        {
        }
    }
