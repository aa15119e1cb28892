/*
 * Carries an XMP packet under resource id 1060, written as the ASCII bytes of its XML form.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.xmp.XmpPacketWrapper;

public final class XmpBlock extends ResourceBlock {
    private XmpPacketWrapper packet;
    private int byteCount;

    public XmpBlock() {
        setResourceId((short) 1060);
    }

    public XmpPacketWrapper getPacket() {
        return packet;
    }

    public void setPacket(XmpPacketWrapper value) {
        packet = value;
        // The size is measured once here by serializing the packet; later changes to the packet do
        // not reach getDataSize, while writeData serializes it again, so the two can differ. A
        // null packet leaves the size at 0.
        byteCount = 0;
        if (packet != null) {
            String xml = packet.toXmlString();
            byteCount = AsciiEncoding2.getInstance().getBytes(xml).length;
        }
    }

    @Override
    public int getDataSize() {
        return byteCount;
    }

    @Override
    public int getPayloadSize() {
        return 4;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // With no packet nothing is written, matching the size of 0.
        if (packet != null) {
            String xml = packet.toXmlString();
            writer.write(AsciiEncoding2.getInstance().getBytes(xml));
        }
    }
}
