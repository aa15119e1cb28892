package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.MixerResource;

/**
 * The Channel Mixer adjustment creates a more creative transformation of a color image by blending the available channels. 
 */
public abstract class ChannelMixerLayer extends PixelAdjustmentLayer {
    private MixerResource mixerResource;

    /**
     * Check order: the mixer resource is bound first, then the color mode is checked, so a missing
     * resource is reported before a wrong mode.
     */
    ChannelMixerLayer(PsdHeader header, ResourceBlock[] resources) {
        super(header, null, resources);
        setResources(resources);
        bindMixerResource(resources);
        checkColorMode(header);
    }

    /**
     * Returns the monochrome flag.
     *
     * @return Monochrome flag.
     */
    public final boolean flushRasterCache() {
        // Monochrome flag from the mixer resource.
        return mixerResource.isMonochrome();
    }

    public final void setEnabled(boolean value) {
        mixerResource.setMonochrome(value);
    }

    /**
     * Returns the mixer resource.
     *
     * @return Mixer resource of the layer.
     */
    public final MixerResource syncLayerOffset() {
        return mixerResource;
    }

    /**
     * Returns channel descriptions.
     *
     * @param cannelNumber Index of channel.
     *
     * @return ChannnelResource object.
     */
    public abstract ChannelResource getChannel(int cannelNumber);

    /**
     * Returns adjusted pixels.
     *
     * @param displayRect Rectangle to adjust.
     * @param source      Pixels array.
     *
     * @return Pair of pixels array and adjusted rectangle.
     */
    @Override
    public abstract Pair2<int[], Rectangle> applyAdjustment(Rectangle displayRect, int[] source, Point p0, Point p1);

    /**
     * Only color mode 3 (RGB) and 4 (CMYK) are accepted.
     */
    private static void checkColorMode(PsdHeader header) {
        switch (header.getColorMode()) {
            case 3: //RGB
            case 4: //CMYK
                break;
            default:
                throw new PsdDecodeException("Channel Mixer Adjustment Layer can be created only with Rgb or Cmyk ColorMode");
        }
    }

    private void bindMixerResource(ResourceBlock[] resources) {
        // The first mixer resource wins; any later ones are ignored.
        for (ResourceBlock resource : resources) {
            if (ValueConverter.isInstance2(resource, MixerResource.class)) {
                mixerResource = (MixerResource) resource;
                break;
            }
        }

        // The layer is disposed before throwing so nothing is left half-built.
        if (mixerResource == null) {
            dispose();
            throw new PsdDecodeException("Can not create ChannelMixer Adjustment Layer without MixrResource");
        }
    }
}
