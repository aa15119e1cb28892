/*
 * Applies a levels adjustment from a LayerTableResource chunk to ARGB pixels. The constructor
 * finds the resource before findGroupTypeResource sets maxChannel, the highest per-channel index,
 * from the color mode; getChannelLevels and applyAdjustment rely on that field. Resource slot 0
 * holds the master levels and the slots after it the single channels. Each pixel is split into
 * channel bytes, every channel up to maxChannel goes through its own levels, then, for RGB and
 * CMYK only, through the master levels, and the bytes are repacked with the original alpha.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.IPlChunk;
import com.aspose.imaging.internal.psdresources.LayerTableResource;
import com.aspose.imaging.internal.psdresources.LevelChannel;
import com.aspose.imaging.internal.util.Pair;

public class LevelsAdjustmentLayer extends PixelAdjustmentLayer {
    private LayerTableResource levelsResource;
    private int maxChannel;

    LevelsAdjustmentLayer(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        super(psdHeader, null, chunks);
        processChunks(chunks);
        findResource(chunks);
        findGroupTypeResource();
    }

    public static LevelsAdjustmentLayer create(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        return new LevelsAdjustmentLayer(psdHeader, chunks);
    }

    public final LevelChannel flushRasterCache() {
        // Outside RGB and CMYK this returns null, and applyAdjustment then skips the master pass.
        if (syncLayerOffset()) {
            return this.levelsResource.getLevelChannel(0);
        }

        return null;
    }

    public final LevelChannel getChannelLevels(int channel) {
        checkChannelIndex(channel);
        // Shifted by one because resource slot 0 is the master channel; channel 0 reads slot 1.
        return this.levelsResource.getLevelChannel(channel + 1);
    }

    @Override
    public Pair<int[], Rectangle> applyAdjustment(Rectangle layerBounds, int[] argbPixels, Point offset, Point origin) {
        // maxChannel is the highest index, so the arrays hold maxChannel + 1 entries; modes 0, 2
        // and 7 set it to -1, giving empty arrays.
        byte[] channels = new byte[maxChannel + 1];
        LevelChannel[] levels = new LevelChannel[maxChannel + 1];
        for (int channelIndex = 0; channelIndex < levels.length; channelIndex++) {
            // Each lookup passes checkChannelIndex because the loop stays within maxChannel.
            levels[channelIndex] = getChannelLevels(channelIndex);
        }

        LevelChannel master = flushRasterCache();
        boolean applyMaster = syncLayerOffset();

        for (int pixelIndex = 0; pixelIndex < argbPixels.length; pixelIndex++) {

            byte[][] tempArray = new byte[][]{channels};
            splitArgbToChannels(argbPixels[pixelIndex], tempArray);
            channels = tempArray[0];

            for (int channelIndex = 0; channelIndex <= maxChannel; channelIndex++) {

                channels[channelIndex] = applyLevels(channels[channelIndex], levels[channelIndex]);
            }
            // The master pass runs after the per-channel pass, on its output.
            if (applyMaster) {
                for (int channelIndex = 0; channelIndex <= maxChannel; channelIndex++) {

                    channels[channelIndex] = applyLevels(channels[channelIndex], master);
                }
            }

            argbPixels[pixelIndex] = packChannelsToArgb(channels, (byte) ((argbPixels[pixelIndex] >> 24) & 0xFF));
        }

        return new Pair<int[], Rectangle>(argbPixels, layerBounds.Clone());
    }

    private static byte applyLevels(byte sourceValue, LevelChannel levelChannel) {
        // A null here throws before any math; the master is only passed when it was fetched for
        // RGB or CMYK.
        if (levelChannel == null) {
            throw new ArgumentNullException("levelChannel");
        }

        // Maps the input range onto a ratio, with e added to the divisor, and clamps it to 0..255;
        // shadow 0, highlight 255 and v = 128 give 128 / 257.718, about 0.497.
        double value = MathUtils.min(255.0, MathUtils.max(0.0, (((sourceValue & 0xff) - levelChannel.getInputShadow()) / (levelChannel.getInputHighlight() - levelChannel.getInputShadow() + Math.E))));
        // Gamma is applied as the exponent 1/gamma, then the ratio is scaled into the output
        // range; with gamma 1 and output 0..255 the 0.497 becomes about 126.7.
        value = MathUtils.pow(value, (1.0f / levelChannel.getGamma())) * (levelChannel.getOutputHighlight() - levelChannel.getOutputShadow()) + levelChannel.getOutputShadow();

        // Clamped to the output shadow..highlight range before conversion to an unsigned byte.
        return ValueConverter.toUnsignedByte(MathUtils.min(levelChannel.getOutputHighlight(), MathUtils.max(levelChannel.getOutputShadow(), value)));
    }

    // true for the RGB (3) and CMYK (4) color modes
    private boolean syncLayerOffset() {
        return ((getPsdHeader().getColorMode() == 4) || (getPsdHeader().getColorMode() == 3));
    }

    private void checkChannelIndex(int value) {
        // Indices up to maxChannel pass; larger ones throw with a message for the color mode, and
        // modes not listed below return without throwing.
        if (value <= this.maxChannel) {
            return;
        }

        switch (getPsdHeader().getColorMode()) {
            // Bitmap, Indexed and Multichannel
            case 0:
            case 2:
            case 7: {
                throw new PsdDecodeException("Levels Adjustment layer is not supported in the Bitmap, Indexed and Multichannel Color Modes");
            }
            // Grayscale
            case 1: {
                throw new ArgumentOutOfRangeException("For Grayscale Color mode available only 1 channel: Gray");
            }
            // CMYK
            case 4: {
                throw new ArgumentOutOfRangeException("For CMYK Color mode available only 5 channels: CMYK, C, M, Y and K");
            }
            // RGB
            case 3: {
                throw new ArgumentOutOfRangeException("For RGB Color mode available only 4 channels: RGB, R, G and B");
            }
            // Lab
            case 9: {
                throw new ArgumentOutOfRangeException("For LAB Color mode available only 3 channels: Lightness, A and B");
            }
            // Duotone
            case 8: {
                throw new ArgumentOutOfRangeException("For Duotone Color mode available only 1 channel: Monotone");
            }
        }
    }

    private void findGroupTypeResource() {
        // Modes not listed keep maxChannel unchanged, which is 0 for a new instance; CMYK gets 3,
        // so four single channels are read.
        switch (getPsdHeader().getColorMode()) {
            // Bitmap, Indexed and Multichannel
            case 0:
            case 2:
            case 7: {
                maxChannel = -1;
                break;
            }
            // Grayscale
            case 1: {
                maxChannel = 0;
                break;
            }
            // Duotone
            case 8: {
                maxChannel = 0;
                break;
            }
            // CMYK
            case 4: {
                maxChannel = 3;
                break;
            }
            // RGB
            case 3: {
                maxChannel = 2;
                break;
            }
            // Lab
            case 9: {
                maxChannel = 2;
                break;
            }
        }
    }

    private void findResource(IPlChunk[] chunks) {
        for (IPlChunk chk : chunks) {
            // The last matching chunk wins.
            if (ValueConverter.isInstance2(chk, LayerTableResource.class)) {

                this.levelsResource = (LayerTableResource) chk;
            }
        }

        if (this.levelsResource == null) {
            // Disposes the partly built layer before throwing, as the constructor has no cleanup.
            dispose();
            throw new PsdDecodeException("Can not create Levels Adjustment Layer without LevlResource");
        }
    }
}
