/*
 * Reads a table header made of an int, two shorts and one int per entry; the leading int serves as
 * the index, and the object type is 10.
 */
package com.aspose.slides.internal.metafile2;

public class ObjectTable implements MetafileObject {

    private int version;

    private TableEntry[] entries;

    public final void read(MetafileReader reader) {
        version = reader.readInt();
        // The first short is overwritten, so only the second one sets the entry count.
        int count = reader.readShort();
        count = reader.readShort();
        entries = new TableEntry[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new TableEntry(reader.readInt());
        }
    }

    @Override
    public final int getIndex() {
        return version;
    }

    @Override
    public final void setIndex(int value) {
        version = value;
    }

    @Override
    public final int getObjectType() {
        return 10;
    }
}
