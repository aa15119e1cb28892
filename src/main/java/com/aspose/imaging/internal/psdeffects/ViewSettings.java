/*
 * Holds the mutable settings of a pattern fill as a FillBase of kind 2, and builds the descriptor
 * items that describe one. Most setters compare the new value with the stored one and call
 * notifyChanged only when it differs, but setLinked notifies on every call. Doubles are compared
 * within EPSILON, strings with StringUtils2.areEqual, and arrays and offset objects by reference.
 * The gradient X and Y are kept as doubles in a ShadowOffset and rounded to int when read.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.effects2.ShadowOffset;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.DescriptorKey;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.serialized.EnumValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

public class ViewSettings extends FillBase implements ShapeData {
    /**
     * Tolerance for the double comparisons in setSize, setGradientX and setGradientY; a change of
     * 1e-6 is ignored.
     */
    private static final double EPSILON = 1e-5;
    /**
     * New settings start enabled, at size 100 and linked, with no name, title or label.
     */
    private boolean enabled = true;
    private double size = 100;
    private String name;
    private String title;
    private String label;
    private ShadowOffset gradient = new ShadowOffset();
    private boolean linked = true;

    ViewSettings() {
    }

    /* Builds the descriptor items of a pattern fill. */
    public static IGenericEnumerable<DescriptorItem> buildEffectResources(String patternType, Color color, String patternName, String patternId, double scale, boolean linked, PointF phase)
    {
        // Emits items in a fixed order: pattern type, RGB color, pattern name and id, scale,
        // linked flag and phase offset. Color and phase must be non-null because their components
        // are read directly, and only R, G and B of the color are written, not its alpha.
        List<DescriptorItem> list = new List<DescriptorItem>();
        list.addItem(new EnumValue(new DescriptorKey("PntT"), new DescriptorKey("FrFl"), new DescriptorKey(patternType)));
        list.addItem(EffectDescriptors.createRgbColor(color.getR(), color.getG(), color.getB()));
        list.addItem(EffectDescriptors.createPattern(patternName, patternId));
        IntegerDoubleValue value = new IntegerDoubleValue(new DescriptorKey("Scl "));
        value.setDoubleValue(scale);
        list.addItem(value);
        BooleanValue lnkd = new BooleanValue(new DescriptorKey("Lnkd"));
        lnkd.setValue(linked);
        list.addItem(lnkd);
        list.addItem(ShadowOffset.createOffset("phase", phase.getX(), phase.getY()));
        return list;
    }

    public static ViewSettings create() {
        return new ViewSettings();
    }

    /**
     * An owned instance: setColor copies into it rather than replacing it. The reference returned
     * by getColor therefore stays the same across changes and reflects later updates.
     */
    private final Color color = new Color();

    public final Color getColor() {
        return this.color;
    }

    public final void setColor(Color value) {
        // Skips the copy and the notification when the colors compare equal; otherwise CloneTo
        // overwrites the owned color in place.
        if (Color.op_Inequality(color, value)) {
            value.CloneTo(color);
            notifyChanged();
        }
    }

    private int[] values;

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public final boolean getEnabled()
    {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            notifyChanged();
        }
    }

    @Override
    public final double getSize()
    {
        return size;
    }

    @Override
    public final void setSize(double value) {
        // For example, changing size 100 to 100.000001 differs by 1e-6, below EPSILON, so nothing
        // changes and no notification fires; 100.5 is stored.
        if (MathUtils.abs((size - value)) > EPSILON) {
            size = value;
            notifyChanged();
        }
    }

    public final boolean isLinked()
    {
        return linked;
    }

    public final void setLinked(boolean value) {
        // Unlike the other setters, this assigns and notifies even when the value is unchanged.
        linked = value;
        notifyChanged();
    }

    @Override
    public final String getName()
    {
        return name;
    }

    @Override
    public final void setName(String value) {
        // Notifies only when areEqual reports a difference; the same pattern holds for title and
        // label.
        if (!StringUtils2.areEqual(name, value)) {
            name = value;
            notifyChanged();
        }
    }

    @Override
    public final String getTitle()
    {
        return title;
    }

    @Override
    public final void setTitle(String value) {
        if (!StringUtils2.areEqual(title, value)) {
            title = value;
            notifyChanged();
        }
    }

    @Override
    public final String getLabel()
    {
        return label;
    }

    @Override
    public final void setLabel(String value) {
        if (!StringUtils2.areEqual(label, value)) {
            label = value;
            notifyChanged();
        }
    }

    @Override
    public final int getGradientX() {
        // Rounds the stored double; for example, a horizontal value of 3.7 set through setGradient
        // reads back as 4.
        return ValueConverter.toInt(MathUtils.round(gradient.getHorizontal()));
    }

    @Override
    public final void setGradientX(int value) {
        // Compares the int with the stored double, so setting 4 when 3.7 is stored counts as a
        // change and replaces it with exactly 4.
        if (MathUtils.abs((gradient.getHorizontal() - value)) > EPSILON) {
            gradient.setHorizontal(value);
            notifyChanged();
        }
    }

    @Override
    public final int getGradientY() {
        return ValueConverter.toInt(MathUtils.round(gradient.getVertical()));
    }

    @Override
    public final void setGradientY(int value) {
        if (MathUtils.abs((gradient.getVertical() - value)) > EPSILON) {
            gradient.setVertical(value);
            notifyChanged();
        }
    }

    @Override
    public final int[] getValues() {
        return values;
    }

    @Override
    public final void setValues(int[] value) {
        // Compares by reference, so passing a different array with equal contents still notifies,
        // and changing the stored array in place does not.
        if (values != value) {
            values = value;
            notifyChanged();
        }
    }

    private int spread;

    @Override
    public final int getSpread() {
        return spread;
    }

    @Override
    public final void setSpread(int value) {
        if (spread != value) {
            spread = value;
            notifyChanged();
        }
    }

    private int offset;

    @Override
    public final int getOffset() {
        return offset;
    }

    @Override
    public final void setOffset(int value) {
        if (offset != value) {
            offset = value;
            notifyChanged();
        }
    }

    public final ShadowOffset getGradient() {
        return gradient;
    }

    public final void setGradient(ShadowOffset value) {
        // Replacing the offset object notifies, but edits made directly to the ShadowOffset
        // returned by getGradient bypass notifyChanged.
        if (gradient != value) {
            gradient = value;
            notifyChanged();
        }
    }
}
