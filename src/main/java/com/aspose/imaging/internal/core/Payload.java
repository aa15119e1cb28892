/*
 * Pairs a byte array with an ASCII encoding setting; the one-argument constructor uses the
 * encoding's default. The array is kept by reference, not copied.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public class Payload {
    private byte[] data;
    private final AsciiEncoding2 options;

    public Payload(byte[] data) {
        this(data, AsciiEncoding2.getDefault());
        this.data = data;
    }

    public Payload(byte[] data, AsciiEncoding2 options) {
        this.data = data;
        this.options = options;
    }

    public byte[] getData() {
        return data;
    }

    public AsciiEncoding2 getOptions() {
        return options;
    }
}
