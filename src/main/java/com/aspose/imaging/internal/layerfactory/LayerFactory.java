/*
 * Builds adjustment layers for a PSD document with fixed default settings. Each public method that
 * returns a layer assembles a ResourceBlock array in a fixed order. First come the two base blocks
 * from getBaseResources, then the eight defaults from ObjectFactory.createDefaultResourceList,
 * then one or two blocks specific to the layer type. The method then creates the layer from the
 * header and that array, applies any caller values, and finishes with initLayerSettings and
 * setDefaultChannels. The color-mode checks in createChannelMixerLayer and
 * buildAdjustmentResources throw before any layer object is created.
 */
package com.aspose.imaging.internal.layerfactory;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.adjustment.BrightnessContrastLayer;
import com.aspose.imaging.internal.adjustment.ChannelMixerLayer;
import com.aspose.imaging.internal.adjustment.CmykMixerLayer;
import com.aspose.imaging.internal.adjustment.CurvesAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.ExposureAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.HueSaturationAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.LevelsAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.PhotoFilterLayer;
import com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer;
import com.aspose.imaging.internal.adjustment.RgbMixerChannelLayer;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ChannelData;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.BrightnessContrastResource;
import com.aspose.imaging.internal.psdresources.BrightnessResource;
import com.aspose.imaging.internal.psdresources.ChannelMixerResource;
import com.aspose.imaging.internal.psdresources.CurvesResource;
import com.aspose.imaging.internal.psdresources.ExposureResource;
import com.aspose.imaging.internal.psdresources.HueResource;
import com.aspose.imaging.internal.psdresources.LayerNameResource;
import com.aspose.imaging.internal.psdresources.LayerResourceTag;
import com.aspose.imaging.internal.psdresources.LayerTableResource;
import com.aspose.imaging.internal.psdresources.PhotoFilterResource;
import com.aspose.imaging.system.collections.Generic.List;

public final class LayerFactory {
    private LayerFactory() {
    }

    /**
     * Returns a BrightnessContrastLayer built from the twelve blocks of createBaseLayerResources,
     * with the caller's brightness and contrast set right after creation.
     */
    public static BrightnessContrastLayer createImageLayer(
            PsdHeader header, int version, int brightness, int contrast) {
        // The raw List is turned into an array at the create call, and its order (base, defaults,
        // then the two brightness blocks) is the order the layer receives.
        List list = createBaseLayerResources(version);
        BrightnessContrastLayer layer = BrightnessContrastLayer.create(header,
                (ResourceBlock[]) list.toArray(new ResourceBlock[0]));
        layer.setBrightness(brightness);
        layer.setContrast(contrast);
        // These helpers only set flags, name, opacity, visibility, dirty state and channels, so
        // running them after the setters above leaves brightness and contrast untouched.
        initLayerSettings(layer);
        setDefaultChannels(layer);
        return layer;
    }

    /**
     * Builds a CurvesAdjustmentLayer; buildAdjustmentResources checks the header's color mode
     * first, so an unsupported mode throws before CurvesAdjustmentLayer.create is reached.
     */
    public static CurvesAdjustmentLayer createShapeLayer(
            PsdHeader header, int version) {
        ResourceBlock[] resources = buildAdjustmentResources(version, header);
        CurvesAdjustmentLayer layer = CurvesAdjustmentLayer.create(header, resources);
        initLayerSettings(layer);
        setDefaultChannels(layer);
        return layer;
    }

    /**
     * Returns a mutable list of twelve blocks: the name "Layer1" and tag 1, the eight defaults for
     * the given version, then a BrightnessResource and a BrightnessContrastResource. A new list
     * and new blocks are made on each call, so adding to it cannot affect another layer.
     */
    public static List<ResourceBlock> createBaseLayerResources(
            int version) {
        List list = new List();
        list.addRange(getBaseResources());
        List<ResourceBlock> defaults = ObjectFactory.createDefaultResourceList(version);
        list.addRange(defaults);
        BrightnessResource extra1 = new BrightnessResource();
        list.addItem(extra1);
        BrightnessContrastResource extra2 = new BrightnessContrastResource();
        list.addItem(extra2);
        return list;
    }

    /**
     * Picks the concrete mixer class from the header's color mode: 3 gives RgbMixerChannelLayer
     * and 4 gives CmykMixerLayer, the two modes the exception message names Rgb and Cmyk. Any
     * other mode throws PsdDecodeException, so result is never null when initLayerSettings runs.
     */
    public static ChannelMixerLayer createChannelMixerLayer(
            PsdHeader header, int version) {
        ChannelMixerLayer result = null;
        // The resources, including a ChannelMixerResource, are built before the mode is checked
        // and are simply dropped if the switch throws.
        ResourceBlock[] resources = buildInvertResources(version);
        switch (header.getColorMode()) {
        case 3:
            result = RgbMixerChannelLayer.create(header, resources);
            break;
        case 4:
            result = CmykMixerLayer.create(header, resources);
            break;
        default:
            throw new PsdDecodeException("Channel mixer layer can be created only with Rgb and Cmyk Color Modes");
        }
        initLayerSettings(result);
        setDefaultChannels(result);
        return result;
    }

    /**
     * Creates an ExposureAdjustmentLayer from the blocks of buildVibranceResources, whose extra
     * block is an ExposureResource, then stores the three float parameters as given with no range
     * check here.
     */
    public static ExposureAdjustmentLayer createColorBalanceLayer(
            PsdHeader header, int version, float exposure, float offset, float gammaCorrection) {
        ResourceBlock[] resources = buildVibranceResources(version);
        ExposureAdjustmentLayer layer = ExposureAdjustmentLayer.create(header, resources);
        layer.setExposure(exposure);
        layer.setOffset(offset);
        layer.setGammaCorrection(gammaCorrection);
        initLayerSettings(layer);
        setDefaultChannels(layer);
        return layer;
    }

    /**
     * Creates a PhotoFilterLayer whose type block is the PhotoFilterResource added last by
     * buildBrightnessResources.
     */
    public static PhotoFilterLayer createSolidColorLayer(
            PsdHeader header, int version) {
        ResourceBlock[] resources = buildBrightnessResources(version);
        PhotoFilterLayer layer = PhotoFilterLayer.create(header, resources);
        initLayerSettings(layer);
        setDefaultChannels(layer);
        return layer;
    }

    /**
     * Creates a HueSaturationAdjustmentLayer whose type block is the HueResource added last by
     * buildDefaultResources.
     */
    public static HueSaturationAdjustmentLayer createColorLookupLayer(
            PsdHeader header, int version) {
        ResourceBlock[] resources = buildDefaultResources(version);
        HueSaturationAdjustmentLayer layer = HueSaturationAdjustmentLayer.create(header, resources);
        initLayerSettings(layer);
        setDefaultChannels(layer);
        return layer;
    }

    /**
     * Creates a LevelsAdjustmentLayer whose type block is the LayerTableResource added last by
     * buildGradientResources.
     */
    public static LevelsAdjustmentLayer createPosterizeLayer(
            PsdHeader header, int version) {
        ResourceBlock[] resources = buildGradientResources(version);
        LevelsAdjustmentLayer layer = LevelsAdjustmentLayer.create(header, resources);
        initLayerSettings(layer);
        setDefaultChannels(layer);
        return layer;
    }

    /**
     * Each build method in this class returns eleven blocks: two base blocks, eight defaults, then
     * the single type block as the last element.
     */
    public static ResourceBlock[] buildDefaultResources(
            int version) {
        List list = new List<>();
        list.addRange(getBaseResources());
        list.addRange(ObjectFactory.createDefaultResourceList(version));
        HueResource extra = new HueResource();
        list.addItem(extra);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    public static ResourceBlock[] buildInvertResources(
            int version) {
        List list = new List<>();
        list.addRange(getBaseResources());
        list.addRange(ObjectFactory.createDefaultResourceList(version));
        ChannelMixerResource extra = new ChannelMixerResource();
        list.addItem(extra);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    /**
     * Chooses the CurvesResource argument from the header's color mode: modes 1, 4 and 8 give 5,
     * mode 3 gives 4 and mode 9 gives 3. Modes 0, 2 and 7, which the message names Bitmap, Indexed
     * and Multichannel, throw PsdDecodeException, and any other value throws
     * ArgumentOutOfRangeException. For example, a header reporting mode 3 ends the array with
     * CurvesResource(4).
     */
    public static ResourceBlock[] buildAdjustmentResources(
            int version, PsdHeader header) {
        List list = new List();
        list.addRange(getBaseResources());
        List<ResourceBlock> defaults = ObjectFactory.createDefaultResourceList(version);
        list.addRange(defaults);
        // Every switch path that does not throw assigns index, so this initial 0 never reaches the
        // CurvesResource constructor.
        int index = 0;
        switch (header.getColorMode()) {
        case 0:
        case 2:
        case 7:
            throw new PsdDecodeException("Curves Adjustment layer not supported in the Bitmap, "
                    + "Indexed and Multichannel Color Modes");
        case 1:
            index = 5;
            break;
        case 3:
            index = 4;
            break;
        case 4:
            index = 5;
            break;
        case 8:
            index = 5;
            break;
        case 9:
            index = 3;
            break;
        default:
            throw new ArgumentOutOfRangeException("Unsupported Color Mode");
        }
        CurvesResource extra = new CurvesResource(index);
        list.addItem(extra);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    public static ResourceBlock[] buildBrightnessResources(
            int version) {
        List list = new List<>();
        list.addRange(getBaseResources());
        list.addRange(ObjectFactory.createDefaultResourceList(version));
        PhotoFilterResource extra = new PhotoFilterResource();
        list.addItem(extra);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    public static ResourceBlock[] buildVibranceResources(
            int version) {
        List list = new List<>();
        list.addRange(getBaseResources());
        list.addRange(ObjectFactory.createDefaultResourceList(version));
        ExposureResource extra = new ExposureResource();
        list.addItem(extra);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    public static ResourceBlock[] buildGradientResources(
            int version) {
        List list = new List();
        list.addRange(getBaseResources());
        list.addRange(ObjectFactory.createDefaultResourceList(version));
        LayerTableResource extra = new LayerTableResource();
        list.addItem(extra);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }

    /**
     * Creates the two leading blocks of every layer built here: a LayerNameResource holding
     * "Layer1", matching the name initLayerSettings sets, and a LayerResourceTag built with 1. New
     * objects are made per call, so layers never share these blocks.
     */
    private static List<ResourceBlock> getBaseResources() {
        List<ResourceBlock> list = new List();
        LayerNameResource textRes = ObjectFactory.createTextResource("Layer1");
        list.addItem(textRes);
        LayerResourceTag res = ObjectFactory.createIndexedResource(1);
        list.addItem(res);
        return list;
    }

    /**
     * Applies the same fixed state to every layer built here: flags 8, name "Layer1", opacity
     * (byte) -1, which is the bit pattern 0xFF or 255 unsigned, visible, and marked dirty.
     */
    private static void initLayerSettings(
            PixelAdjustmentLayer layer) {
        layer.setFlags((byte) 8);
        layer.setName("Layer1");
        layer.setOpacity((byte) -1);
        layer.setVisible(true);
        layer.setDirty(true);
    }

    // Adjustment layers carry four one-byte channels (ids -1, 0, 1, 2).
    private static void setDefaultChannels(
            PixelAdjustmentLayer layer) {
        // With a length of 1, each channel's two arrays hold a single byte; the raster and text
        // factories instead size them to width times height.
        int channelLength = 1;
        byte[] bs = new byte[channelLength];
        byte[] bs2 = new byte[channelLength];
        ChannelData adjChannel = new ChannelData((short) -1, bs, bs2);
        // Fresh arrays are allocated before each ChannelData, so no two channels are handed the
        // same array objects.
        bs = new byte[channelLength];
        bs2 = new byte[channelLength];
        ChannelData adjChannel2 = new ChannelData((short) 0, bs, bs2);
        bs = new byte[channelLength];
        bs2 = new byte[channelLength];
        ChannelData adjChannel3 = new ChannelData((short) 1, bs, bs2);
        bs = new byte[channelLength];
        bs2 = new byte[channelLength];
        ChannelData adjChannel4 = new ChannelData((short) 2, bs, bs2);
        ChannelData[] adjChannels = new ChannelData[] {
                adjChannel, adjChannel2, adjChannel3, adjChannel4
        };
        layer.setChannels(adjChannels);
    }
}
