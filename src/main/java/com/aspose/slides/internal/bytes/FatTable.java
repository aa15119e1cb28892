/*
 * Keeps the sector allocation table in the inherited entries array, one slot per sector, each
 * holding the next sector of its chain or a marker. initTable fills it from the table sectors the
 * block table chains together. allocateSector and allocateChain then take free slots and link them
 * into chains.
 */
package com.aspose.slides.internal.bytes;

class FatTable extends SectorTable {
    private long nextFree = 0;
    private int sectorSize = 0;

    public FatTable(int sectorSize) {
        this.sectorSize = sectorSize;
    }

    public final void initTable(long offset, BlockTable sectors, CompoundFile ole) {
        long[] fatSectors = sectors.getChain(offset);

        // Four bytes per slot, sized from the first sector's data length: two 512-byte sectors
        // give 2 * 512 / 4 = 256 slots.
        entries = new long[fatSectors.length * ole.getSector(0).getData().length / 4];
        for (int i = 0; i < fatSectors.length; i++) {
            Entry sector = ole.getSector((int) fatSectors[i]);
            if (sector != null) {
                loadSector(sector, sector.getData().length);
            }
        }
    }

    /**
     * Takes a free slot and marks it end-of-chain. When previous is a real sector id, the last
     * sector of previous's chain is pointed at the new slot.
     */
    public final long allocateSector(long previous) {
        // values from 0xFFFFFFFA upwards are markers, not sector ids
        long[] chain = (previous & 0xffffffffL) < 4294967290L ? getChain(previous) : new long[0];

        long index = findFreeSlot();
        if (chain.length != 0)
            entries[(int) chain[chain.length - 1]] = index;
        // end-of-chain marker
        entries[(int) index] = 4294967294L;
        return index;
    }

    /**
     * Scans forward from nextFree for a free slot, growing the table first when nextFree + 1
     * passes the last index. The slot is not marked here, so the caller must mark it before the
     * next call or the same slot comes back again.
     */
    private long findFreeSlot() {
        if (((nextFree & 0xffffffffL) + 1L & 0xffffffffL) > entries.length - 1)
            expandTable();

        // 0xFFFFFFFF marks a free slot
        while ((entries[(int) nextFree] & 0xffffffffL) != 4294967295L)
            nextFree = nextFree + 1;

        return nextFree;
    }

    /**
     * Builds a new chain of sectorCount slots and returns its head; a count of 0 or 1 still
     * allocates one slot.
     */
    public final long allocateChain(int sectorCount) {
        long head = allocateSector(4294967290L);
        long lastSector = head;
        for (int i = 1; i < sectorCount; i++) {
            lastSector = allocateSector(lastSector);
        }

        return head;
    }
}
