/*
 * Holds the current PDF drawing state: transformation matrix, fill and stroke colour spaces and
 * colours, text scale factors, line and dash settings, flatness, rendering intent and shading.
 * copy duplicates the state for a save and restore. It is a field-by-field clone, except that the
 * matrix gets its own copy, so transforming the copy leaves the original's matrix alone. Colours,
 * colour spaces and the shading object stay shared between the two. Defaults follow the PDF
 * initial state where one exists: DeviceGray, black, line width 1 and miter limit 10.
 */
package com.aspose.slides.internal.pdfgraphics;

import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.pdffont.PdfFont;
import com.aspose.slides.internal.pen.PdfMatrix;

public class GraphicsState implements Cloneable {
    /**
     * The matrix is copied separately because getMatrix exposes it for in-place changes and a
     * plain clone would share it.
     */
    public final GraphicsState copy() {
        GraphicsState state = (GraphicsState)cloneObject();
        state.matrix = matrix.copy();
        return state;
    }

    public final PdfMatrix getMatrix() {
        return matrix;
    }

    public final void setFillSpace(ColorSpace2 value) {
        fillSpace = value;
    }

    public final ColorSpace2 getFillSpace() {
        return fillSpace;
    }

    public final void setStrokeSpace(ColorSpace2 value) {
        strokeSpace = value;
    }

    public final ColorSpace2 getStrokeSpace() {
        return strokeSpace;
    }

    public final void setFillColor(Color2 value) {
        fillColor = value;
    }

    public final Color2 getFillColor() {
        return fillColor;
    }

    public final void setHorizontalScale(float value) {
        horizontalScale = value;
    }

    public final float getHorizontalScale() {
        return horizontalScale;
    }

    public final void setVerticalScale(float value) {
        verticalScale = value;
    }

    public final float getVerticalScale() {
        return verticalScale;
    }

    public final void setStrokeColor(Color2 value) {
        strokeColor = value;
    }

    public final Color2 getStrokeColor() {
        return strokeColor;
    }

    public final void setFlatness(float value) {
        flatness = value;
    }

    public final float getFlatness() {
        return flatness;
    }

    public final PdfFont getShading() {
        return shading;
    }

    public final void setShading(PdfFont value) {
        shading = value;
    }

    public final float getDashPhase() {
        return dashPhase;
    }

    public final void setDashPhase(float value) {
        dashPhase = value;
    }

    public final int getRenderingIntent() {
        return renderingIntent;
    }

    public final void setRenderingIntent(int value) {
        renderingIntent = value;
    }

    public final float getDashLength() {
        return dashLength;
    }

    public final void setDashLength(float value) {
        dashLength = value;
    }

    public final float getLineWidth() {
        return lineWidth;
    }

    public final void setLineWidth(float value) {
        lineWidth = value;
    }

    public final int getLineCap() {
        return lineCap;
    }

    public final void setLineCap(int value) {
        lineCap = value;
    }

    public final int getLineJoin() {
        return lineJoin;
    }

    public final void setLineJoin(int value) {
        lineJoin = value;
    }

    public final float getMiterLimit() {
        return miterLimit;
    }

    public final void setMiterLimit(float value) {
        miterLimit = value;
    }

    /**
     * Object.clone copies every field shallowly. Subclasses can override this to supply their own
     * clone.
     */
    protected Object cloneObject() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable. It is still wrapped as
            // unchecked to satisfy the compiler.
            throw new IllegalStateException(e);
        }
    }

    /**
     * There is no setter: callers change the matrix in place through getMatrix.
     */
    private PdfMatrix matrix = new PdfMatrix();
    private ColorSpace2 fillSpace = ColorSpace2.getDeviceGray();
    private ColorSpace2 strokeSpace = ColorSpace2.getDeviceGray();
    private Color2 fillColor = Color2.Black;
    private Color2 strokeColor = Color2.Black;
    /**
     * Scale factors of 1 leave text unscaled.
     */
    private float horizontalScale = 1;
    private float verticalScale = 1;
    private float flatness;
    private PdfFont shading;
    private float dashPhase;
    private int renderingIntent;
    private float dashLength;
    private float lineWidth = 1;
    private int lineCap;
    private int lineJoin;
    /**
     * 10 is the PDF default miter limit.
     */
    private float miterLimit = 10;
}
