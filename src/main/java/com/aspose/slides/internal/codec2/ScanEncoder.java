/*
 * Builds output by queuing BaseHandler objects and writing them, in insertion order, to one
 * ByteSink when writeAll runs; the scan methods only queue handlers and write nothing themselves.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.List;

/**
 Creates baseline JPEG file

*/
public class ScanEncoder
{
    private final ByteSink sink;
    private final List<BaseHandler> handlers;
    private int segmentNumber;

    /**
     Constructor.

     @param outStream Output stream

    */
    public ScanEncoder(ByteSink outStream)
    {
        sink = outStream;
        handlers = new List<BaseHandler>();
    }

    /**
     Saves the image to stream

    */
    public final void writeAll()
    {
        for (int i = 0; i < handlers.size(); i++)
            handlers.get_Item(i).writeTo(sink);
    }

    public final void addHandler(BaseHandler handler)
    {
        handlers.addItem(handler);
    }

    /**
     * Queues an image-info segment when the scaler has a palette, then a scan header numbered from
     * 1 upward, then the component data; a bit depth of 0 declares one component.
     */
    public final void writeComponentScan(int componentId, byte[] data, int offset, ChannelScaler scaler)
    {
        if (scaler.getPalette() != null)
            addHandler(MarkerSegment.createImageInfo(scaler.getPalette()));

        segmentNumber++;
        int componentCount = scaler.getBitDepth() == 0 ? 1 : scaler.getCount();
        addHandler(MarkerSegment.createScanHeader(segmentNumber, componentCount, scaler.getStride(), scaler.getBitDepth()));
        addHandler(new ComponentScan(componentId, data, offset, scaler));
    }

    /**
     * Same sequence and shared numbering as writeComponentScan, but queues a BlockWriter over
     * several planes with one offset each.
     */
    public final void writeBlockScan(byte[][] data, int[] offsets, ChannelScaler scaler)
    {
        if (scaler.getPalette() != null)
            addHandler(MarkerSegment.createImageInfo(scaler.getPalette()));

        segmentNumber++;
        int componentCount = scaler.getBitDepth() == 0 ? 1 : scaler.getCount();
        addHandler(MarkerSegment.createScanHeader(segmentNumber, componentCount, scaler.getStride(), scaler.getBitDepth()));
        addHandler(new BlockWriter(data, offsets, scaler));
    }

}
