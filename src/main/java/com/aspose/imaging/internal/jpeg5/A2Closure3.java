/*
 * Event holding a JpegScanDecoder's scan-range handlers; building it installs itself as that
 * decoder's end callback.
 */
package com.aspose.imaging.internal.jpeg5;

import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

class A2Closure3 extends Event<EventHandler<JpegScanDecoder.ScanRangeEventArgs>>
{
  final JpegScanDecoder decoder;
  
  A2Closure3(JpegScanDecoder outer) { decoder = outer;
    // Overwrites any earlier endHandler, so scan-end notices from the decoder reach this event's
    // handlers.
    decoder.endHandler = new ThirdEventMulticast(this);
  }
}
