/*
 * StrokeList backed by a LinkedList, giving constant-time adds at both ends and forward and
 * reverse iteration.
 */
package com.aspose.slides.internal.path3;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * StrokeList implementation using a {@link LinkedList}.
 */
public class LinkedStrokeList implements StrokeList {

    private LinkedList<PathSegment> strokes = new LinkedList<>();

    @Override
    public void addFirst(PathSegment stroke) {
        strokes.addFirst(stroke);
    }

    @Override
    public void addLast(PathSegment stroke) {
        strokes.addLast(stroke);
    }

    /**
     * Copies each segment through PathSegment's copy constructor. Type changes or removals on the
     * copy therefore leave this list's segments untouched.
     */
    @Override
    public StrokeList copy() {
        LinkedStrokeList listCopy = new LinkedStrokeList();
        for (PathSegment stroke : this.strokes) {
            listCopy.strokes.add(new PathSegment(stroke));
        }
        return listCopy;
    }

    /**
     * The returned iterator supports remove(), which PathBuilder.emitLeft relies on to drain the
     * list.
     */
    @Override
    public Iterator<PathSegment> iterator() {
        return this.strokes.listIterator();
    }

    @Override
    public Iterator<PathSegment> descendingIterator() {
        return this.strokes.descendingIterator();
    }

    @Override
    public int size() {
        return this.strokes.size();
    }
}
