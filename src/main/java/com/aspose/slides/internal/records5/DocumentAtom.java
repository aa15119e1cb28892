/*
 * A fixed 12-byte atom of record type 61748 holding a document id, a flag word and a notes master
 * id. read and write handle the three fields in the same order: unsigned 32, signed 32, unsigned
 * 32. Each flag setter sets or clears exactly one bit, from 0x01 up to 0x20, of the shared flags
 * word.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

/**
 * The DocumentEntity atom.
 */
public class DocumentAtom extends BaseRecord2
{
    /**
     * The document id.
     */
    private long documentId;
    /**
     * The set of flags.
     */
    private int flags;
    /**
     * The notes master id.
     */
    private long notesMasterId;

    public DocumentAtom()
    {
        getHeader().setRecordType(61748);
    }

    @Override
    protected void read(StreamReader2 reader)
    {
        // This order must match write, and getSize's 12 equals three 4-byte fields.
        documentId = reader.readUInt32();
        flags = reader.readInt32();
        notesMasterId = reader.readUInt32();
    }

    @Override
    public void write(EscherOutputStream writer)
    {
        // The mask keeps only the low 32 bits, so a value set above 2^32 is written truncated; for
        // example, 0x100000005 is written as 5.
        writer.writeUInt32(documentId & 0xFFFFFFFFL);
        writer.writeInt32(flags);
        writer.writeUInt32(notesMasterId & 0xFFFFFFFFL);
    }

    @Override
    public int getSize()
    {
        return 12;
    }

    /**
     * Gets the ID of the document.
     */
    public final long getDocumentId()
    {
        return documentId;
    }

    public final void setDocumentId(long value)
    {
        documentId = value;
    }

    /**
     * Setting ORs the bit in and clearing ANDs with its complement, leaving the other bits alone;
     * for example, flags 0x05 with false becomes 0x04.
     */
    public final void setRightToLeft(boolean value)
    {
        if (value)
        {
            flags |= 0x01;
        }
        else
        {
            flags &= ~0x01;
        }
    }

    public final void setCompressed(boolean value)
    {
        if (value)
        {
            flags |= 0x02;
        }
        else
        {
            flags &= ~0x02;
        }
    }

    public final void setHasMacros(boolean value)
    {
        if (value)
        {
            flags |= 0x04;
        }
        else
        {
            flags &= ~0x04;
        }
    }

    public final void setHasEmbeddedFonts(boolean value)
    {
        if (value)
        {
            flags |= 0x08;
        }
        else
        {
            flags &= ~0x08;
        }
    }

    public final void setHasTemplate(boolean value)
    {
        if (value)
        {
            flags |= 0x10;
        }
        else
        {
            flags &= ~0x10;
        }
    }

    public final void setHasThumbnail(boolean value)
    {
        if (value)
        {
            flags |= 0x20;
        }
        else
        {
            flags &= ~0x20;
        }
    }

    public final int getNotesMasterId()
    {
        // The cast returns the low 32 bits as a signed int, so a stored 4294967295 reads back as
        // -1.
        return (int)notesMasterId;
    }

    public final void setNotesMasterId(int value)
    {
        // Masking stores a negative int as its unsigned value, so -1 becomes 4294967295 and write
        // emits the same 32 bits.
        notesMasterId = value & 0xFFFFFFFFL;
    }
}
