/*
 * Serializes two unsigned 32-bit numbers, a flag and two strings under resource id 1057. writeData
 * emits the sequence, the flag byte, the title, the author and finally the size, and getDataSize
 * adds the nine fixed bytes of the numeric fields to what StringCodec reports for each string. Any
 * field added to writeData needs its byte count added to getDataSize so the two stay in step.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.StringCodec;

public final class ExtendedInfoBlock extends ResourceBlock {
    /**
     * Kept in a long so the full unsigned 32-bit range fits; writeData emits it as four bytes via
     * getUInt32Bytes.
     */
    private long sequence;
    private boolean flag;
    private String title;
    private String author;
    private long size;

    public ExtendedInfoBlock() {
        setResourceId((short) 1057);
    }

    @Override
    public int getDataSize() {
        // Nine covers the 4-byte sequence, the 1-byte flag and the 4-byte size; if StringCodec
        // sizes the title at 10 bytes and the author at 6, the result is 25.
        return 9
                + StringCodec.getEncodedSize(title)
                + StringCodec.getEncodedSize(author);
    }

    @Override
    public int getPayloadSize() {
        return 6;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long value) {
        sequence = value;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean value) {
        flag = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        author = value;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // Both strings sit between the flag and the trailing size, so the size's offset depends on
        // the encoded string lengths.
        writer.write(BigEndianReader.getUInt32Bytes(sequence));
        writer.writeByte(getFlag() ? (byte) 1 : (byte) 0);
        StringCodec.write(writer, title);
        StringCodec.write(writer, author);
        writer.write(BigEndianReader.getUInt32Bytes(size));
    }
}
