/*
 * Base for image transform operations that keep a version and tell subscribers when they change.
 * attach reparents an operation and bumps its version, and each bump runs notifyChanged, which
 * fires the change callback for handlers in changeCallbackHolder, such as a forwarding handler
 * added by an owning collection.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.DelegateList;
import com.aspose.slides.ms.System.ObjectHelper;

public abstract class ImageTransformOperation extends PVIObject implements IImageTransformOperation, Cloneable {
  private long version;
  /**
   * The initializer sets changeCallback to a task that runs each non-null handler, in list order.
   */
  final DelegateList<FrameTask> changeCallbackHolder = new DelegateList<FrameTask>() {
    {
      changeCallback = new FrameTask() {
        @Override
        public void execute() {
          for (FrameTask handler : handlers) {
            if (handler != null) {
              handler.execute();
            }
          }
        }
      };
    }
  };
  private FrameTask changeCallback;

  ImageTransformOperation(ParentContainer parentImmediate) {
    super(parentImmediate);
    state().ensureInitialized();
  }

  @Override
  Object createSnapshot() {
    // The operation serves as its own snapshot state.
    return this;
  }

  abstract ImageData apply(ImageData image, IBaseSlide slide, Color color);

  void attach(ParentContainer parentImmediate) {
    setParentImmediate(parentImmediate);
    incrementVersion();
  }

  ImageTransformOperation copy() {
    return (ImageTransformOperation) memberwiseClone();
  }

  String describe(IBaseSlide slide, Color color) {
    return ObjectHelper.getType(this).getName();
  }

  @Override
  public long getVersion() {
    return version;
  }

  final void incrementVersion() {
    version++;
    notifyChanged();
  }

  final void notifyChanged() {
    // Fires only when a callback is set and at least one handler is registered; otherwise the
    // change goes unreported.
    FrameTask trigger = changeCallback;
    if (trigger != null && !changeCallbackHolder.isEmpty()) {
      trigger.execute();
    }
  }

  protected Object memberwiseClone() {
    try {
      // A CloneNotSupportedException is rethrown as IllegalStateException, so callers of copy see
      // only an unchecked exception.
      return (ImageTransformOperation) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
