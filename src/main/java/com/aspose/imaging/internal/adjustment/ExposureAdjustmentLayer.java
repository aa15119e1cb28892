/*
 * Applies an exposure adjustment read from an ExposureResource chunk to ARGB pixels. Setters check
 * the exposure (-20..20), offset (-0.5..0.5) and gamma (0.01..9.99) ranges before writing to the
 * resource, and three getters read those values back. For each pixel the three color channels pass
 * through exposure, then offset, then gamma, and alpha is repacked unchanged; the exposure step
 * reads a divisor that applyAdjustment stores in the gamma field first.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ColorConverter;
import com.aspose.imaging.internal.psd.IPlChunk;
import com.aspose.imaging.internal.psdresources.ExposureResource;
import com.aspose.imaging.internal.util.Pair;

public class ExposureAdjustmentLayer extends PixelAdjustmentLayer {
    private ExposureResource exposureResource;
    private double gamma;

    ExposureAdjustmentLayer(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        super(psdHeader, null, chunks);
        processChunks(chunks);
        findResource(chunks);
    }

    public static ExposureAdjustmentLayer create(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        return new ExposureAdjustmentLayer(psdHeader, chunks);
    }

    public final float flushRasterCache() {
        return this.exposureResource.getExposure();
    }

    public final void setExposure(float value) {
        if (value < -20F || value > 20F) {
            throw new ArgumentOutOfRangeException("Photoshop is supported Exposure only between -20.0 and +20.0");
        }

        this.exposureResource.setExposure(value);
    }

    public final float syncLayerOffset() {
        return this.exposureResource.getOffset();
    }

    public final void setOffset(float value) {
        if (value < -0.5F || value > 0.5F) {
            throw new ArgumentOutOfRangeException("Photoshop is supported Offset only between -0.5 and +0.5");
        }

        this.exposureResource.setOffset(value);
    }

    public final float findGroupTypeResource() {
        return this.exposureResource.getGamma();
    }

    public final void setGammaCorrection(float value) {
        if (value < 0.01F || value > 9.99F) {
            throw new ArgumentOutOfRangeException("Photoshop is supported GammaCorrection only between +9.99 and +0.01");
        }

        this.exposureResource.setGamma(value);
    }

    @Override
    public Pair<int[], Rectangle> applyAdjustment(Rectangle layerBounds, int[] argbPixels, Point offset, Point origin) {
        for (int pixelIndex = 0; pixelIndex < argbPixels.length; pixelIndex++) {
            // The single-element arrays below act as out-parameters for unpackArgb; index 3 holds
            // alpha and is not adjusted.
            byte[] channels = new byte[4];

            byte[] r = new byte[]{channels[0]};
            byte[] g = new byte[]{channels[1]};
            byte[] b = new byte[]{channels[2]};
            byte[] a = new byte[]{channels[3]};

            ColorConverter.unpackArgb(argbPixels[pixelIndex], r, g, b, a);

            channels[0] = r[0];
            channels[1] = g[0];
            channels[2] = b[0];
            channels[3] = a[0];

            // Divisor for applyExposure: e over k raised to exposure - 1, with k from
            // findDateResource; exposure 1 gives k^0 = 1 and a divisor of e, about 2.718.
            gamma = Math.E / MathUtils.pow(findDateResource(), flushRasterCache() - 1);
            for (int channelIndex = 0; channelIndex < 3; channelIndex++) {

                channels[channelIndex] = applyExposure(channels[channelIndex]);
                channels[channelIndex] = applyOffset(channels[channelIndex]);
                channels[channelIndex] = applyGamma(channels[channelIndex]);
            }

            argbPixels[pixelIndex] = ColorConverter.packArgb(channels[0], channels[1], channels[2], channels[3]);
        }

        return new Pair<int[], Rectangle>(argbPixels, layerBounds.Clone());
    }

    private byte applyGamma(byte sourceValue) {
        // Raises v/255 to 1/gamma, scales back by 255 and adds 0.5 before conversion, capped at
        // 255; gamma 1 gives v + 0.5 before conversion.
        return (byte) MathUtils.min(255, ValueConverter.toInt(255.0 * MathUtils.pow(((double) (sourceValue & 0xff) / 255), (1.0 / findGroupTypeResource())) + 0.5));
    }

    private double findDateResource() {
        double k;
        // A steeper base for non-negative exposure, 1.2 against 1.162 below zero.
        if (flushRasterCache() >= 0) {
            k = 1.2;
        } else {
            k = 1.162;
        }

        return k;
    }

    private byte applyOffset(byte sourceValue) {
        float offsetRatio = MathUtils.abs(syncLayerOffset());
        if (syncLayerOffset() < 0) {
            // A negative offset is measured from -0.5, so -0.5 and 0 both give a ratio of 0 and
            // return the value unchanged.
            offsetRatio = 0.5F - offsetRatio;
        }
        if (offsetRatio < 0.00001) {
            return sourceValue;
        }

        // Offset 0.25 gives (0.5 + 0.029) * 255, about 134.9, before the quadratic term is added.
        double channelOffset = (MathUtils.sqrt(offsetRatio) + 0.029) * 255;

        if (syncLayerOffset() < 0) {
            // For negative offsets the base is shifted by v - 255, which is never positive.
            channelOffset += (sourceValue & 0xff) - 255;
        }

        // The quadratic coefficient grows as the ratio shrinks, because the log of a ratio below 1
        // is negative; the sum is clamped to 0..255.
        return Base64Encoder.toByte(Double.valueOf(MathUtils.max(0d, MathUtils.min(255d, channelOffset + (sourceValue & 0xff) * (sourceValue & 0xff) * (0.00166388 - 0.000629144 * MathUtils.log(offsetRatio))))));
    }

    private byte applyExposure(byte sourceValue) {
        // Guards the division by the gamma field below.
        if (gamma == 0.0) {
            return sourceValue;
        }

        // Adds v / divisor * exposure to v; with divisor e and exposure 1, v = 100 becomes about
        // 136.8 before clamping to 0..255.
        return Base64Encoder.toByte(Double.valueOf(MathUtils.max(0d, MathUtils.min(255d, ((sourceValue & 0xff) + (sourceValue & 0xff) / gamma * flushRasterCache())))));
    }

    private void findResource(IPlChunk[] chunks) {
        for (IPlChunk chk : chunks) {
            if (ValueConverter.isInstance2(chk, ExposureResource.class)) {
                this.exposureResource = (ExposureResource) chk;
            }
        }

        // The constructor has no cleanup of its own, so the layer is disposed here before
        // throwing.
        if (this.exposureResource == null) {
            dispose();
            throw new PsdDecodeException("Can not create Exposure Adjustment Layer without ExpaResource");
        }
    }
}
