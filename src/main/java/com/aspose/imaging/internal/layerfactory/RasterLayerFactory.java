/*
 * Builds a plain raster layer as a PsdImage sized to a rectangle. The create methods build the
 * resource array first, attach it to a new PsdImage, then call initRasterLayer. initRasterLayer
 * copies the rectangle's bounds and size, applies fixed display settings and allocates four
 * channels of width times height bytes each.
 */
package com.aspose.imaging.internal.layerfactory;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.psd.ChannelData;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdresources.LayerResourceTag;
import com.aspose.imaging.system.collections.Generic.List;

public final class RasterLayerFactory {
    private RasterLayerFactory() {
    }

    public static int getSignature() {
        return ObjectFactory.magicId;
    }

    public static PsdImage createRasterLayer(
            int version, LayerAndMaskWriter layerMask, String name, Rectangle r) {
        // Passes flag false, so the leading tag is built with 3.
        PsdImage result = createRasterLayerWithFlag(version, layerMask, name, r, false);
        return result;
    }

    public static PsdImage createRasterLayerWithFlag(
            int version, LayerAndMaskWriter layerMask, String name, Rectangle rect, boolean flag) {
        ResourceBlock[] resources = buildRasterResources(version, rect, flag);
        PsdImage result = new PsdImage();
        result.setResources(resources);
        initRasterLayer(result, name, rect);
        return result;
    }

    public static void initRasterLayer(
            PsdImage layer, String name, Rectangle r) {
        layer.setTop(r.getTop());
        layer.setLeft(r.getLeft());
        layer.setBottom(r.getBottom());
        layer.setRight(r.getRight());
        layer.getSize().setWidth(r.getWidth());
        layer.getSize().setHeight(r.getHeight());
        // Uses the same flags, opacity, visibility and dirty state as LayerFactory's adjustment
        // layers, but with the caller's name.
        layer.setFlags((byte) 8);
        layer.setName(name);
        layer.setOpacity((byte) -1);
        layer.setVisible(true);
        layer.setDirty(true);
        // A 20 by 10 rectangle gives 200 bytes for each of the eight arrays. The product is int
        // arithmetic, so a negative size or an overflow to a negative value makes the allocation
        // throw NegativeArraySizeException.
        int length = r.getWidth() * r.getHeight();
        ChannelData adjChannel = new ChannelData((short) -1, new byte[length], new byte[length]);
        ChannelData adjChannel2 = new ChannelData((short) 0, new byte[length], new byte[length]);
        ChannelData adjChannel3 = new ChannelData((short) 1, new byte[length], new byte[length]);
        ChannelData adjChannel4 = new ChannelData((short) 2, new byte[length], new byte[length]);
        ChannelData[] adjChannels = new ChannelData[] {
                adjChannel, adjChannel2, adjChannel3, adjChannel4
        };
        layer.setChannels(adjChannels);
    }

    private static ResourceBlock[] buildRasterResources(
            int version, Rectangle rect, boolean flag) {
        // flag true gives tag 2 and false gives 3. The tag comes first, followed by the eight
        // defaults, nine blocks in all.
        int indexFlag = flag ? 2 : 3;
        LayerResourceTag pngNameRes = ObjectFactory.createIndexedResource(indexFlag);
        List list = new List();
        list.addItem(pngNameRes);
        List other = ObjectFactory.createDefaultResourceList(version);
        list.addRange(other);
        return (ResourceBlock[]) list.toArray(new ResourceBlock[0]);
    }
}
