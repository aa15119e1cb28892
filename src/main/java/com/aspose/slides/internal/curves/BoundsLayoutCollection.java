/*
 * Collects contours built node by node and then arranges them by nesting. Callers open a contour
 * with addStartBlock, append nodes with addEvent and addEndBlock, and close it with finishCurrent;
 * all but addStartBlock act on the most recently opened contour. layout prepares every contour,
 * gives all of them one shared center, counts how many others enclose each to set its fill type
 * and parent, then completes them and records the overall bounds. Contours enclosed by no other go
 * to singles; the rest become children of their innermost encloser.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

public final class BoundsLayoutCollection implements IGenericEnumerable<Contour> {
    private Vector2F leftBounds = new Vector2F();
    private Vector2F rightBounds = new Vector2F();
    private List<Contour> items = new List<>();
    private List<Contour> singles = new List<>();

    /**
     * Opens a contour whose first node has kind 0; the point is copied so later changes to the
     * caller's vector do not reach the node.
     */
    public final void addStartBlock(Vector2F point) {
        items.addItem(new Contour(this));
        items.get_Item(items.size() - 1).addNode(new ChainNode(point.copy(), 0));
    }

    /**
     * Kind 1 marks the end node. This, addEvent and finishCurrent need a prior addStartBlock,
     * because with no contours the index size() - 1 is -1.
     */
    public final void addEndBlock(Vector2F point) {
        items.get_Item(items.size() - 1).addNode(new ChainNode(point.copy(), 1));
    }

    public final void addEvent(ChainNode ev) {
        items.get_Item(items.size() - 1).addNode(ev);
    }

    public final void finishCurrent() {
        items.get_Item(items.size() - 1).finish();
    }

    /**
     * Contours are refreshed only when forceRefresh is true but always prepared, before any center
     * or nesting is worked out.
     */
    public final void layout(boolean forceRefresh, Nullable<Vector2F> center) {
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                Contour item = (Contour) iterator.next();
                if (forceRefresh) {
                    item.refresh();
                }
                item.prepare();
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Vector2F mid = new Vector2F();
        // A given center is used as is; otherwise it is the midpoint of the combined bounds, so
        // bounds (0,0) to (10,4) give (5,2). Each contour receives its own copy.
        if (Nullable.notEquals(center, null)) {
            center.getValue().copyTo(mid);
        } else {
            updateBounds();
            Vector2F.divide(Vector2F.add(getLeftBounds(), getRightBounds()), 2.0F).copyTo(mid);
        }

        Iterator centerIterator = items.iterator();
        try {
            while (centerIterator.hasNext()) {
                ((Contour) centerIterator.next()).setCenter(mid.copy());
            }
        } finally {
            if (TypeChecks.isInstance(centerIterator, IDisposable.class)) {
                ((IDisposable) centerIterator).dispose();
            }
        }

        singles.clear();

        Iterator outerIterator = items.iterator();
        try {
            while (outerIterator.hasNext()) {
                // Each contour is tested against every other one. Example with A enclosing B
                // enclosing C: C lies inside two, so fill type 1, and its parent is B, which
                // replaces A because B is inside A; B lies inside one, fill type 2, parent A; A
                // lies inside none, fill type 1, and goes to singles.
                Contour a = (Contour) outerIterator.next();
                int hitCount = 0;
                Contour parent = null;
                Iterator innerIterator = items.iterator();
                try {
                    while (innerIterator.hasNext()) {
                        Contour b = (Contour) innerIterator.next();
                        if (ObjectHelper.referenceEquals(a, b)) {
                            continue;
                        }
                        boolean inside = a.isInside(b);
                        hitCount += inside ? 1 : 0;
                        // keep the innermost contour that encloses this one
                        if (inside && (parent == null || b.isInside(parent))) {
                            parent = b;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstance(innerIterator, IDisposable.class)) {
                        ((IDisposable) innerIterator).dispose();
                    }
                }
                // even nesting depth gives fill type 1, odd gives 2
                a.setFillType(hitCount % 2 == 0 ? 1 : 2);
                if (parent != null) {
                    parent.addChild(a);
                    continue;
                }
                singles.addItem(a);
            }
        } finally {
            if (TypeChecks.isInstance(outerIterator, IDisposable.class)) {
                ((IDisposable) outerIterator).dispose();
            }
        }

        // Completion runs only after every contour has its center, fill type and parent.
        Iterator completeIterator = items.iterator();
        try {
            while (completeIterator.hasNext()) {
                ((Contour) completeIterator.next()).complete();
            }
        } finally {
            if (TypeChecks.isInstance(completeIterator, IDisposable.class)) {
                ((IDisposable) completeIterator).dispose();
            }
        }
        // Bounds are recomputed here so the getters reflect the contours as they stand after
        // complete.
        updateBounds();
    }

    /**
     * Starting from positive and negative infinity lets the first contour's min and max replace
     * them; with no contours the bounds stay infinite.
     */
    private void updateBounds() {
        setLeftBounds(new Vector2F(Float.POSITIVE_INFINITY));
        setRightBounds(new Vector2F(Float.NEGATIVE_INFINITY));
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                Contour item = (Contour) iterator.next();
                setLeftBounds(new Vector2F(MathHelper.min(getLeftBounds().getX(), item.getMin().getX()),
                        MathHelper.min(getLeftBounds().getY(), item.getMin().getY())));
                setRightBounds(new Vector2F(MathHelper.max(getRightBounds().getX(), item.getMax().getX()),
                        MathHelper.max(getRightBounds().getY(), item.getMax().getY())));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Bound getters and setters copy, so callers cannot alter the stored vectors.
     */
    public final Vector2F getLeftBounds() {
        return leftBounds.copy();
    }

    private void setLeftBounds(Vector2F value) {
        leftBounds = value.copy();
    }

    public final Vector2F getRightBounds() {
        return rightBounds.copy();
    }

    private void setRightBounds(Vector2F value) {
        rightBounds = value.copy();
    }

    /**
     * Returns the live list, which the next layout call clears and refills.
     */
    public final List<Contour> getSingles() {
        return singles;
    }

    @Override
    public final IGenericEnumerator<Contour> iterator() {
        return items.iterator();
    }
}
