package com.aspose.imaging.internal.pathtransform;

import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.Delegates;
import com.aspose.imaging.internal.helpers.GraphicsSink;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Base transformation for vector paths.
 */
public abstract class PathTransformBase {
  /**
   * Largest coordinate value used for path knot points.
   */
  protected static final int MAX_COORDINATE = 0x7FFFFF;

  private final TiffFrame frame;

  /**
   * Initializes a new instance of the {@link PathTransformBase} class.
   *
   * @param frame The transformation target.
   */
  protected PathTransformBase(TiffFrame frame) {
    if (frame == null)
      throw new ArgumentNullException("frame");

    this.frame = frame;
  }

  /**
   * Gets the transformation target frame.
   */
  protected final TiffFrame getFrame() {
    return frame;
  }

  /**
   * Performs the specified action for each Bezier knot record of the frame's path resources
   * and writes the path resources back to the frame.
   *
   * @param action Transformation action.
   */
  protected final void forEachKnot(Action<BezierKnotRecord> action) {
    // Path resources are read, changed by the action, and then set back, so changes only take
    // effect through setPathResourceList.
    if (action == null)
      throw new ArgumentNullException("action");

    List<PathResource> resList = frame.copyPixelsToCache();
    forEachKnotRecord(resList, action);
    frame.setPathResourceList(resList);
  }

  /**
   * Performs the specified action while the frame's graphics sink is detached.
   *
   * @param action Action.
   */
  protected final void withoutHandler(Delegates.VoidAction action) {
    // The sink is restored only on normal return; an exception from the action leaves the frame
    // with no sink.
    GraphicsSink preferred = this.frame.getGraphicsSink();
    this.frame.setGraphicsSink((GraphicsSink) null);
    action.invoke();
    this.frame.setGraphicsSink(preferred);
  }

  private static void forEachKnotRecord(IGenericEnumerable<PathResource> pathResources, Action<BezierKnotRecord> action) {
    Iterator iterator = pathResources.iterator();
    try {
      while (iterator.hasNext()) {
        PathResource pathResource = (PathResource) iterator.next();
        // Resources without a record list are skipped, not treated as errors.
        if (pathResource.getRecordList() == null) continue;

        Iterator recordIterator = pathResource.getRecordList().iterator();
        try {
          while (recordIterator.hasNext()) {
            VectorPathRecord record = (VectorPathRecord) recordIterator.next();
            // Only Bezier knot records carry points; every other record type is left unchanged.
            if (!ValueConverter.isInstance2(record, BezierKnotRecord.class))
              continue;

            action.invoke((BezierKnotRecord) record);
          }
        } finally {
          // Enumerators may hold resources that must be released.
          if (ValueConverter.isAssignable(recordIterator, IDisposable.class)) {
            ((IDisposable) recordIterator).dispose();
          }
        }
      }
    } finally {
      // Disposed in finally so the outer enumerator is released even when the action throws.
      if (ValueConverter.isAssignable(iterator, IDisposable.class)) {
        ((IDisposable) iterator).dispose();
      }
    }
  }
}
