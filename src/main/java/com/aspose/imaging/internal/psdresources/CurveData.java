/*
 * Base for the two curve encodings. It shares the channel count, creation of identity tables, the
 * channel bit mask, and encodeAll, which joins a subclass's body bytes and record bytes into one
 * array. Subclasses decide which channels hold data through hasData.
 */
package com.aspose.imaging.internal.psdresources;

public abstract class CurveData {
    private int channelCount;

    public CurveData(int channelCount) {
        this.channelCount = channelCount;
    }

    public final int getChannelCount() {
        return channelCount;
    }

    public abstract int getDataSize();
    public abstract int getStoredSize();

    public static byte[][] createIdentityTables(int channelCount) {
        byte[][] tables = new byte[channelCount][];
        byte[] nums = new byte[256];
        for (int i = 0; i < 256; i++) {
            nums[i] = (byte) i;
        }

        for (int i = 0; i < channelCount; i++) {
            // Each channel gets its own copy, so editing one table leaves the others at identity.
            tables[i] = nums.clone();
        }

        return tables;
    }

    public static boolean isChannelSet(int channelCodes, int channelNum) {
        byte mask = (byte) ((byte) (1 << channelNum) & 0xFF);
        return (channelCodes & (int) (mask & 0xFF)) == (int) (mask & 0xFF);
    }

    public abstract byte[] encodeBody();
    public abstract byte[] encodeRecord();
    public abstract byte[][] getTables();

    protected abstract boolean hasData(int curveNum);
    protected abstract int getCurveCount();

    public final byte[] encodeAll() {
        byte[] body = encodeBody();
        byte[] record = encodeRecord();
        byte[] result = new byte[body.length + record.length];

        System.arraycopy(body, 0, result, 0, body.length);
        System.arraycopy(record, 0, result, body.length, record.length);

        return result;
    }

    public final int getChannelMask() {
        int channelNumCode = 0;
        for (int channelNum = 0; channelNum < getCurveCount(); channelNum++) {
            if (hasData(channelNum)) {
                // Sets bit n for each channel n that has data; for example, data in channels 0 and
                // 2 gives the mask 1 | 4 = 5.
                channelNumCode |= (int) ((byte) ((1 << channelNum) & 0xFF) & 0xFF);
            }
        }

        return channelNumCode;
    }

    public abstract void decode(byte[] byteArrayCurve);
}
