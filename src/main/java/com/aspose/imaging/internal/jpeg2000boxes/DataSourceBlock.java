/*
 * Writes a 'colr' box whose content depends on the writer's coding mode. Mode 1 stores a 32-bit
 * MCT value, mode 2 copies a payload from the writer's info, and any other mode writes no bytes
 * and reports a size of 0. getSize and write must stay in step, because write emits getSize as the
 * box length.
 */
package com.aspose.imaging.internal.jpeg2000boxes;

import com.aspose.imaging.internal.binarystreams.BinaryStreamWriter;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Boxes.BoxData;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * Colour specification block
 */
public final class DataSourceBlock extends Block {

    /**
     * Initializes a new instance of the {@link com.aspose.imaging.internal.jpeg2000boxes.DataSourceBlock} class.
     *
     * @param writer The writer.
     */
    public DataSourceBlock(Jpeg2000Writer writer) {

        super(writer);
    }

    @Override
    public long getSize() {
        // The base of 11 bytes covers the 4-byte length, the 4-byte type and three single bytes.
        // Mode 1 adds 4 for the UInt32, giving 15. Mode 2 adds the payload length; for example, a
        // 20-byte payload gives 31. The masks keep the sum within the unsigned 32-bit range.
        long result = 11;

        switch ((int) writer.getCodingMode()) {
            case 1:
                result = (result & 0xFFFFFFFFL) + 4 & 0xFFFFFFFFL;
                break;
            case 2:
                result = (result & 0xFFFFFFFFL) + (writer.getInfo().getLength() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                break;
            default:
                return 0;
        }

        return result;
    }

    /**
     * Writes the block into specified stream.
     *
     * @param stream The destination stream.
     */
    @Override
    public void write(BinaryStreamWriter stream) {
        final long codingMode = writer.getCodingMode();
        if (codingMode != 1 && codingMode != 2) {
            return;
        }

        stream.writeUInt32(this.getSize());
        stream.writeInt32(0x636f6c72); // "colr"
        stream.writeByte((byte) codingMode);
        stream.writeByte((byte) writer.getProgressionOrder());
        stream.writeByte((byte) writer.getLayerCount());
        if (codingMode == 1) {
            stream.writeUInt32(writer.getMctMode());
        } else {
            final BoxData info = writer.getInfo();
            final long count = info.getLength();
            final byte[] bytes = info.getPayload();
            for (int i = 0; i < count; i++) {
                stream.writeByte(bytes[i]);
            }
        }
    }
}
