/*
 * Applies a photo-filter adjustment to ARGB pixels using a PhotoFilterResource found among the
 * blocks given at construction; without one, the constructor throws. The colour, density and
 * preserve-luminosity accessors all go through that resource. applyAdjustment records the bounds
 * and multiplies every pixel by the filter colour. It can then shift each product back toward the
 * original pixel's luminance. Last, it blends original and filtered pixels by effective opacity
 * times density, overwriting the input array.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.PhotoFilterResource;
import com.aspose.imaging.internal.raster2.Pair2;

/**
 * Represents a PhotoFilter adjustment layer which creates the effect of a filter placed over the source layer.
 */
public class PhotoFilterLayer extends PixelAdjustmentLayer
{
    /**
     * Set by bindResource during construction and non-null for any layer whose constructor
     * returned; every filter setting is read from and written to it.
     */
    private PhotoFilterResource resource;
    /**
     * Weights that adjustLuminosity uses to measure the filtered colour; they differ from the
     * 0.299/0.587/0.114 weights that getLuminance uses for the target.
     */
    private final double[] LUMA_WEIGHTS = new double[]{0.297361, 0.627355, 0.075285};

    PhotoFilterLayer(PsdHeader header, ResourceBlock[] blocks)
    {
        super(header, null, blocks);
        setResources(blocks);
        //find specific resource
        bindResource(blocks);
    }
    public static PhotoFilterLayer create(PsdHeader header, ResourceBlock[] blocks)
    {
        return new PhotoFilterLayer(header, blocks);
    }

    /**
     *
     * @return Effective Filter color
     */
    public final Color getColor()
    {
        return this.resource.getColor();
    }
    public final void setColor(Color value)
    {
        this.resource.setColor(value.Clone());
    }

    /**
     *
     * @return Filter density in the range 0 to 100.
     */
    public final int getDensity()
    {
        return  this.resource.getDensity();
    }
    public final void setDensity(int value)
    {
        // Both 0 and 100 are accepted; -1 or 101 throws before the resource is changed.
        if (value < 0 || value > 100)
        {
         throw  new ArgumentOutOfRangeException("Density must be in range from 0 to 100");
        }
        this.resource.setDensity(value);
    }

    /**
     *
     * @return  Preserve Luminosity
     */
    public final boolean isPreserveLuminosity()
    {
        return this.resource.isPreserveLuminosity();
    }
    public final void setPreserveLuminosity(boolean value)
    {
        this.resource.setPreserveLuminosity(value);
    }

    @Override
    public Pair2<int[], Rectangle> applyAdjustment(Rectangle rectangle, int[] pixels, Point minPoint, Point maxPoint)
    {
        //Move points to layer coordinates
        setLeft(minPoint.getX());
        setTop(minPoint.getY());
        setRight(maxPoint.getX());
        setBottom(maxPoint.getY());
        saveArgb32Pixels(rectangle, pixels);
        int filterColor = getColor().toArgb();
        filterColor = 0xFF000000 | (filterColor & 0xFFFFFF);  //set alpha channel to 255
        int[] filteredPixels = new int[pixels.length];
        // Only the low byte of the effective opacity counts, scaled to 0..1: 128 gives about
        // 0.502, and with density 50 the blend weight below is about 0.251.
        double effOpacity = (getEffectiveOpacity() & 0xFF) / 255.0;
        double mixRate = getDensity() / 100.0; //0..1

        // Example: a channel of 200 under a filter channel of 128 becomes 200*128/255 = 100 after
        // integer division.
        for (int i = 0; i < pixels.length; i++)  //apply photofilter
        {
            filteredPixels[i] = multiplyPixels(pixels[i], filterColor);
        }
        // The target is the original pixel's luminance, so each filtered pixel is shifted toward
        // the brightness of the pixel it came from.
        if (isPreserveLuminosity()) //apply preserve luminosity
        {
            for (int i = 0; i < pixels.length; i++)
            {
                double filterPixelLuminance = getLuminance(pixels[i]);
                filteredPixels[i] = adjustLuminosity(filterPixelLuminance, filteredPixels[i]);
            }
        }
        // A weight of 0 (zero opacity or density) leaves pixels unchanged and 1 replaces them with
        // the filtered values; alpha stays the original's.
        for (int i = 0; i < pixels.length; i++) //apply opacity and density change
        {
            pixels[i] = blendPixels(pixels[i], filteredPixels[i], effOpacity * mixRate);
        }
        return new Pair2<int[], Rectangle>(pixels, rectangle.Clone());
    }
    /**
     * Each channel is taken as 0..255 and the weights sum to 1, so the result lies in 0..255.
     */
    private static double getLuminance(int c) //weighted pixel luminance
    {
        return 0.299 * ((byte) (c >>> 16) & 0xFF) +
                0.587 * ((byte) (c >>> 8) & 0xFF) +
                0.114 * ((byte) c & 0xFF);
    }
    /**
     * Linear interpolation per colour channel, keeping dst's alpha; e.g. dst 200, filtered 100,
     * mixParam 0.25 gives 200*0.75+100*0.25 = 175.
     */
    private static int blendPixels(int dst, int filteredDst, double mixParam /*0..1*/)
    {
        return (dst & 0xFF000000 |
                (ValueConverter.toUnsignedShort(((dst >> 16) & 0xFF) * (1.0 - mixParam) + ((filteredDst >> 16) & 0xFF) * mixParam) & 0XFF )<< 16) |
                (ValueConverter.toUnsignedShort(((dst >> 8) & 0xFF) * (1.0 - mixParam) + ((filteredDst >> 8) & 0xFF) * mixParam) & 0XFF) << 8 |
                (ValueConverter.toUnsignedShort((dst & 0xFF) * (1.0 - mixParam) + (filteredDst & 0xFF) * mixParam) & 0XFF );
    }
    /**
     * Per-channel product divided by 255 with integer division, so a src channel of 255 keeps the
     * value and 0 zeroes it; alpha comes from dst.
     */
    private static int multiplyPixels(int dst, int src)
    {
        return (dst & 0xFF000000) |
                ((((dst >> 16) & 0xFF) * ((src >> 16) & 0xFF) / 0xFF) & 0xFF) << 16|
                ((((dst >> 8) & 0xFF) * ((src >> 8) & 0xFF) / 0xFF) & 0xFF) << 8  |
                (((dst & 0xFF) * (src & 0xFF) / 0xFF)  & 0xFF);
    }
    /**
     * Shifts all channels equally so the LUMA_WEIGHTS luminance meets the target, then spreads
     * luminance lost above 255 onto lower channels. Example: (100, 50, 50) measures about 64.87;
     * target 100 shifts each by about 35.13, giving (135.13, 85.13, 85.13) with no surplus. Output
     * alpha is always 255.
     */
    private int adjustLuminosity(double targetLuminosity /*0..255*/, int filterColor)
    {
        double[] components = new double[]{(byte) (filterColor >> 16) & 0xFF, (byte) (filterColor >> 8) & 0xFF, (byte) (filterColor) & 0xFF};
        final double[] rgbWeights = LUMA_WEIGHTS;
        //current luminosity of the colour
        double luminosity = rgbWeights[0] * components[0] +
                rgbWeights[1] * components[1] +
                rgbWeights[2] * components[2];
        //shift all channels so that the colour gets the target luminosity
        components[0] += targetLuminosity - luminosity;
        components[1] += targetLuminosity - luminosity;
        components[2] += targetLuminosity - luminosity;
        //luminosity lost by channels above 255
        double surplus = 0;
        surplus +=
                MathUtils.max(0.0, components[0] - 255) * rgbWeights[0] +
                        MathUtils.max(0.0, components[1] - 255) * rgbWeights[1] +
                        MathUtils.max(0.0, components[2] - 255) * rgbWeights[2];
        //then we will try to add this surplus to lower colors
        int counter = 0;
        // At most three passes, ending early once surplus is 1 or less; if every channel is at 255
        // or above, nothing is added and only the counter ends the loop.
        while (surplus > 1 && counter < 3) //redistribute surplus over channels if not saturated yet
        {
            counter++;
            double channelsAmount = components.length;
            for (double component : components) //count non saturated channels
            {
                if (component >= 255)
                    channelsAmount--;
            }
            double share = surplus / (double) channelsAmount; // evenly redistribute surplus over remaining channels
            for (int j = 0; j < components.length; j++)
            {
                //add surplus to lower channels
                if (components[j] < 255)
                {
                    // Dividing by the weight makes this channel's weighted gain equal the share;
                    // any part pushed past 255 stays in surplus for the next pass.
                    double toAdd = share / rgbWeights[j];
                    components[j] += toAdd; //adding overflow to correct luminosity
                    surplus = surplus - (toAdd - MathUtils.max(0.0, components[j] - 255)) * rgbWeights[j];
                }
            }
        }
        //clamp component values
        return 0xFF000000 | (Base64Encoder.toByte(Double.valueOf(MathUtils.min(255.0, MathUtils.max(0.0, components[0])))) & 0xFF) << 16 |
                (Base64Encoder.toByte(Double.valueOf(MathUtils.min(255.0, MathUtils.max(0.0, components[1])))) & 0xFF) << 8 |
                (Base64Encoder.toByte(Double.valueOf(MathUtils.min(255.0, MathUtils.max(0.0, components[2])))) & 0xFF);
    }
    /**
     * Scans every block, so with several PhotoFilterResource blocks the last one wins; with none,
     * the layer is disposed and PsdDecodeException is thrown, failing the constructor.
     */
    private void bindResource(ResourceBlock[] blocks)
    {
        for (ResourceBlock block : blocks)
        {
            if (ValueConverter.isInstance2(block, PhotoFilterResource.class))
            {
                this.resource = (PhotoFilterResource)block;
            }
        }
        if (this.resource == null)
        {
            dispose();
         throw new PsdDecodeException("Can not create PhotoFilter Adjustment Layer without PhflResource");
        }
    }
}
