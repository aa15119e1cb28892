/*
 * Holds the effective state of a picture fill: a nested PictureEffectData, crop and tile
 * rectangles, fill mode, offsets, scales, alignment, flags and DPI. computeEffective first copies
 * another instance, then overlays values from a PictureFillFormat unless that format is null. The
 * crop getters turn the crop rectangle into percentages. isEqual compares every field, including
 * the nested picture.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;

final class PictureFillFormatEffectiveData extends EffectData<PictureFillFormat, PictureFillFormatEffectiveData> implements IPictureFillFormatEffectiveData
{
    /**
     * Owned by this instance and updated in place by clearState, copyFrom and copyFromFormat
     * rather than replaced.
     */
    private PictureEffectData picture = new PictureEffectData();
    private TrackedRectangle cropRect = new TrackedRectangle();
    private TrackedRectangle tileRect = new TrackedRectangle();
    private int pictureFillMode;
    private double offsetX;
    private double offsetY;
    /**
     * Scales default to 1, and clearState restores them to 1.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int alignment = 0;
    private byte flags = 0;
    private int dpi;

    /**
     * fillData is ignored; all fields keep their declared defaults.
     */
    PictureFillFormatEffectiveData(FillColorData fillData)
    {
    }

    /**
     * pictureFillMode, offsetX and offsetY are left untouched here.
     */
    final void clearState()
    {
        picture.clearState();
        cropRect.setToDefault();
        tileRect.setToDefault();
        scaleX = 1f;
        scaleY = 1f;
        alignment = 0;
        flags = 0;
        dpi = 0;
    }

    @Override
    public final int getDpi()
    {
        return dpi;
    }

    @Override
    public final int getPictureFillMode()
    {
        return pictureFillMode;
    }

    @Override
    public final IPictureEffectiveData getPicture()
    {
        return picture;
    }

    @Override
    public final float getCropLeft()
    {
        return getCropPercent().left;
    }

    @Override
    public final float getCropTop()
    {
        return getCropPercent().top;
    }

    @Override
    public final float getCropRight()
    {
        return getCropPercent().right;
    }

    @Override
    public final float getCropBottom()
    {
        return getCropPercent().bottom;
    }

    /**
     * The rectangle's start gives left and top; its end, transformed through CropPoint from
     * ORIGIN, gives right and bottom. Both are multiplied by 100, so a start of (0.1, 0.2) yields
     * left 10 and top 20.
     */
    public final Vector4f getCropPercent()
    {
        GradientFillRect gradientFillRect = cropRect.getData().getGradientRect();
        return Vector4f.scale(new Vector4f(gradientFillRect.start.toVector2(), CropPoint.transformPoint(CropPoint.ORIGIN, gradientFillRect.getEnd()).toVector2()), 100.0F);
    }

    final TrackedRectangle getCropRect()
    {
        return cropRect;
    }

    final TrackedRectangle getTileRect()
    {
        return tileRect;
    }

    final double getOffsetX()
    {
        return offsetX;
    }

    final double getOffsetY()
    {
        return offsetY;
    }

    final float getScaleX()
    {
        return scaleX;
    }

    final float getScaleY()
    {
        return scaleY;
    }

    final int getAlignment()
    {
        return alignment;
    }

    final byte getFlags()
    {
        return flags;
    }

    final PictureEffectData getPictureData()
    {
        return picture;
    }

    /**
     * Applies the crop transform to the full image rectangle (0, 0, width, height).
     */
    final FloatRectangle getClippedRect(int width, int height)
    {
        return cropRect.transform(new FloatRectangle(0.0F, 0.0F, width, height));
    }

    /**
     * The source must be a PictureFillFormatEffectiveData; the nested picture goes through
     * copyFromSource, which does not carry the presentation over.
     */
    final void copyFrom(EffectData2 source)
    {
        PictureFillFormatEffectiveData data = (PictureFillFormatEffectiveData)source;

        picture.copyFromSource(data.picture);
        cropRect.set(data.cropRect.getData().getGradientRect());
        this.pictureFillMode = (int)data.getPictureFillMode();
        tileRect.set(data.tileRect.getData().getGradientRect());
        this.offsetX = data.getOffsetX();
        this.offsetY = data.getOffsetY();
        this.scaleX = data.getScaleX();
        this.scaleY = data.getScaleY();
        this.alignment = data.getAlignment();
        this.flags = data.getFlags();
        this.dpi = data.getDpi();
    }

    @Override
    void computeEffective(EffectData2 source, PictureFillFormat sourceFormat)
    {
        this.copyFrom(source);
        // Runs after the copy so values from the format win; a null format leaves the copied
        // values.
        copyFromFormat(sourceFormat);
    }

    final void copyFromFormat(PictureFillFormat sourceFormat)
    {
        if (sourceFormat == null)
            return;

        // The format's picture must be a Picture, or the cast throws.
        picture.loadFrom((Picture)sourceFormat.getPicture());
        cropRect.set(sourceFormat.getFormatData().getCropRect().getData().getGradientRect());

        this.pictureFillMode = (int)sourceFormat.getPictureFillMode();

        tileRect.set(sourceFormat.getFormatData().getTileRect().getGradientRect());

        this.offsetX = sourceFormat.getFormatData().getOffsetX();
        this.offsetY = sourceFormat.getFormatData().getOffsetY();
        this.scaleX = sourceFormat.getFormatData().getScaleX();
        this.scaleY = sourceFormat.getFormatData().getScaleY();
        this.alignment = sourceFormat.getFormatData().getAlignment();
        this.flags = sourceFormat.getFormatData().getFlags();
        this.dpi = sourceFormat.getDpi();
    }

    @Override
    void applyToSlide(IBaseSlide slide, RenderContext2 renderContext)
    {
        // Only the nested picture's transforms act on the slide.
        picture.applyToSlide(slide, renderContext);
    }

    @Override
    boolean isEqual(PictureFillFormatEffectiveData other)
    {
        if (other == null)
            return false;

        if (!picture.isEqual(other.picture))
            return false;

        if (!cropRect.equalsRect(other.cropRect))
            return false;

        if (!tileRect.equalsRect(other.tileRect))
            return false;

        if (pictureFillMode != other.pictureFillMode)
            return false;

        if (offsetX != other.offsetX)
            return false;

        if (offsetY != other.offsetY)
            return false;

        if (scaleX != other.scaleX)
            return false;

        if (scaleY != other.scaleY)
            return false;

        if (alignment != other.alignment)
            return false;

        if (flags != other.flags)
            return false;

        if (dpi != other.dpi)
            return false;

        return true;
    }

}
