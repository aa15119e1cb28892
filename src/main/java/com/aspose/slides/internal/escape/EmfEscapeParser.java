/*
 * Parses an escape record that wraps enhanced-metafile data into a StreamChunk built from the
 * incoming parse state. It checks the record's byte count and a fixed sequence of header fields,
 * then reads the embedded data block. Any failed check logs a warning and falls back to
 * readRawRecord, which rewinds to the record start and keeps the bytes unparsed. Both paths
 * replace parseState[0] with the new chunk and return true, so a malformed record does not stop
 * the parse.
 */
package com.aspose.slides.internal.escape;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.bitmap.streams.StreamChunk;
import com.aspose.slides.internal.state.ParseState;
import com.aspose.slides.ms.System.MathHelper;

public class EmfEscapeParser extends EexecBase {
    @Override
    protected boolean readRecord(ParseState[] parseState,
                                 final StreamReader2 binaryReader)
    {
        StreamChunk chunk = new StreamChunk(parseState[0]);

        // The start position is captured before any field is read so that every fallback can
        // rewind to it.
        long recordStart = binaryReader.getStream().getPosition();
        // Only the low 16 bits of the byte count are used; 34 bytes is the required header part,
        // so a ByteCount of 64 leaves room for at most 30 payload bytes.
        int recordSize = chunk.getByteCount() & 0xFFFF;
        if (recordSize < 34)
        {
            DebugLog.writeFormatted("Warning: Invalid ByteCount=0x{0:X8} for WmfEmfEscape.  This value MUST be 34 plus the value of the EnhancedMetafileDataSize field.", chunk.getByteCount());
            return readRawRecord(parseState, binaryReader, recordStart);
        }

        // The CommentIdentifier is stored through setBlockSize and compared as an unsigned 32-bit
        // value.
        chunk.setBlockSize(binaryReader.readUInt32());
        if ((chunk.getBlockSize() & 0xFFFFFFFFl) != 0x43464D57l)
        {
            DebugLog.writeFormatted("Warning: Invalid CommentIdentifier=0x{0:X8} for WmfEmfEscape.  This value MUST be 0x43464D57.", chunk.getBlockSize());
            return readRawRecord(parseState, binaryReader, recordStart);
        }

        // The CommentType is kept through setOffset, and the Version below through setLength, each
        // checked against its required constant.
        chunk.setOffset(binaryReader.readUInt32());
        if ((chunk.getOffset() & 0xFFFFFFFFl) != 0x00000001l)
        {
            DebugLog.writeFormatted("Warning: Invalid CommentType=0x{0:X8} for WmfEmfEscape. This value MUST be 0x00000001.", chunk.getOffset());
            return readRawRecord(parseState, binaryReader, recordStart);
        }

        chunk.setLength(binaryReader.readUInt32());
        if ((chunk.getLength() & 0xFFFFFFFFl) != 0x00010000l)
        {
            DebugLog.writeFormatted("Warning: Invalid Version=0x{0:X8} for WmfEmfEscape. This value MUST be 0x00010000.", chunk.getLength());
            return readRawRecord(parseState, binaryReader, recordStart);
        }

        // These fields are read and stored without any check.
        chunk.setFlags(binaryReader.readUInt16());
        chunk.setCount(binaryReader.readUInt32());

        chunk.setChecksum(binaryReader.readUInt32());
        // The value stored through setCrc is the current record size, which decides how many
        // payload bytes are read.
        chunk.setCrc(binaryReader.readUInt32());
        if ((chunk.getCrc() & 0xFFFFFFFFl) > 8192)
        {
            DebugLog.writeFormatted("Warning: Invalid CurrentRecordSize={0} for WmfEmfEscape.  This value MUST be less than or equal to 8192", chunk.getCrc());
            return readRawRecord(parseState, binaryReader, recordStart);
        }

        chunk.setStartOffset(binaryReader.readUInt32());
        chunk.setEndOffset(binaryReader.readUInt32());

        // The payload must also fit after the 34-byte header: a ByteCount of 100 allows at most 66
        // bytes.
        if ((chunk.getCrc() & 0xFFFFFFFFl) > recordSize - 34)
        {
            DebugLog.writeFormatted("Warning: Invalid EnhancedMetafileDataSize=0x{0:X8} for WmfEmfEscape.  This value MUST be ByteCount - 34.", chunk.getCrc());
            return readRawRecord(parseState, binaryReader, recordStart);
        }

        // The cast to int keeps the value because the earlier check caps it at 8192.
        byte[] temp = binaryReader.readBytes((int) chunk.getCrc());
        chunk.setPayload(temp);

        parseState[0] = chunk;
        return true;
    }

    // Rewinds to the record start and keeps the record as raw bytes
    private boolean readRawRecord(ParseState[] parseState, final StreamReader2 binaryReader, long recordStart)
    {
        StreamChunk chunk = new StreamChunk(parseState[0]);
        binaryReader.getStream().seek(recordStart, 0);

        // The size comes from the word count times two, masked to an unsigned 32-bit value.
        long recordSize = (chunk.getWordCount() & 0xffffffffl) * 2 & 0xffffffffl;

        chunk.setFinished(true);
        // The stored header is the smaller of wordCount*2 minus 10 and the low 16 bits of the byte
        // count; for example, 40 words and a ByteCount of 50 read min(70, 50) = 50 bytes.
        chunk.setHeader(binaryReader.readBytes(MathHelper.min((int)((recordSize & 0xffffffffl) - 10 & 0xffffffffl), chunk.getByteCount() & 0xFFFF)));

        parseState[0] = chunk;
        return true;
    }
}
