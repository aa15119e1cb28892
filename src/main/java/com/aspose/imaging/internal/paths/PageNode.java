/*
 * Base of the page tree: every node starts visible, with an empty title and no parent, and owns a
 * KeyedValueList built with itself as owner, while accept is left to subclasses.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;

public abstract class PageNode {

    private boolean visible;
    private String title = StringUtils2.EMPTY;
    private PageNode parent;

    /**
     * Created once per node and never replaced, so getTracker always returns the same list.
     */
    private final KeyedValueList tracker = new KeyedValueList(this);

    protected PageNode() {
        this.visible = true;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public abstract void accept(ElementVisitor visitor);

    public PageNode getParent() {
        return this.parent;
    }

    public void setParent(PageNode value) {
        this.parent = value;
    }

    public KeyedValueList getTracker() {
        return this.tracker;
    }

    /**
     * Does nothing here, so a node that does not override it leaves destPoints untouched.
     */
    public void applyTransform(PathPoint[] sourcePoints, PathPoint[] destPoints, Matrix2 transform) {
    }
}
