/*
 * Keeps the settings common to adjustable shapes: an adjustment list, a stroke flag (initially
 * true), a fill mode (initially 0), an optional outline, and a shape type fixed at construction.
 * copyTo carries every setting except the type over to another instance.
 */
package com.aspose.slides.internal.geometry;

public abstract class AdjustableGeometry extends Anchor {
    private final AdjustmentList adjustments = new AdjustmentList();
    private final int shapeType;
    private boolean stroke;
    private int fillMode;
    private OutlineStyle outline;

    protected AdjustableGeometry(int shapeType) {
        this.shapeType = shapeType;
        this.stroke = true;
        this.fillMode = 0;
    }

    public AdjustmentList getAdjustments() {
        return this.adjustments;
    }

    public boolean isStroke() {
        return this.stroke;
    }

    public void setStroke(boolean value) {
        this.stroke = value;
    }

    public int getFillMode() {
        return this.fillMode;
    }

    public void setFillMode(int value) {
        this.fillMode = value;
    }

    public OutlineStyle getOutline() {
        return this.outline;
    }

    public void setOutline(OutlineStyle value) {
        this.outline = value;
    }

    /**
     * Clears the target's list first, so the target ends up with copies of exactly these entries
     * rather than a merge with its own; a null outline stays null instead of being copied.
     */
    protected void copyTo(AdjustableGeometry target) {
        target.getAdjustments().clear();
        for (int i = 0; i < this.getAdjustments().size(); i++) {
            target.getAdjustments().add(this.getAdjustments().get(i).copy());
        }
        target.setStroke(this.isStroke());
        target.setFillMode(this.getFillMode());
        target.setOutline(this.getOutline() != null ? this.getOutline().copy() : null);
    }
}
