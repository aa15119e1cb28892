/*
 * Pairs a table header with the raw table bytes and patches values into those bytes at given
 * offsets through a single TableWriter that wraps the same array.
 */
package com.aspose.slides.internal.font;

class SfntTable
{
    public TableHeader header = new TableHeader();
    public byte[] data;

    private TableWriter writer;
    
    public SfntTable(String tag, byte[] data)
    {
        this.header.tag = tag;
        // The header length is derived from data.length through alignUp. A null data array throws
        // NullPointerException here.
        this.header.length = com.aspose.slides.internal.events2.TypeChecks.alignUp(data.length, 9);
        this.data = data;
        this.writer = new TableWriter(data);
    }

    /**
     * Each helper sets the position first because all writes go through the one shared writer.
     */
    protected final void writeLong(int offset, long value)
    {
        writer.setPosition(offset);
        writer.writeLong(value);
    }

    
    protected final void writeShort(int offset, short value)
    {
        writer.setPosition(offset);
        writer.writeShort(value);
    }

    /**
     * The value goes through writeUShort, so callers pass 16-bit quantities.
     */
    protected final void writeInt(int offset, int value)
    {
        writer.setPosition(offset);
        writer.writeUShort(value);
    }
}
