/*
 * Event holding a JpegScanDecoder's block-data handlers; building it installs itself as that
 * decoder's data callback.
 */
package com.aspose.imaging.internal.jpeg5;

import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

class A2Closure2 extends Event<EventHandler<JpegScanDecoder.BlockDataEventArgs>>
{
  final JpegScanDecoder decoder;
  
  A2Closure2(JpegScanDecoder outer) { decoder = outer;
    // Overwrites any earlier dataHandler, so block data fired by the decoder reaches this event's
    // handlers.
    decoder.dataHandler = new SecondEventMulticast(this);
  }
}
