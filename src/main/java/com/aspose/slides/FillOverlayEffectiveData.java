/*
 * Holds the resolved blend mode and fill format of a fill overlay effect. An instance is built
 * empty, optionally seeded from an inherited source through copyFrom, and then overridden by
 * loadFrom with the element's own properties. A shared default instance carries blend 0 and
 * FillFormatImpl.defaultValue. Equality, slide application and the display name all rest on these
 * same two fields.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

final class FillOverlayEffectiveData extends EffectEffectiveBase<FillOverlay, FillOverlayEffectiveData> implements IFillOverlayEffectiveData {
    private FillFormatImpl fillFormat;

    private int blend;

    @Override
    public final int getBlend() {
        return blend;
    }

    @Override
    public final IFillFormatEffectiveData getFillFormat() {
        return this.fillFormat;
    }

    /**
     * Built by createDefault, which swaps the freshly created fill format for
     * FillFormatImpl.defaultValue.
     */
    final static FillOverlayEffectiveData defaultInstance = createDefault();

    FillOverlayEffectiveData(FillOverlay properties) {
        super(properties);

        fillFormat = new FillFormatImpl(this);
        this.blend = 0;
    }

    static FillOverlayEffectiveData createDefault() {
        FillOverlayEffectiveData instance = new FillOverlayEffectiveData(null);
        instance.fillFormat = FillFormatImpl.defaultValue;
        instance.blend = 0;
        return instance;
    }

    /**
     * The source must be a FillOverlayEffectiveData, or the cast throws. The fill is passed to
     * this instance's own FillFormatImpl.copyFrom, and the reference is not replaced.
     */
    final void copyFrom(EffectData2 source) {
        FillOverlayEffectiveData data = (FillOverlayEffectiveData)source;
        this.blend = data.blend;
        this.fillFormat.copyFrom(data.fillFormat);
    }

    @Override
    void loadFrom(EffectData2 source, FillOverlay properties) {
        copyFrom(source);

        // A blend of 0 in the properties counts as unset, so the value taken from source survives.
        // As a consequence, an explicit 0 cannot override a non-zero inherited blend.
        if (properties.getBlend() != 0) {
            this.blend = properties.getBlend();
        }

        this.fillFormat.loadFrom((FillFormat) properties.getFillFormat());
    }

    @Override
    public void applyToSlide(IBaseSlide slide, ShapeContext baseShape)
    {
        this.fillFormat.applyToSlide(slide,baseShape);
    }

    @Override
    boolean isEqualTo(FillOverlayEffectiveData data) {
        if (data == null)
            return false;

        if (ObjectHelper.referenceEquals(this, data))
            return true;

        return this.getBlend() == data.getBlend() && this.fillFormat.isEqualTo(data.fillFormat);
    }

    static FillOverlayEffectiveData create(FillOverlay properties, FillOverlayEffectiveData source) {
        FillOverlayEffectiveData effectiveData = new FillOverlayEffectiveData(properties);
        if (source != null)
            effectiveData.copyFrom(source);

        return effectiveData;
    }

    @Override
    public EffectImage transform(EffectImage image) {
        // The input image is returned unchanged, so this effect adds no change in an image
        // transform chain.
        return image;
    }

    @Override
    public String getName() {
        return StringExtensions.join(super.getName(), ' ', this.fillFormat.toString(), ' ',
                Enums.toEnumString(FillBlendMode.class, this.blend));
    }
}
