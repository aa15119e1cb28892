/*
 * Holds the effective values of an inner-shadow effect: blur radius, distance, direction and a
 * lazily created colour holder. NaN marks a value that has not been set, and DEFAULT replaces
 * those NaNs with zeros and the default colour. setFrom first copies another data set, then
 * overrides each value the target InnerShadow supplies. equalsData and getName compare and
 * describe the resulting state.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.Color;

final class InnerShadowData extends EffectEffectiveBase<InnerShadow, InnerShadowData> implements
        IInnerShadowEffectiveData {
    private ColorHolder2 colorFormat;
    /**
     * NaN stands for "not set"; wrap with a null source leaves all three numbers NaN.
     */
    private double blurRadius = Double.NaN;
    private double distance = Double.NaN;
    private float direction = Float.NaN;

    static final InnerShadowData DEFAULT = createDefault();

    InnerShadowData(InnerShadow baseObject) {
        super(baseObject);
    }

    @Override
    public final double getBlurRadius() {
        return blurRadius;
    }

    @Override
    public final float getDirection() {
        return direction;
    }

    @Override
    public final double getDistance() {
        return distance;
    }

    @Override
    public final Color getShadowColor() {
        return com.aspose.slides.internal.fs.ArgbColor.toJavaColor(getShadowFill());
    }

    com.aspose.slides.internal.fs.ArgbColor getShadowFill() {
        return getColorFormat().getColor();
    }

    /**
     * The default instance is built with no base object.
     */
    static InnerShadowData createDefault() {
        InnerShadowData ret = new InnerShadowData(null);

        ret.getColorFormat().setColor(com.aspose.slides.internal.fs.ArgbColor.getDefaultColor().toArgb());

        ret.blurRadius = 0;
        ret.distance = 0;
        ret.direction = 0;

        return ret;
    }

    /**
     * src must be an InnerShadowData; any other EffectData2 fails the cast with a
     * ClassCastException.
     */
    final void copyFrom(EffectData2 src) {
        InnerShadowData o = (InnerShadowData) src;

        this.blurRadius = o.blurRadius;
        this.distance = o.distance;
        this.direction = o.direction;

        getColorFormat().copyFrom(o.getColorFormat());
    }

    @Override
    void setFrom(EffectData2 src, InnerShadow targetEffect) {
        // Inherited values are copied first so that the target's own values can override them.
        this.copyFrom(src);

        // Each target value replaces the inherited one unless ObjectHelper.areEqual matches it to
        // NaN. For example, an inherited distance of 4 stays when the target's distance is NaN.
        if (!ObjectHelper.areEqual(targetEffect.getBlurRadius(), Double.NaN)) {
            this.blurRadius = targetEffect.getBlurRadius();
        }
        if (!ObjectHelper.areEqual(targetEffect.getDistance(), Double.NaN)) {
            this.distance = targetEffect.getDistance();
        }
        if (!ObjectHelper.areEqual(targetEffect.getDirection(), Float.NaN)) {
            this.direction = targetEffect.getDirection();
        }
        // The colour is always taken from the target, with no inherited fallback, and the target's
        // shadow colour must be a ColorFormat.
        getColorFormat().setFromColorFormat((ColorFormat) targetEffect.getShadowColor());
    }

    @Override
    public void applyToSlide(IBaseSlide slide, RenderContext2 renderContext) {
        getColorFormat().prepare(slide, renderContext);
    }

    @Override
    boolean equalsData(InnerShadowData other) {
        if (other == null) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        // The numbers are compared with ==, and NaN never equals itself, so two distinct objects
        // whose blur radius is still NaN compare unequal.
        return getBlurRadius() == other.getBlurRadius()
                && getDistance() == other.getDistance()
                && getDirection() == other.getDirection()
                && getColorFormat().isEqual(other.getColorFormat());
    }

    static InnerShadowData wrap(InnerShadow baseObject, InnerShadowData srcDataSet) {
        InnerShadowData ret = new InnerShadowData(baseObject);

        if (srcDataSet != null) {
            ret.copyFrom(srcDataSet);
        }

        return ret;
    }

    final ColorHolder2 getColorFormat() {
        // The holder is created on first access.
        if (colorFormat == null) {
            colorFormat = new ColorHolder2();
        }

        return colorFormat;
    }

    @Override
    public RenderImage process(RenderImage img) {
        // The image passes through unchanged.
        return img;
    }

    @Override
    public String getName() {
        // This reads the field directly, so a holder that was never created shows as an empty
        // string instead of being created here.
        return StringUtil.concat(super.getName(), ' ',
                DoubleHelper.toString(blurRadius), ' ',
                DoubleHelper.toString(distance), ' ',
                SingleHelper.toString(direction), ' ',
                colorFormat != null ? colorFormat.toString() : ""
        );
    }
}
