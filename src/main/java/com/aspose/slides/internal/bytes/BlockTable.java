/*
 * Keeps a table of 32-bit links between sectors, one 4-byte entry each, loaded from the sectors a
 * DifatTable lists and extended as links are added. build fills the table from the file;
 * appendLink, chain and allocateEnd take slots from findFree. When findFree reaches the end of the
 * table, it grows the table and reports the newly taken slot to the owner DifatTable, so setOwner
 * must be called before any allocation gets that far.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class BlockTable extends SectorTable {
    /**
     * Bytes per table sector; each sector holds entrySize / 4 entries, e.g. 512 bytes give 128.
     */
    private int entrySize = 0;
    /**
     * Scan position for findFree; it only moves forward, so slots before it are never revisited.
     */
    private long nextFree = 0L;
    private DifatTable owner = null;

    public BlockTable(int bytes) {
        entrySize = bytes;
    }

    public final int getEntrySize() {
        return entrySize;
    }

    public final void build(DifatTable difat, CompoundFile file) {
        long[] ids = difat.getSectorIds();
        long size = Math.min(file.getHeader().getSectorCount(), (long) ids.length);
        // Sized for every listed sector, e.g. 3 sectors of 512 bytes give 384 entries; all start
        // as 0xFFFFFFFF, the value findFree treats as free.
        entries = new long[(int) (size * entrySize / 4)];
        CommonUtils.fillLongs(entries, 0xffffffffL);
        for (int i = 0; i < size; i++) {
            // Ids of 0xFFFFFFFA and above are not looked up; only their sector's worth of entries
            // is added to entryCount. A real id with no entry in the file is skipped.
            if ((ids[i] & 0xffffffffL) < 4294967290L) {
                Entry entry = file.getEntry((int) ids[i]);
                if (entry != null) {
                    readSector(entry, entry.getData().length);
                }
            } else {
                entryCount += entrySize / 4;
            }
        }
    }

    public final long appendLink(long index) {
        long[] chain = null;
        // Same cutoff as in build: an index at or above it starts a new chain instead of extending
        // one.
        if ((index & 0xffffffffL) < 4294967290L) {
            chain = getChain(index);
        } else {
            chain = new long[0];
        }
        long at = findFree();
        if (chain.length != 0) {
            // The old tail is linked to the new slot before the new slot is marked as the tail
            // with 0xFFFFFFFE.
            entries[(int) chain[chain.length - 1]] = at;
        }
        entries[(int) at] = 0xfffffffeL;
        return at;
    }

    /**
     * Allocates a chain of s slots and returns its head; s of 0 or less still gives one slot. Each
     * step extends from the latest slot, e.g. s = 3 yields head -> a -> b -> 0xFFFFFFFE.
     */
    public final long chain(int s) {
        long index = appendLink(4294967290L);
        long at = index;
        for (int i = 1; i < s; i++) {
            index = appendLink(index);
        }
        return at;
    }

    private long findFree() {
        // Grows the table once nextFree reaches the last index (nextFree + 1 > length - 1, e.g.
        // 127 of 128), then marks the first 0xFFFFFFFF slot from there with 0xFFFFFFFD and passes
        // its index to owner.addSectorId.
        if ((((nextFree & 0xffffffffL) + 1L) & 0xffffffffL) > entries.length - 1) {
            expandTable();
            while ((entries[(int) nextFree] & 0xffffffffL) != 0xffffffffL) {
                nextFree++;
            }
            entries[(int) nextFree] = 4294967293L;
            owner.addSectorId(nextFree);
        }
        while ((entries[(int) nextFree] & 0xffffffffL) != 0xffffffffL) {
            nextFree++;
        }
        // The returned slot is not stepped past; callers write to it at once, which makes the next
        // scan skip it.
        return nextFree;
    }

    @Override
    public int getBitsNeeded(int shift) {
        if (entries != null)
            return TypeChecks.castToInt(MathHelper.ceiling((entries.length * 4.0) / shift), 14);
        return 0;
    }

    public final long allocateEnd() {
        long at = findFree();
        entries[(int) at] = 0xfffffffcL;
        return at;
    }

    public final void setOwner(DifatTable value) {
        owner = value;
    }

    /**
     * Collects the indices, among the first getEntryCount() entries, that hold 0xFFFFFFFC, the
     * mark allocateEnd writes.
     */
    public final long[] getFreeIndices() {
        int count = getEntryCount();
        List<Long> ids = new List<Long>();
        for (int i = 0; i < count; i++) {
            if (entries[i] == 0xfffffffcL) {
                ids.addItem((long) i & 0xffffffffL);
            }
        }
        return CommonUtils.toLongArray(ids);
    }

}
