/*
 * Reads uncompressed planar PSD channel data from the stream into PsdPartialRasterLoader's row
 * buffer. Each channel plane follows the previous one at a fixed stride after the data offset.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.sources.StreamSource;

public final class PsdPlainRasterLoader extends PsdPartialRasterLoader
{
    /**
     * Bytes in one channel plane (bytes per row × height); plane n starts n strides after the data
     * offset.
     */
    private final long channelStride;

    public PsdPlainRasterLoader(StreamContainer streamContainer, long offset, PsdHeader psdHeader,
                                ScanlineWriter colorConverter, StreamSource imageSource, StreamSource alphaSource, LoadOptions loadOptions)
    {
        super(streamContainer, offset, psdHeader, colorConverter, imageSource, alphaSource, loadOptions);
        this.channelStride = (long)this.getBytesPerPixel() * this.getPsdHeader().getHeight();
    }   
    
    /**
     * Reads the bytes from start up to, but not including, x = end.x on row end.y − 1, capped at
     * the buffer limit. At depth 8 and width 10, start (2,1) and end (6,3) give skipped = 12 and
     * count = 5 + 20 − 12 + 1 = 14, which covers row 1 from x = 2 through row 2 at x = 5. When
     * end.x equals the full width, the read runs through the whole of row end.y − 1.
     */
    @Override
    protected void decodeRow(Point rectPoint1, Point rectPoint2, int channelNum, byte[] rowBuffer, int rowBufferLimit,
                             int[] rowBufferOffsetHolder, int[] rowBufferLimitHolder)
    {
        StreamContainer stream = this.getStreamContainer();
        synchronized ((Object)stream.getSyncRoot())
        {
            long skipped = (long)rectPoint1.getX() * this.getPsdHeader().getDepth() / 8 +
                           (long)this.getBytesPerPixel() * rectPoint1.getY();
            int count;
            if (rectPoint2.getX() == this.getPsdHeader().getWidth())
            {
                count = (int)((long)this.getBytesPerPixel() * rectPoint2.getY() - skipped);
            }
            else
            {
                count = (int)(((long)(rectPoint2.getX() - 1) * this.getPsdHeader().getDepth() + this.getPsdHeader().getDepth() - 1) / 8 +
                              (long)this.getBytesPerPixel() * (rectPoint2.getY() - 1) - skipped + 1);
            }

            count = MathUtils.min(count, rowBufferLimit);

            stream.getBaseStream().seek(this.getOffset() + skipped + channelNum * this.channelStride, 0);
            // The offset restarts at 0, and the limit becomes the number of bytes actually read.
            rowBufferLimitHolder[0] = stream.read(rowBuffer, 0, count);
            rowBufferOffsetHolder[0] = 0;
        }
    }
}
