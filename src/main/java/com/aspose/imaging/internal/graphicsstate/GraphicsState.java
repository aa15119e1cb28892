/*
 * Holds the drawing state that StateMapper and TextRunFactory read from: stroke settings, font,
 * transform, clip, paints, a point, a colour, six flag arrays, resources and a colour space name.
 * Clip and the point are copied on every get and set, while the other getters hand out the live
 * objects. copy builds a new state that deep-copies most parts but shares the colour and the six
 * flag arrays with the original, so a change made to one of those through either state is seen by
 * both.
 */
package com.aspose.imaging.internal.graphicsstate;

import com.aspose.imaging.internal.util.StackUtils;
import com.aspose.imaging.internal.colorspace.StateRecord;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;

/**
 * Graphics state.
 */
public class GraphicsState {
    /**
     * The only final field: it is fixed at construction and its getter returns the live list, so
     * callers add to this state's cache directly.
     */
    private final ListBuffer<PathElement> objectCache;
    private Matrix2 transform;
    private StrokeSettings strokeSettings;
    private FontInfo font;
    /**
     * Clip and point start as default-constructed values, and their setters call copy on the
     * argument, so null is rejected and these fields are never null.
     */
    private RectangleD clip = new RectangleD();
    /**
     * Fill and stroke paints start null, and copy keeps null as null.
     */
    private PathElement fillPaint;
    private PathElement strokePaint;
    private PathPoint matrix = new PathPoint();
    private Color2 origin;
    private PsArray fillEnabled;
    private PsArray strokeEnabled;
    private PsArray textEnabled;
    private PsArray shadowEnabled;
    private PsArray clipEnabled;
    private PsArray effectEnabled;
    private StateRecord resources;
    private String colorSpaceName;
    private boolean antiAlias;
    private boolean knockout;

    public GraphicsState() {
        this(new ListBuffer<PathElement>());
    }

    /**
     * Both the public constructor and copy pass through here, so every state starts with these
     * defaults before copy overwrites them.
     */
    private GraphicsState(ListBuffer<PathElement> objectCache) {
        this.objectCache = objectCache;
        transform = new Matrix2();
        strokeSettings = new StrokeSettings();
        font = new FontInfo();
        origin = new Color2(0, 0, 0);
        // Each flag is its own PsArray, so a fresh state shares none of them with another.
        fillEnabled = createEnabledFlag();
        strokeEnabled = createEnabledFlag();
        textEnabled = createEnabledFlag();
        shadowEnabled = createEnabledFlag();
        clipEnabled = createEnabledFlag();
        effectEnabled = createEnabledFlag();
        resources = new StateRecord();
        colorSpaceName = "DeviceGray";
    }

    public final ListBuffer<PathElement> getObjectCache() {
        return objectCache;
    }

    public final Matrix2 getTransform() {
        return transform;
    }

    public final void setTransform(Matrix2 value) {
        transform = value;
    }

    public final StrokeSettings getStrokeSettings() {
        return strokeSettings;
    }

    public final void setStrokeSettings(StrokeSettings value) {
        strokeSettings = value;
    }

    public final FontInfo getFont() {
        return font;
    }

    public final void setFont(FontInfo value) {
        font = value;
    }

    /**
     * Returns a copy, so changing the result does not alter the state; use setClip to change it.
     */
    public final RectangleD getClip() {
        return clip.copy();
    }

    /**
     * Stores a copy of the argument; null throws NullPointerException from the copy call.
     */
    public final void setClip(RectangleD value) {
        clip = value.copy();
    }

    public final PathElement getFillPaint() {
        return fillPaint;
    }

    public final void setFillPaint(PathElement value) {
        fillPaint = value;
    }

    public final PathElement getStrokePaint() {
        return strokePaint;
    }

    public final void setStrokePaint(PathElement value) {
        strokePaint = value;
    }

    /**
     * Like the clip, the point is copied both ways, which is why TextRunFactory can transform the
     * returned value freely.
     */
    public final PathPoint getMatrix() {
        return matrix.copy();
    }

    public final void setMatrix(PathPoint value) {
        matrix = value.copy();
    }

    public final Color2 getOrigin() {
        return origin;
    }

    public final void setOrigin(Color2 value) {
        origin = value;
    }

    public final PsArray getFillEnabled() {
        return fillEnabled;
    }

    public final void setFillEnabled(PsArray value) {
        fillEnabled = value;
    }

    public final PsArray getStrokeEnabled() {
        return strokeEnabled;
    }

    public final void setStrokeEnabled(PsArray value) {
        strokeEnabled = value;
    }

    public final PsArray getTextEnabled() {
        return textEnabled;
    }

    public final void setTextEnabled(PsArray value) {
        textEnabled = value;
    }

    public final PsArray getShadowEnabled() {
        return shadowEnabled;
    }

    public final void setShadowEnabled(PsArray value) {
        shadowEnabled = value;
    }

    public final PsArray getClipEnabled() {
        return clipEnabled;
    }

    public final void setClipEnabled(PsArray value) {
        clipEnabled = value;
    }

    public final PsArray getEffectEnabled() {
        return effectEnabled;
    }

    public final void setEffectEnabled(PsArray value) {
        effectEnabled = value;
    }

    /**
     * There is no setter; only the constructor and copy assign this field, so it is never null
     * when copy calls resources.copy().
     */
    public final StateRecord getResources() {
        return resources;
    }

    public final String getColorSpaceName() {
        return colorSpaceName;
    }

    public final void setColorSpaceName(String value) {
        colorSpaceName = value;
    }

    public final boolean isAntiAlias() {
        return antiAlias;
    }

    public final void setAntiAlias(boolean value) {
        antiAlias = value;
    }

    public final boolean isKnockout() {
        return knockout;
    }

    public final void setKnockout(boolean value) {
        knockout = value;
    }

    public final GraphicsState copy() {
        // The new state's cache is whatever StackUtils.reverseStack builds from this one.
        ListBuffer<PathElement> objectCacheCopy = StackUtils.reverseStack(objectCache);
        GraphicsState result = new GraphicsState(objectCacheCopy);
        result.setTransform(transform == null ? null : transform.copy());
        result.setStrokeSettings(strokeSettings == null ? null : strokeSettings.copy());
        result.setFont(font == null ? null : font.copy());
        result.setClip(getClip().copy());
        result.setFillPaint(fillPaint == null ? null : fillPaint.copy());
        result.setStrokePaint(strokePaint == null ? null : strokePaint.copy());
        result.setMatrix(getMatrix().copy());
        // The colour and the six flag arrays are passed by reference, so the copy and the original
        // share them.
        result.setOrigin(origin);
        result.setFillEnabled(fillEnabled);
        result.setStrokeEnabled(strokeEnabled);
        result.setTextEnabled(textEnabled);
        result.setShadowEnabled(shadowEnabled);
        result.setClipEnabled(clipEnabled);
        result.setEffectEnabled(effectEnabled);
        // Assigned through the field because resources has no setter.
        result.resources = resources.copy();
        result.setColorSpaceName(colorSpaceName);
        result.setAntiAlias(antiAlias);
        result.setKnockout(knockout);
        return result;
    }

    /**
     * Makes a new PsArray marked valid, so each flag gets its own instance.
     */
    private static PsArray createEnabledFlag() {
        PsArray array = new PsArray();
        array.setValid(true);
        return array;
    }
}
