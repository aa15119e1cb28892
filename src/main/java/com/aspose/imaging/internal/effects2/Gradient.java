package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.psdeffects.ColorStop;
import com.aspose.imaging.internal.psdeffects.LineDash;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.ListValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.serialized.TextValue;
import com.aspose.imaging.system.collections.Generic.List;

public class Gradient {
    public static final StringIndexMap keys = new StringIndexMap(new String[]{"Nm  ", "GrdF", "Intr", "Clrs", "Trns"});
    private StructuredValue source;
    private List<GradientColorStop> stops;
    private List<ShadowSettings> transparencyStops;
    private String name;
    private double interpolation;
    private String gradientType = "CstS";

    public Gradient() {
        this.source = (StructuredValue) createDescriptor("Empty\u0000", this.gradientType, 4096.0D, new LineDash[0], new ColorStop[0]);
        this.stops = new List<GradientColorStop>();
        this.transparencyStops = new List<ShadowSettings>();
    }

    public static Gradient parse(StructuredValue element) {
        Gradient gradient = new Gradient();
        DescriptorItem[] items;
        int count = (items = element.getItems()).length;

        for(int index = 0; index < count; ++index) {
            DescriptorItem e = items[index];
            String key = e.getKey().getValue();
            switch(keys.indexOf(key)) {
                case 0:
                    gradient.name = ((TextValue)e).getText();
                    break;
                case 1:
                    gradient.gradientType = ((EnumValue)e).getEnumName().getValue();
                    break;
                case 2:
                    gradient.interpolation = ((DoubleValue)e).getValue();
                    break;
                case 3:
                    ListValue stops = (ListValue)e;
                    gradient.stops = new List();
                    DescriptorItem[] stopItems;
                    int stopCount = (stopItems = stops.getItems()).length;

                    for(int stopIndex = 0; stopIndex < stopCount; ++stopIndex) {
                        DescriptorItem se = stopItems[stopIndex];
                        gradient.stops.addItem(GradientColorStop.parse((StructuredValue)se));
                    }
                    break;
                case 4:
                    ListValue transparency = (ListValue)e;
                    gradient.transparencyStops = new List();
                    DescriptorItem[] transparencyItems;
                    int transparencyCount = (transparencyItems = transparency.getItems()).length;

                    for(int transparencyIndex = 0; transparencyIndex < transparencyCount; ++transparencyIndex) {
                        DescriptorItem te = transparencyItems[transparencyIndex];
                        gradient.transparencyStops.addItem(ShadowSettings.fromDescriptor((StructuredValue)te));
                    }
            }
        }

        gradient.source = element;
        return gradient;
    }

    public static StructuredValue createDescriptor() {
        Guid name = Guid.newGuid();
        return new StructuredValue(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "Gradient\u0000", new DescriptorItem[]{TextValue.create(new DescriptorKey("Nm  "), name.toString()), new EnumValue(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey("CstS")), DoubleValue.create(new DescriptorKey("Intr"), 0.0D), ListValue.create(new DescriptorKey("Clrs"), new DescriptorItem[]{GradientColorStop.createElement(Color.getBlack(), 0), GradientColorStop.createElement(Color.getWhite(), 4096)}), ListValue.create(new DescriptorKey("Trns"), new DescriptorItem[]{ShadowSettings.createDescriptorWithDefaultMidpoint(100.0D, 0), ShadowSettings.createDescriptorWithDefaultMidpoint(50.0D, 4096)})});
    }

    public final List<GradientColorStop> getStops() {
        return this.stops;
    }

    public final void setStops(List<GradientColorStop> value) {
        this.stops = value;
    }

    public final List<ShadowSettings> getTransparencyStops() {
        return this.transparencyStops;
    }

    public final void setTransparencyStops(List<ShadowSettings> value) {
        this.transparencyStops = value;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final double getInterpolation() {
        return this.interpolation;
    }

    public final void setInterpolation(double value) {
        this.interpolation = value;
    }

    public final String getGradientType() {
        return this.gradientType;
    }

    public final void setGradientType(String value) {
        this.gradientType = value;
    }

    public final void updateSource() {

        if(this.source == null) {
            return;
        }

        DescriptorItem[] items;
        int count = (items = this.source.getItems()).length;

        for(int index = 0; index < count; ++index) {
            DescriptorItem e = items[index];
            String key = e.getKey().getValue();
            switch(keys.indexOf(key)) {
                case 0:
                    ((TextValue)e).setText(this.name);
                    break;
                case 1:
                    ((EnumValue)e).setEnumName(new DescriptorKey(this.gradientType));
                    break;
                case 2:
                    ((DoubleValue)e).setValue(this.interpolation);
                    break;
                case 3:
                    buildColorElement((ListValue)e);
                    break;
                case 4:
                    buildTransparencyElement((ListValue)e);
            }
        }

    }

    public static DescriptorItem createDescriptor(String name, String gradientType, double interpolation, LineDash[] colorStops, ColorStop[] transparencyStops) {
        return new StructuredValue(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "Gradient\u0000", new DescriptorItem[]{TextValue.create(new DescriptorKey("Nm  "), name), new EnumValue(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey(gradientType)), DoubleValue.create(new DescriptorKey("Intr"), interpolation), buildColorElement(colorStops), buildTransparencyElement(transparencyStops)});
    }

    public final DescriptorItem toDescriptor() {
        return new StructuredValue(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "Gradient\u0000", new DescriptorItem[]{TextValue.create(new DescriptorKey("Nm  "), this.name), new EnumValue(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey(this.gradientType)), DoubleValue.create(new DescriptorKey("Intr"), this.interpolation), this.getColorElement(), this.getTransparencyElement()});
    }

    public final void writeTo(StructuredValue obj) {
        obj.setItems(new DescriptorItem[]{TextValue.create(new DescriptorKey("Nm  "), this.name), new EnumValue(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey(this.gradientType)), DoubleValue.create(new DescriptorKey("Intr"), this.interpolation), this.getColorElement(), this.getTransparencyElement()});
    }

    protected static ListValue buildTransparencyElement(ColorStop[] transparencyStops) {
        return buildTransparencyElement(transparencyStops, (ListValue)null);
    }

    private static ListValue buildTransparencyElement(ColorStop[] transparencyStops, ListValue element) {
        ListValue result;
        if(element == null) {
            result = new ListValue(new DescriptorKey("Trns"));
        } else {
            result = element;
        }

        List<DescriptorItem> stops = new List();
        ColorStop[] stopArray = transparencyStops;
        int count = transparencyStops.length;

        for(int index = 0; index < count; ++index) {
            ColorStop p = stopArray[index];
            stops.addItem(ShadowSettings.createDescriptor(p.getOpacity(), p.getLocation(), p.getMidpoint()));
        }

        result.setItems((DescriptorItem[])stops.toArray(new DescriptorItem[0]));
        return result;
    }

    protected final ListValue getTransparencyElement() {
        return buildTransparencyElement((ListValue)null);
    }

    private ListValue buildTransparencyElement(ListValue element) {
        return buildTransparencyElement(this.getTransparencyStops().toArray(new ShadowSettings[0]), element);
    }

    protected static ListValue buildColorElement(LineDash[] colorStops) {
        return buildColorElement(colorStops, (ListValue)null);
    }

    private static ListValue buildColorElement(LineDash[] colorStops, ListValue element) {
        ListValue result;
        if(element == null) {
            result = new ListValue(new DescriptorKey("Clrs"));
        } else {
            result = element;
        }

        List<DescriptorItem> stops = new List();
        LineDash[] stopArray = colorStops;
        int count = colorStops.length;

        for(int index = 0; index < count; ++index) {
            LineDash p = stopArray[index];
            stops.addItem(GradientColorStop.createElement(p.getColor(), p.getLocation(), p.getMidpoint()));
        }

        result.setItems((DescriptorItem[])stops.toArray(new DescriptorItem[0]));
        return result;
    }

    private ListValue getColorElement() {
        return buildColorElement((ListValue)null);
    }

    private ListValue buildColorElement(ListValue element) {
        return buildColorElement(this.stops.toArray(new GradientColorStop[0]), element);
    }

    public final void setColorStops(LineDash[] colorStops) {
        List<GradientColorStop> stops = new List(colorStops.length);
        LineDash[] stopArray = colorStops;
        int count = colorStops.length;

        for(int index = 0; index < count; ++index) {
            LineDash p = stopArray[index];
            GradientColorStop stop = new GradientColorStop();
            stop.setColor(p.getColor());
            stop.setLocation(p.getLocation());
            stop.setType(2);
            stop.setMidpoint(p.getMidpoint());
            stops.addItem(stop);
        }

        this.stops = stops;
    }

    public final void setTransparencyStops(ColorStop[] transparencyStops) {
        List<ShadowSettings> stops = new List(transparencyStops.length);
        ColorStop[] stopArray = transparencyStops;
        int count = transparencyStops.length;

        for(int index = 0; index < count; ++index) {
            ColorStop p = stopArray[index];
            ShadowSettings stop = new ShadowSettings();
            stop.setOpacity(p.getOpacity());
            stop.setLocation(p.getLocation());
            stop.setMidpoint(p.getMidpoint());
            stops.addItem(stop);
        }

        this.transparencyStops = stops;
    }

}
