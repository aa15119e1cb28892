/*
 * Reads and writes the WMF escape record that carries an embedded enhanced metafile. readRecord
 * reads a byte count and a fixed header, checks the four constant header fields and the current
 * record size, and reads the payload only when those checks pass. writeRecord writes the same
 * fields in the same order, but computes the byte count and current record size from the payload
 * it actually holds. validateHeader is shared state-free logic used only by reading.
 */
package com.aspose.imaging.internal.escapehandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapeEnhancedMetafile;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapeRecordBase;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Writes\Reads enhanced metafile escape record
 */
public class EnhancedMetafileEscapeHandler extends EscapeRecordHandler {

    ///Comment identifier. The commentIdentifier MUST be 0x43464D57.
    public static final int COMMENT_IDENTIFIER = 0x43464D57;

    ///Comment type. The comment type MUST be 0x00000001.
    public static final int COMMENT_TYPE = 0x00000001;

    /**
     * Version. The version MUST be 0x00010000.
     */
    public static final int VERSION = 0x00010000;

    /**
     * Flags. This member MUST be zero (0x00000000).
     */
    public static final int FLAGS = 0x00000000;

    // Size in bytes of the header fields written after the byte count
    public static final int HEADER_SIZE = 4 * Integer.BYTES + Integer.BYTES +
                                           Short.BYTES + Integer.BYTES +
                                           Integer.BYTES + Integer.BYTES;

    /**
     * Upper bound, 8192 bytes, on the current record size that readRecord accepts. A negative or
     * larger size leaves the record unchecked, so no payload bytes are read for it.
     */
    public static final int MAX_RECORD_SIZE = 0x2000;

    /**
     * Reads escape record
     * @param stream to read from
     * @param record basic record
     * @return WmfEscapeRecordBase escape record
     */
    @Override
    public WmfEscapeRecordBase readRecord(WmfStreamReader stream, WmfRecord record)
    {
        // Each call builds a fresh record and fills it field by field; the read order must match
        // the write order in writeRecord.
        WmfEscapeEnhancedMetafile wmfEscapeEnhancedMetafile = new WmfEscapeEnhancedMetafile();
        wmfEscapeEnhancedMetafile.setByteCount(stream.readWord());
        wmfEscapeEnhancedMetafile.setCommentIdentifier(stream.readInt());
        wmfEscapeEnhancedMetafile.setCommentType(stream.readInt());
        wmfEscapeEnhancedMetafile.setVersion(stream.readInt());
        // The checksum is read as a two-byte word, unlike its four-byte neighbours, and is written
        // back the same way.
        wmfEscapeEnhancedMetafile.setChecksum(stream.readWord());
        wmfEscapeEnhancedMetafile.setFlags(stream.readInt());
        wmfEscapeEnhancedMetafile.setCommentRecordCount(stream.readInt());
        wmfEscapeEnhancedMetafile.setCurrentRecordSize(stream.readInt());
        // Remaining bytes and the total data size are stored as read and are not checked here.
        wmfEscapeEnhancedMetafile.setRemainingBytes(stream.readInt());
        wmfEscapeEnhancedMetafile.setEnhancedMetafileDataSize(stream.readInt());
        // validateHeader stops at the first constant that differs and traces a message for it, so
        // only one mismatch is reported per record.
        wmfEscapeEnhancedMetafile.setChecked(validateHeader(wmfEscapeEnhancedMetafile));

        // The size test runs after the header test and is combined with it, so a record is checked
        // only if both pass.
        wmfEscapeEnhancedMetafile.setChecked(wmfEscapeEnhancedMetafile.getChecked() &&
                                wmfEscapeEnhancedMetafile.getCurrentRecordSize() >= 0 &&
                                wmfEscapeEnhancedMetafile.getCurrentRecordSize() <= MAX_RECORD_SIZE);

        // When the record is unchecked, its enhanced metafile data stays unset and this method
        // reads no payload bytes.
        if (wmfEscapeEnhancedMetafile.getChecked())
        {
            // Reads exactly the current record size, for example 100 bytes when that field is 100,
            // regardless of the total data size field.
            wmfEscapeEnhancedMetafile.setEnhancedMetafileData(stream.readBytes(wmfEscapeEnhancedMetafile.getCurrentRecordSize()));
        }
        return wmfEscapeEnhancedMetafile;
    }

    /**
     * Writes escape record to specified stream
     * @param record to be written
     * @param stream to write into
     */
    @Override
    public void writeRecord(WmfEscapeRecordBase record, WmfStreamWriter stream)
    {
        // tryCast yields null for any record that is not an enhanced metafile escape, which is
        // turned into an ArgumentException.
        WmfEscapeEnhancedMetafile myRecord = ValueConverter.<WmfEscapeEnhancedMetafile>tryCast(record, WmfEscapeEnhancedMetafile.class);
        if (myRecord == null)
        {
            throw new ArgumentException(
                    StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't write object ",
                            ObjectUtils.typeOf(record).getName()));
        }

        // Null data counts as an empty payload, so both the size fields and the payload write see
        // zero.
        int dataSize = myRecord.getEnhancedMetafileData() != null ?
                                    myRecord.getEnhancedMetafileData().length : 0;
        // The byte count covers the 34-byte header plus the payload; 100 bytes of data give a byte
        // count of 134.
        stream.writeWord(dataSize + HEADER_SIZE);
        stream.writeInt(myRecord.getCommentIdentifier());
        stream.writeInt(myRecord.getCommentType());
        stream.writeInt(myRecord.getVersion());
        stream.writeWord(myRecord.getChecksum());
        stream.writeInt(myRecord.getFlags());
        stream.writeInt(myRecord.getCommentRecordCount());
        // The current record size is taken from the real payload length rather than the stored
        // field, keeping it consistent with the byte count above.
        stream.writeInt(dataSize);
        stream.writeInt(myRecord.getRemainingBytes());
        stream.writeInt(myRecord.getEnhancedMetafileDataSize());

        // Nothing follows the header when the payload is null or empty.
        if (dataSize > 0)
        {
            stream.writeBytes(myRecord.getEnhancedMetafileData());
        }
    }

    /**
     * Returns false on the first of comment identifier, comment type, version or flags that
     * differs from its required constant, checking them in that order.
     */
    private boolean validateHeader(WmfEscapeEnhancedMetafile enhancedMetafileRecord)
    {
        if (enhancedMetafileRecord.getCommentIdentifier() != COMMENT_IDENTIFIER)
        {
            TraceWriter.writeMessage(StringUtils2.concat("WmfEscapeEnhancedMetafile.CommentIdentifier = 0x",
                    IntFormatter.format(enhancedMetafileRecord.getCommentIdentifier(), "X4"),
                    ", must be 0x", IntFormatter.format(COMMENT_IDENTIFIER, "X4") ));
            return false;
        }

        if (enhancedMetafileRecord.getCommentType() != COMMENT_TYPE)
        {
            TraceWriter.writeMessage(StringUtils2.concat("WmfEscapeEnhancedMetafile.CommentType = 0x",
                    IntFormatter.format(enhancedMetafileRecord.getCommentType(), "X4"),
                    ", must be 0x", IntFormatter.format(COMMENT_TYPE, "X4") ));
            return false;
        }

        if (enhancedMetafileRecord.getVersion() != VERSION)
        {
            TraceWriter.writeMessage(StringUtils2.concat("WmfEscapeEnhancedMetafile.Version = 0x",
                    IntFormatter.format(enhancedMetafileRecord.getVersion(), "X4"),
                    ",  must be 0x", IntFormatter.format(VERSION, "X4") ));
            return false;
        }

        if (enhancedMetafileRecord.getFlags() != FLAGS)
        {
            TraceWriter.writeMessage(StringUtils2.concat("WmfEscapeEnhancedMetafile.Flags = 0x",
                    IntFormatter.format(enhancedMetafileRecord.getFlags(), "X4"),
                    ",  must be 0x", IntFormatter.format(FLAGS, "X4") ));
            return false;
        }

        return true;
    }
}
