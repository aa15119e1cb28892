/*
 * Reads a palette record into packed 32-bit entries; it is keyed in the object table by its slot
 * index and reports type code 10.
 */
package com.aspose.imaging.internal.emf2;

class WmfPaletteObject implements RenderLevel {
    private PackedBytes[] entries;
    private int slotIndex;

    void readPalette(EmfRecordReader reader) {
        this.slotIndex = reader.readInt32();
        reader.readInt16();
        // The count is a signed 16-bit value, so one above 32767 reads as negative and the array
        // allocation throws NegativeArraySizeException.
        short entryCount = reader.readInt16();
        this.entries = new PackedBytes[entryCount];
        for (int entry = 0; entry < entryCount; entry++) {
            this.entries[entry] = new PackedBytes(reader.readInt32());
        }
    }

    @Override
    public int getMaxLevel() {
        return this.slotIndex;
    }

    @Override
    public void setLevel(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public int getLevel() {
        return 10;
    }

    /**
     * Returns the array itself, not a copy.
     */
    PackedBytes[] getEntries() {
        return this.entries;
    }
}
