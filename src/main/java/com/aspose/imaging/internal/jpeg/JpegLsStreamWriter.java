/*
 * Queues segments in the order they are added and writes them to the marker writer in one pass
 * when writeSegments is called. Each of the two scan-adding methods queues an optional preset
 * segment, then a scan header, then the object that writes the scan data. Both methods share a
 * running scan counter that sets the component ids written in each header.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.system.collections.Generic.List;

public class JpegLsStreamWriter {
    private final JpegMarkerWriter writer;
    private final List<JpegLsCoderFactory> segments;
    private int scanCount;

    public JpegLsStreamWriter(JpegMarkerWriter writer)
    {
        this.writer = writer;
        this.segments = new List<JpegLsCoderFactory>();
    }

    public void writeSegments()
    {
        for (int i = 0; i < this.segments.size(); i++) {
            this.segments.get_Item(i).writeSegment(this.writer);
        }
    }

    public void addSegment(JpegLsCoderFactory writeSegment)
    {
        this.segments.addItem(writeSegment);
    }

    public void addScanSegment(int componentIndex, ByteStore converted, int componentOffset, CodingParameters frameInfo)
    {
        // A preset segment is queued before every scan whenever preset parameters exist, so mode 0
        // repeats it once per component.
        if (frameInfo.getPresetParameters() != null) {
            this.addSegment(MarkerSegment.createPresetSegment(frameInfo.getPresetParameters()));
        }

        // The counter becomes the first component id. In mode 0 the second scan writes id 2,
        // matching the frame header's ids 1 to n. A single interleaved scan lists ids 1, 2 and 3.
        this.scanCount++;
        int componentCount = frameInfo.getInterleaveMode() == 0 ? 1 : frameInfo.getComponentCount();
        this.addSegment(MarkerSegment.createScanHeader(this.scanCount, componentCount, frameInfo.getResetValue(), frameInfo.getInterleaveMode()));
        this.addSegment(new ScanSegment(componentIndex, converted, componentOffset, frameInfo));
    }

    public void addComponentScan(ByteStore[] converted, int[] componentOffset, CodingParameters frameInfo)
    {
        if (frameInfo.getPresetParameters() != null) {
            this.addSegment(MarkerSegment.createPresetSegment(frameInfo.getPresetParameters()));
        }

        this.scanCount++;
        int componentCount = frameInfo.getInterleaveMode() == 0 ? 1 : frameInfo.getComponentCount();
        this.addSegment(MarkerSegment.createScanHeader(this.scanCount, componentCount, frameInfo.getResetValue(), frameInfo.getInterleaveMode()));
        this.addSegment(new ScanDecoder(converted, componentOffset, frameInfo));
    }
}
