/*
 * Applies a Gaussian blur to a BufferedImage through java.awt ConvolveOp, either as one
 * width-by-height kernel or as two one-dimensional passes. Both paths build normalised weights
 * with gaussianKernel. EDGE_NO_OP leaves the pixels within half a kernel of the border unchanged.
 */
package com.aspose.slides.internal.blur;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.WritableRaster;

public class ConvolveBlur
{
    /**
     * The horizontal pass writes into a new image. The vertical pass then filters a copy of it
     * back into that same image, because ConvolveOp rejects a source that is also the destination.
     */
    public static BufferedImage blurSeparable(BufferedImage image, int width, int height, double sigmaX, double sigmaY)
    {
        float[] matrixHorizontal = gaussianKernel(width, 1, sigmaX, sigmaY);
        float[] matrixVertical = gaussianKernel(1, height, sigmaX, sigmaY);

        Kernel kernelHorizontal = new Kernel(matrixHorizontal.length, 1, matrixHorizontal);
        Kernel kernelVertical = new Kernel(1, matrixVertical.length, matrixVertical);

        RenderingHints hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        ConvolveOp convolverHorizontal = new ConvolveOp(kernelHorizontal, ConvolveOp.EDGE_NO_OP, hints);
        ConvolveOp convolverVertical = new ConvolveOp(kernelVertical, ConvolveOp.EDGE_NO_OP, hints);

        BufferedImage horizontalBlured = convolverHorizontal.filter(image, null);
        BufferedImage verticalBlured = convolverVertical.filter(copyImage(horizontalBlured), horizontalBlured);

        return verticalBlured;
    }

    public static BufferedImage blur(BufferedImage image, int width, int height, double sigmaX, double sigmaY)
    {
        float[] matrix = gaussianKernel(width, height, sigmaX, sigmaY);
        // Kernel needs width * height entries, which gaussianKernel returns exactly.
        Kernel kernel = new Kernel(width, height, matrix);

        RenderingHints hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        ConvolveOp convolver = new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, hints);

        return convolver.filter(image, null);
    }

    /**
     * Weights are exp(-(i*i + j*j) / (2 * sigmaX * sigmaY)) around the centre cell at width/2,
     * height/2, then divided by their sum so they add up to 1. For width 3, height 1 and sigmaX *
     * sigmaY of 1, the raw values 0.607, 1 and 0.607 become about 0.274, 0.452 and 0.274.
     */
    public static float[] gaussianKernel(int width, int height, double sigmaX, double sigmaY)
    {
        float[] data = new float[width * height];
        float sigma = 0;

        for(int y = 0; y < height; ++y)
        {
            for(int x = 0; x < width; ++x)
            {
                int m = y * width + x;
                int i = x - width / 2;
                int j = y - height / 2;
                data[m] = (float)Math.pow(Math.E, -(i * i + j * j) / (2 * sigmaX * sigmaY));
                sigma += data[m];
            }
        }

        for(int i = 0; i < data.length; ++i)
        {
            data[i] = data[i] / sigma;
        }

        return data;
    }

    /**
     * Copies the raster into a new one and keeps the same colour model and premultiplied flag, so
     * the result can be written into without changing the source.
     */
    static BufferedImage copyImage(BufferedImage source)
    {
        ColorModel model = source.getColorModel();
        boolean isAlphaPremultiplied = model.isAlphaPremultiplied();
        WritableRaster raster = source.copyData(null);
        return new BufferedImage(model, raster, isAlphaPremultiplied, null);
    }
}
