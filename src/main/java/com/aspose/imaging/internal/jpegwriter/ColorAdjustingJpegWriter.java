/*
 * JPEG writer built on the JDK's JPEG Image I/O writer that reshapes the source image before
 * encoding. write reads the bitspPixel, pixelFormat and encoderParameters properties and builds
 * explicit-compression parameters with the requested quality. It then passes the image through
 * convertForEncoding. That method first converts ICC-based colour spaces to sRGB. Then, for images
 * with at most three colour components and at least 24 bits per pixel, it rebuilds them on a
 * 24-bit packed-RGB DirectColorModel, so no alpha channel reaches the encoder.
 */
package com.aspose.imaging.internal.jpegwriter;

import com.sun.imageio.plugins.jpeg.JPEGImageWriter;

import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.spi.ImageWriterSpi;

import com.aspose.imaging.internal.colorspaces.IccColorSpace;
import sun.awt.image.ByteInterleavedRaster;

public class ColorAdjustingJpegWriter extends JPEGImageWriter {
    /**
     * Compared with the first element of each encoderParameters entry; the matching entry's second
     * element is an Integer quality in percent.
     */
    private final String encoderParamKey = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";

    public ColorAdjustingJpegWriter(ImageWriterSpi spi) {
        super(spi);
    }

    @Override
    public void reset() {

        super.reset();
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage src, ImageWriteParam param) throws IOException {
        final RenderedImage bi = src.getRenderedImage();

        Object pxCount = bi.getProperty("bitspPixel");
        // Bits per pixel come from the bitspPixel property, falling back to the colour model's
        // pixel size when the property is undefined or 0.
        int pixelCount = ((Integer) (pxCount.equals(BufferedImage.UndefinedProperty) ? bi.getColorModel().getPixelSize() : pxCount));
        if(pixelCount == 0)
            pixelCount = bi.getColorModel().getPixelSize();

        Object format = bi.getProperty("pixelFormat");
        // Defaults to 0 when the property is undefined.
        int pixelFormat = ((Integer) (format.equals(BufferedImage.UndefinedProperty) ? 0 : format));

        JPEGImageWriteParam defaultParam = new JPEGImageWriteParam(Locale.getDefault());
        defaultParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        Object encoderParams = bi.getProperty("encoderParameters");

        // The percent quality is scaled to the 0–1 range, so 85 becomes 0.85f; the last matching
        // entry wins.
        if (!encoderParams.equals(BufferedImage.UndefinedProperty)) {
            for (Object encoderParam : (Object[]) encoderParams) {
                Object[] enp = (Object[]) encoderParam;
                if (enp[0].toString().equals(this.encoderParamKey))
                    defaultParam.setCompressionQuality((float) ((int) enp[1]) / 100f);
            }
        }

        // Huffman optimisation is off, progressive mode is left at the writer's default and the
        // compression type is fixed to JPEG.
        defaultParam.setOptimizeHuffmanTables(false);
        defaultParam.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
        defaultParam.setCompressionType("JPEG");

        RenderedImage convRi = convertForEncoding(bi, pixelFormat, pixelCount);
        // Thumbnails are kept, but the converted image is written with null image metadata.
        super.write(streamMetadata, new IIOImage(convRi, src.getThumbnails(), null), defaultParam);
    }

    /**
     * The source must be a BufferedImage. Images that fail the component and bit-depth test are
     * returned as they are, apart from any sRGB conversion.
     */
    private BufferedImage convertForEncoding(RenderedImage bi, int pixelFormat, int pixelCount)
    {
        BufferedImage biNew = (BufferedImage) bi;
        ColorModel colorModel =  biNew.getColorModel();
        ColorSpace srcColorSpace = colorModel.getColorSpace();

        // ICC-based sources are converted to sRGB first. colorModel still refers to the
        // source model, so the branches below test the original model, not the converted one.
        if(srcColorSpace instanceof IccColorSpace) {
            ColorConvertOp op = new ColorConvertOp(srcColorSpace, ColorSpace.getInstance(ColorSpace.CS_sRGB), null);
            biNew = op.filter(biNew, null);
        }

        if(colorModel instanceof DirectColorModel) {
            DataBuffer db = ((BufferedImage) biNew).getRaster().getDataBuffer();

            DirectColorModel dColorModel = (DirectColorModel) colorModel;
            WritableRaster raster = null;
            DirectColorModel newColorModel = null;
            BufferedImage toRet = null;

            // The new model keeps the source red, green and blue masks but drops the alpha mask.
            // For an ARGB int image with masks 0xFF0000, 0xFF00 and 0xFF, the pixel ints are read
            // as before and their top byte is ignored.
            if (dColorModel.getNumColorComponents() <= 3 && pixelCount >= 24) {
                newColorModel = new DirectColorModel(24, dColorModel.getRedMask(), dColorModel.getGreenMask(), dColorModel.getBlueMask());
                int[] masks = {newColorModel.getRedMask(), newColorModel.getGreenMask(), newColorModel.getBlueMask()};
                Raster srcRaster = ((BufferedImage) biNew).getRaster();
                // Keeping the source scanline stride lets the new sample model read rows of the
                // existing buffer with their original spacing.
                int stride = srcRaster.getSampleModel() instanceof SinglePixelPackedSampleModel
                        ? ((SinglePixelPackedSampleModel) srcRaster.getSampleModel()).getScanlineStride() : bi.getWidth();
                SinglePixelPackedSampleModel sppsm =
                        new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, srcRaster.getSampleModel().getWidth(), srcRaster.getSampleModel().getHeight(), stride, masks);
                // The raster wraps the existing data buffer rather than copying it, keeps the
                // source's sample-model translation, and is cut to the image's width and height at
                // origin 0,0.
                raster = Raster.createWritableRaster(sppsm, db, new Point(srcRaster.getSampleModelTranslateX(), srcRaster.getSampleModelTranslateY()))
                        .createWritableChild(0, 0, bi.getWidth(), bi.getHeight(), 0, 0, null);
                toRet =  new BufferedImage(newColorModel, raster, ((BufferedImage) biNew).isAlphaPremultiplied(), null);
                return toRet;
            }
        }
        else if(colorModel instanceof ComponentColorModel) {
            Raster srcRaster = ((BufferedImage) biNew).getRaster();
            DataBuffer db = srcRaster.getDataBuffer();
            WritableRaster raster = null;
            ComponentColorModel dColorModel = (ComponentColorModel) colorModel;
            DirectColorModel newColorModel = null;
            BufferedImage toRet = null;

            if (dColorModel.getNumColorComponents() <= 3 && pixelCount >= 24) {
                // Component images are repacked as 0xRRGGBB ints, in the source buffer when it is
                // already a DataBufferInt and in a new one otherwise.
                newColorModel = new DirectColorModel(24, 0x00FF0000, 0x0000FF00, 0x000000FF);

                int[] masks = {newColorModel.getRedMask(), newColorModel.getGreenMask(), newColorModel.getBlueMask()};
                SinglePixelPackedSampleModel sppsm =
                        new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, bi.getWidth(), bi.getHeight(), masks);

                // A fresh int buffer holds width*height pixels. If the buffer is neither int nor
                // byte, it is filled from the image's RGB values.
                DataBufferInt buf = db instanceof DataBufferInt ? (DataBufferInt) db : new DataBufferInt(bi.getWidth() * bi.getHeight());

                // Byte buffers are decoded pixel by pixel through the colour model and repacked;
                // each bank rewrites all width*height ints.
                if (db instanceof DataBufferByte){
                    DataBufferByte dbb = (DataBufferByte) db;
                    for (int index = 0 ; index < dbb.getNumBanks(); index++) {
                        byte[] blueComp = dbb.getData(index);
                        int bc = dColorModel.getNumComponents();
                        int cc = dColorModel.getNumColorComponents();
                        int i = 0;
                        int px = 0;
                        while (px < bi.getWidth() * bi.getHeight()) {
                            byte[] curPxlComp = new byte[bc];
                            if(srcRaster instanceof ByteInterleavedRaster) {
                                ByteInterleavedRaster byteInterlRaster = (ByteInterleavedRaster) srcRaster;
                                // For interleaved rasters, the offset is row times scanline stride
                                // plus column times pixel stride. With width 10, scanline stride
                                // 30 and pixel stride 3, pixel 23 starts at 2*30 + 3*3 = 69, and
                                // each band adds its own data offset.
                                i = (px / bi.getWidth()) * byteInterlRaster.getScanlineStride() + (px % bi.getWidth()) * byteInterlRaster.getPixelStride();
                                int[] pxlCmpOffsets = byteInterlRaster.getDataOffsets();
                                for (int cmpIndex = 0; cmpIndex < bc; cmpIndex++)
                                    curPxlComp[cmpIndex] = blueComp[i + pxlCmpOffsets[cmpIndex]];
                            }
                            else
                                System.arraycopy(blueComp, i, curPxlComp, 0, bc);
                            int ac = dColorModel.getAlpha(curPxlComp);
                            int red = dColorModel.getRed(curPxlComp);
                            int green = dColorModel.getGreen(curPxlComp);
                            int blue = dColorModel.getBlue(curPxlComp);
                            // Alpha lands in the top byte, but the 24-bit model ignores it. Pixels
                            // are stored in row order, one int each.
                            int tmpCc = (ac << 24) | (red << 16) | (green << 8) | blue;
                            buf.setElem(0, px, tmpCc);
                            // Advancing i by the component count serves only the non-interleaved
                            // path, which takes components as packed back to back from offset 0;
                            // the interleaved path recomputes i for each pixel.
                            i += bc;
                            px++;
                        }
                    }
                }
                else if (!(db instanceof DataBufferInt))
                    ((BufferedImage) biNew).getRGB(0, 0, bi.getWidth(), bi.getHeight(), buf.getData(), 0, bi.getWidth());
                // A null location places the raster at 0,0; the result takes the premultiplied
                // flag of the possibly converted image.
                raster = Raster.createWritableRaster(sppsm, buf, null);
                toRet =  new BufferedImage(newColorModel, raster, ((BufferedImage) biNew).isAlphaPremultiplied(), null);
                return toRet;
            }
        }
        return biNew;
    }

}
