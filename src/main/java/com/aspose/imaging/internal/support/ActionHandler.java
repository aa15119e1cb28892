/*
 * Callback contract receiving the sending handler and an array of call parameters.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.conversion.EventHandler;

public interface ActionHandler {
  void handle(EventHandler sender, Object[] parameters);
}
