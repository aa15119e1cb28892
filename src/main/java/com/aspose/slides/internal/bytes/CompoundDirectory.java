/*
 * Reads and writes the directory of a compound file: a table of 128-byte entries in which each
 * storage points to the top of a binary tree of its children, linked by left, right and child ids.
 * load walks that table from entry 0, gathering each storage's sibling tree and building
 * StorageEntry and ByteStream nodes under the root. serialize goes the other way: it rebuilds
 * every sibling tree from the children lists, numbers all entries in pre-order and encodes them
 * back to back. The root field is the state the two share, so it must be set by load or setRoot
 * before serialize or getAllEntries is called.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.internal.gh.AsciiEncoding;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

class CompoundDirectory {
    /**
     * Top storage; set by load or setRoot, and read by serialize and getAllEntries.
     */
    private StorageEntry root = null;
    /**
     * File passed to load; parseStream reads its header.
     */
    private CompoundFile source = null;

    public final void load(CompoundFile path) {
        source = path;

        CompoundFileHeader hdr = path.getHeader();
        BlockTable sectors = path.getBlockTable();
        // The directory stream is opened at the header's directory start sector, taken as
        // unsigned, and is read through the file's block table.
        ByteStream dirData = new ByteStream(hdr.getDirectoryStartSector() & 0xffffffffL, sectors, path);

        // Entry 0 is the root storage.
        byte[] entry = readEntryBlock(0, dirData);
        // One set is shared across the whole recursive load, so each entry id is read at most
        // once. Adding 0 up front means an id that points back at the root is skipped rather than
        // loading the root again as its own child, and any loop of ids ends.
        Set<Integer> visited = new HashSet<Integer>();
        visited.add(0);
        DirectoryEntry documentEntry = loadEntries(entry, dirData, visited);
        // The cast holds because loadEntries always returns the StorageEntry made by parseStorage,
        // whatever entry 0's type is.
        root = (StorageEntry) documentEntry;
    }

    private DirectoryEntry loadEntries(byte[] entryData, ByteStream dirData) {
        return loadEntries(entryData, dirData, new HashSet<Integer>());
    }

    /**
     * Builds a storage node from entryData and attaches its children. readEntryTree lists every
     * entry in the tree under this entry's child id; storages among them recurse, type 0 is
     * skipped and any other type becomes a stream.
     */
    private DirectoryEntry loadEntries(byte[] entryData, ByteStream dirData, Set<Integer> visited) {
        StorageEntry parent = parseStorage(entryData);
        List<byte[]> entries = readEntryTree(getChildId(entryData), dirData, visited);
        for (int i = 0; i < entries.size(); i++) {
            byte[] itemData = TypeChecks.castTo(entries.get_Item(i), byte[].class);
            byte type = getEntryType(itemData);

            switch (type) {
                // Types 1 and 5 both load as storages with their own subtrees.
                case 1:
                case 5:
                    DirectoryEntry entry = loadEntries(itemData, dirData, visited);
                    parent.addChild(entry);
                    break;

                // Type 0 blocks are returned by readEntryTree but produce no node.
                case 0:
                    break;

                default:
                    DirectoryEntry streamItem = parseStream(itemData);
                    parent.addChild(streamItem);
                    break;
            }
        }

        return parent;
    }

    private StorageEntry parseStorage(byte[] entryData) {
        StorageEntry newStorage = new StorageEntry();
        newStorage.setName(getName(entryData));
        newStorage.setStartSector(getStartSector(entryData));
        newStorage.setSize(getStreamSize(entryData));
        newStorage.setClassId(getClassId(entryData));
        return newStorage;
    }

    /**
     * Builds a stream node from the entry's name, start sector, size and class id.
     */
    private ByteStream parseStream(byte[] entryData) {
        source.getHeader();
        ByteStream se = new ByteStream(getStreamSize(entryData));
        se.setStartSector(getStartSector(entryData));
        se.setName(getName(entryData));
        se.setSize(getStreamSize(entryData));
        se.setClassId(getClassId(entryData));
        return se;
    }

    /**
     * Turns a children list into a binary tree ordered by name and returns its top node, or null
     * for an empty list. Every entry's links are cleared first, so links from loading or from an
     * earlier build don't survive. The first entry becomes the top and the rest are inserted in
     * list order, so the tree is not balanced: B, A, C gives B with A on its left and C on its
     * right, while A, B, C gives a chain going right.
     */
    private DirectoryEntry buildSiblingTree(List<DirectoryEntry> entries) {
        if (entries.size() == 0)
            return null;

        for (int i = 0; i < entries.size(); i++) {
            DirectoryEntry entry = entries.get_Item(i);
            entry.setChild(null);
            entry.setLeft(null);
            entry.setRight(null);
        }

        DirectoryEntry parent = entries.get_Item(0);
        for (int i = 1; i < entries.size(); i++) {
            insertEntry(parent, entries.get_Item(i));
        }

        return parent;
    }

    /**
     * This also rebuilds all child, left and right links, as flattenTree does.
     */
    public final List<DirectoryEntry> getAllEntries() {
        return flattenTree(root);
    }

    public final ByteStream serialize() {
        // 5 is the root storage entry type
        root.setType((short) 5);
        // Flattening first rebuilds the sibling trees, so the links encoded below match the
        // current children lists.
        List<DirectoryEntry> flatTree = flattenTree(root);

        // All indices must be set before any entry is encoded, because encodeEntry writes the
        // indices of each entry's left, right and child.
        for (int i = 0; i < flatTree.size(); i++) {
            ((DirectoryEntry) flatTree.get_Item(i)).setIndex(i);
        }

        ByteStream ms = new ByteStream();
        // Entry i lands at byte offset i * 128, which is where readEntryBlock looks for id i.
        for (int i = 0; i < flatTree.size(); i++) {
            ms.write(encodeEntry(flatTree.get_Item(i)));
        }

        return ms;
    }

    /**
     * Lays out one entry in a zeroed 128-byte block. Bytes not written here stay zero, and each
     * 32-bit field is written low byte first.
     */
    private byte[] encodeEntry(DirectoryEntry entry) {
        // Names longer than 31 characters are cut to 31.
        String entryName = entry.getName().length() > 31 ? StringUtil.substring(entry.getName(), 0, 31) : entry.getName();

        byte[] output = new byte[128];
        // One byte per character, so the name takes at most 31 bytes.
        byte[] data = new AsciiEncoding().getBytes(entryName);
        byte[] dataLength = data;

        System.arraycopy(dataLength, 0, output, 0, dataLength.length);

        // The stored value is the byte count plus 2, which getName undoes: "Root Entry" has 10
        // bytes, is stored as 12 and is read back as 12 - 2 = 10.
        output[64] = (byte) (dataLength.length + 2);
        output[65] = 0;

        output[66] = (byte) entry.getType();

        int controlId;

        if (entry.getLeft() != null) {
            controlId = entry.getLeft().getIndex();
            output[68] = (byte) (controlId & 0xff);
            output[69] = (byte) ((controlId >> 8) & 0xff);
            output[70] = (byte) ((controlId >> 16) & 0xff);
            output[71] = (byte) ((controlId >> 24) & 0xff);
        } else {
            // A missing link is written as four 0xff bytes, which is -1 as an int; readEntryTree
            // treats that as no link.
            output[68] = (byte) 0xff;
            output[69] = (byte) 0xff;
            output[70] = (byte) 0xff;
            output[71] = (byte) 0xff;
        }

        if (entry.getRight() != null) {
            controlId = entry.getRight().getIndex();
            output[72] = (byte) (controlId & 0xff);
            output[73] = (byte) ((controlId >> 8) & 0xff);
            output[74] = (byte) ((controlId >> 16) & 0xff);
            output[75] = (byte) ((controlId >> 24) & 0xff);
        } else {
            output[72] = (byte) 0xff;
            output[73] = (byte) 0xff;
            output[74] = (byte) 0xff;
            output[75] = (byte) 0xff;
        }

        if (entry.getChild() != null) {
            controlId = entry.getChild().getIndex();
            output[76] = (byte) (controlId & 0xff);
            output[77] = (byte) ((controlId >> 8) & 0xff);
            output[78] = (byte) ((controlId >> 16) & 0xff);
            output[79] = (byte) ((controlId >> 24) & 0xff);
        } else {
            output[76] = (byte) 0xff;
            output[77] = (byte) 0xff;
            output[78] = (byte) 0xff;
            output[79] = (byte) 0xff;
        }

        byte[] clsid = entry.getClassId();
        // With no class id, the 16 class id bytes stay zero.
        if (clsid != null)
            for (int i = 0; i < 16; i++) {
                output[80 + i] = clsid[i];
            }

        // The start sector is masked to its low 32 bits before being split into bytes.
        output[116] = (byte) ((entry.getStartSector() & 0xffffffffL) & 0xffL & 0xffffffffL);
        output[117] = (byte) (((entry.getStartSector() & 0xffffffffL) >> 8) & 0xffffffffL & 0xffL & 0xffffffffL);
        output[118] = (byte) (((entry.getStartSector() & 0xffffffffL) >> 16) & 0xffffffffL & 0xffL & 0xffffffffL);
        output[119] = (byte) (((entry.getStartSector() & 0xffffffffL) >> 24) & 0xffffffffL & 0xffL & 0xffffffffL);

        output[120] = (byte) (entry.getSize() & 0xff);
        output[121] = (byte) ((entry.getSize() >> 8) & 0xff);
        output[122] = (byte) ((entry.getSize() >> 16) & 0xff);
        output[123] = (byte) ((entry.getSize() >> 24) & 0xff);

        return output;
    }

    /**
     * Returns the storage followed by its children in list order, with each storage child replaced
     * by its own flattened subtree. For example, a root with stream S and storage T holding U
     * gives root, S, T, U. Before listing, it points the storage's child link at the top of a
     * freshly built sibling tree, so calling this changes the links of every entry it reaches.
     */
    private List<DirectoryEntry> flattenTree(StorageEntry storage) {
        List<DirectoryEntry> entries = new List<DirectoryEntry>();
        List<DirectoryEntry> children = storage.getChildren();
        storage.setChild(buildSiblingTree(children));
        entries.addItem(storage);

        for (int i = 0; i < children.size(); i++) {
            DirectoryEntry child = children.get_Item(i);
            // The recursion must come after buildSiblingTree: that call cleared this child's child
            // link, and the recursive call sets it again.
            if (TypeChecks.isInstanceOf(child, StorageEntry.class))
                entries.addRange(flattenTree((StorageEntry) child));
            else
                entries.addItem(child);
        }

        return entries;
    }

    private List<byte[]> readEntryTree(int index, ByteStream dirData) {
        return readEntryTree(index, dirData, new HashSet<Integer>());
    }

    /**
     * Collects the blocks of every entry reachable from index through left and right ids, in
     * pre-order (entry, then left subtree, then right subtree), using a stack instead of
     * recursion. A negative index gives an empty list. visited is shared with the caller, so an id
     * already seen anywhere in the load is skipped.
     */
    private List<byte[]> readEntryTree(int index, ByteStream dirData, Set<Integer> visited) {
        List<byte[]> res = new List<byte[]>(1);
        if (index < 0)
            return res;

        ArrayDeque<Integer> pending = new ArrayDeque<Integer>();
        pending.push(index);
        while (!pending.isEmpty()) {
            int id = pending.pop();
            if (!visited.add(id))
                continue;

            byte[] entryData = readEntryBlock(id, dirData);
            res.addItem(entryData);

            // Type 0 blocks are kept in the result, but their left and right ids are not followed.
            if (getEntryType(entryData) == 0)
                continue;

            int leftId = getLeftId(entryData);
            int rightId = getRightId(entryData);
            // Right is pushed before left, so left is popped and listed first.
            if (rightId > -1)
                pending.push(rightId);
            if (leftId > -1)
                pending.push(leftId);
        }

        return res;
    }

    /**
     * Reads only entry 0 of the directory and returns its start sector. It does not build the tree
     * or change root or source.
     */
    public final long readRootSector(CompoundFile path) {
        path.getHeader();
        BlockTable sectors = path.getBlockTable();
        CompoundFileHeader compoundFileHeader = path.getHeader();
        ByteStream byteStream = new ByteStream(compoundFileHeader.getDirectoryStartSector() & 0xffffffffL, sectors, path);

        byte[] rootEntryData = readEntryBlock(0, byteStream);
        StorageEntry rootParsed = parseStorage(rootEntryData);

        return rootParsed.getStartSector();
    }

    /**
     * Walks down from parent, going left when parent's name sorts after entry's and right
     * otherwise, so an equal name goes right. The entry is hung on the first empty link it
     * reaches.
     */
    private void insertEntry(DirectoryEntry parent, DirectoryEntry entry) {
        if (parent.compareName(entry) > 0) {
            if (parent.getLeft() != null)
                insertEntry(parent.getLeft(), entry);
            else
                parent.setLeft(entry);
        } else {
            if (parent.getRight() != null)
                insertEntry(parent.getRight(), entry);
            else
                parent.setRight(entry);
        }
    }

    private byte getEntryType(byte[] entryBlock) {
        return entryBlock[66];
    }

    /**
     * Link ids; -1 means no link, as encodeEntry writes it.
     */
    private int getLeftId(byte[] entryBlock) {
        return BigEndianCodec.toInt32(entryBlock, 68);
    }

    private int getRightId(byte[] entryBlock) {
        return BigEndianCodec.toInt32(entryBlock, 72);
    }

    private int getChildId(byte[] entryBlock) {
        return BigEndianCodec.toInt32(entryBlock, 76);
    }

    private byte[] getClassId(byte[] entryBlock) {
        byte[] ret = new byte[16];
        for (int i = 0; i < 16; i++)
            ret[i] = entryBlock[80 + i];

        return ret;
    }

    /**
     * The mask keeps the value within 0 to 2^32 - 1.
     */
    private long getStartSector(byte[] entryBlock) {
        return BigEndianCodec.toUInt32(entryBlock, 116) & 0xffffffffL;
    }

    private int getStreamSize(byte[] entryBlock) {
        return BigEndianCodec.toInt32(entryBlock, 120);
    }

    /**
     * Byte 64 holds the stored length. The count read is that length minus 2, kept within 0 to 64,
     * so a stored 0 or 1 gives an empty name and a stored 100 gives 64 bytes.
     */
    private String getName(byte[] entryBlock) {
        int nameLen = (entryBlock[64] & 0xff);
        int count = Math.max(0, Math.min(nameLen - 2, 64));
        return new AsciiEncoding().getString(entryBlock, 0, count);
    }

    public final StorageEntry getRoot() {
        return root;
    }

    public final void setRoot(StorageEntry value) {
        root = value;
    }

    /**
     * Copies block entryId out of the directory buffer. The bound is checked in long so a large id
     * cannot overflow. With a 512-byte buffer, ids 0 to 3 work and id 4 throws, since 4 * 128 +
     * 128 = 640 > 512.
     */
    private byte[] readEntryBlock(int entryId, ByteStream dirData) {
        // each directory entry occupies 128 bytes
        byte[] entryBlock = new byte[128];
        byte[] buffer = dirData.getBuffer();
        if (entryId < 0 || (long) entryId * 128 + 128 > buffer.length)
            throw new IndexOutOfRangeException();
        System.arraycopy(buffer, entryId * 128, entryBlock, 0, 128);

        return entryBlock;
    }

}
