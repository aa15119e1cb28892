/*
 * Base node for a directory entry. It holds the metadata written into each 128-byte entry, plus
 * the child, left and right links that CompoundDirectory rebuilds and encodes; index stays -1
 * until serialization numbers the entries.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.ms.System.CharUtil;

public abstract class DirectoryEntry {
    protected String name = "";
    protected short type = 0;
    protected short color = 0;
    protected byte[] classId = null;
    protected long creationTime = 0;
    protected long modificationTime = 0;
    protected DirectoryEntry parent = null;
    protected long startSector = 0;
    protected int size = 0;
    protected int index = -1;
    private DirectoryEntry child = null;
    private DirectoryEntry left = null;
    private DirectoryEntry right = null;

    public final long getStartSector() {
        return this.startSector;
    }

    public final void setStartSector(long value) {
        this.startSector = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    public final byte[] getClassId() {
        return classId;
    }

    public final void setClassId(byte[] value) {
        this.classId = value;
    }

    public final DirectoryEntry getChild() {
        return child;
    }

    public final void setChild(DirectoryEntry value) {
        this.child = value;
    }

    public final DirectoryEntry getLeft() {
        return left;
    }

    public final void setLeft(DirectoryEntry value) {
        this.left = value;
    }

    public final DirectoryEntry getRight() {
        return right;
    }

    public final void setRight(DirectoryEntry value) {
        this.right = value;
    }

    public final short getType() {
        return type;
    }

    public final void setType(short value) {
        this.type = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        this.size = value;
    }

    /**
     * Orders names by length first, then character by character after upper-casing, so case does
     * not matter. For example, "Z" sorts before "AA", "ab" equals "AB", and "b" sorts after "A".
     * The result is 1, -1 or 0, seen from this entry's side.
     */
    public final int compareName(DirectoryEntry entry) {
        if (name.length() > entry.getName().length())
            return 1;
        if (name.length() < entry.getName().length())
            return -1;

        for (int i = 0; i < name.length(); i++) {
            char c1 = CharUtil.toUpper(name.charAt(i));
            char c2 = CharUtil.toUpper(entry.getName().charAt(i));
            if (c1 > c2)
                return 1;
            if (c1 < c2)
                return -1;
        }

        return 0;
    }

}
