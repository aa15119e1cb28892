/*
 * Event holding a JpegScanDecoder's row handlers; building it installs itself as that decoder's
 * row callback.
 */
package com.aspose.imaging.internal.jpeg5;

import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

class A2Closure extends Event<EventHandler<JpegScanDecoder.RowEventArgs>>
{
  final JpegScanDecoder decoder;
  
  A2Closure(JpegScanDecoder outer) { decoder = outer;
    // Overwrites any earlier rowHandler, so rows fired by the decoder now reach this event's
    // handlers.
    decoder.rowHandler = new FirstEventMulticast(this);
  }
}
