/*
 * Base for recorders that turn drawing calls into metafile records. Subclasses implement the
 * drawing methods, getCurrentBrushIndex, recordObject, applyIndices and emitObjectChange. Each
 * graphics object is added once. It is kept in a list in insertion order and in a dictionary from
 * object to list index. Its first and last use are stamped with getCurrentBrushIndex() by
 * addObject, useObject and selectObject. Once recording is done, applyObjectIndices packs the
 * objects into reusable slots, reports every slot release through emitObjectChange, and gives the
 * slot numbers to applyIndices. The current drawing position is kept here and changed only through
 * setPosition.
 */
package com.aspose.imaging.internal.emfrecord;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Region;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.dictionary.IntDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Comparator;

public abstract class EmfRecorder {
    /**
     * Entries in insertion order. Each entry's index equals its position here, which getEntry and
     * getObject rely on.
     */
    private List<ObjectEntry> objectTable;

    /**
     * Lets addObject find an object that was already added and return its existing index.
     */
    private IntDictionary<MetaObject> objectMap;

    private int currentX;

    private int currentY;

    /**
     * Incremented once for each new entry created by addObject.
     */
    private int objectCount;

    protected EmfRecorder() {
        this.objectTable = new List<ObjectEntry>();
        this.objectMap = new IntDictionary<MetaObject>();
        objectCount = 0;
    }

    public int getCurrentX() {
        return this.currentX;
    }

    public int getCurrentY() {
        return this.currentY;
    }

    public int getObjectCount() {
        return this.objectCount;
    }

    /**
     * Drops all entries and moves the position back to the origin. Objects added afterwards are
     * numbered from 0 again.
     */
    public void reset() {
        this.objectTable = new List<ObjectEntry>();
        this.objectMap = new IntDictionary<MetaObject>();
        this.currentX = 0;
        this.currentY = 0;
    }

    public abstract void moveTo(int x, int y);

    public abstract void lineTo(int x, int y);

    public abstract void arcTo(int x, int y);

    public abstract void rectTo(int x, int y);

    public abstract void ellipseTo(int x, int y);

    public abstract void polylineTo(int x, int y);

    public void moveToScaled(float x, float y) {
        ellipseTo(ValueConverter.toInt(x), ValueConverter.toInt(y));
    }

    public void lineToScaled(float x, float y) {
        polylineTo(ValueConverter.toInt(x), ValueConverter.toInt(y));
    }

    public void setRectangle(Rectangle rect) {
        moveTo(rect.getX(), rect.getY());
        lineTo(rect.getWidth(), rect.getHeight());
    }

    public void setRectangleRelative(Rectangle rect) {
        arcTo(rect.getX(), rect.getY());
        rectTo(rect.getWidth(), rect.getHeight());
    }

    public abstract void drawArc(Rectangle rect, float startAngle, float sweepAngle);

    public abstract void drawPie(Rectangle rect, float startAngle, float sweepAngle);

    public abstract void drawRectangle(Rectangle rect);

    public abstract void drawRoundRect(Rectangle rect, float width, float height);

    public abstract void drawPolygonInRect(Point[] points, Rectangle rect);

    public abstract void fillPolygonInRect(Point[] points, Rectangle rect);

    public abstract void fillPathInRect(Point[][] lines, Rectangle rect);

    public abstract void drawPolygon(Point[] points);

    public abstract void fillPolygon(Point[] points);

    public abstract void saveState();

    public abstract void restoreState();

    public abstract void fillRectangle(Rectangle rect);

    public abstract void drawStrings(String[] lines, Point[] points);

    public abstract void drawString(String format, Point point, float angle);

    public abstract void drawBitmap(WmfDeviceIndependentBitmap bmp, Rectangle srcRect, Rectangle destRect);

    public abstract boolean drawImageData(byte[] data, Rectangle rect);

    public abstract void fillRegion(Region region);

    public abstract void beginPath();

    public abstract void endPath();

    public abstract void setBkMode(int mode);

    public abstract void setPolyFillMode(int mode);

    public abstract void setWorldTransform(Matrix matrix);

    public abstract void modifyWorldTransform(Matrix matrix, int mode);

    public abstract void setTextAlign(int align);

    public abstract void setTextColor(int color);

    public abstract void setBkColor(int color);

    public abstract void selectClipPath(int mode);

    public abstract void addPath(GraphicsPath path);

    public abstract void strokeAndFillPath();

    public abstract void closeFigure();

    public abstract int getCurrentBrushIndex();

    /**
     * computeObjectIndices runs first and calls emitObjectChange for each released slot. Only then
     * does applyIndices receive the slot array.
     */
    public void applyObjectIndices() {
        applyIndices(computeObjectIndices());
    }

    /**
     * Adding objects A, B and then A again returns 0, 1 and 0. The repeated call returns early and
     * does not update A's last use.
     */
    public int addObject(MetaObject obj) {
        int index = 0;
        boolean found;
        // One-element array used as the out parameter of tryGetValue.
        int[] indexRef; indexRef = new int[]{0};
        {
            found = objectMap.tryGetValue(obj, indexRef);
            index = indexRef[0];
            if (found)
                return index;
        }
        index = this.objectTable.size();
        ObjectEntry entry = new ObjectEntry(obj, index);
        // A new entry starts with first and last use at the same point. Later useObject or
        // selectObject calls move only the last use forward.
        entry.setFirstUse(getCurrentBrushIndex());
        entry.setLastUse(getCurrentBrushIndex());
        this.objectTable.addItem(entry);
        this.objectMap.set(obj, index);
        // The entry is already in the table and map here, so recordObject can read it back through
        // getObject(index).
        recordObject(obj, index);
        this.objectCount++;
        return index;
    }

    public abstract void recordObject(Object obj, int index);

    /**
     * The object must have been added through addObject first, since its table index is looked up
     * in the map.
     */
    public void useObject(MetaObject obj) {
        ObjectEntry entry = getEntry(this.objectMap.getValue(obj));
        entry.setLastUse(getCurrentBrushIndex());
    }

    /**
     * The index must be a valid table index, as returned by addObject.
     */
    public void selectObject(int index) {
        ObjectEntry entry = getEntry(index);
        entry.setLastUse(getCurrentBrushIndex());
    }

    /**
     * Receives an array indexed by table index whose values are slot numbers from 1 to the object
     * count. The array has one extra trailing element that stays 0.
     */
    protected abstract void applyIndices(int[] indices);

    /**
     * Called once for each object when its slot is freed. pos is the object's last use plus the
     * number of earlier calls, and index is its table index.
     */
    protected abstract void emitObjectChange(int pos, int index);

    protected void setPosition(int x, int y) {
        this.currentX = x;
        this.currentY = y;
    }

    protected void setPosition(Point point) {
        this.currentX = point.getX();
        this.currentY = point.getY();
    }

    /**
     * The index must be within the table. It refers to insertion order, not to slot numbers.
     */
    protected MetaObject getObject(int index) {
        return this.objectTable.get_Item(index).getMetaObject();
    }

    private ObjectEntry getEntry(int index) {
        return this.objectTable.get_Item(index);
    }

    // Assigns each object a slot; a slot is freed again after the object's last use and then reused.
    private int[] computeObjectIndices() {
        // Walks two sequences together: entries in insertion order, which take slots, and entries
        // sorted by last use, which free them. Example with A(index 0, first 0, last 5), B(1, 2,
        // 3) and C(2, 6, 6): A takes slot 1 and B takes slot 2. B is released with pos 3 and A
        // with pos 6. C then reuses slot 1 and is finally released with pos 8. The result is {1,
        // 2, 1, 0}.
        int eventIdx = 0;
        int sortedIdx = 0;
        int recPos = 0;
        // Both arrays have size + 1 elements. Slot 0 is never handed out, so slots 1 to n are
        // enough for n entries.
        int[] recIndices = new int[this.objectTable.size() + 1];
        ObjectEntry[] slots = new ObjectEntry[this.objectTable.size() + 1];
        List<ObjectEntry> sortedTable = new List<ObjectEntry>();
        // The sort works on a copy, so the table keeps its insertion order and getEntry(i) still
        // returns the entry with index i.
        sortedTable.addAll(this.objectTable);
        sortedTable.sort(new StartOrderComparator());
        while (eventIdx < this.objectTable.size() && sortedIdx < sortedTable.size()) {
            ObjectEntry entry1 = getEntry(eventIdx);
            ObjectEntry entry2 = sortedTable.get_Item(sortedIdx);
            // An entry is allocated when its first use comes before the pending release. It is
            // also allocated when the entry due for release has not been allocated yet (its index
            // is at or beyond eventIdx), because a release must never come before its allocation.
            if (entry1.getFirstUse() < entry2.getLastUse() || entry2.getIndex() >= eventIdx) {
                eventIdx++;
                // The search takes the lowest free slot, so freed slots are reused before higher
                // ones.
                for (int i = 1; i < slots.length; i++) {
                    if (slots[i] == null) {
                        slots[i] = entry1;
                        recIndices[entry1.getIndex()] = i;
                        break;
                    }
                }
            } else {
                for (int i = 1; i < slots.length; i++) {
                    if (slots[i] == entry2) {
                        // recPos counts the releases already emitted, so each later position is
                        // shifted by one more than the previous.
                        emitObjectChange(entry2.getLastUse() + (recPos++), entry2.getIndex());
                        slots[i] = null;
                        break;
                    }
                }
                sortedIdx++;
            }
        }
        while (eventIdx < this.objectTable.size()) {
            ObjectEntry entry1 = getEntry(eventIdx++);
            for (int i = 1; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = entry1;
                    recIndices[entry1.getIndex()] = i;
                    break;
                }
            }
        }
        // Releases every entry still holding a slot, in order of last use, and continues the
        // recPos offset.
        while (sortedIdx < this.objectTable.size()) {
            ObjectEntry entry2 = sortedTable.get_Item(sortedIdx++);
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == entry2) {
                    emitObjectChange(entry2.getLastUse() + (recPos++), entry2.getIndex());
                    slots[i] = null;
                    break;
                }
            }
        }
        return recIndices;
    }

    /**
     * Per-object bookkeeping: the meta object, its table index, and the first and last use stamps,
     * which stay -1 until addObject sets them.
     */
    private static class ObjectEntry {
        private MetaObject metaObject;

        private int index;

        private int firstUse;

        private int lastUse;

        private boolean used;

        public ObjectEntry(MetaObject metaObject, int index) {
            this.metaObject = metaObject;
            this.index = index;
            this.firstUse = -1;
            this.lastUse = -1;
            this.used = false;
        }

        public MetaObject getMetaObject() {
            return this.metaObject;
        }

        public void setMetaObject(MetaObject value) {
            this.metaObject = value;
        }

        public int getIndex() {
            return this.index;
        }

        public void setIndex(int value) {
            this.index = value;
        }

        public int getFirstUse() {
            return this.firstUse;
        }

        public void setFirstUse(int value) {
            this.firstUse = value;
        }

        public int getLastUse() {
            return this.lastUse;
        }

        public void setLastUse(int value) {
            this.lastUse = value;
        }

        public boolean isUsed() {
            return this.used;
        }

        public void setUsed(boolean value) {
            this.used = value;
        }
    }

    /**
     * Orders entries by ascending last use. Equal values compare as 0.
     */
    private static class StartOrderComparator implements Comparator<ObjectEntry> {
        public int compareStart(ObjectEntry e1, ObjectEntry e2) {
            return e1.getLastUse() < e2.getLastUse() ? -1 : ((e1.getLastUse() == e2.getLastUse()) ? 0 : 1);
        }

        @Override
        public int compare(ObjectEntry e1, ObjectEntry e2) {
            return compareStart(e1, e2);
        }
    }
}
