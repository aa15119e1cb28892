/*
 * Holds the effective effect-format and 3D-format data of one effect style as two objects that it
 * owns. The data can be reset, filled by copying another EffectStyleData, loaded from an
 * EffectStyle, applied to a slide, or compared with another instance. setFromStyle combines
 * copying and loading.
 */
package com.aspose.slides;

final class EffectStyleData extends EffectData<EffectStyle, EffectStyleData> implements IEffectStyleEffectiveData {
    EffectFormatEffective effectFormat = new EffectFormatEffective((EffectFormat) null);
    ThreeDFormatData threeDFormat = new ThreeDFormatData((ThreeDFormat) null);

    final void clear() {
        this.effectFormat.reset();
        this.threeDFormat.reset();
    }

    @Override
    public final IEffectFormatEffectiveData getEffectFormat() {
        return this.effectFormat;
    }

    @Override
    public final IThreeDFormatEffectiveData getThreeDFormat() {
        return this.threeDFormat;
    }

    /**
     * A null source leaves both parts unchanged; any non-null source must be an EffectStyleData,
     * otherwise the cast throws.
     */
    final void copyFrom(EffectData2 other) {
        if (other == null) return;
        EffectStyleData effectStyle = (EffectStyleData) other;
        this.effectFormat.copyFrom(effectStyle.effectFormat);
        this.threeDFormat.copyFrom(effectStyle.threeDFormat);
    }

    @Override
    void setFromStyle(EffectData2 preset, EffectStyle style) {
        // The preset is copied first, and the style's values are then loaded on top of that copy.
        this.copyFrom(preset);
        this.loadStyle(style);
    }

    final void loadStyle(EffectStyle style) {
        // With a null style, the values copied from the preset stay in place.
        if (style == null) return;
        this.effectFormat.load((EffectFormat) style.getEffectFormat());
        this.threeDFormat.load((ThreeDFormat) style.getThreeDFormat());
    }

    @Override
    void applyToSlide(IBaseSlide slide, RenderContext2 context) {
        this.effectFormat.applyTo(slide, context);
        this.threeDFormat.applyTo(slide, context);
    }

    @Override
    boolean isEffectsEqual(EffectStyleData other) {
        // The result is true only when both the effect part and the 3D part match.
        if (other == null) return false;
        return this.effectFormat.isEqualTo(other.effectFormat)
                && this.threeDFormat.isEqualTo(other.threeDFormat);
    }
}
