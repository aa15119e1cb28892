/*
 * Recognizes a JPEG stream by its 0xFF 0xD8 start bytes plus a reachable scan marker, and creates
 * a new JpegImageLoader to decode it.
 */
package com.aspose.slides.internal.jpeg5;

import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging.StreamWrapper;
import com.aspose.slides.internal.jpegloading.JpegImageLoader;
import com.aspose.slides.internal.render4.FormatDetector;
import com.aspose.slides.internal.render4.ImageLoader;

public class JpegDetector implements FormatDetector {
    @Override
    public final boolean matches(StreamWrapper stream, LoadOptions2 options) {
        // Reads from the stream's current position. Because of the short-circuit, the marker walk
        // runs only when the two start bytes match, and it begins just past them.
        return JpegLoader.isJpeg(stream) && JpegLoader.seekStartOfScan(stream);
    }
    
    @Override
    public final ImageLoader createDecoder() {
        return new JpegImageLoader();
    }    
}
