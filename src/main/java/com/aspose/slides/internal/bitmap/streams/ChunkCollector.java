/*
 * Collects stream chunks in arrival order and joins their payloads once the set is complete.
 * addChunk recomputes completeness after every append, and toByteArray returns null until then.
 */
package com.aspose.slides.internal.bitmap.streams;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.binaryio.MemoryStream2;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ChunkCollector extends Owner {
  private List<StreamChunk> chunks;
  private boolean complete;

  public final boolean isComplete() {
    return complete;
  }

  private void setComplete(boolean value) {
    complete = value;
  }

  public ChunkCollector() {
    this.setLimit(65535);

    chunks = new List<StreamChunk>();
  }

  /**
   * Concatenates the payloads in the order the chunks were added; the iterator and the memory
   * stream are disposed even if a write fails.
   */
  public final byte[] toByteArray() {
    if (isComplete()) {
      MemoryStream2 output = new MemoryStream2();

      try {
        Iterator iterator = chunks.iterator();
        try {
          while (iterator.hasNext()) {
            StreamChunk item = (StreamChunk) iterator.next();
            output.write(item.getPayload(), 0, item.getPayload().length);
          }
        } finally {
          if (TypeChecks.isOfType(iterator, IDisposable.class))
            ((IDisposable) iterator).dispose();
        }

        return output.toArray();
      } finally {
        if (output != null)
          output.dispose();
      }
    }

    return null;
  }

  public final void addChunk(StreamChunk value) {
    chunks.addItem(value);

    // Complete only when the latest chunk has start offset 0 and the chunk count equals its
    // checksum field; e.g. checksum 3 on a third chunk at offset 0 gives true, and a fourth chunk
    // with checksum 3 makes it false again.
    setComplete((value.getStartOffset() & 0xFFFFFFFFL) == 0 && chunks.size() == (value.getChecksum() & 0xFFFFFFFFL));
  }
}
