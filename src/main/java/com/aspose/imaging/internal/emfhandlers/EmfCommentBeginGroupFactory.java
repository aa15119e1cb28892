/*
 * Builds a begin-group comment record from a stream positioned at its payload. It copies the
 * identifiers passed in by the caller, then reads a bounding rectangle, a character count and that
 * many UTF-16LE characters of description. The private constructor leaves the class usable only
 * through its static method.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentBeginGroup;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import java.nio.charset.Charset;

/// <summary>
    /// Comment: Begin group record.
    /// </summary>
    public final class EmfCommentBeginGroupFactory
    {
        public static EmfCommentBeginGroup createBeginGroup(EmfRecord record, DataInput reader, int commentIdentifier, long publicCommentIdentifier)
        {
            EmfCommentBeginGroup result = new EmfCommentBeginGroup(record);

            result.setCommentIdentifier(commentIdentifier);
            result.setPublicCommentIdentifier(publicCommentIdentifier);
            result.setRectangle(WmfRectangleIO.readRectangle(reader));
            result.setNDescription(reader.readInt());
            // Description has two bytes per character.
            byte[] description = reader.readBytes(result.getNDescription() * 2);
            result.setDescription(new String(description, Charset.forName("UTF-16LE")));
            return result;
        }


        private EmfCommentBeginGroupFactory()
        {
        }
    }
