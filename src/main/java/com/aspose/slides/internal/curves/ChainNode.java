/*
 * Singly linked node carrying a point and an integer kind. The point is copied on every read and
 * write, so a node never shares its vector with callers.
 */
package com.aspose.slides.internal.curves;

public final class ChainNode {
    private Vector2F point = new Vector2F();
    private ChainNode next;
    private int kind;

    public ChainNode(Vector2F n, int t) {
        setPoint(n.copy());
        setKind(t);
    }

    public final Vector2F getPoint() {
        return point.copy();
    }

    public final void setPoint(Vector2F value) {
        point = value.copy();
    }

    public final ChainNode getNext() {
        return next;
    }

    public final void setNext(ChainNode value) {
        next = value;
    }

    public final int getKind() {
        return kind;
    }

    public final void setKind(int value) {
        kind = value;
    }

    public final float getX() {
        return getPoint().getX();
    }

    public final float getY() {
        return getPoint().getY();
    }

    /**
     * Inserts other directly after this node, ahead of the old successor; any successor other had
     * before is overwritten.
     */
    public final void splice(ChainNode other) {
        other.setNext(getNext());
        setNext(other);
    }
}
