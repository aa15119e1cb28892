/*
 * Converts four planar channels per pixel through an ICC profile transform into three interleaved
 * output bytes per pixel. The constructor loads an input profile and then an output profile into
 * one shared transform. Each load falls back to a bundled profile when its stream raises
 * InvalidMatrixException. convertRows scales samples to 0..1, transforms one pixel at a time and
 * scales the result back to bytes.
 */
package com.aspose.imaging.internal.channelpackers;

import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.icc2.CachedProfileTransform;
import com.aspose.imaging.internal.icc2.ColorTransform2;
import com.aspose.imaging.internal.icc2.InvalidMatrixException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class IccCmykPacker extends ChannelPacker {
    protected ColorTransform2 transform = new CachedProfileTransform();

    public IccCmykPacker(int width, int height, SubStream input, SubStream output, BufferedImage image) {
        super(width, height, image);
        try {
            transform.loadFromStream(input.getBaseStream());
        } catch (InvalidMatrixException ex) {
            // Only InvalidMatrixException leads to the SWOP fallback; any other exception
            // propagates out of the constructor.
            transform.loadFromStream(IccProfiles.loadSwopProfile().getStream());
        }
        try {
            transform.loadFromStream(output.getBaseStream());
        } catch (InvalidMatrixException ex) {
            transform.loadFromStream(IccProfiles.loadSrgbProfile().getStream());
        }
    }

    @Override
    protected void convertRows(byte[][] rows, int stripSize) {
        final int inChannel = 4;
        final int outChannel = 3;
        int inScan = 0, outScan = 0;
        double[] buffInput = new double[inChannel];
        double[] buffOutput = new double[outChannel];
        byte[] img = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

        for (int k = 0; k < height; k++) {
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < inChannel; j++) {
                    // Masking reads the byte as unsigned, so 0xCC gives 204 / 255 = 0.8.
                    buffInput[j] = ((int)rows[j][inScan] & 0xFF) / 255.0;
                }
                transform.transformDouble(buffInput, buffOutput);
                for (int j = 0; j < outChannel; j++) {
                    // The cast truncates, so 0.5 gives 127.5 and stores 127.
                    img[outScan++] = (byte)(buffOutput[j] * 255.0);
                }
                inScan++;
            }
            inScan += stripSize - width;
        }
    }
}
