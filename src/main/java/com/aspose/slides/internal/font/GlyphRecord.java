package com.aspose.slides.internal.font;

/**
 * Mutable holder for one glyph's outline path, metrics and naming values, filled in through
 * setters. Of the stored values, only the path, widths, bounding box, width, flags and index have
 * getters. Arrays are stored and returned by reference, so a caller that changes an array it
 * passed in or got back changes the record too.
 */
public class GlyphRecord {
    public final PathBuffer getPath() {
        return path;
    }

    public final void setPath(PathBuffer value) {
        path = value;
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setCharCode(String value) {
        charCode = value;
    }

    public final void setGlyphName(String value) {
        glyphName = value;
    }

    public final double[] getWidths() {
        return widths;
    }

    public final void setWidths(double[] value) {
        widths = value;
    }

    public final double[] getBoundingBox() {
        return boundingBox;
    }

    public final void setBoundingBox(double[] value) {
        boundingBox = value;
    }

    public final void setKerning(double[] value) {
        kerning = value;
    }

    public final void setSideBearings(double[] value) {
        sideBearings = value;
    }

    public final double getWidth() {
        return width;
    }

    public final void setWidth(double value) {
        width = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final void setCode(int value) {
        code = value;
    }

    public final void setComment(String value) {
        comment = value;
    }

    public final void setLigature(String value) {
        ligature = value;
    }

    public final void setType(String value) {
        type = value;
    }

    public final void setFamily(String value) {
        family = value;
    }

    public final void setFixedPitch(boolean value) {
        fixedPitch = value;
    }

    public final void setAscent(int value) {
        ascent = value;
    }

    public final void setDescent(int value) {
        descent = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final void setLabel(String value) {
        label = value;
    }

    /**
     * Starts with a fresh PathBuffer, so getPath returns non-null until setPath is called with
     * null.
     */
    private PathBuffer path = new PathBuffer();

    private String name;

    private String charCode;

    private String glyphName;

    /**
     * Separate from the scalar width field; the two are set independently and nothing keeps them
     * in sync.
     */
    private double[] widths;

    private double[] boundingBox;

    private double[] kerning;

    private double[] sideBearings;

    private double width;

    /**
     * Stored as a plain int; no bit meaning is checked or enforced here.
     */
    private int flags;

    private int code;

    private String comment;

    private String ligature;

    private String type;

    private String family;

    private boolean fixedPitch;

    private int ascent;

    private int descent;

    /**
     * Set and read as-is, with no range check.
     */
    private int index;

    private String label;
}
