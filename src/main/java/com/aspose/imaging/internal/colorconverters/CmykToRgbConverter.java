package com.aspose.imaging.internal.colorconverters;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.colorspaces.ColorConverter;
import com.aspose.imaging.internal.postscript2.PsString;

public class CmykToRgbConverter implements ColorConverter
{

    /**
     * Reads four component sources in C, M, Y, K order; needs at least four entries in
     * dataSources.
     */
    @Override
    public final void convert(PsString[] dataSources, int index, byte[] red, byte[] green, byte[] blue)
    {
        if (dataSources == null)
        {
            throw new ArgumentNullException("dataSources");
        }

        byte c = dataSources[0].getByte(index);
        byte m = dataSources[1].getByte(index);
        byte y = dataSources[2].getByte(index);
        byte k = dataSources[3].getByte(index);

        // Components are masked to 0..255 and the sum is clamped so the result stays in range; for
        // example c=100, k=200 gives 255-min(255,300)=0.
        red[0] = (byte)(255 - MathUtils.min(255, (c & 0xFF) + (k & 0xFF)));
        green[0] = (byte)(255 - MathUtils.min(255, (m & 0xFF) + (k & 0xFF)));
        // Blue is computed from yellow plus key.
        blue[0] = (byte)(255 - MathUtils.min(255, (y & 0xFF) + (k & 0xFF)));
    }
}
