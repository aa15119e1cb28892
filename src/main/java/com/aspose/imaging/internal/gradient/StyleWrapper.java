/*
 * Adapts a gradient resource to the style model by forwarding each getter and setter to the
 * wrapped resource, so reads and writes go straight through and the wrapper keeps no values of its
 * own. Two setters differ from a plain forward. setColor copies the incoming color into the
 * resource's existing color object, and setAngle rejects values outside -180 to 180 before
 * storing. bindSource does nothing, and none of the setters call notifyChanged, so edits made
 * through this wrapper raise no change notification.
 */
package com.aspose.imaging.internal.gradient;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdeffects.LineDash;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.GradientResource;

/**
 * Wraps a {@link GradientResource} as a line format.
 *
 */
public class StyleWrapper extends StyleBase {

    /**
     * Final reference to the wrapped resource. Every accessor reads or writes it directly.
     */
    private final GradientResource style;

    public StyleWrapper(GradientResource style) {
        this.style = style;
    }

    @Override
    public Color getColor() {
        return this.style.getColor();
    }

    @Override
    public void setColor(Color color) {
        // Copies into the object the resource returns rather than replacing it, so anyone already
        // holding the resource's color sees the new value. A null argument throws
        // NullPointerException here.
        color.CloneTo(this.style.getColor());
    }

    @Override
    public boolean isVisible() {
        return this.style.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        this.style.setVisible(visible);
    }
    @Override
    public boolean isRounded() {
        return this.style.isRounded();
    }
    @Override
    public void setRounded(boolean value) {
        this.style.setRounded(value);
    }

    @Override
    public boolean isDashed() {
        return this.style.isDashed();
    }

    @Override
    public void setDashed(boolean value) {
        this.style.setDashed(value);
    }

    @Override
    public double getAngle() {
        return this.style.getAngle();
    }

    @Override
    public void setAngle(double value) {
        // Both bounds are inclusive: -180.0 and 180.0 are stored, while 180.5 throws and leaves
        // the stored angle unchanged.
        if (value < -180.0d || value > 180.0d)
            throw new PsdDecodeException("Angle must be in range from -180.0 to 180.0");
        this.style.setAngle(value);
    }

    @Override
    public int getCap() {
        return this.style.getCap();
    }

    @Override
    public void setCap(int value) {
        this.style.setCap(value);
    }

    @Override
    public String getName() {
        return this.style.getName();
    }

    @Override
    public void setName(String value) {
        this.style.setName(value);
    }

    /**
     * Does nothing. The wrapper's values come only from the wrapped resource.
     */
    @Override
    public void bindSource(DescriptorItem source) {
    }

    @Override
    public double getWidth() {
        return this.style.getWidth();
    }

    @Override
    public void setWidth(double value) {
        this.style.setWidth(value);
    }

    @Override
    public double getMiterLimit() {
        return this.style.getMiterLimit();
    }

    @Override
    public void setMiterLimit(double value) {
        this.style.setMiterLimit(value);
    }

    /**
     * Declared final, so this class and any subclass always report kind 1.
     */
    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public LineDash[] getDashes() {
        return this.style.getDashes();
    }

    @Override
    public void setDashes(LineDash[] value) {
        this.style.setDashes(value);
    }

    @Override
    public ColorStop[] getStops() {
        return this.style.getStops();
    }

    @Override
    public void setStops(ColorStop[] value) {
        this.style.setStops(value);
    }
}
