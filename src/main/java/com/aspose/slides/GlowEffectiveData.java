/*
 * Holds the resolved glow settings for one effect: a radius and a lazily created colour holder.
 * from() starts a new instance and copies an existing one into it. loadFrom() copies a base value
 * and then overlays the effect's radius and colour. The shared defaultValue has radius 0 and a
 * copy of the default colour.
 */
package com.aspose.slides;

import java.awt.Color;

final class GlowEffectiveData extends EffectEffectiveBase<Glow, GlowEffectiveData> implements IGlowEffectiveData {
    private ColorHolder2 colorFormat;
    /**
     * Stays NaN until copyFrom, loadFrom or createDefault sets it.
     */
    private double radius = Double.NaN;
    static final GlowEffectiveData defaultValue = createDefault();

    GlowEffectiveData(Glow proto) {
        super(proto);
    }

    @Override
    public final double getRadius() {
        return radius;
    }

    @Override
    public final Color getColor() {
        return com.aspose.slides.internal.fs.ArgbColor.toColor(getColorData());
    }

    /**
     * The colour holder is created on first access if it does not exist yet.
     */
    com.aspose.slides.internal.fs.ArgbColor getColorData() {
        return getFillFormat().getArgb();
    }

    static GlowEffectiveData createDefault() {
        GlowEffectiveData data = new GlowEffectiveData(null);
        data.getFillFormat().setColorData(com.aspose.slides.internal.fs.ArgbColor.getDefault().copy());
        data.radius = 0;
        return data;
    }

    final void copyFrom(EffectData2 other) {
        GlowEffectiveData source = (GlowEffectiveData) other;
        radius = source.radius;
        getFillFormat().copyFrom(source.getFillFormat());
    }

    @Override
    void loadFrom(EffectData2 sourceData, Glow effect) {
        copyFrom(sourceData);

        // The copied radius is kept when the effect's radius compares equal to NaN; any other
        // value replaces it.
        if (!com.aspose.slides.ms.System.ObjectHelper.areEqual(effect.getRadius(), Double.NaN)) {
            radius = effect.getRadius();
        }
        // Requires the effect colour to be a ColorFormat; the cast throws otherwise.
        getFillFormat().setColorFormat((ColorFormat) effect.getColor());
    }

    @Override
    public void applyToSlide(IBaseSlide slide, RenderContext2 ctx) {
        getFillFormat().applyTo(slide, ctx);
    }

    @Override
    boolean isEqualTo(GlowEffectiveData tc1) {
        if (tc1 == null) {
            return false;
        }

        if (com.aspose.slides.ms.System.ObjectHelper.isSame(this, tc1)) {
            return true;
        }

        // Radii compare with ==, so a NaN radius matches no other instance, and only the identity
        // check above can succeed for it.
        return (getRadius() == tc1.getRadius() && getFillFormat().isEqualTo(tc1.getFillFormat()));
    }

    static GlowEffectiveData from(Glow ef, GlowEffectiveData inExisting) {
        GlowEffectiveData ret = new GlowEffectiveData(ef);

        if (inExisting != null) {
            ret.copyFrom(inExisting);
        }

        return ret;
    }

    final ColorHolder2 getFillFormat() {
        if (colorFormat == null) {
            colorFormat = new ColorHolder2();
        }
        return colorFormat;
    }

    @Override
    public ImageData transform(ImageData img) {
        return img;
    }

    @Override
    public String getName() {
        // Reads the field directly, so naming an instance never creates the colour holder; without
        // one the name ends in an empty string.
        return com.aspose.slides.ms.System.StringUtil.concat(super.getName(), ' ', com.aspose.slides.ms.System.DoubleHelper.toInvariantString(radius), ' ', (colorFormat != null ? colorFormat.toString() : ""));
    }
}
