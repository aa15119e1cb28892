/*
 * Applies a channel mixer to CMYK data. At construction four MixerChannel views, keyed 0 to 3 in
 * CmykChannel order, are built over the mixer resource's channel data. applyAdjustment converts
 * each pixel to CMYK percentages, computes every output channel as a constant plus a weighted sum
 * of the four inputs, clamps it to 0..100 and converts back to RGB, or to gray from the black
 * result in monochrome mode. Each channel's valueChanged event writes its bytes back into the
 * mixer resource, and in monochrome mode copies them to every other channel.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.psd.ColorConverter;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * CymkMixerLayer
 * The Channel Mixer adjustment creates a more creative transformation of a color image by blending the available channels. 
 */
public class CmykMixerLayer extends ChannelMixerLayer {
    /**
     * Filled by findCacheResource with exactly CHANNEL_COUNT entries keyed 0..3.
     */
    private Dictionary<Integer, MixerChannel> channelLayers;
    private static final int CHANNEL_COUNT = 4;// chanells count in cmyk architecture

    CmykMixerLayer(PsdHeader header, ResourceBlock[] resources) {
        super(header, resources);
        // Runs after the base constructor has bound the mixer resource, which findCacheResource
        // reads.
        findCacheResource();

    }

    public static CmykMixerLayer create(PsdHeader header, ResourceBlock[] resources) {
        return new CmykMixerLayer(header, resources);
    }

    /**
     * Cyan data structure description.
     *
     * @return Cyan mixer channel.
     */
    public final MixerChannel findGroupTypeResource() {
        // Key 0 matches CmykChannel.cyan; the three accessors below use keys 1 to 3 for magenta,
        // yellow and black.
        return channelLayers.get_Item(0);
    }

    /**
     * Magenta data structure description.
     *
     * @return Magenta mixer channel.
     */
    public final MixerChannel findDateResource() {
        return channelLayers.get_Item(1);
    }

    /**
     * Yellow data structure description.
     *
     * @return Yellow mixer channel.
     */
    public final MixerChannel findOpacityResource() {
        return channelLayers.get_Item(2);
    }

    /**
     * Black data structure description.
     *
     * @return Black mixer channel.
     */
    public final MixerChannel findTextResource() {
        return channelLayers.get_Item(3);
    }

    /**
     * Returns channel by index.
     *
     * @param cannelNumber Zero-based index for CmykChannel Enumaration
     *
     * @return MixerChannel
     */
    @Override
    public ChannelResource getChannel(int cannelNumber) {
        // Valid indices are 0..3; anything else throws before the dictionary is read.
        if (cannelNumber >= CHANNEL_COUNT || cannelNumber < 0) {
            throw new PsdDecodeException("CmykMixerChannelLayer has no more than 4 channels. Index of First channel is 0");
        }
        return channelLayers.get_Item(cannelNumber);
    }

    /**
     * Returns adjusted pixels.
     *
     * @param displayRect Rectangle to adjust.
     * @param source      Pixels array.
     *
     * @return Pair of pixels array and adjusted rectangle.
     */
    @Override
    public Pair2<int[], Rectangle> applyAdjustment(Rectangle displayRect, int[] source, Point p0, Point p1) {
        setRight(p1.getX());
        setLeft(p0.getX());
        setTop(p0.getY());
        setBottom(p1.getY());
        // Pixels are stored in the layer before the in-place per-pixel loop overwrites source.
        this.saveArgb32Pixels(displayRect.Clone(), source);
        for (int i = 0; i < source.length; i++) {
            byte a0 = 0;
            byte a1 = 0;
            byte a2 = 0;
            byte a3 = 0;
            byte[] mixChannel0 = {a0};
            byte[] mixChannel1 = {a1};
            byte[] mixChannel2 = {a2};
            byte[] mixChannel3 = {a3};
            // One-element arrays act as out parameters for the four ARGB components.
            ColorConverter.splitArgb(source[i], mixChannel0, mixChannel1, mixChannel2, mixChannel3);
            a0 = mixChannel0[0];
            a1 = mixChannel1[0];
            a2 = mixChannel2[0];
            a3 = mixChannel3[0];
            double[] mChannel0 = {0};
            double[] mChannel1 = {0};
            double[] mChannel2 = {0};
            double[] mChannel3 = {0};
            // Only the first three split components go into the CMYK conversion; a3 is kept and
            // later passed in toArgb's alpha position.
            ColorConverter.rgbToCmykPercent(a0,
                    a1,
                    a2,
                    mChannel0, mChannel1,
                    mChannel2,
                    mChannel3);
            double c0 = mChannel0[0];
            double c1 = mChannel1[0];
            double c2 = mChannel2[0];
            double c3 = mChannel3[0];
            double[] weights = new double[4];
            for (int ci = 0; ci < channelLayers.size(); ci++) {
                MixerChannel layer = channelLayers.get_Item(ci);
                // Weights are scaled by 0.01 and the constant by 100. E.g. cyan weight 100, other
                // weights 0, constant 0 and cyan 30% give 0.01*(100*30) = 30; a constant of 10
                // adds 10 points.
                double result = 0.01 * (layer.getConstant() * 100 +
                        layer.validateCorrection() * c0 +
                        layer.getMagentaWeight() * c1 +
                        layer.getYellowWeight() * c2 +
                        layer.getBlackWeight() * c3);
                // Clamped to 0..100 so the percentages stay valid for cmykPercentToRgb.
                weights[ci] = MathUtils.min(100.0, MathUtils.max(0.0, result));
            }

            // Monochrome uses only the black result: e.g. weights[3] = 25 gives (1 - 0.25) * 255 =
            // 191.25 for all three channels, and the pixel is written opaque.
            if (flushRasterCache()) {
                byte g0 = Base64Encoder.toByte((1 - (weights[3] / 100)) * 0xFF);
                source[i] = ColorConverter.toOpaqueArgb(g0, g0, g0);
                continue;
            }
            // Out holders for the converted RGB bytes; their starting values are the original
            // components.
            byte[] aRgbChannel0 = {a0};
            byte[] aRgbChannel1 = {a1};
            byte[] aRgbChannel2 = {a2};
            ColorConverter.cmykPercentToRgb(weights[0],
                    weights[1],
                    weights[2],
                    weights[3],
                    aRgbChannel0,
                    aRgbChannel1,
                    aRgbChannel2);
            source[i] = ColorConverter.toArgb(aRgbChannel0[0], aRgbChannel1[0], aRgbChannel2[0], a3);
        }
        return new Pair2<int[], Rectangle>(source, displayRect.Clone());
    }

    /**
     * Each channel view gets the resource's data for its index and a handler that pushes later
     * edits back into the resource.
     */
    private void findCacheResource() {
        channelLayers = new Dictionary<Integer, MixerChannel>();
        for (int i = 0; i < CHANNEL_COUNT; i++) {
            final int index = i;
            MixerChannel mixerChannel = new MixerChannel(this.syncLayerOffset().getChannelData(i));
            channelLayers.addItem(index, mixerChannel);

            mixerChannel.valueChanged.add(new EventHandler<ShortValueEventArgs>() {
                @Override
                public void invoke(Object sender, ShortValueEventArgs e) {
                    syncLayerInContainer(sender, e);
                }
            });
        }
    }

    /**
     * Saves layer data into container.
     *
     * @param sender Sender.
     * @param e      Event arguments.
     */
    private void syncLayerInContainer(Object sender, EmptyArgs e) {
        // Holds the sender's bytes so the monochrome branch can copy the same data to the other
        // channels.
        byte[] data = null;

        Iterator<KeyValuePair<Integer, MixerChannel>> iterator = channelLayers.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, MixerChannel> layer = iterator.next();
                // The sender is matched by reference, not by equality of contents.
                if (layer.getValue() == sender) {
                    data = channelLayers.get_Item(layer.getKey()).getData();
                    this.syncLayerOffset().setChannelData(layer.getKey(), data);
                    break;
                }
            }
        } finally {
            // Iterators that implement IDisposable are released even if the copy throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // In monochrome mode every other channel and its slot in the resource receive the sender's
        // data, keeping all four channels identical.
        if (flushRasterCache()) {
            Iterator<KeyValuePair<Integer, MixerChannel>> otherIterator = channelLayers.iterator();
            try {
                while (otherIterator.hasNext()) {
                    KeyValuePair<Integer, MixerChannel> layer = otherIterator.next();
                    if (layer.getValue() != sender) {
                        layer.getValue().setData(data);
                        this.syncLayerOffset().setChannelData(layer.getKey(), data);
                    }
                }
            } finally {
                if (ValueConverter.isInstance(otherIterator, IDisposable.class)) {
                    ((IDisposable) otherIterator).dispose();
                }
            }
        }
    }
}
