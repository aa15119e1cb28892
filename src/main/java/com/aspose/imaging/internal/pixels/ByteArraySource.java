/*
 * Wraps a byte array as the DataBlock returned by getDataSource, storing the array as data, its
 * length as offset and 0 as length.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.bytes.DataBlock;
import com.aspose.imaging.internal.codec4.DataSourceProvider;

class ByteArraySource implements DataSourceProvider {
    private final byte[] data;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }

    @Override
    public DataBlock getDataSource() {
        DataBlock dataBlock = new DataBlock();
        try {
            dataBlock.offset = data.length;
            dataBlock.data = data;
            dataBlock.length = 0;
        }
        catch (RuntimeException e) {
            dataBlock.name = e.toString();
            dataBlock.length = 2;
        }
        return dataBlock;
    }
}
