/*
 * Keeps a pattern overlay effect's flags, blend mode, opacity and GradientSettings pattern in step
 * with a StructuredValue descriptor. The constructor stores the descriptor, creates an empty
 * pattern and calls loadFrom. loadFrom reads the five keyed items into fields and then reads the
 * pattern items. apply walks the same descriptor and writes the fields and the pattern back. Both
 * directions use the shared keys map, so the position of a key in that map decides which field it
 * feeds. createDescriptor builds a new descriptor with default values in the shape loadFrom
 * expects.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.GradientSettings;
import com.aspose.imaging.internal.psdresources.ClassId;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.LayerResource;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

public class PatternOverlayEffect implements LayerEffect  {
    private boolean enabled = true;
    private long blendMode;
    /**
     * Opacity on a 0 to 255 scale held in a signed byte; apply reads it with & 0xff, so 255 is not
     * treated as -1.
     */
    private byte alpha;
    private boolean present;
    private boolean showInDialog;

    private StructuredValue descriptor;
    private GradientSettings pattern;

    public final GradientSettings getPattern()
    {
        return pattern;
    }
    public final void setPattern(GradientSettings value)
    {
        pattern = value;
    }

    @Override
    public final boolean isEnabled()
    {
        return this.enabled;

    }
    @Override
    public final void setEnabled(boolean value)
    {
        this.enabled = value;
    }

    @Override
    public final long getBlendMode()
    {
        return this.blendMode;
    }
    @Override
    public final void setBlendMode(long value)
    {
        this.blendMode = value;
    }

    @Override
    public final byte getAlpha()
    {
        return this.alpha;
    }
    @Override
    public final void setAlpha(byte value)
    {
        this.alpha = value;
    }

    @Override
    public final int getEffectId()
    {
        return 7;
    }

    @Override
    public final boolean isPresent()
    {
        return present;
    }
    @Override
    public final void setPresent(boolean value)
    {
        present = value;
    }

    @Override
    public final boolean isShowInDialog()
    {
        return showInDialog;
    }
    @Override
    public final void setShowInDialog(boolean value)
    {
        showInDialog = value;
    }

    public PatternOverlayEffect(DescriptorItem descriptor)
    {
        this.descriptor = (StructuredValue)descriptor;
        // The pattern must exist before loadFrom runs, because readPatternItems fills this object
        // instead of returning a new one.
        pattern = GradientSettings.create();
        this.loadFrom(descriptor);
    }

    @Override
    public final Pair2<int[], Rectangle> render(int[] colors, LayerResource shadowBuffer, Rectangle effectDataRect, Point alphaRange, Point alphaShift, PsdImage infoIndex) {
        return null;
    }

    /**
     * Index 0 to 4 of each string is the case label used in both apply and loadFrom, so reordering
     * the strings changes which field each key reaches. An item whose key index matches no case is
     * skipped.
     */
    public static final StringIndexMap keys = new StringIndexMap("enab", "present", "showInDialog", "Md  ", "Opct");

    @Override
    public final void apply()
    {
        for (DescriptorItem y : descriptor.getItems()) {
            switch (keys.indexOf(y.getKey().getName()))
            {
                // Each case casts the item to the type its key is expected to have; an item of
                // another type throws ClassCastException.
                case 0:
                    ((BooleanValue) y).setValue(enabled);
                    break;
                case 1:
                    ((BooleanValue) y).setValue(present);
                    break;
                case 2:
                    ((BooleanValue) y).setValue(showInDialog);
                    break;
                case 3:
                    ((EnumValue) y).setEnumName(new ClassId(EffectDescriptors.toBlendModeName(blendMode)));
                    break;
                case 4:
                    ((IntegerDoubleValue) y).setDoubleValue((alpha & 0xff) / 255d * 100);
                    break;
            }
        }
        // The pattern items are written after the keyed fields, into the same descriptor.
        EffectDescriptors.writePattern(pattern, descriptor);
    }

    public static StructuredValue createDescriptor() {
        BooleanValue enabled = new BooleanValue(new ClassId("enab"));
        enabled.setValue(true);
        BooleanValue present = new BooleanValue(new ClassId("present"));
        present.setValue(true);
        BooleanValue showInDialog = new BooleanValue(new ClassId("showInDialog"));
        showInDialog.setValue(true);
        // 1852797549 is the blend mode code "norm"
        EnumValue blendMode = new EnumValue(new ClassId("Md  "), new ClassId("BlnM"), new ClassId(EffectDescriptors.toBlendModeName(1852797549L)));
        // The colour item is black; loadFrom has no case for it, so it is only carried in the
        // descriptor.
        StructuredValue color = EffectDescriptors.createRgbColor((byte) 0, (byte) 0, (byte) 0);
        IntegerDoubleValue opacity = new IntegerDoubleValue(new ClassId("Opct"));
        opacity.setDoubleValue(100.0);

        List<DescriptorItem> values = new List<DescriptorItem>();
        values.addItem(enabled);
        values.addItem(present);
        values.addItem(showInDialog);
        values.addItem(blendMode);
        values.addItem(color);
        values.addItem(opacity);
        // Appends the pattern items built under Ptrn with black, a fixed name and a new random
        // GUID string, so each call produces a different identifier.
        values.addRange(GradientSettings.buildEffectResources("Ptrn", Color.getBlack(), "DefaultGeneratedPattern",
                Guid.newGuid().toString(), 100.0, false, Point.to_PointF(new Point(0, 0))));
        return new StructuredValue(
                new ClassId("patternFill"),
                new ClassId("patternFill"),
                "\0",
                values.toArray(new DescriptorItem[]{}));
    }


    public final void loadFrom(DescriptorItem source) {
        // Replaces the stored descriptor, so a later apply writes into this source rather than the
        // one given to the constructor.
        descriptor = (StructuredValue) source;
        for (DescriptorItem item : descriptor.getItems()) {
            switch (keys.indexOf(item.getKey().getName()))
            {
                case 0:
                    enabled = ((BooleanValue) item).getValue();
                    break;
                case 1:
                    present = ((BooleanValue) item).getValue();
                    break;
                case 2:
                    showInDialog = ((BooleanValue) item).getValue();
                    break;
                case 3:
                    blendMode = EffectDescriptors.toBlendModeCode((EnumValue) item);
                    break;
                case 4:
                    // Scales a percentage by 2.55 and adds 0.5 before
                    // ValueConverter.toUnsignedByte; 100 percent gives roughly 255.5 before the
                    // conversion.
                    alpha = ValueConverter.toUnsignedByte(((IntegerDoubleValue) item).getDoubleValue() * 2.55 + 0.5);
                    break;
            }
        }

        // The pattern items are read from the same source after the keyed fields.
        EffectDescriptors.readPatternItems(pattern, source);
    }

}
