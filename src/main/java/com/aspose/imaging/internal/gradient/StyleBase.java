/*
 * Declares the abstract line-style model. Subclasses supply the color, visibility, rounding, dash,
 * angle, width, miter, stop, cap and name accessors declared for LineFormat, and bind data from a
 * descriptor item. The base fixes the kind at 1 and owns the change notification. Notification
 * runs through a single package-visible handler field, and notifyChanged forwards to it only when
 * it is set.
 */
package com.aspose.imaging.internal.gradient;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdeffects.LineDash;
import com.aspose.imaging.internal.psdeffects.LineFormat;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.system.Event;

/**
 * Base class for the style model.
 *
 */
public abstract class StyleBase implements LineFormat {

    /**
     * Package-visible so code in this package can assign it. While it is null, notifyChanged does
     * nothing.
     */
    EventHandler changeHandler;

    /**
     * Public event object created once per instance and given this style at construction.
     */
    public final Event<EventHandler> changed = new IClosure(this);

    @Override
    public int getKind() {
        // Constant kind 1. StyleWrapper redeclares this as final with the same value.
        return 1;
    }

    @Override
    public abstract Color getColor();

    @Override
    public abstract void setColor(Color value);

    @Override
    public abstract boolean isVisible();

    @Override
    public abstract void setVisible(boolean value);

    @Override
    public abstract boolean isRounded();

    @Override
    public abstract void setRounded(boolean value);

    @Override
    public abstract boolean isDashed();

    @Override
    public abstract void setDashed(boolean value);

    @Override
    public abstract double getAngle();

    @Override
    public abstract void setAngle(double value);

    @Override
    public abstract double getWidth();

    @Override
    public abstract void setWidth(double value);

    @Override
    public abstract double getMiterLimit();

    @Override
    public abstract void setMiterLimit(double value);

    @Override
    public abstract LineDash[] getDashes();
    @Override
    public abstract void setDashes(LineDash[] value);

    @Override
    public abstract ColorStop[] getStops();
    @Override
    public abstract void setStops(ColorStop[] value);

    @Override
    public abstract int getCap();

    @Override
    public abstract void setCap(int value);

    @Override
    public abstract String getName();

    @Override
    public abstract void setName(String value);

    /**
     * Binds data from the given descriptor item to the style entity
     *
     * @param source the source descriptor item
     */
    public abstract void bindSource(DescriptorItem source);

    /**
     * Passes this style as sender and the shared empty argument object. The null check makes the
     * call a no-op until a handler has been assigned.
     */
    public final void notifyChanged() {
        if (this.changeHandler != null) {
            this.changeHandler.invoke(this, EmptyArgs.Empty);
        }
    }
}
