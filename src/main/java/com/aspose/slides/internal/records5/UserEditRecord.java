package com.aspose.slides.internal.records5;

import com.aspose.slides.PptReadException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Holds account of which user edits have been saved to a presentation document.
 */
public class UserEditRecord extends BaseRecord2 {
    /// <summary>
    /// The size of this instance of a <see cref="UserEditRecord"/>.
    /// </summary>
    private int size = 28;

    /**
     The version number of the file format used in the current presentation.
     */
    private long version = 256L;

    /**
     The last user edit.
     */
    private long offsetLastEdit;

    /// <summary>
    /// The offset to the most recent persist directory atom.
    /// </summary>
    private long offsetPersistDirectory;

    /// <summary>
    /// The documents ref.
    /// </summary>
    private long documentRef;

    /**
     The maximum persist identifier.
     */
    private long maxPersistWritten;

    /**
     The type of the last view.
     */
    private int lastViewType;

    /**
     The encrypt session persist identifier.
     */
    private long encryptSessionPersistId;

    /**
     Initializes a new instance of the <see cref="UserEditRecord"/> class.
     */
    public UserEditRecord() {
        getHeader().setRecordType(4085);
    }

    /**
     Reads this instance from the reader.
     @param reader The reader.
     */
    @Override
    protected void read(StreamReader2 reader) {
        // The stored size follows the record length. Later, setEncryptSessionPersistId resets it
        // to 28 or 32.
        size = getHeader().getRecordLength();

        version = reader.readUInt32();

        // skipped fields
        reader.readShort();
        reader.readByte();
        reader.readByte();
        offsetLastEdit = reader.readUInt32();
        offsetPersistDirectory = reader.readUInt32();
        documentRef = reader.readUInt32();

        maxPersistWritten = reader.readUInt32();

        lastViewType = reader.readShort();

        // Short records stop after the last view type, and their size stays as read.
        if (size < 28) {
            return;
        }

        // Skips the 2 bytes after the view type that write() fills with 0x31c5.
        reader.skipPadding();

        // Resets the size to 28 before the length-specific tail is read.
        setEncryptSessionPersistId(0);

        // Only lengths 28, 30 and 32 are accepted. A 30-byte record counts as 28 afterwards, so it
        // is rewritten without its extra 2 bytes.
        switch (getHeader().getRecordLength()) {

            case 28:
                break;

            case 30:
                reader.skipPadding();
                break;
            case 32:
                setEncryptSessionPersistId(reader.readUInt32());
                break;

            default:
                throw new PptReadException("Wrong size of UserEditAtom.");

        }
    }

    /**
     Writes this instance to the specified writer.
     @param writer The writer.
     */
    @Override
    public void write(EscherOutputStream writer) {
        writer.writeUInt32(version & 0x0FFFFFFFFL);

        writer.writeInt(0x030019A4);
        writer.writeUInt32(offsetLastEdit & 0x0FFFFFFFFL);
        writer.writeUInt32(offsetPersistDirectory & 0x0FFFFFFFFL);
        writer.writeUInt32(documentRef & 0x0FFFFFFFFL);
        writer.writeUInt32(maxPersistWritten & 0x0FFFFFFFFL);

        writer.writeShort((short) lastViewType);

        writer.writeShort((short) 0x31c5);

        // The persist id is written only when it is nonzero, because its setter makes size 32 only
        // in that case.
        if (size > 28) {
            writer.writeUInt32(encryptSessionPersistId & 0x0FFFFFFFFL);
        }
    }

    /**
     Returns the size of record.
     @return Size in bytes.
     */
    @Override
    public int size() {
        return size;
    }

    /**
     Sets the version number of the file format used in the current presentation.
     */
    public final void setVersion(long value) {
        version = value;
    }

    /**
     Gets or sets the last user edit.
     */
    public final long getOffsetLastEdit() {
        return offsetLastEdit;
    }

    public final void setOffsetLastEdit(long value) {
        offsetLastEdit = value;
    }

    /**
     Gets or sets the offset to the most recent persist directory atom.
     */
    public final int getOffsetPersistDirectory() {
        return (int) offsetPersistDirectory;
    }

    /// <summary>
    /// Sets the offset persist directory.
    /// </summary>
    ///<param name="value">The offset persist directory.</param>
    public final void setOffsetPersistDirectory(int value) {
        offsetPersistDirectory = ((value) & 0x0FFFFFFFFL);
    }

    /// <summary>
    /// Gets the documents ref.
    /// </summary>
    ///<value>The documents ref.</value>
    public final long getDocumentRef() {
        return documentRef;
    }

    /// <summary>
    /// Sets the documents ref.
    /// </summary>
    ///<param name="value">The documents ref.</param>
    public final void setDocumentRef(long value) {
        documentRef = value;
    }

    /**
     Sets the maximum persist identifier.
     */
    public final void setMaxPersistWritten(long value) {
        maxPersistWritten = value;
    }

    /**
     Gets or sets the type of the last view.
     */
    public final int getLastViewType() {
        return lastViewType;
    }

    public final void setLastViewType(int value) {
        lastViewType = value;
    }

    /**
     Gets or sets the encrypt session persist identifier.
     */
    public final long getEncryptSessionPersistId() {
        return encryptSessionPersistId;
    }

    public final void setEncryptSessionPersistId(long value) {
        // Only the low 32 bits decide the size. A zero id drops the field, so the record shrinks
        // to 28 bytes.
        if ((value & 0x0FFFFFFFFL) == 0) {
            size = 28;
        } else {
            size = 32;
        }
        encryptSessionPersistId = value;
    }
}
