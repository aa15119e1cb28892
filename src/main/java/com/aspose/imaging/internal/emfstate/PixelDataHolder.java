/*
 * Mutable holder grouping a format code, a name and a raw byte array; setData stores the given
 * array reference itself, so the holder and caller share it.
 */
package com.aspose.imaging.internal.emfstate;

public final class PixelDataHolder {
    private int format;
    private String name;
    private byte[] data;

    public int getFormat() { return this.format; }
    public void setFormat(int value) { this.format = value; }
    
    public String getName() { return this.name; }
    public void setName(String value) { this.name = value; }
    
    public byte[] getData() { return this.data; }
    public void setData(byte[] value) { this.data = value; }
}
