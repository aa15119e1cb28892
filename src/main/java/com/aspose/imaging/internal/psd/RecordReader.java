/*
 * Reads a resource block: canRead checks the key, then readBlock parses a block of the given
 * length.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;

public interface RecordReader {
  boolean canRead(StreamContainer streamContainer, int key);

  ResourceBlock readBlock(StreamContainer streamContainer, int dataLength);
}
