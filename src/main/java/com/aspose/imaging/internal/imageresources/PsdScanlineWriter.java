/*
 * Completes PsdScanlineReader by writing each flushed row directly into the stream container.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.psdheader.PsdHeader;

public final class PsdScanlineWriter extends PsdScanlineReader
{
    public PsdScanlineWriter(StreamContainer streamContainer, long offset, PsdHeader psdHeader, ScanlineCopier processor) {
        super(streamContainer, offset, psdHeader, processor);
    }

    /**
     * Seeks to the absolute position and writes count bytes while holding the container's lock, so
     * another stream user cannot interleave with the seek and write.
     */
    @Override
    protected void writeRow(int channelNumber, long position, byte[] buffer, int count)
    {
        synchronized ((Object) this.getStreamContainer().getSyncRoot())
        {
            this.getStreamContainer().seek(position, 0);
            this.getStreamContainer().write(buffer, 0, count);
        }
    }
}
