/*
 * Writes PNG images through the JDK's internal PNG writer after adapting them. write reads the
 * bitspPixel and pixelFormat properties that PngImageReader attaches, unwraps PngMetadataHolder
 * metadata and converts the image where convertColorSpace asks for it. It then rewrites PNG
 * metadata chunks for four-component images, merges the image's dpi into the metadata and
 * delegates. setOutputStream must come first, and its argument must be an ImageOutputStream
 * because of the cast.
 */
package com.aspose.slides.internal.pngwriter;

public class PngImageWriter {
    private com.sun.imageio.plugins.png.PNGImageWriter pngWriter;
    javax.imageio.stream.ImageOutputStream output = null;

    public PngImageWriter(javax.imageio.spi.ImageWriterSpi originatingProvider) {
        this.pngWriter = new com.sun.imageio.plugins.png.PNGImageWriter(originatingProvider);
    }

    public void setOutputStream(Object output) {
        this.pngWriter.setOutput(output);
        this.output = (javax.imageio.stream.ImageOutputStream)output;
    }


    public void write(javax.imageio.metadata.IIOMetadata streamMetadata, javax.imageio.IIOImage iioimage, javax.imageio.ImageWriteParam param) throws javax.imageio.IIOException {

        java.awt.image.BufferedImage imageToConvert = (java.awt.image.BufferedImage)iioimage.getRenderedImage();

        Object bitspPixelObj = imageToConvert.getProperty("bitspPixel");
        // Without a bitspPixel property the colour model's pixel size is used, for example 32 for
        // TYPE_INT_ARGB and 24 for TYPE_INT_RGB.
        int bitspPixel = (int)(bitspPixelObj.equals(java.awt.image.BufferedImage.UndefinedProperty)? imageToConvert.getColorModel().getPixelSize() : bitspPixelObj);

        Object pixelFormatObj = imageToConvert.getProperty("pixelFormat"); 
        // A missing pixelFormat defaults to 0 here, unlike the 139273 default in
        // convertColorSpace.
        int pixelFormat = (int)(pixelFormatObj.equals(java.awt.image.BufferedImage.UndefinedProperty)? 0 : pixelFormatObj);

        javax.imageio.metadata.IIOMetadata oldMetadata = iioimage.getMetadata();

        // If the given instance of oldMetadata is holding legacy images.metadata 
        if (oldMetadata instanceof com.aspose.slides.internal.pngmetadata.PngMetadataHolder) {
            // The holder is replaced by the PNG metadata it wraps, so the PNGMetadata check below
            // can apply.
            oldMetadata = ((com.aspose.slides.internal.pngmetadata.PngMetadataHolder)oldMetadata).getPngMetadata();
        }

        java.awt.image.BufferedImage newImageToWrite = this.convertColorSpace(imageToConvert, bitspPixel);

        // an image with four non-indexed components is saved as RGBA, so the chunks that no longer fit are adjusted or dropped
        if (oldMetadata != null &&
                (oldMetadata instanceof com.sun.imageio.plugins.png.PNGMetadata) 
        ){
            com.sun.imageio.plugins.png.PNGMetadata pNGMetadata = (com.sun.imageio.plugins.png.PNGMetadata)oldMetadata;

            // The test is on the converted image, not the source. A match sets IHDR and sBIT to
            // colour type 6 and bKGD to 2, and drops the sRGB, palette, transparency and pHYs
            // chunks; for example, a TYPE_4BYTE_ABGR image read with hasTransparency matches.
            if (!(newImageToWrite.getColorModel() instanceof java.awt.image.IndexColorModel) 
                    && newImageToWrite.getColorModel().getNumComponents() == 4) {

                if (pNGMetadata.IHDR_present)
                    pNGMetadata.IHDR_colorType = 6;
                if (pNGMetadata.bKGD_present)
                    pNGMetadata.bKGD_colorType = 2;
                if (pNGMetadata.sBIT_present)
                    pNGMetadata.sBIT_colorType = 6;

                pNGMetadata.sRGB_present = false;
                pNGMetadata.PLTE_present = false;
                pNGMetadata.tRNS_present = false;
                pNGMetadata.pHYs_present = false;
            }
        }


        // Runs after the chunk edits, so dpi is merged into the already adjusted metadata.
        oldMetadata = this.addDpiMetadata(newImageToWrite, oldMetadata);

        javax.imageio.IIOImage outputIIOImage = new javax.imageio.IIOImage(newImageToWrite, iioimage.getThumbnails(),  oldMetadata);

        this.pngWriter.write(streamMetadata, outputIIOImage, param);
    }


    // Write information about dpi to imageMetadata which will be used to save PNG file.
    private javax.imageio.metadata.IIOMetadata addDpiMetadata(java.awt.image.BufferedImage imageToSave, javax.imageio.metadata.IIOMetadata imageMetadata) {        
        try {
            // A missing dpi property makes getProperty return UndefinedProperty, the float cast
            // throws, and the catch leaves the metadata unchanged; the reader stores dpi only when
            // both axes are positive.
            float dpiX = ((float)imageToSave.getProperty("dpiX"));
            float dpiY = ((float)imageToSave.getProperty("dpiY"));

            // convert dots per inch to dots per millimetre
            double centimetersInInch = 2.54;

            // For 96 dpi this gives 96 / 10 / 2.54 ≈ 3.78.
            double dpiXFloat = dpiX * 1.0 / 10.0 / centimetersInInch;
            double dpiYFloat = dpiY * 1.0 / 10.0 / centimetersInInch;

            javax.imageio.metadata.IIOMetadataNode horizontalPixelSizeNode = new javax.imageio.metadata.IIOMetadataNode("HorizontalPixelSize");
            horizontalPixelSizeNode.setAttribute("value", Double.toString(dpiXFloat));

            javax.imageio.metadata.IIOMetadataNode verticalPixelSizeNode = new javax.imageio.metadata.IIOMetadataNode("VerticalPixelSize");                
            verticalPixelSizeNode.setAttribute("value", Double.toString(dpiYFloat));

            javax.imageio.metadata.IIOMetadataNode dimensionNode = new javax.imageio.metadata.IIOMetadataNode("Dimension");

            dimensionNode.appendChild(horizontalPixelSizeNode);
            dimensionNode.appendChild(verticalPixelSizeNode);

            javax.imageio.metadata.IIOMetadataNode commonNode = new javax.imageio.metadata.IIOMetadataNode("javax_imageio_1.0");

            commonNode.appendChild(dimensionNode);

            // With no metadata, a fresh PNGMetadata is created so the dpi still reaches the
            // writer.
            if (imageMetadata != null) {
                imageMetadata.mergeTree("javax_imageio_1.0", commonNode); 
            }
            else {
                imageMetadata = new com.sun.imageio.plugins.png.PNGMetadata();
                imageMetadata.mergeTree("javax_imageio_1.0", commonNode); 
            }
        }
        catch (Exception ex)  {
            com.aspose.slides.internal.fr.DebugLog.writeLine("PNG dpi metadata was not saved");
        }

        return imageMetadata;
    }


    /**
     * Normalises images tagged with 16 bits per pixel, with pixel format 8207, or with 32 bits,
     * three colour components and format 139273. A missing pixelFormat counts as 139273, so an
     * untagged TYPE_INT_ARGB image (32 bits, 3 colour components) is normalised, while images
     * tagged 2498570 by the reader are not. CMYK images are otherwise converted to linear RGB, and
     * everything else is returned as is.
     */
    private java.awt.image.BufferedImage convertColorSpace(java.awt.image.BufferedImage sourceImage, int bitspPixel)  {
        Object pixelFormatObj = sourceImage.getProperty("pixelFormat"); 
        // 139273 is Format32bppRgb
        int pixelFormat = (int)(pixelFormatObj.equals(java.awt.image.BufferedImage.UndefinedProperty)? 139273 : sourceImage.getProperty("pixelFormat"));
        java.awt.image.ColorModel curCM = sourceImage.getColorModel();

        int numChannels = curCM.getNumColorComponents();
        if ((bitspPixel == 16) || (bitspPixel == 32 && numChannels == 3 && pixelFormat == 139273) 
                || (pixelFormat == 8207)  
        ) {
            return com.aspose.slides.internal.codecs.ColorConversion.normalizeImage(sourceImage);
        }
        else {
            java.awt.color.ColorSpace sourceColorSpace = curCM.getColorSpace();            
            if (sourceColorSpace instanceof com.aspose.slides.internal.colorspace2.CmykColorSpace) {
                java.awt.color.ColorSpace cs = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_LINEAR_RGB);

                java.awt.image.ColorConvertOp op = new java.awt.image.ColorConvertOp(sourceColorSpace, cs, null);
                java.awt.image.BufferedImage result = op.filter(sourceImage, null);
                return result;
            }            
        }
        return sourceImage;
    }

}
