/*
 * Fills a byte buffer with packed RGB triples by running each sample index through one
 * ColorConverter. The converter is chosen once, in the constructor, from the color space name in
 * the context's color state, so a later change of color space does not affect a reader that
 * already exists.
 */
package com.aspose.imaging.internal.pixels2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.colorspaces.ColorConverter;
import com.aspose.imaging.internal.colorspaces.ColorSpaceFactory;
import com.aspose.imaging.internal.postscript2.PsString;

public class ColorSpacePixelReader
{
    private final ColorConverter colorConverter;

    public ColorSpacePixelReader(ProcessingContext context)
    {
        if (context == null)
        {
            throw new ArgumentNullException("context");
        }

        // An unknown, null or empty color space name makes construction fail, through
        // ColorSpaceFactory.
        colorConverter = ColorSpaceFactory.create(context.getApsContext().getColorState().getColorSpaceName());
    }

    public final int read(PsString[] dataSources, byte[] pixelData, int offset, int count)
    {
        if (dataSources == null)
        {
            throw new ArgumentNullException("dataSources");
        }

        if (pixelData == null)
        {
            throw new ArgumentNullException("pixelData");
        }
        
        // Each pixel takes three bytes (red, green, blue) in the output buffer.
        int pixelCount = MathUtils.min(dataSources[0].length(), count / 3);
        for (int pixelIndex = 0; pixelIndex < pixelCount; ++pixelIndex)
        {
            readPixel(dataSources, pixelData, pixelIndex, offset);
            offset += 3;
        }

        // Returns the bytes written, always a multiple of three; for example count 10 with 5
        // samples in the first source gives min(5, 3) = 3 pixels and 9 bytes, leaving the tenth
        // byte untouched.
        return pixelCount * 3;
    }

    private void readPixel(PsString[] dataSources, byte[] pixelData, int index, int offset)
    {
        // The one-element arrays act as out-parameters for the converter; each starts at zero, and
        // that zero is what gets written if the converter leaves an element unset.
        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte[] red = new byte[] {r};
        byte[] green = new byte[] {g};
        byte[] blue = new byte[] {b};

        colorConverter.convert(dataSources, index, red, green, blue);

        r = red[0];
        g = green[0];
        b = blue[0];
        
        pixelData[offset] = r;
        pixelData[offset + 1] = g;
        pixelData[offset + 2] = b;
    }
}
