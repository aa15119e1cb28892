/*
 * Holds a set of layout values, each behind a getter and setter with no logic or validation.
 * Rectangle, color and point fields are copied on the way in and on the way out, so callers never
 * share those objects with the state. Matrix, paint, pen, font, packed-item and transform fields
 * are stored and returned as the same references. Unset numbers and flags start at zero, visible
 * starts false and reference fields start null.
 */
package com.aspose.slides.internal.layout;

import com.aspose.slides.internal.drawing4.FontInfo;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.graphics.TransformState;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.thumbnails.PackedItems;

/**
 * The class is final, so no subclass can override the accessors and bypass the copy-in, copy-out
 * handling of the value fields.
 */
public final class LayoutState {
    private int pageCount;
    /**
     * Starts as a default IntRectangle, so its getter never returns null before a setter runs; the
     * same holds for the other value fields initialized here.
     */
    private IntRectangle pageBounds = new IntRectangle();
    private IntRectangle clipBounds = new IntRectangle();
    /**
     * Held by reference, so a caller who changes the Matrix2 it passed in or got back also changes
     * what this state holds.
     */
    private Matrix2 offsetX;
    private Matrix2 offsetY;
    private Matrix2 scaleFactor;
    private TransformedPaint dimension;
    /**
     * Holds a PenSettings exposed through getMatrix. Likewise, resolution holds a FontInfo and
     * fontInfo holds a PackedItems, all stored by reference.
     */
    private PenSettings matrix;
    private FontInfo resolution;
    private PackedItems fontInfo;
    /**
     * An ArgbColor value, copied in both directions like the rectangles.
     */
    private ArgbColor innerBox = new ArgbColor();
    private int rowCount;
    private ArgbColor outerBox = new ArgbColor();
    private int columnCount;
    private int height;
    private IntPoint2 pathData = new IntPoint2();
    private int startIndex;
    private TransformState transform;
    private IntRectangle viewport = new IntRectangle();
    private int lineSpacing;
    private int baseline;
    private int ascent;
    /**
     * Stored as a short, so setFlags accepts only values that fit in signed 16 bits, and callers
     * must cast wider values themselves.
     */
    private short flags;
    private int depth;
    private boolean visible;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int value) {
        pageCount = value;
    }

    public IntRectangle getPageBounds() {
        // Returns a copy, so changing the result leaves the stored bounds untouched; call
        // setPageBounds to update them.
        return pageBounds.copy();
    }

    public void setPageBounds(IntRectangle value) {
        // Copies the argument, so passing null throws a NullPointerException from the copy call.
        // The reference setters, by contrast, accept null.
        pageBounds = value.copy();
    }

    public IntRectangle getClipBounds() {
        return clipBounds.copy();
    }

    public void setClipBounds(IntRectangle value) {
        clipBounds = value.copy();
    }

    public Matrix2 getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(Matrix2 value) {
        offsetX = value;
    }

    public Matrix2 getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(Matrix2 value) {
        offsetY = value;
    }

    public Matrix2 getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(Matrix2 value) {
        scaleFactor = value;
    }

    public TransformedPaint getDimension() {
        return dimension;
    }

    public void setDimension(TransformedPaint value) {
        dimension = value;
    }

    public PenSettings getMatrix() {
        return matrix;
    }

    public void setMatrix(PenSettings value) {
        matrix = value;
    }

    public FontInfo getResolution() {
        return resolution;
    }

    public void setResolution(FontInfo value) {
        resolution = value;
    }

    public PackedItems getFontInfo() {
        return fontInfo;
    }

    public void setFontInfo(PackedItems value) {
        fontInfo = value;
    }

    public ArgbColor getInnerBox() {
        return innerBox.copy();
    }

    public void setInnerBox(ArgbColor value) {
        innerBox = value.copy();
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int value) {
        rowCount = value;
    }

    public ArgbColor getOuterBox() {
        return outerBox.copy();
    }

    public void setOuterBox(ArgbColor value) {
        outerBox = value.copy();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int value) {
        columnCount = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public IntPoint2 getPathData() {
        return pathData.copy();
    }

    public void setPathData(IntPoint2 value) {
        pathData = value.copy();
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int value) {
        startIndex = value;
    }

    public TransformState getTransform() {
        return transform;
    }

    public void setTransform(TransformState value) {
        // Stored as given with no copy, unlike viewport below.
        transform = value;
    }

    public IntRectangle getViewport() {
        return viewport.copy();
    }

    public void setViewport(IntRectangle value) {
        viewport = value.copy();
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int value) {
        lineSpacing = value;
    }

    public int getBaseline() {
        return baseline;
    }

    public void setBaseline(int value) {
        baseline = value;
    }

    public int getAscent() {
        return ascent;
    }

    public void setAscent(int value) {
        ascent = value;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        flags = value;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }
}
