package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.PatternFill;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.psdresources.LayerHeader;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.system.collections.Generic.List;

public class GradientOverlayEffect implements LayerEffect {

    public static final StringIndexMap keys = new StringIndexMap(new String[]{"enab", "present", "showInDialog", "Md  ", "Opct"});
    private boolean enabled = true;
    private long blendMode;
    private byte opacity;
    private boolean present;
    private boolean showInDialog;
    private StructuredValue descriptor;
    private PatternFill changeNotifier;

    public GradientOverlayEffect(DescriptorItem dsccriptor) {
        this.descriptor = (StructuredValue) dsccriptor;
        changeNotifier = new PatternFill();
        changeNotifier.changed.add(new EventHandler() {
            @Override
            public void invoke(Object o, EmptyArgs emptyArgs) {
                onChanged(o, emptyArgs);
            }
        });

        applyDescriptor(dsccriptor);
    }

    public static StructuredValue createDescriptor() {
        BooleanValue enabled = new BooleanValue(new DescriptorKey("enab"));
        enabled.setValue(true);
        BooleanValue present = new BooleanValue(new DescriptorKey("present"));
        present.setValue(true);
        BooleanValue showInDialog = new BooleanValue(new DescriptorKey("showInDialog"));
        showInDialog.setValue(true);
        EnumValue blendMode = new EnumValue(new DescriptorKey("Md  "), new DescriptorKey("BlnM"), new DescriptorKey(EffectDescriptors.toBlendModeName(1852797549L)));
        StructuredValue color = EffectDescriptors.createRgbColor((byte) 0, (byte) 0, (byte) 0);
        IntegerDoubleValue opacity = new IntegerDoubleValue(new DescriptorKey("Opct"));
        opacity.setDoubleValue(100.0D);
        List<DescriptorItem> items = new List();
        items.addItem(enabled);
        items.addItem(present);
        items.addItem(showInDialog);
        items.addItem(blendMode);
        items.addItem(color);
        items.addItem(opacity);
        items.addRange(PatternFill.createDefaultItems());
        return new StructuredValue(new DescriptorKey("GrFl"), new DescriptorKey("GrFl"), "\u0000", (DescriptorItem[]) items.toArray(new DescriptorItem[0]));
    }

    public final PatternFill getChangeNotifier() {
        return this.changeNotifier;
    }

    public final void setChangeNotifier(PatternFill value) {
        this.changeNotifier = value;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public final long getBlendMode() {
        return this.blendMode;
    }

    @Override
    public final void setBlendMode(long value) {
        this.blendMode = value;
    }

    @Override
    public final byte getAlpha() {
        return this.opacity;
    }

    @Override
    public final void setAlpha(byte value) {
        this.opacity = value;
    }

    @Override
    public final int getEffectId() {
        return 6;
    }

    @Override
    public final boolean isPresent() {
        return this.present;
    }

    @Override
    public final void setPresent(boolean value) {
        this.present = value;
    }

    @Override
    public final boolean isShowInDialog() {
        return this.showInDialog;
    }

    @Override
    public final void setShowInDialog(boolean value) {
        this.showInDialog = value;
    }

    @Override
    public final Pair2<int[], Rectangle> render(int[] colors, LayerHeader header, Rectangle layerBounds, Point fullSize,
                                                Point channelBufferSize, PsdImage psdImage) {
        return null;
    }

    @Override
    public final void apply() {
        DescriptorItem[] items;
        int count = (items = this.descriptor.getItems()).length;

        for (int index = 0; index < count; ++index) {
            DescriptorItem e = items[index];
            switch (keys.indexOf(e.getKey().getValue())) {
                case 0:
                    ((BooleanValue) e).setValue(this.enabled);
                    break;
                case 1:
                    ((BooleanValue) e).setValue(this.present);
                    break;
                case 2:
                    ((BooleanValue) e).setValue(this.showInDialog);
                    break;
                case 3:
                    ((EnumValue) e).setEnumName(new DescriptorKey(EffectDescriptors.toBlendModeName(this.blendMode)));
                    break;
                case 4:
                    ((IntegerDoubleValue) e).setDoubleValue(((double) (this.opacity & 255)) / 255.0D * 100.0D);
            }
        }

        EffectDescriptors.writeGradient(this.changeNotifier, this.descriptor);
    }

    public final void applyDescriptor(DescriptorItem value) {
        this.descriptor = (StructuredValue) value;

        String key;
        DescriptorItem[] items;
        int count = ((items = this.descriptor.getItems()).length);

        for (int index = 0; index < count; ++index) {
            DescriptorItem e = items[index];
            key = e.getKey().getValue();
            switch (keys.indexOf(key)) {
                case 0:
                    this.enabled = ((BooleanValue) e).getValue();
                    break;
                case 1:
                    this.present = ((BooleanValue) e).getValue();
                    break;
                case 2:
                    this.showInDialog = ((BooleanValue) e).getValue();
                    break;
                case 3:
                    this.blendMode = EffectDescriptors.toBlendModeCode((EnumValue) e);
                    break;
                case 4:
                    // opacity is stored as a percentage, kept as 0..255
                    this.opacity = ValueConverter.toUnsignedByte(((IntegerDoubleValue) e).getDoubleValue() * 2.55D + 0.5D);
            }
        }

        EffectDescriptors.readGradient(this.changeNotifier, value);
    }

    private void onChanged(Object sender, EmptyArgs args) {
        this.apply();
    }
}
