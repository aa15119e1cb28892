/*
 * Holds the effective data of an alpha-inverse image effect in a ColorHolder2 and inverts the
 * alpha channel of pixel buffers. The shared DEFAULT instance has no source and starts with the
 * default ARGB colour. createFrom ties a new instance to a source and copies another instance's
 * data into it. copyFromWithInverse does the same copy and then takes the inverse setting from the
 * given AlphaInverse. Equality and slide application both go through the held data.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

final class AlphaInverseEffect extends EffectEffectiveBase<AlphaInverse, AlphaInverseEffect> implements IAlphaInverseEffectiveData {
    private ColorHolder2 data;
    static final AlphaInverseEffect DEFAULT = create();

    AlphaInverseEffect(AlphaInverse source) {
        super(source);
    }

    static AlphaInverseEffect create() {
        AlphaInverseEffect result = new AlphaInverseEffect(null);
        result.getData().setColor(ArgbColor.getDefault().toFormat());
        return result;
    }

    final void copyFrom(EffectData2 source) {
        // The cast throws ClassCastException unless the source is an AlphaInverseEffect.
        AlphaInverseEffect src = (AlphaInverseEffect) source;
        getData().copyFrom(src.getData());
    }

    @Override
    void copyFromWithInverse(EffectData2 source, AlphaInverse inverse) {
        copyFrom(source);
        getData().setInverse(inverse.getInverse());
    }

    @Override
    public void applyToSlide(IBaseSlide slide, EffectApplyContext context) {
        getData().applyTo(slide, context);
    }

    @Override
    boolean isEqualTo(AlphaInverseEffect obj) {
        // Equality looks only at the held data, not at the source each instance was built from.
        if (obj == null)
            return false;

        if (ObjectHelper.equalsRef(this, obj))
            return true;

        return getData().equals(obj.getData());
    }

    static AlphaInverseEffect createFrom(AlphaInverse source, AlphaInverseEffect obj) {
        AlphaInverseEffect result = new AlphaInverseEffect(source);
        if (obj != null) {
            result.copyFrom(obj);
        }
        return result;
    }

    /**
     * The holder is created on first use, so copying, comparing and applying always have data.
     * getName reads the field directly and leaves the suffix empty while it is still null.
     */
    final ColorHolder2 getData() {
        if (data == null) {
            data = new ColorHolder2();
        }
        return data;
    }

    // Inverts the alpha byte of every 4-byte pixel.
    @Override
    public PixelBuffer transform(PixelBuffer image) {
        // The & 0xff reads the signed byte as 0 to 255, so a stored -64 (alpha 192) becomes 63.
        // Trailing bytes that do not fill a whole pixel would index past the array.
        for (int i = 0; i < image.getData().length; i += 4) {
            image.getData()[i + 3] = (byte) (255 - (image.getData()[i + 3] & 0xff));
        }
        return image;
    }

    @Override
    public String getName() {
        return StringExtensions
                .join(super.getName(), ' ', (this.data != null) ? this.data.toString() : "");
    }
}
