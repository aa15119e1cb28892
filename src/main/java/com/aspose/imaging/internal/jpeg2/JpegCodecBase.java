/*
 * Holds the state shared by the JPEG codec classes: the raw data settings, the bits per component
 * and the ScanDecoder2 that supplies the stream, reader, frame and scan. Each accessor reads or
 * replaces its field directly, with no checks.
 */
package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;

public abstract class JpegCodecBase {
    protected RawDataSettings rawDataSettings;
    protected int bitsPerComponent;
    protected ScanDecoder2 source;

    public RawDataSettings getRawDataSettings() {
        return rawDataSettings;
    }

    public void setRawDataSettings(RawDataSettings value) {
        this.rawDataSettings = value;
    }

    public ScanDecoder2 getSource() {
        return source;
    }

    public void setSource(ScanDecoder2 value) {
        this.source = value;
    }

    public int getBitsPerComponent() {
        return this.bitsPerComponent;
    }

    public void setBitsPerComponent(int value) {
        this.bitsPerComponent = value;
    }
}
