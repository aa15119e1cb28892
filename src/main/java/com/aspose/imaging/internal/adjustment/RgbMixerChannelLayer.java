/*
 * Mixes each pixel's red, green and blue from weighted sums of its original channels, with one
 * MixerChannel2 per output channel. The constructor builds the three channels from the layer's
 * channel data at indices 0 to 2 and subscribes to their change events. When a channel changes,
 * its bytes are written back to the layer data. When flushRasterCache() is true, they are also
 * copied to the other two channels. In applyAdjustment the same flag turns the mixed result gray.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ArgbPacker;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 *  Channel mixer for Red Green and Blue channels.
 */
public class RgbMixerChannelLayer extends ChannelMixerLayer {

    /**
     * Keys 0, 1 and 2 hold the channels whose results become red, green and blue in
     * applyAdjustment; filled by findTextResource in the constructor.
     */
    private Dictionary<Integer, MixerChannel2> channels2;

    RgbMixerChannelLayer(PsdHeader header, ResourceBlock[] blocks) {
        super(header, blocks);
        findTextResource();
    }

    public static RgbMixerChannelLayer create(PsdHeader header, ResourceBlock[] blocks) {
        return new RgbMixerChannelLayer(header, blocks);
    }

    /**
     * Returns the channel at key 0, which produces the red output.
     */
    public final MixerChannel2 findGroupTypeResource() {
        return channels2.get_Item(0);
    }
    /**
     * Returns the channel at key 2, which produces the blue output.
     */
    public final MixerChannel2 findDateResource() {
        return channels2.get_Item(2);
    }
    /**
     * Returns the channel at key 1, which produces the green output.
     */
    public final MixerChannel2 findOpacityResource() {
        return channels2.get_Item(1);
    }

    @Override
    public ChannelResource getChannel(int ind) {
        // Only 0, 1 and 2 are valid; 3 or a negative index throws PsdDecodeException.
        if (ind < 3 && ind >= 0) {
            return channels2.get_Item(ind);
        } else {
            throw new PsdDecodeException("RgbMixerChannelLayer has no more than 3 channels. Index of First channel is 0");
        }
    }

    @Override
    public Pair2<int[], Rectangle> applyAdjustment(Rectangle rectangle, int[] pixels, Point minPoint, Point maxPoint) {
        setRight(maxPoint.getX());
        setLeft(minPoint.getX());
        setTop(minPoint.getY());
        setBottom(maxPoint.getY());

        saveArgb32Pixels(rectangle, pixels);

        for (int i = 0; i < pixels.length; i++) {
            byte[] r = {0};
            byte[] g = {0};
            byte[] b = {0};
            byte[] a = {0};
            // One-element arrays serve as output parameters for the unpacked channels.
            ArgbPacker.unpack(pixels[i], r, g, b, a);

            byte[] resultComponetns = new byte[3];
            resultComponetns[0] = r[0];
            resultComponetns[1] = g[0];
            resultComponetns[2] = b[0];
            for (int channelNum = 0; channelNum < channels2.size(); channelNum++) //iterating over keys which are indeces
            {
                MixerChannel2 channel = channels2.get_Item(channelNum);
                // Every weight reads the original r, g and b, so channel order does not matter.
                // Weights and correction act as percentages: red weight 100 with others 0 keeps r;
                // weight 150 on r 200 gives 300, clamped to 255; correction 10 adds 25.5.
                resultComponetns[channelNum] = Base64Encoder.toByte(Double.valueOf(MathUtils.min(255.0, MathUtils.max(0.0, 0.01 * ((255 * channel.getCorrection()) +
                        channel.getRedWeight() * (r[0] & 0xFF) +
                        channel.getGreenWeight() * (g[0] & 0xFF) +
                        channel.getBlueWeight() * (b[0] & 0xFF))))));
            }

            // The original alpha is packed back unchanged.
            pixels[i] = (ArgbPacker.pack(resultComponetns[0], resultComponetns[1], resultComponetns[2], a[0]));
        }

        if (flushRasterCache()) //apply monochrome effect if needed
            applyMonochrome(pixels);

        return new Pair2<int[], Rectangle>(pixels, rectangle.Clone());
    }

    /**
     * Must run before channels2 is used; each listener passes the event's sender to
     * onChannelChanged.
     */
    private void findTextResource() {
        channels2 = new Dictionary<Integer, MixerChannel2>();
        for (int i = 0; i < 3; i++) {
            final int channelKey = i;
            MixerChannel2 channel = new MixerChannel2(syncLayerOffset().getChannelData(i));
            channels2.addItem(channelKey, channel);
            channel.valueChanged.add(new EventHandler<ShortValueEventArgs>() {
                @Override
                public void invoke(Object sender, ShortValueEventArgs e) {
                    onChannelChanged(sender, e);
                }
            });
        }
    }

    /**
     * Gray takes the largest channel, e.g. (40, 120, 90) becomes (120, 120, 120).
     */
    private void applyMonochrome(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            byte[] r = {0};
            byte[] g = {0};
            byte[] b = {0};
            ArgbPacker.unpackRgb(pixels[i], r, g, b);
            byte gray = MathUtils.maxByte(r[0], MathUtils.maxByte(g[0], b[0]));
            pixels[i] = ArgbPacker.packRgb(gray, gray, gray);
        }
    }

    /**
     * The sender is matched by reference among the three channels, not by equality.
     */
    private void onChannelChanged(Object sender, ShortValueEventArgs e) {
        byte[] settingsToSet = null;

        Iterator iterator = channels2.iterator();
        try {
            while (iterator.hasNext()) //look for sender
            {
                KeyValuePair kv = (KeyValuePair) iterator.next();
                if (kv.getValue() == sender) {
                    settingsToSet = ((MixerChannel2) channels2.get_Item((Integer) kv.getKey())).getData(); //remember its settings to set them to other channels in case if monochrome chosen
                    syncLayerOffset().setChannelData(((Integer) kv.getKey()).intValue(), settingsToSet);
                    break;
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Copying the sender's bytes keeps all three channels identical, both in the channel
        // objects and in the layer data.
        if (flushRasterCache()) {
            Iterator otherIterator = channels2.iterator();
            try {
                while (otherIterator.hasNext()) {
                    KeyValuePair kv = (KeyValuePair) otherIterator.next();
                    if (kv.getValue() != sender) {
                        ((MixerChannel2) kv.getValue()).setData(settingsToSet);
                        syncLayerOffset().setChannelData(((Integer) kv.getKey()).intValue(), settingsToSet);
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
