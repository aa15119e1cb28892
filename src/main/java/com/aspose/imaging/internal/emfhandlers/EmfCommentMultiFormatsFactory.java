/*
 * Builds a multi-format comment record. It reads an output rectangle, a format count and that many
 * format descriptors, then seeks to each descriptor's data and reads it into a parallel array, so
 * formats[i] describes data[i]. The count and every data range are checked against the record
 * size, and ArgumentOutOfRangeException is thrown when they fall outside it.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfFormat;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentMultiFormats;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.emfcodec.FormatCodec;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.io.Stream;

/// <summary>
    /// Comment: Multiple formats encapsulation record.
    /// </summary>
    public final class EmfCommentMultiFormatsFactory
    {
        public static EmfCommentMultiFormats createMultiFormats(EmfRecord record, DataInput reader, int commentIdentifier, long publicCommentIdentifier)
        {
            // Format data offsets are relative to this position.
            long startOffset = reader.getStream().getPosition() - 8;
            EmfCommentMultiFormats result = new EmfCommentMultiFormats(record);

            result.setCommentIdentifier(commentIdentifier);
            result.setPublicCommentIdentifier(publicCommentIdentifier);
            result.setOutputRect(WmfRectangleIO.readRectangle(reader));
            int count = reader.readInt();
            // count must lie between 0 and the record size. Zero gives empty arrays and skips both
            // loops.
            if (count < 0 || count > record.getSize())
            {
                throw new ArgumentOutOfRangeException("count");
            }

            EmfFormat[] formats = new EmfFormat[count];
            for (int i = 0; i < count; i++)
            {
                formats[i] = FormatCodec.read(reader);
            }

            Stream stream = reader.getStream();
            byte[][] data = new byte[count][];
            for (int i = 0; i < count; i++)
            {
                long offData = formats[i].getOffData();
                long sizeData = formats[i].getSizeData();
                // Each block must end inside the record. With record size 120, offData 40 and
                // sizeData 100 ends at 140 and throws, while sizeData 80 passes.
                if (offData < 0 || sizeData < 0 || offData + sizeData > record.getSize())
                {
                    throw new ArgumentOutOfRangeException("aFormats");
                }
                // The seek is absolute (origin 0), taken from startOffset, so blocks can be read
                // in any order. After the loop the stream sits at the end of the last block read,
                // not at the end of the record.
                stream.seek(startOffset + formats[i].getOffData(), 0);
                data[i] = reader.readBytes(formats[i].getSizeData());
            }
            result.setAFormats(formats);
            result.setFormatData(data);

            return result;
        }


        private EmfCommentMultiFormatsFactory()
        {
        }
    }
