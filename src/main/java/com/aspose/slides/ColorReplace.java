/*
 * Paints every pixel of an image with one color, held as a ColorFormat owned by this object. The
 * color is resolved against a slide and the incoming parent color, both when buildDelegateKey
 * builds a key and when applyColorToImage writes pixels. A handler on the color's changed event
 * forwards any color edit to onImageTransformOperationChanged. getVersion adds the color's version
 * to the base version, so either kind of change shows. Effective data is computed on demand and
 * kept in effectiveData between calls.
 */
package com.aspose.slides;

/**
 * Represents a color replace image transform effect.
 */
public class ColorReplace extends ImageTransformOperation implements IColorReplace, IImageTransformNode, Cloneable
{
    /**
     * Factory handed to computeEffective; it builds an empty ColorReplaceEffectiveData from an
     * instance and existing data.
     */
    static final com.aspose.slides.internal.delegates.BinaryFunction<ColorReplace, ColorReplaceEffectiveData, ColorReplaceEffectiveData> emptyDataFactory =
        new com.aspose.slides.internal.delegates.BinaryFunction<ColorReplace, ColorReplaceEffectiveData, ColorReplaceEffectiveData>()
        {
            @Override
            public String getDelegateId() { return "Aspose.Slides.Effects.ColorReplaceEffectiveData.CreateEmpty(Aspose.Slides.Effects.ColorReplace,Aspose.Slides.Effects.ColorReplaceEffectiveData)"; }
            @Override
            public ColorReplaceEffectiveData invoke(ColorReplace instance, ColorReplaceEffectiveData data)
            {
                return ColorReplaceEffectiveData.createEmpty(instance, data);
            }
        };

    private ColorFormat color;
    private ColorReplaceEffectiveData effectiveData;


    /**
     * Constructor for a color replace operation without source color.
     */
    ColorReplace(ParentContainer parentImm)
    {
        super(parentImm);
        initColor();
    }

    /**
     * Constructor for a color replace operation.
     * 
     * @param sourceColor The source color.
     */
    ColorReplace(ColorFormat sourceColor, ParentContainer parentImm)
    {
        super(parentImm);
        initColor();
        // The ColorFormat is created and subscribed first, then filled from sourceColor, so the
        // caller's object is copied into this one rather than kept.
        color.copyFrom(sourceColor);
    }

    private void initColor()
    {
        this.color = new ColorFormat(this);
        // Subscribing here means any edit to the color marks this operation as changed.
        this.color.changed.add(
            new AnimationBase2()
            {
                @Override
                public String getDelegateId() { return "Aspose.Slides.Effects.ImageTransformOperation.OnImageTransformOperationChanged()"; }
                @Override
                public void execute()
                {
                    onImageTransformOperationChanged();
                }
            });
    }

    /**
     * Gets the color.
     */
    @Override
    public final IColorFormat getColor()
    {
        return color;
    }


    /**
     * Gets the effective data for this object.
     */
    @Override
    public final IColorReplaceEffectiveData getEffective()
    {
        return obtainEffectiveData();
    }

    final ColorReplaceEffectiveData obtainEffectiveData()
    {
        // A one-element array lets computeEffective replace the kept data. The possibly new value
        // is written back to effectiveData before its type is checked.
        ColorReplaceEffectiveData[] effectiveDataRef = new ColorReplaceEffectiveData[] { effectiveData };
        ColorReplaceEffectiveData result = com.aspose.slides.ColorReplaceEffectiveData.computeEffective(ColorReplaceEffectiveData.class,
            effectiveDataRef, (ColorReplace)this, emptyDataFactory);
        effectiveData = effectiveDataRef[0];
        if (effectiveData != null)
        {
            effectiveData.ensureType(ColorReplaceEffectiveData.class);
        }
        return result;
    }

    @Override
    String buildDelegateKey(IBaseSlide slide, Color2 sourceColor)
    {

        // Appends the resolved color's text to the base key, so two transforms that differ only in
        // resolved color get different keys.
        return com.aspose.slides.ms.System.StringUtil.concat(
            super.buildDelegateKey(slide, sourceColor),
            color.resolveColor(slide, sourceColor).toString());
    }

    @Override
    ImageData applyColorToImage(com.aspose.slides.ImageData secondImage, IBaseSlide slide, Color2 parentColor)
    {


        // Resolving against the slide and parent color lets the same ColorFormat yield different
        // RGB values on different slides.
        com.aspose.slides.internal.drawing.DrawingColor ce = this.color.resolveColor(slide, parentColor).toDrawingColor();

        int targetColor = (ce.getR() & 0xff) << 16 | (ce.getG() & 0xff) << 8 | ce.getB() & 0xff;

        // pixels are stored as B, G, R, A
        for (int position = 0; position < secondImage.getBytes().length; position += 4)
        {

            // Overwrites R, G and B of each 4-byte pixel and leaves the alpha byte at position +
            // 3, so transparency is kept. The image is changed in place, and the same object is
            // returned.
            secondImage.getBytes()[position + 2] = ce.getR();
            secondImage.getBytes()[position + 1] = ce.getG();
            secondImage.getBytes()[position] = ce.getB();
        }

        return secondImage;
    }


    @Override
    ImageTransformOperation cloneOperation()
    {
        final ColorReplace copy = (ColorReplace)memberwiseClone();
        // The copy gets its own ColorFormat, so editing one color does not affect the other. Its
        // handler is bound to copy rather than this, and identityHashCode in the delegate id keeps
        // each copy's handler id distinct.
        copy.color = new ColorFormat(null);
        copy.color.copyFrom(color);
        copy.color.changed.add(
            new AnimationBase2()
            {
                @Override
                public String getDelegateId() { return System.identityHashCode(copy) + "Aspose.Slides.Effects.ImageTransformOperation.OnImageTransformOperationChanged()"; }
                @Override
                public void execute()
                {
                    copy.onImageTransformOperationChanged();
                }
            });
        return copy;
    }

    @Override
    void onAttach(ParentContainer parent)
    {
        // The base attach runs first; then the color is reparented to this and the object is
        // invalidated.
        super.onAttach(parent);
        this.color.setParent(this);
        this.invalidate();
    }

    @Override
    public long getVersion()
    {
        // Both versions are masked to 32 bits and the sum wraps modulo 2^32; for example,
        // 0xFFFFFFFF + 2 gives 1.
        return ((super.getVersion() & 0xFFFFFFFFL) + (this.color.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
    }

    @Override
    public boolean equals(Object other)
    {
        // Null or any object that is not a ColorReplace gives false; otherwise only the two colors
        // are compared, not the base-class state.
        ColorReplace otherColorReplace = com.aspose.slides.internal.runtime.Operators.as(other, ColorReplace.class);

        if (otherColorReplace == null)
        {
            return false;
        }

        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, other))
        {
            return true;
        }

        return com.aspose.slides.internal.markup.CommonUtils.objectsEqual(this.color, otherColorReplace.color);
    }


    @Override
    public int hashCode()
    {
        return super.hashCode();
    }


    @Override
    protected Object memberwiseClone()
    {
        try
        {
            ColorReplace clone = (ColorReplace) super.clone();
            if (this.color != null)
            {
                clone.color.copyFrom(this.color);
            }
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            // The checked CloneNotSupportedException is rethrown unchecked, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
