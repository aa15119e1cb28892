/*
 * Builds a curves adjustment from parsed layer chunks and applies it to ARGB pixels through lookup
 * tables. The constructor rejects color modes 0, 2 and 7, runs the base chunk processing, then
 * takes the CurvesResource chunk that supplies both the enabled flag and the tables. Each pixel is
 * split into channel bytes, each color channel goes through its own table and then through table
 * 0, and the result is repacked with the original alpha.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.IPlChunk;
import com.aspose.imaging.internal.psdresources.CurvesData;
import com.aspose.imaging.internal.psdresources.CurvesResource;
import com.aspose.imaging.internal.util.Pair;

public class CurvesAdjustmentLayer extends PixelAdjustmentLayer {
    private CurvesResource curvesResource;

    CurvesAdjustmentLayer(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        super(psdHeader, null, chunks);
        // Stays true until every step has passed, so an exception from the mode check,
        // processChunks or findResource disposes the partly built layer before it propagates.
        boolean callDispose = true;
        try {
            switch (psdHeader.getColorMode()) {
                // Bitmap, Indexed and Multichannel color modes
                case 0:
                case 2:
                case 7: {
                    throw new PsdDecodeException("Curves Adjustment layer not supported in the Bitmap, Indexed and Multichannel Color Modes");
                }
            }
            processChunks(chunks);
            findResource(chunks);
            callDispose = false;
        } finally {
            if (callDispose) {
                dispose();
            }
        }
    }

    public static CurvesAdjustmentLayer create(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        return new CurvesAdjustmentLayer(psdHeader, chunks);
    }

    public final boolean flushRasterCache() {
        return this.curvesResource.isEnabled();
    }

    public final void setEnabled(boolean value) {
        // Leaves the resource untouched when the flag already has the requested value.
        if (value == this.curvesResource.isEnabled()) {
            return;
        }

        this.curvesResource.setEnabled(value);
    }

    public final boolean syncLayerOffset() {
        return !flushRasterCache();
    }

    public final void setDisabled(boolean value) {
        setEnabled(!value);
    }

    public final CurvesData findGroupTypeResource() {
        return this.curvesResource.getCurvesData();
    }

    @Override
    public Pair<int[], Rectangle> applyAdjustment(Rectangle layerBounds, int[] argbPixels, Point offset, Point origin) {
        // Table 0 is applied after each channel's own table at index channel + 1, which is why the
        // channel loop stops at channelCount - 1.
        byte[][] curvePoints = getCurveTables();
        int channelCount = findGroupTypeResource().getChannelCount();
        byte[] channels = new byte[channelCount];
        for (int pixelIndex = 0; pixelIndex < argbPixels.length; pixelIndex++) {
            byte[][] tempArray = new byte[][]{channels};
            splitArgbToChannels(argbPixels[pixelIndex], tempArray);
            channels = tempArray[0];
            for (int channelIndex = 0; channelIndex < channelCount - 1; channelIndex++) {
                // & 0xFF turns the signed byte into a 0..255 table index, so byte -1 reads entry
                // 255.
                channels[channelIndex] = curvePoints[channelIndex + 1][channels[channelIndex] & 0xFF];
                channels[channelIndex] = curvePoints[0][channels[channelIndex] & 0xFF];
            }

            argbPixels[pixelIndex] = packChannelsToArgb(channels, (byte) ((argbPixels[pixelIndex] >> 24) & 0xFF));
        }

        return new Pair<int[], Rectangle>(argbPixels, layerBounds.Clone());
    }

    private byte[][] getCurveTables() {
        return this.curvesResource.getCurvesData().getLookupTables();
    }

    private void findResource(IPlChunk[] chunks) {
        // Keeps the last CurvesResource when several are present.
        for (IPlChunk chk : chunks) {
            if (chk instanceof CurvesResource) {
                this.curvesResource = (CurvesResource) chk;
            }
        }
        if (this.curvesResource == null) {
            throw new PsdDecodeException("Can not create Curves Adjustment Layer without LevlResource");
        }
    }
}
