/*
 * Holds a byte buffer with an index, count and limit. setData and setIndex bump a version counter
 * on every call, even with an unchanged value, while setCount and setLimit do not, so getVersion
 * reveals changes to the data or index only.
 */
package com.aspose.slides;

class ByteBufferState extends PropertiesBase {

    public final void setData(byte[] value) {
        data = value;
        incrementVersion();
    }

    private byte[] data;

    public final void setIndex(int value) {
        index = value;
        incrementVersion();
    }

    private int index;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    private int count;

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int value) {
        limit = value;
    }

    private int limit;
    private long version;

    private void incrementVersion() {
        version++;
    }

    final long getVersion() {
        return version;
    }
}
