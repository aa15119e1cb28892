/*
 * Holds the opacity, location and midpoint of a ColorStop and converts them to and from a TrnS
 * descriptor keyed Opct, Lctn and Mdpn. Each setter returns early when the value does not change;
 * otherwise it stores the value and calls doChangedEventRaise, which invokes listener if one is
 * set. fromDescriptor fills a new instance through the setters, and those setters notify nothing
 * because the new instance has no listener yet. createDescriptor and toDescriptor always build a
 * new descriptor.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.IntegerValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdresources.ClassId;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.Event;

public class ShadowSettings implements ColorStop {
    private double opacity;
    private int location;
    private int midpoint;

    public final Event<EventHandler> changed = new LClosure(this);

    public ShadowSettings()
    {
    }

    public ShadowSettings(double opacity, int location, int midpoint)
    {
        this.opacity = opacity;
        this.location = location;
        this.midpoint = midpoint;
    }

    /**
     * Target notified after each real change; while it is null, changes are silent.
     */
    EventHandler listener;

    @Override
    public final double getOpacity()
    {
        return opacity;

    }

    @Override
    public final void setOpacity(double value)
    {
        // Opacity is compared with a tolerance of 0.0001. From 50.0, setting 50.00005 is ignored
        // and raises nothing, while setting 50.001 is stored.
        if (MathUtils.abs(opacity - value) < 0.0001)
            return;

        opacity = value;
        doChangedEventRaise();
    }

    @Override
    public final int getLocation()
    {
        return location;
    }

    @Override
    public final void setLocation(int value)
    {
        if (location == value)
            return;
        location = value;
        doChangedEventRaise();
    }

    @Override
    public final int getMidpoint()
    {
        return midpoint;
    }

    @Override
    public final void setMidpoint(int value)
    {
        if (midpoint == value)
            return;

        midpoint = value;
        doChangedEventRaise();
    }

    private static final StringIndexMap keys = new StringIndexMap("Opct", "Lctn", "Mdpn");

    public static ShadowSettings fromDescriptor(StructuredValue descriptor)
    {
        ShadowSettings result = new ShadowSettings();
        // A missing key keeps the new instance's 0 value. The casts assume Opct is an
        // IntegerDoubleValue and Lctn and Mdpn are IntegerValue; any other type throws
        // ClassCastException.
        for (DescriptorItem y : descriptor.getItems()) {
            String key = y.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0:
                    result.setOpacity(((IntegerDoubleValue) y).getDoubleValue());
                    break;
                case 1:
                    result.setLocation(((IntegerValue) y).getValue());
                    break;
                case 2:
                    result.setMidpoint(((IntegerValue) y).getValue());
                    break;
            }
        }
        return result;
    }

    public static DescriptorItem createDescriptorWithDefaultMidpoint(double opacity, int location)
    {
        // For example, (100.0, 0) builds a descriptor with Opct 100, Lctn 0 and Mdpn 50.
        return createDescriptor(opacity, location, 50);
    }

    public static DescriptorItem createDescriptor(double opacity, int location, int midpoint) {
        return new StructuredValue(
                new ClassId("VlLs"),
                new ClassId("TrnS"),
                "\0",
                new DescriptorItem[] {
                        // 592474723 is the unit code "#Prc"
                        IntegerDoubleValue.create(new ClassId("Opct"), 592474723, opacity),
                        IntegerValue.create(new ClassId("Lctn"), location),
                        IntegerValue.create(new ClassId("Mdpn"), midpoint)
                });
    }

    public final DescriptorItem toDescriptor()
    {
        // Builds a new descriptor on each call, so changes to the returned item do not flow back
        // into this object.
        return createDescriptor(opacity, location, midpoint);
    }

    private void doChangedEventRaise()
    {
        if (listener != null)
            listener.invoke(this, EmptyArgs.Empty);
    }
}
