/*
 * Turns four inverted planar samples per pixel into CMYK values, passes them through an ICC
 * profile transform and writes three interleaved output bytes per pixel. The constructor loads the
 * input profile and then the output profile into one transform. It falls back to the bundled SWOP
 * and sRGB profiles on InvalidMatrixException. Each pixel converts Y, Cb and Cr with fixed
 * coefficients, subtracts each result from 255 and keeps K as it is.
 */
package com.aspose.imaging.internal.channelpackers;

import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.icc2.CachedProfileTransform;
import com.aspose.imaging.internal.icc2.ColorTransform2;
import com.aspose.imaging.internal.icc2.InvalidMatrixException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckToCmykPacker extends ChannelPacker {
    protected ColorTransform2 transform = new CachedProfileTransform();

    public YcckToCmykPacker(int width, int height, SubStream input, SubStream output, BufferedImage image) {
        super(width, height, image);
        try {
            transform.loadFromStream(input.getBaseStream());
        } catch (InvalidMatrixException ex) {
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
                // Samples are stored inverted; they are turned into CMYK before the profile transform.
                int Y = 255 - ((int)rows[0][inScan] & 0xFF);
                int Cb = 255 - ((int)rows[1][inScan] & 0xFF);
                int Cr = 255 - ((int)rows[2][inScan] & 0xFF);
                int K = 255 - ((int)rows[3][inScan] & 0xFF);
                // The constants fold in the 128 chroma offset, as in 1.402 * 128 = 179.456.
                // Subtracting the color from 255 turns it into an ink amount.
                double cyan = 255 - (Y + Cr * 1.402 - 179.456);
                double magenta = 255 - (Y - 0.34414 * Cb - 0.71414 * Cr + 135.45984);
                double yellow = 255 - (Y + 1.7718 * Cb - 226.816);
                double black = K;

                // When the inverted Y, Cb and Cr are all 128, cyan and magenta are 127 and yellow
                // is about 127.03, so each input is near 0.5.
                buffInput[0] = cyan / 255.0;
                buffInput[1] = magenta / 255.0;
                buffInput[2] = yellow / 255.0;
                buffInput[3] = black / 255.0;

                transform.transformDouble(buffInput, buffOutput);
                for (int j = 0; j < outChannel; j++) {
                    // The cast truncates toward zero.
                    img[outScan++] = (byte)(buffOutput[j] * 255.0);
                }
                inScan++;
            }
            inScan += stripSize - width;
        }
    }
}
