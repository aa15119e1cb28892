/*
 * Holds a stream's bytes in a growable buffer whose used length is the inherited size field. Data
 * arrive by appending with write, or by reading a sector chain through loadEntries (sectors taken
 * from a CompoundFile) or loadEntriesFrom (sectors taken from a list); toChunks cuts the bytes
 * back into fixed-size entries. A chain too short in loadEntries, or unreadable in
 * loadEntriesFrom, sets corrupted, after which write, toChunks, getBuffer and toByteArray throw
 * InvalidOperationException; a missing sector sets truncated instead.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

public class ByteStream extends DirectoryEntry {
    private byte[] buffer = null;
    private boolean corrupted = false;
    private boolean truncated = false;

    public ByteStream() {
        buffer = new byte[10];
        this.type = 2;
    }

    public ByteStream(String path) {
        buffer = new byte[10];
        this.type = 2;
        setName(path);
    }

    public ByteStream(long startSector, SectorTable sct, CompoundFile owner) {
        loadEntries(startSector, sct, owner);
        this.type = 2;
    }

    public ByteStream(int initialSize) {
        buffer = new byte[initialSize];
        this.type = 2;
    }

    private void checkNotCorrupted() {
        if (corrupted) {
            throw new InvalidOperationException("The stream data is corrupted");
        }
    }

    /**
     * Appends all of bytes after the current size and returns whether anything was added; an empty
     * array changes nothing and returns false.
     */
    public final boolean write(byte[] bytes) {
        int numbytes = bytes.length;

        checkNotCorrupted();

        ensureCapacity(size + numbytes);
        ArrayHolder.copyRange(ArrayHolder.wrap(bytes), 0, ArrayHolder.wrap(buffer), size, numbytes);
        size += numbytes;

        return numbytes != 0;
    }

    private void ensureCapacity(int requested) {
        int oldcapacity = buffer.length;
        if (requested > oldcapacity) {
            // Grows by half plus one, or straight to requested if that is larger: capacity 10
            // asked for 12 becomes 16, asked for 40 becomes 40.
            int newcapacity = (oldcapacity * 3 / 2) + 1;
            if (newcapacity < requested) {
                newcapacity = requested;
            }
            byte[] newstorage = new byte[newcapacity];
            ArrayHolder.copy(ArrayHolder.wrap(buffer), ArrayHolder.wrap(newstorage), buffer.length);
            buffer = newstorage;
        }
    }

    /**
     * Splits the used bytes into size-byte entries, padding the last with 0xFF: 10 bytes at size 4
     * give chunks holding 4, 4 and 2 data bytes. The do-while always yields at least one chunk, an
     * all-0xFF one for an empty stream.
     */
    public final List<Entry> toChunks(int size) {
        checkNotCorrupted();

        List<Entry> cont = new List<Entry>();
        int i = 0;
        do {
            byte[] buf = new byte[size];
            CommonUtils.fillBytes(buf, (byte) 0xFF);
            int s = ((i + size) < this.size) ? size : this.size - i;
            ArrayHolder.copyRange(ArrayHolder.wrap(buffer), i, ArrayHolder.wrap(buf), 0, s);
            cont.addItem(new Entry(buf));
            i += size;
        } while (i < this.size);

        return cont;
    }

    public final int getChunkCount(int size) {
        return TypeChecks.castToInt(MathHelper.ceiling((double) this.size / size), 14);
    }

    public final void loadEntries(long startid, SectorTable sct, CompoundFile owner) {
        long[] catalog = sct.getChain(startid);
        // The sector size is taken from the data length of the owner's entry 0.
        int esz = owner.getEntry(0).getData().length;
        int sz = getSize();
        // A chain that cannot hold the declared size clips the read to what the chain holds and
        // marks the stream corrupted, so later reads of it throw.
        if (catalog.length * esz < sz) {
            sz = catalog.length * esz;
            corrupted = true;
        }
        // A declared size of zero means every sector of the chain is read in full.
        if (sz == 0)
            sz = catalog.length * esz;

        buffer = new byte[sz];
        for (int i = 0; i < catalog.length; i++) {
            Entry e = owner.getEntry((int) catalog[i]);
            // A missing sector stops the copy and leaves the rest of the buffer zero-filled.
            if (e == null) {
                truncated = true;
                return;
            }

            // The last piece copies only the sz bytes still owed, e.g. size 1000 with 512-byte
            // sectors copies 512 and then 488.
            if (sz <= esz) {
                ArrayHolder.copyRange(ArrayHolder.wrap(e.getData()), 0, ArrayHolder.wrap(buffer), i * esz, sz);
                return;
            }
            ArrayHolder.copyRange(ArrayHolder.wrap(e.getData()), 0, ArrayHolder.wrap(buffer), i * esz, esz);
            sz -= esz;
        }
    }

    public final void loadEntriesFrom(long startid, SectorTable catalog, List<Entry> clus) {
        // Start ids of 0xFFFFFFFA and above leave the stream untouched.
        if ((startid & 0xFFFFFFFFL) >= 4294967290L)
            return;

        long[][] ch = new long[1][];
        // rv is 1 when the chain could not be read, in which case tryReadIndex has already set
        // corrupted.
        int rv = tryReadIndex(startid, catalog, ch) == false ? 1 : 0;
        long[] chains = ch[0];
        if (rv != 0) {
            corrupted = true;
            return;
        }
        int esz = clus.get_Item(0).getData().length;
        int sz = getSize();
        // Unlike loadEntries, a chain too short for the declared size throws here rather than
        // clipping.
        if (chains.length * esz < sz)
            throw new com.aspose.slides.exceptions.Exception("Size of entry less that it is declared!");
        if (sz == 0)
            sz = chains.length * esz;

        buffer = new byte[sz];
        for (int i = 0; i < chains.length; i++) {
            Entry c = clus.get_Item((int) chains[i]);
            if (sz <= esz) {
                ArrayHolder.copyRange(ArrayHolder.wrap(c.getData()), 0, ArrayHolder.wrap(buffer), i * esz, sz);
                return;
            }
            ArrayHolder.copyRange(ArrayHolder.wrap(c.getData()), 0, ArrayHolder.wrap(buffer), i * esz, esz);
            sz -= esz;
        }
    }

    /**
     * Returns the internal array itself, which may be longer than size; toByteArray gives exactly
     * size bytes.
     */
    public final byte[] getBuffer() {
        checkNotCorrupted();
        return buffer;
    }

    public final byte[] toByteArray() {
        checkNotCorrupted();
        byte[] res = new byte[size];
        ArrayHolder.copy(ArrayHolder.wrap(buffer), ArrayHolder.wrap(res), size);
        return res;
    }

    public final boolean isTruncated() {
        return truncated;
    }

    /**
     * Passes the chain out through ch[0], which is null on failure; any RuntimeException from
     * getChain marks the stream corrupted and gives false.
     */
    private boolean tryReadIndex(long startid, SectorTable sct, long[][] ch) {
        ch[0] = null;
        try {
            ch[0] = sct.getChain(startid);
            return true;
        } catch (RuntimeException e) {
            corrupted = true;
            return false;
        }
    }

}
