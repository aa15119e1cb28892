/*
 * Fans one scan-range event out to each handler registered on the owning A2Closure3, in list
 * order, with the same sender and arguments.
 */
package com.aspose.imaging.internal.jpeg5;

import com.aspose.imaging.internal.conversion.EventHandler;

import java.util.Iterator;

class ThirdEventMulticast extends EventHandler<JpegScanDecoder.ScanRangeEventArgs>
{
  final A2Closure3 owner;
  
  ThirdEventMulticast(A2Closure3 o) { owner = o; }
  
  @Override
  public void invoke(Object sender, JpegScanDecoder.ScanRangeEventArgs args)
  {
    // The owner's list is read on every call, and an empty list makes this a no-op.
    for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
    {
      EventHandler handler = (EventHandler)iterator.next();
      // An exception here stops the loop, so later handlers are skipped.
      handler.invoke(sender, args);
    }
  }
}
