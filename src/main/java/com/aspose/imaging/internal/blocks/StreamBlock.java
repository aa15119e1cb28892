/*
 * Holds block data in a MemoryStream under resource id 1039. setStream records the stream's length
 * at the time of the call, getDataSize returns that cached length, and writeData rewinds the
 * stream and copies exactly that many bytes out.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.system.io.MemoryStream;

public final class StreamBlock extends ResourceBlock {
    private MemoryStream stream;
    /**
     * Cached by setStream; bytes added to the stream afterwards are neither counted nor written.
     */
    private int length;

    public StreamBlock() {
        setResourceId((short) 1039);
    }

    public byte[] getBytes() {
        return stream == null ? null : stream.toArray();
    }

    public MemoryStream getStream() {
        return stream;
    }

    public void setBytes(byte[] value) {
        setStream(new MemoryStream(value));
    }

    public void setStream(MemoryStream value) {
        stream = value;
        length = 0;
        if (stream != null) {
            // The long length is narrowed to int.
            length = (int) stream.getLength();
        }
    }

    @Override
    public int getDataSize() {
        return length;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // For a null stream nothing is written, matching the cached length of 0.
        if (stream != null) {
            byte[] buffer = new byte[length];
            // Rewinding is needed because earlier reads or writes may have moved the position;
            // without it the copy would start mid-stream.
            stream.setPosition(0);
            stream.read(buffer, 0, length);
            writer.write(buffer);
        }
    }
}
