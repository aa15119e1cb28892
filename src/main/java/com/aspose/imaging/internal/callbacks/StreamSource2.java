/*
 * Callback that supplies a Stream on demand.
 */
package com.aspose.imaging.internal.callbacks;

import com.aspose.imaging.system.io.Stream;

public interface StreamSource2 {
	Stream getStream();
}
