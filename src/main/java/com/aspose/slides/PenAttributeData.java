/*
 * Plain mutable holder of strings, integers, doubles and one MappingEntry reference, each exposed
 * through a final getter and setter pair with no validation or derived values. Nothing here ties
 * the fields together, so callers decide what each one means and in what order it is set.
 */
package com.aspose.slides;

class PenAttributeData {
    /**
     * String fields start as null until set; nothing here replaces null with an empty string.
     */
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    private String description;

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String value) {
        description = value;
    }

    private int index;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    private String title;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    /**
     * Numeric fields start at zero, and their setters accept any double, including negatives and
     * NaN, without clamping or rounding.
     */
    private double weight;

    public final double getWeight() {
        return weight;
    }

    public final void setWeight(double value) {
        weight = value;
    }

    private double scale;

    public final double getScale() {
        return scale;
    }

    public final void setScale(double value) {
        scale = value;
    }

    /**
     * The int setters, this one included, keep any value passed, with no range check against a set
     * of allowed codes.
     */
    private int style;

    public final int getStyle() {
        return style;
    }

    public final void setStyle(int value) {
        style = value;
    }

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    private String tag;

    public final String getTag() {
        return tag;
    }

    public final void setTag(String value) {
        tag = value;
    }

    /**
     * The setter stores the given reference itself, so later changes made through that
     * MappingEntry are visible here; null is accepted.
     */
    private MappingEntry brush;

    public final MappingEntry getBrush() {
        return brush;
    }

    public final void setBrush(MappingEntry value) {
        brush = value;
    }

    private double red;

    public final double getRed() {
        return red;
    }

    public final void setRed(double value) {
        red = value;
    }

    private String shape;

    public final String getShape() {
        return shape;
    }

    public final void setShape(String value) {
        shape = value;
    }

    private double blue;

    public final double getBlue() {
        return blue;
    }

    public final void setBlue(double value) {
        blue = value;
    }

    private String comment;

    public final String getComment() {
        return comment;
    }

    public final void setComment(String value) {
        comment = value;
    }

    private int order;

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int value) {
        order = value;
    }

    private double offset;

    public final double getOffset() {
        return offset;
    }

    public final void setOffset(double value) {
        offset = value;
    }

    private double angle;

    public final double getAngle() {
        return angle;
    }

    public final void setAngle(double value) {
        angle = value;
    }

    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    /**
     * Like the other doubles, opacity is stored exactly as given, so values outside any expected
     * range pass through unchanged.
     */
    private double opacity;

    public final double getOpacity() {
        return opacity;
    }

    public final void setOpacity(double value) {
        opacity = value;
    }

    private double depth;

    public final double getDepth() {
        return depth;
    }

    public final void setDepth(double value) {
        depth = value;
    }

    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    private double ratio;

    public final double getRatio() {
        return ratio;
    }

    public final void setRatio(double value) {
        ratio = value;
    }

    private double limit;

    public final double getLimit() {
        return limit;
    }

    public final void setLimit(double value) {
        limit = value;
    }

    private String hint;

    public final String getHint() {
        return hint;
    }

    public final void setHint(String value) {
        hint = value;
    }

    /**
     * Sets style to 0 explicitly, which is also the value a new int field already has, so a fresh
     * instance has every numeric field at zero and every reference field null.
     */
    PenAttributeData() {
        setStyle(0);
    }
}
