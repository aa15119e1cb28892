/*
 * Decodes a single PNG image for ImageIO from an ImageInputStream input. Any query that needs the
 * image (size, types, metadata or read) first calls readHeader, which copies the whole stream into
 * memory, parses its chunks and caches the decoder, the metadata and a transparency flag; setInput
 * discards that cache. getImageTypes turns colour type, bit depth and the flag into destination
 * types, and read fills a destination with a row reader chosen from the same inputs. The resulting
 * image carries dpi, bit depth and pixel format as image properties that PngImageWriter reads
 * back. Only image index 0 is accepted.
 */
package com.aspose.slides.internal.pngreader;

/**
 * PNG Image reader class which works with javax.imageio.stream.ImageInputStream instead of InputStream.
 */

public class PngImageReader extends javax.imageio.ImageReader {
    /**
     * Set when readHeader completes and cleared by setInput; decoder, metadata and hasTransparency
     * hold values for the current input only while it is true.
     */
    private boolean headerRead = false;
    private com.aspose.slides.internal.pngcodec.PngDecoder decoder = null;
    private com.aspose.slides.internal.pngmetadata.PngMetadataHolder metadata = null;
    /**
     * When true, the image is decoded into ARGB types and tagged as 32 bits per pixel, whatever
     * its colour type.
     */
    private boolean hasTransparency = false;

    public PngImageReader(javax.imageio.spi.ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        // Assigns the inherited input field directly; an input that is not an ImageInputStream is
        // only rejected later, by the cast in readHeader.
        this.input = input;
        headerRead = false;
    }

    private void readHeader()
    {
        if (headerRead)
            return;

        ensureInput();

        // The stream is copied to memory and then reset, so the caller's stream position is
        // unchanged after parsing.
        decoder = new com.aspose.slides.internal.pngcodec.PngDecoder(copyStream((javax.imageio.stream.ImageInputStream)input), "pnginput");
        decoder.readChunks();
        decoder.setUnpacked(true);
        metadata = decoder.getMetadata();

        // Computed after the chunks are read because it needs both the decoder's bits per pixel
        // and the parsed header and transparency data.
        hasTransparency = checkTransparency();

        headerRead = true;
    }

    /**
     * More than 32 bits per pixel counts as transparent for every colour type. Below that,
     * greyscale other than 1 bit per pixel, indexed with bit depth 2, and greyscale with alpha
     * return true, while truecolour with alpha returns false. All remaining cases depend on
     * whether a transparency entry exists. Because greyscale with alpha always returns true,
     * getImageTypes sends it to the ARGB branch.
     */
    private boolean checkTransparency()
    {
        if (decoder.imageInfo.bitsPerPixel > 32)
            return true;

        switch (metadata.getHeader().getColorType())
        {
            case 0:
                if (decoder.imageInfo.bitsPerPixel != 1)
                    return true;
                break;
            case 3:
                if (metadata.getHeader().getBitDepth() == 2)
                    return true;
                break;
            case 4:
                return true;
            case 6:
                return false;
            default:
                break;
        }

        // a transparency entry makes the image transparent
        if (metadata.getTransparency() != null)
            return true;

        return false;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws java.io.IOException {
        ensureInput();

        return 1;
    }

    @Override
    public int getWidth(int imageIndex) throws java.io.IOException {
        checkImageIndex(imageIndex);
        readHeader();

        return metadata.getHeader().getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws java.io.IOException {
        checkImageIndex(imageIndex);
        readHeader();

        return metadata.getHeader().getHeight();
    }

    @Override
    public java.util.Iterator<javax.imageio.ImageTypeSpecifier> getImageTypes(int imageIndex) throws java.io.IOException {
        checkImageIndex(imageIndex);
        readHeader();

        int bitDepth = metadata.getHeader().getBitDepth();
        int coloding = metadata.getHeader().getColorType();
        java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes = new java.util.ArrayList<javax.imageio.ImageTypeSpecifier>(1);
        // Transparent images get only the two ARGB types, whatever their colour type, so greyscale
        // with bits per pixel other than 1 never reaches addGrayscaleTypes.
        if (hasTransparency) {
            addRgbAndRgbaTypes(imageTypes);
        } else {
            switch (coloding) {
                case 0:
                    addGrayscaleTypes(imageTypes, bitDepth);
                    break;
                case 3:
                    addIndexedTypes(imageTypes, bitDepth);
                    break;
                case 2:
                    addRgbTypes(imageTypes, bitDepth);
                    break;
                case 6:
                    addRgbaTypes(imageTypes, bitDepth);
                    break;
                case 4:
                    addGrayAlphaTypes(imageTypes, bitDepth);
                    break;
                // Colour types other than 0, 2, 3, 4 and 6 are rejected here, but only when no
                // transparency was detected.
                default:
                    throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException(
                        "PNG image type should be on of (0 - Greyscale, 2 - Truecolour, 3 - Indexed-colour, 4 - Greyscale with alpha, 6 - Truecolour with alpha) but got " + coloding);
            }
        }

        return imageTypes.iterator();
    }

    private void addGrayscaleTypes(java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes, int bitDepth) {
        if (bitDepth != 1)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("BitDepth for Greyscale PNG image should be 1 but got " + bitDepth);

        imageTypes.add(com.aspose.slides.internal.colormodel.ImageTypeSpecifiers.createGrayIndexed(bitDepth));
    }

    private void addGrayAlphaTypes(java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes, int bitDepth) {
        throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("Greyscale with alpha PNG image should be converted into PixelFormat.Format32bppArgb");
    }

    private void addIndexedTypes(java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes, int bitDepth) {
        if (bitDepth != 1 && bitDepth != 4 && bitDepth != 8)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("BitDepth for Indexed-colour PNG image should be one of (1, 4, 8) but got " + bitDepth);

        // Passes the first three entries of the palette's colour array along with the depth; a
        // depth of 2 never gets here because checkTransparency flags it.
        imageTypes.add(com.aspose.slides.internal.colormodel.ImageTypeSpecifiers.createIndexedPalette(bitDepth, metadata.getPalette().getColors()[0], metadata.getPalette().getColors()[1], metadata.getPalette().getColors()[2]));
    }

    private void addRgbTypes(java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes, int bitDepth) {
        if (bitDepth != 8 && bitDepth != 16)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("BitDepth for Truecolour PNG image should be one of (8, 16) but got " + bitDepth);

        // Three candidate types are offered; the first is the one ImageReader.getDestination uses
        // when the read parameter does not pick a type.
        imageTypes.add(javax.imageio.ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_3BYTE_BGR));
        imageTypes.add(javax.imageio.ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_INT_RGB));
        imageTypes.add(javax.imageio.ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_INT_BGR));
    }

    private void addRgbaTypes(java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes, int bitDepth) {
        if (bitDepth != 8 && bitDepth != 16)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("BitDepth for Truecolour with alpha PNG image should be one of (8, 16) but got " + bitDepth);

        addRgbAndRgbaTypes(imageTypes);
    }


    private void addRgbAndRgbaTypes(java.util.List<javax.imageio.ImageTypeSpecifier> imageTypes) {
        imageTypes.add(javax.imageio.ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_4BYTE_ABGR));
        imageTypes.add(javax.imageio.ImageTypeSpecifier.createFromBufferedImageType(java.awt.image.BufferedImage.TYPE_INT_ARGB));
    }

    @Override
    public javax.imageio.metadata.IIOMetadata getStreamMetadata() throws java.io.IOException {
        return null;
    }

    @Override
    public javax.imageio.metadata.IIOMetadata getImageMetadata(int imageIndex) throws javax.imageio.IIOException {
        checkImageIndex(imageIndex);
        readHeader();

        // Returns the cached PngMetadataHolder, which PngImageWriter unwraps before writing.
        return metadata;
    }

    @Override
    public java.awt.image.BufferedImage read(int imageIndex, javax.imageio.ImageReadParam param) throws java.io.IOException {
        checkImageIndex(imageIndex);

        java.awt.image.BufferedImage image = createDestination(param);

        return applyProperties(image, imageIndex);
    }

    private java.awt.image.BufferedImage createDestination(javax.imageio.ImageReadParam param) throws java.io.IOException {
        readHeader();

        int width = decoder.imageInfo.width;
        int height = decoder.imageInfo.height;

        // getImageTypes(0) supplies the candidates, and ImageReader.getDestination builds the
        // target image or takes it from the param.
        java.awt.image.BufferedImage image = getDestination(param, getImageTypes(0), width, height);
        try {
            // A decoding error ends row reading where it occurred, but the partly filled image is
            // still returned and the decoder is still ended.
            com.aspose.slides.internal.pngrows.PixelRowReader pixelRowReader = createPixelReader(metadata.getHeader().getColorType(), image);
            pixelRowReader.readRows();
        } catch (com.aspose.slides.internal.pngcodec.ImageReadException e) {
            // decoding errors are ignored
        }
        decoder.end();

        return image;
    }

    /**
     * Picks the row decoder by colour type, then by bits per pixel and transparency; for
     * truecolour the over-32-bit check comes first, so such data always uses Rgb16RowReader even
     * when hasTransparency is set.
     */
    private com.aspose.slides.internal.pngrows.PixelRowReader createPixelReader(int coloring, java.awt.image.BufferedImage image) {
        switch (coloring) {
            case 3:
                if (hasTransparency)
                    return new com.aspose.slides.internal.pngrows.IndexedTransparentReader(decoder, image);

                return new com.aspose.slides.internal.pngrows.IndexedRowReader(decoder, image);
            case 0:
                if (decoder.imageInfo.bitsPerPixel == 1)
                    return new com.aspose.slides.internal.pngrows.GrayscaleBitReader(decoder, image);

                return new com.aspose.slides.internal.pngrows.GrayscaleRowReader(decoder, image);
            case 2:
                if (decoder.imageInfo.bitsPerPixel > 32)
                    return new com.aspose.slides.internal.pngrows.Rgb16RowReader(decoder, image);
                if (hasTransparency)
                    return new com.aspose.slides.internal.pngrows.Rgb8TransparentReader(decoder, image);

                return new com.aspose.slides.internal.pngrows.Rgb8RowReader(decoder, image);
            case 6:
                if (decoder.imageInfo.bitsPerPixel > 32)
                    return new com.aspose.slides.internal.pngrows.Rgba16RowReader(decoder, image);

                return new com.aspose.slides.internal.pngrows.Rgba8RowReader(decoder, image);
            case 4:
                return new com.aspose.slides.internal.pngrows.GrayAlphaRowReader(decoder, image);
            default:
                throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("colorModel", "should be Gray(0), GrayAlpha(4), Palette(3), Rgb(2), Rgba(6)");
        }
    }

    /**
     * Properties are stored as boxed values: dpi as Float only when both axes are positive, and
     * bitspPixel as an Integer from the decoder, replaced by 32 together with a pixelFormat entry
     * when the image is transparent. For example, an indexed image with a transparency entry and 8
     * bits per pixel ends up tagged with 32 bits and 2498570.
     */
    private java.awt.image.BufferedImage applyProperties(java.awt.image.BufferedImage image, int imageIndex) throws javax.imageio.IIOException {
        java.util.Hashtable<String, Object> properties = new java.util.Hashtable<String, Object>();
        int bitDepth = decoder.imageInfo.bitsPerPixel;
        double[] dpi = metadata.getDpi();
        if (dpi[0] > 0 && dpi[1] > 0)
        {
            properties.put("dpiX", (float)dpi[0]);
            properties.put("dpiY", (float)dpi[1]);
        }
        properties.put("bitspPixel", bitDepth);
        if (hasTransparency) {
            // 2498570 is Format32bppArgb
            properties.put("pixelFormat", 2498570);
            properties.put("bitspPixel", 32);
        }
        // BufferedImage properties are set through its constructor, so a new image is wrapped
        // around the same colour model and raster without copying pixels.
        image = new java.awt.image.BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties);

        return image;
    }

    private void ensureInput() {
        if (input == null)
            throw new com.aspose.slides.exceptions.InvalidOperationException("No input source set!");
    }

    private void checkImageIndex(int imageIndex) {
        if (imageIndex != 0)
            throw new java.lang.IndexOutOfBoundsException("imageIndex != 0!");
    }

    /**
     * Buffers the whole remaining stream in 1024-byte chunks between mark and reset; a null stream
     * or an IOException yields null.
     */
    private static java.io.InputStream copyStream(javax.imageio.stream.ImageInputStream str) {
        try {
            java.io.ByteArrayOutputStream result = new java.io.ByteArrayOutputStream();
            if (str == null)
                return null;

            int read;
            byte[] readBytes = new byte[1024];

            str.mark();
            while ((read = str.read(readBytes)) > -1) {
                result.write(readBytes, 0, read);
            }
            result.flush();

            java.io.ByteArrayInputStream resStream = new java.io.ByteArrayInputStream(result.toByteArray());
            str.reset();
            return resStream;
        } catch (java.io.IOException ex) {

        }

        return null;
    }
}
