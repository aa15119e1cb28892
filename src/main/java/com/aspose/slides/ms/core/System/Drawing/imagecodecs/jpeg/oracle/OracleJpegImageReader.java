/*
 * Extends the JDK's internal JPEG reader. It always offers a single 3-byte BGR image type, and it
 * lets callers test whether a compression-type code matches the reader's private color-space
 * field, which is read by reflection after the header has been parsed.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.jpeg.oracle;

import java.awt.image.BufferedImage;

import javax.imageio.spi.ImageReaderSpi;

public class OracleJpegImageReader extends com.sun.imageio.plugins.jpeg.JPEGImageReader
{
    public OracleJpegImageReader(ImageReaderSpi originator)
    {
        super(originator);
    }

    @Override
    public java.util.Iterator<javax.imageio.ImageTypeSpecifier> getImageTypes(int imageIndex) throws java.io.IOException
    {
        java.util.ArrayList<javax.imageio.ImageTypeSpecifier> list = new java.util.ArrayList<javax.imageio.ImageTypeSpecifier>(1);
        // The single entry is the same for every imageIndex, regardless of the image's actual
        // color space.
        list.add(javax.imageio.ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));

        return list.iterator();
    }

    public boolean isTheSameColorType(int msColorType)
    {
        // An unreadable field yields -1, which matches no case, so every valid code then returns
        // false and the caller falls back to its default reader.
        int colorSpaceCode = getColorSpaceCode();

        // compares against the colorSpaceCode values of the JDK reader
        switch (msColorType)
        {

            case 0:
                return colorSpaceCode == 1;

            case 1:
                return colorSpaceCode == 3;

            case 2:
                return colorSpaceCode == 4;

            case 3:
                return colorSpaceCode == 11;

            case 4:
                return colorSpaceCode == 2;

            default:
                throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("msColorType");
        }
    }

    private int getColorSpaceCode()
    {
        try
        {
            // The lookup uses the JDK class because getDeclaredField finds only fields declared on
            // that exact class, not those inherited by this subclass.
            java.lang.reflect.Field colorSpaceCodeField = com.sun.imageio.plugins.jpeg.JPEGImageReader.class.getDeclaredField("colorSpaceCode"); // SUPPRESS CHECKSTYLE
            colorSpaceCodeField.setAccessible(true);
            Object colorSpaceCode = colorSpaceCodeField.get(this);
            // Clears the accessible flag again once the value has been read.
            colorSpaceCodeField.setAccessible(false);

            if (colorSpaceCode instanceof Integer)
                return (Integer) colorSpaceCode;
        }
        catch (Throwable e){ // SUPPRESS CHECKSTYLE

        }

        return -1;
    }
}
