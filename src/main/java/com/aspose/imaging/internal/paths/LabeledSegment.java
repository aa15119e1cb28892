/*
 * A leaf node carrying a point, an integer index and a text label, handed to visitors through
 * visitAnchor when visible.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class LabeledSegment extends PageNode {
    /**
     * index and label are fixed at construction.
     */
    private final int index;
    private final String label;
    private PathPoint transform = PathPoint.EMPTY.copy();

    /**
     * The constructor copies value into the internal transform through copyFrom rather than
     * storing the reference.
     */
    public LabeledSegment(PathPoint value, int number, String aText) {
        transform.copyFrom(value);
        index = number;
        label = aText;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        if (isVisible())
            visitor.visitAnchor(this);
    }

    /**
     * Returns the internal point itself, so changing it changes this segment; setTransform instead
     * copies the value in.
     */
    public PathPoint getTransform() {
        return transform;
    }

    public void setTransform(PathPoint value) {
        transform.copyFrom(value);
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
