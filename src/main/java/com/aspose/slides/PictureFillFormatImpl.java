/*
 * Stores the picture fill settings: the image, dpi, fill mode and two rectangles, crop and stretch
 * offset, both exposed in percent. Crop values are kept on the effect list of the shared
 * PictureFillData. Stretch values are kept as its fill rectangle. Every setter bumps a private
 * counter. getVersion folds that counter together with the picture's version and the effect data's
 * change stamp, so changes made directly on either part also show up. copyFrom and
 * assignEffectiveData refill this object from another format or from resolved effective data.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.math.RangeChecks;
import com.aspose.slides.internal.events2.TypeChecks;

/**
 * Implementation of IPictureFillFormat.
 */
class PictureFillFormatImpl implements IPictureFillFormat, IDomContainer {

    private int dpi;

    /**
     * Set only through the constructors, setPictureFillMode, copyFrom and assignEffectiveData; the
     * value is stored without any range check.
     */
    private int pictureFillMode;

    /**
     * Final and created once per instance; copyFrom and assignEffectiveData overwrite its contents
     * rather than replacing it.
     */
    private final Picture picture;

    private final PictureFillData effects;

    private ParentContainer parent;

    private IPresentationComponent parentComponent;

    /**
     * Local change counter only; getVersion adds the picture and effect stamps to it before
     * returning.
     */
    private long version;

    /**
     * Built by the private constructor during class initialisation; the package constructor copies
     * its dpi and fill mode as starting values.
     */
    static final PictureFillFormatImpl DEFAULT = new PictureFillFormatImpl();

    PictureFillFormatImpl(ParentContainer parent, Picture picture,
                          PictureFillData effects) {
        this.parent = parent;

        this.picture = picture;
        this.effects = effects;

        // Reading from DEFAULT instead of repeating the literals keeps both constructors on the
        // same defaults, 96 dpi and mode 0.
        this.dpi = DEFAULT.getDpi();
        this.pictureFillMode = DEFAULT.getPictureFillMode();
    }

    private PictureFillFormatImpl() {
        this.dpi = 96;
        this.pictureFillMode = 0;

        // The default instance owns its own picture and effect data, each created with this object
        // as its owner.
        picture    = new Picture(this);
        effects = new PictureFillData(this);
    }

    @Override
    public final int getDpi() {
        return dpi;
    }

    @Override
    public final void setDpi(int value) {
        // Out-of-range values are pinned, not rejected, so 2000000 is stored as 1000000 and -5 as
        // -1.
        dpi = RangeChecks.clampInt(value, -1, 1000000);
        incrementVersion();
    }

    @Override
    public final int getPictureFillMode() {
        return pictureFillMode;
    }

    @Override
    public final void setPictureFillMode(int value) {
        pictureFillMode = value;
        incrementVersion();
    }

    @Override
    public final ISlidesPicture getPicture() {
        return picture;
    }

    @Override
    public final float getCropLeft() {
        return getCropRectangle().left;
    }

    @Override
    public final void setCropLeft(float left) {
        // The effect list stores fractions, so a 10 percent crop is written as 0.1.
        getEffData().getEffectList().setLeft(left / 100.0f);
        incrementVersion();
    }

    @Override
    public final float getCropTop() {
        return getCropRectangle().top;
    }

    @Override
    public final void setCropTop(float top) {
        getEffData().getEffectList().setTop(top / 100.0f);
        incrementVersion();
    }

    @Override
    public final float getCropRight() {
        return getCropRectangle().right;
    }

    @Override
    public final void setCropRight(float right) {
        // Right and bottom are stored as the far edge from the origin, so a 25 percent right crop
        // becomes 1 - 0.25 = 0.75.
        getEffData().getEffectList().setRight(1.f - right / 100.0f);
        incrementVersion();
    }

    @Override
    public final float getCropBottom() {
        return getCropRectangle().bottom;
    }

    @Override
    public final void setCropBottom(float bottom) {
        getEffData().getEffectList().setBottom(1.f - bottom / 100.0f);
        incrementVersion();
    }

    public final Vector4f getCropRectangle() {
        // Works on a copy of the effect list rectangle, and the result is scaled by 100 to give
        // percentages.
        GradientFillRect fillRect = getEffData().getEffectList().getRect().copy();
        return Vector4f.scale(new Vector4f(fillRect.min.copy(),
                        PointF2.subtract(PointF2.ONE, fillRect.getExtent()).copy()),
                100.f);
    }

    public final void setCropRectangle(Vector4f value) {
        // Percent inputs are turned into fractions; left 10 and top 20 give p0 = (0.1, 0.2).
        PointF2 p0 = PointF2.divide(
                        new PointF2(value.left,  value.top),     100).copy();
        // Second corner is computed as (1 - p0) - (right, bottom) / 100; with left 10 and right 30
        // its x is 1 - 0.1 - 0.3 = 0.6.
        PointF2 p1 = PointF2.subtract(PointF2.subtract(
                            PointF2.ONE, p0), PointF2.divide(
                                new PointF2(value.right, value.bottom), 100)).copy();

        GradientFillRect cropRect = new GradientFillRect(
                p0.copy(), p1.copy());

        getEffData().getEffectList().setRect(cropRect.copy());
        incrementVersion();
    }

    @Override
    public final float getStretchOffsetLeft() {
        return getStretchOffsetRectangle().left;
    }

    @Override
    public final void setStretchOffsetLeft(float left) {
        // Read-modify-write of the whole rectangle, so the other three sides keep their values;
        // setStretchOffsetRectangle bumps the version.
        Vector4f offsetsRect = getStretchOffsetRectangle().copy();
        offsetsRect.left = left;
        setStretchOffsetRectangle(offsetsRect.copy());
    }

    @Override
    public final float getStretchOffsetTop() {
        return getStretchOffsetRectangle().top;
    }

    @Override
    public final void setStretchOffsetTop(float top) {
        Vector4f offsetsRect = getStretchOffsetRectangle().copy();
        offsetsRect.top = top;
        setStretchOffsetRectangle(offsetsRect.copy());
    }

    @Override
    public final float getStretchOffsetRight() {
        return getStretchOffsetRectangle().right;
    }

    @Override
    public final void setStretchOffsetRight(float right) {
        Vector4f offsetsRect = getStretchOffsetRectangle().copy();
        offsetsRect.right = right;
        setStretchOffsetRectangle(offsetsRect.copy());
    }

    @Override
    public final float getStretchOffsetBottom() {
        return getStretchOffsetRectangle().bottom;
    }

    @Override
    public final void setStretchOffsetBottom(float bottom) {
        Vector4f offsetsRect = getStretchOffsetRectangle().copy();
        offsetsRect.bottom = bottom;
        setStretchOffsetRectangle(offsetsRect.copy());
    }

    public final Vector4f getStretchOffsetRectangle() {
        // Stretch offsets live in the effect data's fill rectangle, separate from the crop
        // rectangle of the effect list.
        GradientFillRect fillRect = getEffData().getFillColor().copy();
        return Vector4f.scale(new Vector4f(fillRect.min.copy(),
                        PointF2.subtract(PointF2.ONE, fillRect.getExtent()).copy()),
                100.f);
    }

    public final void setStretchOffsetRectangle(Vector4f value) {
        PointF2 p0 = PointF2.divide(
                        new PointF2(value.left,  value.top),     100).copy();
        // Here the second point is (1 - (right, bottom) / 100) - p0; with left 10 and right 20 its
        // x is 1 - 0.2 - 0.1 = 0.7.
        PointF2 p1 = PointF2.subtract(PointF2.subtract(
						PointF2.ONE, PointF2.divide(
								new PointF2(value.right, value.bottom), 100)), p0).copy();

        GradientFillRect stretchRect = new GradientFillRect(
                p0.copy(), p1.copy());

        getEffData().copyFillColorTo(stretchRect);
        incrementVersion();
    }

    final PictureFillData getEffData() {
        return effects;
    }

    final FloatRectangle getBounds(int fullWidth, int fullHeight) {
        // Maps the full image rectangle at the origin through the effect list transform to get the
        // drawn area.
        return getEffData().getEffectList().transform(new FloatRectangle(
                0f, 0f, fullWidth, fullHeight));
    }

    final void copyFrom(IPictureFillFormat sourceFormat) {
        // Effect data is copied only from the two concrete format types; for any other
        // implementation just the picture, fill mode and dpi are taken.
        if (TypeChecks.is(sourceFormat, PictureFillFormatImpl.class)) {
            PictureFillFormatImpl srcFormat =
                    (PictureFillFormatImpl)sourceFormat;

            getEffData().copyFrom(srcFormat.getEffData());
        } else if(TypeChecks.is(sourceFormat, PictureFillFormat.class)) {
            getEffData().copyFrom(((PictureFillFormat)sourceFormat).getPictureFillData());
        }

        picture.assignFrom(sourceFormat.getPicture());

        pictureFillMode = sourceFormat.getPictureFillMode();
        dpi             = sourceFormat.getDpi();

        incrementVersion();
    }

    final void assignEffectiveData(
            IPictureFillFormatEffectiveData sourceFormat) {
        if (TypeChecks.is(
                sourceFormat, PictureFillFormatEffectiveData.class)) {
            PictureFillFormatEffectiveData srcFormat =
                    (PictureFillFormatEffectiveData)sourceFormat;

            // Copies each resolved value of the effective data into the effect data: crop rect,
            // tile rect, flags as rotation, alignment, offsets and scales.
            effects.getEffectList().setRect(srcFormat.getCropRect().getRect().copy());
            effects.copyFillColorTo(srcFormat.getTileRect().getRect().copy());
            effects.setRotation(srcFormat.getFlags());
            effects.setAlignment(srcFormat.getAlignment());
            effects.setOffsetX(srcFormat.getOffsetX());
            effects.setOffsetY(srcFormat.getOffsetY());
            effects.setScaleX(srcFormat.getScaleX());
            effects.setScaleY(srcFormat.getScaleY());
        }

        // These steps run for any source type, even when the effect fields above were skipped.
        picture.assignFromEffective(sourceFormat.getPicture());

        pictureFillMode = sourceFormat.getPictureFillMode();
        dpi             = sourceFormat.getDpi();

        incrementVersion();
    }

    @Override
    public final long getVersion() {
        // sum of the parts' versions as unsigned 32-bit values
        return ((version & 0xFFFFFFFFL) + (picture.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
                + (effects.getChangeStamp() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    private void incrementVersion() {
        version++;
    }

    @Override
    public final ParentContainer getParent_Immediate() {
        return parent;
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        // Lookup is lazy and cached; if no ancestor is found, the field stays null and the search
        // runs again on the next call.
        if (parentComponent == null) {
            // A one-element array serves as the out parameter that findAncestorOfType fills.
            IPresentationComponent[] resolvedValues = {parentComponent};
            ComponentResolver.findAncestorOfType(
                    IPresentationComponent.class, parent, resolvedValues);
            parentComponent = resolvedValues[0];
        }
        return parentComponent;
    }
}
