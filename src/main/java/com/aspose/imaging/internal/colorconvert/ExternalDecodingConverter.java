/*
 * Turns pixels produced by an IRasterReader into packed ints. For each output pixel, convertPixels
 * asks the decoder for one result, passing the input position through a one-element array that the
 * decoder advances. startRow resets the decoder, and skipPixels hands skipped input to the
 * decoder's decodeInto, so the decoder's state follows the row. With a stream the four result
 * bytes are packed directly; without one, the first three are inverted against the fourth and
 * alpha is 255.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.fv.IRasterReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

public class ExternalDecodingConverter extends PixelRowConverter
{
	private final IRasterReader decoder;
    /**
     * Set only by the second constructor; null selects the opaque conversion.
     */
    private MemoryStream stream = null;

    public ExternalDecodingConverter(int bitsPerPixel, int width, int height, Rectangle rectangle, IRasterReader decoder)
    {
        super(bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        this.decoder = decoder;
    }
    
    public ExternalDecodingConverter(MemoryStream stream, int bitsPerPixel, int width, int height, Rectangle rectangle, IRasterReader decoder)
    {
        super(bitsPerPixel, width, height, (Rectangle)rectangle.Clone());
        this.decoder = decoder;
        this.stream = stream;
    }

    @Override
    protected void convertPixels(Object pixels1, int[] index, ByteStore buffer, int position, int unused, int length)
    {
		int i = 0;
        final int[] pixels = ValueConverter.checkedCast(pixels1, int[].class);
        if (this.stream != null)
        {
            while (i < length)
            {
                // the decoder advances the position it is given
            	final int[] positionRef = new int[] {position};
            	// Only the first four bytes of each result are read.
            	final byte[] result = decoder.readRowWithParams(buffer, positionRef);
            	position = positionRef[0];
                final int pValue = ((result[0] & 0xFF) << 24) | ((result[1] & 0xFF) << 16) | ((result[2] & 0xFF) << 8) | (result[3] & 0xFF);
                pixels[index[0]++] = pValue;
                ++i;
            }
        }
        else 
        {
            while (i < length)
            {
            	final int[] positionRef = new int[] {position};
            	final byte[] row = decoder.readRowWithParams(buffer, positionRef);
            	position = positionRef[0];
                final int red = row[0] & 0xFF;
                final int green = row[1] & 0xFF;
                final int blue = row[2] & 0xFF;
                final int alpha = row[3] & 0xFF;
                // Example: result bytes 255, 0, 0, 0 give 0xFF00FFFF.
                final int pValue = (0xFF << 24) | (255 - red) * (255 - alpha) / 255 << 16 | (255 - green) * (255 - alpha) / 255 << 8 | (255 - blue) * (255 - alpha) / 255;
                pixels[index[0]++] = pValue;
                ++i;
            }
        }
    }
    
    @Override
    protected void startRow() {
        this.decoder.reset();
    }
    
    @Override
    protected void skipPixels(ByteStore buffer, int position, int unused, int length) {
        this.decoder.decodeInto(buffer, position, unused, length);
    }
}
