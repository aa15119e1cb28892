/*
 * Abstract drawing surface whose subclasses emit commands, while this class tracks graphics
 * objects and the command positions where each one is live. registerObject gives each distinct
 * object a 1-based id, records the command count as its start and has the subclass emit its
 * creation record; setLastUse moves the range end to the current command count. reorderCommands
 * then packs the ids into as few slots as it can by interval allocation, has the subclass insert a
 * command after each last use, and rewrites all ids through applyIds. The current point is also
 * kept here for subclasses that draw from it.
 */
package com.aspose.imaging.internal.recording2;

import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.font2.StrokeStyle;
import com.aspose.imaging.internal.metafiletext.CacheKey;

import java.awt.Color;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * Abstract drawing surface that keeps track of the graphics objects it uses
 * and of the command range in which each of them is live.
 */
public abstract class Renderer {
    public static final int MODE_FILL = 0;
    public static final int MODE_STROKE = 1;
    /**
     * Live ranges in registration order; the range for id n sits at index n - 1.
     */
    ArrayList nodes = new ArrayList();
    /**
     * Maps each object to its id, so equal objects (by equals and hashCode) share one id. A null
     * object cannot be registered because Hashtable rejects null keys.
     */
    private Hashtable idByObject = new Hashtable();
    /**
     * Stays -1 until a subclass selects an object of the matching kind.
     */
    int brushIndex = -1;
    int penIndex = -1;
    int fontIndex = -1;
    private int currentX = 0;
    private int currentY = 0;

    protected Renderer() {
    }

    public abstract void setClip(java.awt.Shape clip);

    /**
     * Passes x and y, then width and height, so a subclass receives the rectangle as two point
     * calls.
     */
    void moveToRect(java.awt.Rectangle rect) {
        moveTo(rect.x, rect.y);
        lineTo(rect.width, rect.height);
    }

    void lineToRect(java.awt.Rectangle rect) {
        quadTo(rect.x, rect.y);
        cubicTo(rect.width, rect.height);
    }

    public abstract void moveTo(int x, int y);

    public abstract void lineTo(int x, int y);

    public abstract void quadTo(int x, int y);

    public abstract void cubicTo(int x, int y);

    public abstract void arcTo(int x, int y);

    public abstract void offsetBy(int x, int y);

    public abstract void polyLineFromCurrent(Point[] points);

    public abstract void polyLine(Point[] points);

    public abstract void polyLines(Point[][] points);

    public abstract void polygon(Point[] points);

    public abstract void polygons(Point[][] points);

    public abstract void polyBezierFromCurrent(Point[] points);

    public abstract void fillPath();

    public abstract void drawRegion(ColorTable mask, int colourBitsPerSample);

    public abstract void strokePath();

    public abstract void pushLayer(java.awt.Rectangle bounds, int alpha);

    public abstract void pushClip(java.awt.Rectangle bounds);

    public abstract void clipRect(java.awt.Rectangle rect);

    public abstract void drawStrings(String[] texts, Point[] points, FontRenderContext frc);

    public abstract void drawString(String text, Point pt, FontRenderContext frc);

    public abstract void drawImageRegion(BufferedImage img, java.awt.Rectangle srcRect, java.awt.Rectangle destRect);

    public abstract void drawGradientMesh(Point[] corners, Color[] colours, int[] patches);

    public abstract void fillRegion(ColorTable mask);

    public abstract void popState();

    public abstract void fillArea();

    public abstract void selectIndex(int id);

    public abstract void releaseObject(int id);

    public abstract void setViewTransform(AffineTransform transform);

    public abstract void drawBitmap(FillSpec fill, int id);

    public abstract void drawText(CacheKey spans, int id);

    public abstract void drawPathObject(StrokeStyle stroke, int id);

    public abstract void drawPattern(LogFont font, int id);

    public abstract int getCommandCount();

    public abstract void applyIds(int[] newIds);

    public abstract void insertCommand(int pos, int id);

    public abstract void setLineStyle(int style);

    public abstract void setAlpha(int alpha, int id);

    public abstract void setLineWidth(int width);

    public abstract void setColor(Color c);

    /**
     * Returns false for every operation unless a subclass overrides it.
     */
    public boolean supportsOperation(int op) {
        return false;
    }

    void quadToCubic(Point[] quadPoints) {
        // Points come in pairs of control point and end point, and the array holds three cubic
        // points per pair. With an odd length the last control point has no end point and the loop
        // reads past the array.
        Point[] cubicPoints = new Point[quadPoints.length / 2 * 3];
        int x0 = getCurrentX(), y0 = getCurrentY();
        int j = 0, k = 0;
        while (j < quadPoints.length) {
            Point control = quadPoints[j++];
            // Each cubic control point lies two thirds of the way from an end point toward the
            // quadratic control point. For example, start (0,0), control (3,6) and end (6,0) give
            // (2,4) and (4,4), with integer division truncating.
            cubicPoints[k++] = new Point(x0 + (control.x - x0) * 2 / 3, y0 + (control.y - y0) * 2 / 3);
            x0 = quadPoints[j].x;
            y0 = quadPoints[j].y;
            cubicPoints[k++] = new Point(x0 + (control.x - x0) * 2 / 3, y0 + (control.y - y0) * 2 / 3);
            cubicPoints[k++] = quadPoints[j++];
        }
        // The current point is not updated here.
        polyBezierFromCurrent(cubicPoints);
    }

    int getCurrentX() {
        return currentX;
    }

    int getCurrentY() {
        return currentY;
    }

    void setCurrentPoint(int x, int y) {
        currentX = x;
        currentY = y;
    }

    void setCurrentPoint(Point pt) {
        currentX = pt.x;
        currentY = pt.y;
    }

    public void reorderCommands() {
        // Computes the new slots, letting insertCommand add records along the way, then rewrites
        // the ids in every command, including the inserted ones.
        int[] newIds = computeIdMapping();
        applyIds(newIds);
    }

    /**
     * Assigns object slots by walking the live ranges in start and end order,
     * inserting a command for each object right after its last use.
     * Returns the new slot indexed by the original 1-based id.
     */
    private int[] computeIdMapping() {
        // Indexed by original id; entry 0 stays 0.
        int[] newIds = new int[nodes.size() + 1];
        int alreadyInserted = 0;
        // A copy sorted by end position; the sort is stable, so equal ends keep registration
        // order.
        ArrayList byEnd = new ArrayList(nodes);
        Collections.sort(byEnd, LiveRange.BY_END);
        int regCount = 0;
        int nextStart = 1;
        int nextEnd = 0;
        // Slot table with slot numbers from 1; each entry holds the range currently in that slot.
        LiveRange[] registers = new LiveRange[nodes.size() + 1];
        processOrder:
        while (nextStart < nodes.size() + 1 && nextEnd < byEnd.size()) {
            LiveRange startRange = getLiveRange(nextStart);
            LiveRange endRange = (LiveRange) byEnd.get(nextEnd);
            // Ranges are taken in id order, which is also start order because starts come from a
            // growing command count. A tie goes to the ending range, so its slot can be reused.
            // For example, ranges 1 [0,3], 2 [1,2] and 3 [4,5] get slots 1, 2 and 1, with commands
            // inserted at 2, 3+1 and 5+2.
            if (startRange.start < endRange.end) {
                nextStart++;
                // Takes the lowest free slot; the table is large enough because no more ranges can
                // be live than have been registered.
                for (int i = 1; ; i++) {
                    if (registers[i] == null) {
                        registers[i] = startRange;
                        newIds[startRange.index] = i;
                        continue processOrder;
                    }
                }
            } else {
                for (int i = 1; ; i++) {
                    if (registers[i] == endRange) {
                        // Each earlier insertion shifts later positions by one, so alreadyInserted
                        // is added to the recorded end.
                        insertCommand(endRange.end + alreadyInserted++, endRange.index);
                        registers[i] = null;
                        nextEnd++;
                        break;
                    }
                }
            }
        }
        // Ranges still left in start order after the loop get free slots here.
        while (nextStart < nodes.size()) {
            LiveRange startRange = getLiveRange(nextStart);
            for (int i = 0; ; i++) {
                if (registers[i] == null) {
                    registers[i] = startRange;
                    newIds[startRange.index] = i + 1;
                    nextStart++;
                    break;
                }
            }
        }
        // Each range still open is closed in end order, each with its own inserted command.
        while (nextEnd < nodes.size()) {
            LiveRange endRange = (LiveRange) byEnd.get(nextEnd);
            for (int i = 0; ; i++) {
                if (registers[i] == endRange) {
                    insertCommand(endRange.end + alreadyInserted++, endRange.index);
                    registers[i] = null;
                    nextEnd++;
                    break;
                }
            }
        }
        return newIds;
    }

    /**
     * Starts a live range at the current command count and emits the object's creation record
     * through dispatchObject. A repeated object returns its first id and emits nothing.
     */
    public int registerObject(Object object) {
        Object objId = idByObject.get(object);
        if (objId != null)
            return (Integer) objId;
        int id = nodes.size() + 1;
        LiveRange ln = new LiveRange(object, id);
        // start is the position the creation record will take, because dispatch appends it after
        // this point.
        ln.start = getCommandCount();
        nodes.add(ln);
        idByObject.put(object, id);
        dispatchObject(object, id);
        return id;
    }

    /**
     * Objects of any other type still get an id and a live range but no creation record.
     */
    void dispatchObject(Object object, int id) {
        if (object instanceof FillSpec)
            drawBitmap((FillSpec) object, id);
        else if (object instanceof CacheKey)
            drawText((CacheKey) object, id);
        else if (object instanceof StrokeStyle)
            drawPathObject((StrokeStyle) object, id);
        else if (object instanceof LogFont)
            drawPattern((LogFont) object, id);
    }

    /**
     * The object must already be registered; otherwise the missing id fails when it is unboxed.
     */
    void setLastUseByObject(Object object) {
        getLiveRange(((Integer) idByObject.get(object)).intValue()).end = getCommandCount();
    }

    public void setLastUse(int id) {
        // Sets end to the current command count, the position just after the last recorded
        // command; a later call moves it again.
        getLiveRange(id).end = getCommandCount();
    }

    LiveRange getLiveRange(int id) {
        // Ids are 1-based, so 0 or an unknown id throws from the list lookup.
        return ((LiveRange) nodes.get(id - 1));
    }

    /**
     * end stays 0 if setLastUse is never called for the range.
     */
    static class LiveRange {
        Object object;
        int index;
        int start, end;
        boolean marked = false;
        public static final Comparator BY_START = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                LiveRange x = (LiveRange) o1;
                LiveRange y = (LiveRange) o2;
                return (x.start < y.start) ? -1 : ((x.start == y.start) ? 0 : 1);
            }
        };
        /**
         * Sorts ascending by end, so slots are released in the order their ranges finish.
         */
        public static final Comparator BY_END = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                LiveRange x = (LiveRange) o1;
                LiveRange y = (LiveRange) o2;
                return (x.end < y.end) ? -1 : ((x.end == y.end) ? 0 : 1);
            }
        };

        LiveRange(Object object, int index) {
            this.object = object;
            this.index = index;
        }
    }
}
