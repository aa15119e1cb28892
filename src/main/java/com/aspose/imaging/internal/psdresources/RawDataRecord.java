/*
 * Resource block that wraps a fixed byte array and reports a fixed signature, id and version. The
 * array's length is reported as its length.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class RawDataRecord extends ResourceBlock {
    public final static int typeId = 0x636D6C73;

    private final byte[] data;

    public RawDataRecord(byte[] data) {
        super();
        this.data = data;
    }

    @Override
    public int getId() {
        return typeId;
    }

    @Override
    public int getSignature() {
        return 0x3842494D;
    }

    @Override
    public int getLength() {
        return data.length;
    }

    @Override
    public int getVersion() {
        return 6;
    }

    @Override
    public void read(StreamContainer streamContainer, int streamPosition) {
        // This method writes rather than reads: first the signature, the id and the length as
        // produced by longToBytesBigEndian, then the data, then padding measured from where the
        // data starts.
        byte[] sigValue = BigEndianReader.intToBytes(0x3842494D);
        byte[] idValue = BigEndianReader.intToBytes(typeId);
        byte[] sizeValue = BigEndianReader.longToBytesBigEndian(getLength());
        streamContainer.write(sigValue);
        streamContainer.write(idValue);
        streamContainer.write(sizeValue);

        long initialPos = streamContainer.getPosition();

        streamContainer.write(data);

        PaddingUtils.writePadding(streamContainer, initialPos);
    }
}
