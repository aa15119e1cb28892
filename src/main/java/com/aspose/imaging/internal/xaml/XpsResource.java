/*
 * Pairs a name, a TiffFrameInfo and a byte array in final fields set by the constructor.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.tiff.TiffFrameInfo;

public class XpsResource {
    private final String name;
    private final TiffFrameInfo type;
    private final byte[] data;

    public XpsResource(String name, TiffFrameInfo type, byte[] data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public TiffFrameInfo getType() {
        return this.type;
    }

    /**
     * Returns the array passed to the constructor, not a copy, so changes to it are seen through
     * this object.
     */
    public byte[] getData() {
        return this.data;
    }
}
