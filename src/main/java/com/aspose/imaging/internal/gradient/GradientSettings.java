/*
 * Gradient style settings that hold scalar properties, two stop arrays and a Gradient used for
 * serialisation. Each scalar setter ignores a value equal to the current one, and otherwise stores
 * it and calls notifyChanged. bindSource turns the stop arrays into the Gradient's stop lists,
 * re-registers a shared listener on those stop items so their change events also call
 * notifyChanged, and writes the Gradient into the descriptor.
 */
package com.aspose.imaging.internal.gradient;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.effects2.Gradient;
import com.aspose.imaging.internal.effects2.GradientColorStop;
import com.aspose.imaging.internal.effects2.ShadowSettings;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdeffects.LineDash;
import com.aspose.imaging.internal.psdresources.Descriptor;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class GradientSettings extends StyleBase
{
    /**
     * The Gradient written out by bindSource; its stop lists are rebuilt on each bind and reused
     * when they already exist.
     */
    private final Gradient stopCollection;
    private String name;
    private final Color color = new Color();
    /**
     * Backing flags: wrapped serves isVisible/setVisible, mirrored serves isRounded/setRounded,
     * and clipped serves isDashed/setDashed.
     */
    private boolean wrapped;
    private boolean mirrored;
    private boolean clipped;
    private double angle;
    /**
     * Read and written through getCap/setCap.
     */
    private int alpha;
    /**
     * offsetX backs getWidth/setWidth, and offsetY backs getMiterLimit/setMiterLimit.
     */
    private double offsetX;
    private double offsetY;
    /**
     * Source arrays for bindSource: stops (LineDash) become the Gradient's stops and colorStops
     * become its transparency stops. Both must be non-null when bindSource runs, because they are
     * iterated directly.
     */
    private LineDash[] stops;
    private ColorStop[] colorStops;

    /**
     * A single shared handler instance, so the same object that was added to each stop's changed
     * event can later be removed from it.
     */
    private final EventHandler<EmptyArgs> stopListener = new EventHandler<EmptyArgs>()
    {
        @Override
        public void invoke(Object sender, EmptyArgs args)
        {
            onStopsChanged();
        }
    };

    public GradientSettings()
    {
        this.stopCollection = new Gradient();
    }

    @Override
    public Color getColor()
    {
        return color;
    }

    @Override
    public void setColor(Color value)
    {
        // Equal colours return early without notifying; otherwise the value is copied into the
        // existing color object instead of replacing the reference.
        if (Color.op_Equality(this.color, value)) {
            return;
        }
        value.CloneTo(this.color);
        notifyChanged();
    }

    @Override
    public boolean isVisible()
    {
        return wrapped;
    }

    @Override
    public void setVisible(boolean value)
    {
        if (this.wrapped == value) {
            return;
        }
        this.wrapped = value;
        notifyChanged();
    }

    @Override
    public boolean isRounded()
    {
        return mirrored;
    }

    @Override
    public void setRounded(boolean value)
    {
        if (this.mirrored == value) {
            return;
        }
        this.mirrored = value;
        notifyChanged();
    }

    @Override
    public boolean isDashed()
    {
        return clipped;
    }

    @Override
    public void setDashed(boolean value)
    {
        if (this.clipped == value) {
            return;
        }
        this.clipped = value;
        notifyChanged();
    }

    @Override
    public double getAngle()
    {
        return angle;
    }

    @Override
    public void setAngle(double value)
    {
        // The equality check runs first, so setting the current angle again never throws; a new
        // value outside -180..180, such as 190, throws PsdDecodeException.
        if (this.angle == value) {
            return;
        }
        if (value < -180D || value > 180D) {
            throw new PsdDecodeException("Angle must be in range from -180.0 to 180.0");
        }
        this.angle = value;
        notifyChanged();
    }

    @Override
    public int getCap()
    {
        return alpha;
    }

    @Override
    public void setCap(int value)
    {
        if (this.alpha == value) {
            return;
        }
        this.alpha = value;
        notifyChanged();
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String value)
    {
        // StringUtils2.isEqual decides equality, so setting the same name again does not notify.
        if (StringUtils2.isEqual(this.name, value)) {
            return;
        }
        this.name = value;
        notifyChanged();
    }

    /**
     * Writes the transparency stops, the colour stops and the name into the given source.
     */
    @Override
    public void bindSource(Descriptor source)
    {
        // Transparency stops are built from colorStops and stops from the stops array, then the
        // name is set, all before the Gradient is written. The source must be a StructuredValue or
        // the cast throws ClassCastException.
        this.stopCollection.setTransparencyStops(buildColorStops(this.colorStops));
        this.stopCollection.setStops(buildStops(this.stops));
        this.stopCollection.setName(this.name);
        StructuredValue structuredValue = (StructuredValue) source;
        this.stopCollection.writeTo(structuredValue);
    }

    @Override
    public double getWidth()
    {
        return offsetX;
    }

    @Override
    public void setWidth(double value)
    {
        if (this.offsetX == value) {
            return;
        }
        offsetX = value;
        notifyChanged();
    }

    @Override
    public double getMiterLimit()
    {
        return offsetY;
    }

    @Override
    public void setMiterLimit(double value)
    {
        if (this.offsetY == value) {
            return;
        }
        this.offsetY = value;
        notifyChanged();
    }

    @Override
    public final int getKind()
    {
        // Fixed kind code 1 for these settings.
        return 1;
    }

    @Override
    public LineDash[] getDashes()
    {
        return stops;
    }

    @Override
    public void setDashes(LineDash[] value)
    {
        // Stores the array reference without notifying; the new value takes effect at the next
        // bindSource.
        this.stops = value;
    }

    @Override
    public ColorStop[] getStops()
    {
        return colorStops;
    }

    @Override
    public void setStops(ColorStop[] value)
    {
        // Like setDashes, this raises no change notification.
        this.colorStops = value;
    }

    /**
     * Detaches the listener, then clears and refills the Gradient's existing stop list, or a new
     * list if it has none, with one GradientColorStop of type 2 per LineDash. Finally it
     * re-attaches the listener to the stops the Gradient holds.
     */
    private List<GradientColorStop> buildStops(LineDash[] stops)
    {
        unsubscribeStops();
        List<GradientColorStop> list = this.stopCollection.getStops();
        if (list == null) {
            list = new List<GradientColorStop>();
        }
        list.clear();
        for (LineDash location : stops) {
            GradientColorStop gradientColorStop = new GradientColorStop();
            gradientColorStop.setLocation(location.getLocation());
            gradientColorStop.setMidpoint(location.getMidpoint());
            gradientColorStop.setColor(location.getColor());
            gradientColorStop.setType(2);
            list.addItem(gradientColorStop);
        }
        subscribeStops();
        return list;
    }

    private void unsubscribeStops()
    {
        // With no stop list yet, there is nothing to detach.
        if (this.stopCollection.getStops() == null) {
            return;
        }
        Iterator iterator = this.stopCollection.getStops().iterator();
        try {
            while (iterator.hasNext()) {
                ((GradientColorStop) iterator.next()).changed.remove(this.stopListener);
            }
        } finally {
            // The iterator is disposed in finally when it implements IDisposable, even if a
            // removal throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private void unsubscribeColorStops()
    {
        if (this.stopCollection.getTransparencyStops() == null) {
            return;
        }
        Iterator iterator = this.stopCollection.getTransparencyStops().iterator();
        try {
            while (iterator.hasNext()) {
                ((ShadowSettings) iterator.next()).changed.remove(this.stopListener);
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private void subscribeColorStops()
    {
        if (this.stopCollection.getTransparencyStops() == null) {
            return;
        }
        Iterator iterator = this.stopCollection.getTransparencyStops().iterator();
        try {
            while (iterator.hasNext()) {
                ((ShadowSettings) iterator.next()).changed.add(this.stopListener);
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private void subscribeStops()
    {
        if (this.stopCollection.getStops() == null) {
            return;
        }
        Iterator iterator = this.stopCollection.getStops().iterator();
        try {
            while (iterator.hasNext()) {
                ((GradientColorStop) iterator.next()).changed.add(this.stopListener);
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Forwards any stop change as a change of the whole settings object.
     */
    private void onStopsChanged()
    {
        notifyChanged();
    }

    /**
     * Follows the same pattern as buildStops for transparency stops: one ShadowSettings per
     * ColorStop, carrying its opacity, location and midpoint.
     */
    private List<ShadowSettings> buildColorStops(ColorStop[] stops)
    {
        unsubscribeColorStops();
        List<ShadowSettings> list = this.stopCollection.getTransparencyStops();
        if (list == null) {
            list = new List<ShadowSettings>();
        }
        list.clear();
        for (ColorStop colorStop : stops) {
            ShadowSettings shadowSettings = new ShadowSettings();
            shadowSettings.setOpacity(colorStop.getOpacity());
            shadowSettings.setLocation(colorStop.getLocation());
            shadowSettings.setMidpoint(colorStop.getMidpoint());
            list.addItem(shadowSettings);
        }
        subscribeColorStops();
        return list;
    }
}
