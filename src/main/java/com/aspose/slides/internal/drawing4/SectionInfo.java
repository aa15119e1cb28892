/*
 * Plain mutable holder for a kind, level, depth, child entry array and size; every setter stores
 * its argument as given, with no checks.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.thumbnails.ObjectBase;

public class SectionInfo extends ObjectBase {
    private int kind;
    private int level;
    private int depth;
    /**
     * The array is stored and returned by reference, so changes a caller makes to it after
     * setChildren or getChildren are seen here, and nothing ties its length to size.
     */
    private SectionEntry[] children;
    private int size;

    public final int getKind() {
        return kind;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final SectionEntry[] getChildren() {
        return children;
    }

    public final void setChildren(SectionEntry[] children) {
        this.children = children;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
