/*
 * Holds the state a scan decoder works from: the frame's RenderSettings, the JpegDecodeState that
 * carries reader, tables and frame, and a scan index. The fields are protected, so subclasses such
 * as ScanDecoder read them directly.
 */
package com.aspose.slides.internal.jpeg2;

import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.imaging3.RenderSettings;

/**
 
 Internal use.
*/
public abstract class ScanContext {
	public final RenderSettings getFrameHeader() {
		return frameHeader;
	}

	public final void setFrameHeader(RenderSettings value) {
		frameHeader = value;
	}

	protected RenderSettings frameHeader;
	public final JpegDecodeState getScan() {
		return scan;
	}

	public final void setScan(JpegDecodeState value) {
		scan = value;
	}

	protected JpegDecodeState scan;
	public final int getScanIndex() {
		return scanIndex;
	}

	public final void setScanIndex(int value) {
		scanIndex = value;
	}

	protected int scanIndex;
}
