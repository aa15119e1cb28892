/*
 * Holds an ordered sequence of path items in a linked list. The list can grow at either end, be
 * walked forward or backward, and be rebuilt in reverse drawing order.
 */
package com.aspose.imaging.internal.path;

import java.util.Iterator;
import java.util.LinkedList;

public class Path {

    private LinkedList<PathItem> items;
    public Path() {
        items = new LinkedList<PathItem>();
    }
  
    /**
     * Shares the source's list rather than copying it, so items added or cleared through either
     * Path appear in both.
     */
    public Path(final Path source) {
        items = source.items;
    }

    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void prepend(PathItem item) {
        items.addFirst(item);
    }

    /**
     * Walks the other path from its end so the block keeps its order: prepending [a, b] onto [c]
     * gives [a, b, c].
     */
    public void prependAll(Path other) {
        Iterator<PathItem> iter = other.items.descendingIterator();
        while(iter.hasNext()) {
            prepend(iter.next());
        }
    }

    public void append(PathItem item) {
        items.addLast(item);
    }

    public void appendAll(Path other) {
        for(PathItem item: other.items) {
            append(item);
        }
    }

    public Iterator<PathItem> iterator() {
        return items.iterator();
    }

    public Iterator<PathItem> reverseIterator() {
        return items.descendingIterator();
    }

    /**
     * Tracks the current point while walking forward, rewrites each segment to end where it began,
     * and prepends it, so the last segment comes first; close items are skipped. For moveTo(0,0),
     * lineTo(5,0), lineTo(5,5) the result is moveTo(5,5), lineTo(5,0), lineTo(0,0), and an empty
     * path yields just moveTo(0,0).
     */
    public Path reverse() {
        Path result = new Path();
        float curX = 0f;
        float curY = 0f;
        for(PathItem item: items) {
            float[] values = item.getValues();
            switch(item.getType()) {
                case PathItem.TYPE_MOVE_TO: {
                    curX = values[0];
                    curY = values[1];
                }
                break;
                case PathItem.TYPE_LINE_TO: {
                    result.prepend(PathItem.lineTo(curX, curY));
                    curX = values[0];
                    curY = values[1];
                }
                break;
                case PathItem.TYPE_QUAD_TO: {
                    result.prepend(PathItem.quadTo(values[0], values[1], curX, curY));
                    curX = values[2];
                    curY = values[3];
                }
                break;
                case PathItem.TYPE_CUBIC_TO: {
                    // The two cubic control points swap order so the reversed curve keeps the same
                    // shape.
                    result.prepend(PathItem.cubicTo(
                        values[2], values[3], 
                        values[0], values[1], 
                        curX, curY));
                    curX = values[4];
                    curY = values[5];
                }
                break;
            }
        }

        result.prepend(PathItem.moveTo(curX, curY));
        return result;
    }
}
