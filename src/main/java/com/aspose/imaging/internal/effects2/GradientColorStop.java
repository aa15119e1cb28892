package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.LineDash;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.system.Event;

public class GradientColorStop implements LineDash {
    private static final StringIndexMap keys = new StringIndexMap(new String[]{"Clr ", "Type", "Lctn", "Mdpn", "UsrS"});
    private final Color color = new Color();
    private int type;
    private int location;
    private int midpoint;

    @Override
    public final Color getColor() {
        return this.color;
    }

    @Override
    public final void setColor(Color value) {

        if (Color.op_Equality(this.color, value))
            return;

        value.CloneTo(this.color);
        notifyChanged();
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        if (this.type == value)
            return;

        this.type = value;
        notifyChanged();
    }

    @Override
    public final int getLocation() {
        return this.location;
    }

    @Override
    public final void setLocation(int value) {
        if (this.location == value)
            return;

        this.location = value;
        notifyChanged();
    }

    @Override
    public final int getMidpoint() {
        return this.midpoint;
    }

    @Override
    public final void setMidpoint(int value) {
        if (this.midpoint == value)
            return;

        this.midpoint = value;
        notifyChanged();
    }

    public GradientColorStop() {
    }

    public GradientColorStop(Color color, int location, int midpoint, int type) {
        color.CloneTo(this.color);
        this.location = location;
        this.midpoint = midpoint;
        this.type = type;
    }

    public static GradientColorStop parse(StructuredValue element) {
        GradientColorStop stop = new GradientColorStop();
        DescriptorItem[] items;
        int count = (items = element.getItems()).length;

        for (int index = 0; index < count; ++index) {
            DescriptorItem e = items[index];
            String key = e.getKey().getValue();
            switch (keys.indexOf(key)) {
                case 0:
                    stop.setColor(EffectDescriptors.toColor((StructuredValue) e));
                    break;
                case 1:
                    stop.type = parseType((EnumValue) e);
                    break;
                case 2:
                    stop.location = ((IntegerValue) e).getValue();
                    break;
                case 3:
                    stop.midpoint = ((IntegerValue) e).getValue();
            }
        }

        return stop;
    }

    public static int parseType(EnumValue element) {
        String key = element.getEnumName().getValue();
        switch (keys.indexOf(key)) {
            case 4:
                return 2;
            default:
                throw new PsdDecodeException("Unknown color type");
        }
    }

    public static DescriptorItem createElement(Color color, int location) {
        return createElement(color, location, 50, 2);
    }

    public static DescriptorItem createElement(Color color, int location, int midpoint) {
        return createElement(color, location, midpoint, 2);
    }

    public static DescriptorItem createElement(Color color, int location, int midpoint, int type) {
        return new StructuredValue(new DescriptorKey("VlLs"), new DescriptorKey("Clrt"), "\u0000", new DescriptorItem[]{EffectDescriptors.createRgbColor(color.getR(), color.getG(), color.getB()), new EnumValue(new DescriptorKey("Type"), new DescriptorKey("Type"), new DescriptorKey(typeName(type))), IntegerValue.create(new DescriptorKey("Lctn"), location), IntegerValue.create(new DescriptorKey("Mdpn"), midpoint)});
    }

    private static String typeName(int type) {
        switch (type) {
            case 2:
                return "UsrS";
            default:
                throw new PsdDecodeException("Unknown color type");
        }
    }

    public final DescriptorItem toElement() {
        return createElement(this.color, this.location, this.midpoint, this.type);
    }


    /**
     * <summary>
     * Occurs when settings was changed
     * </summary>
     */
    public final Event<EventHandler> changed = new Event<EventHandler>() {{
        changeHandler = new MulticastHandler(this);
    }};

    /**
     * <summary>
     * Notifies about the change
     * </summary>
     */
    private void notifyChanged() {
        EventHandler handler = changeHandler;
        if (handler != null) handler.invoke(this, EmptyArgs.Empty);
    }

    EventHandler changeHandler;
}
