/*
 * Keeps an ordered, observable list of image transform operations for a parent object and feeds it
 * to description and rendering. Reads call state().ensureLoaded and then use the operations list,
 * while every change first calls ensureInitialized or checks isActive and then edits the snapshot
 * from getSnapshot. Each operation that joins gets a handler that forwards its change notices to
 * this collection's notifyChanged. Each one that leaves through clear, removeOperation or removeAt
 * has that handler removed, so edits to a member operation also reach this collection's
 * subscribers. While the state is not active, description and rendering use the shared empty
 * snapshot.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.events2.DelegateList;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Represents a collection of image transform operations.
 * 
 */
public final class ImageTransformOperationCollection extends PVIObject
    implements IImageTransformOperationCollection {
  /**
   * Subscribers to this collection. The initializer sets changeCallback to a task that runs every
   * non-null handler in list order, and notifyChanged fires that task.
   */
  final DelegateList<FrameAction> changeCallbackHolder = new DelegateList<FrameAction>() {
    {
      changeCallback = new FrameAction() {
        @Override
        public void execute() {
          for (FrameAction handler : handlers) {
            if (handler != null) {
              handler.execute();
            }
          }
        }
      };
    }
  };
  /**
   * Assigned only in initialize, not in the constructor, so it stays null until initialize runs.
   */
  private List<IImageTransformOperation> operations;
  private FrameAction changeCallback;

  /**
   * Creates a new instance of the {@link ImageTransformOperationCollection} class.
   */
  ImageTransformOperationCollection(ParentContainer parentImmediate) {
    super(parentImmediate);
  }

  @Override
  void initialize() {
    operations = new List<IImageTransformOperation>();
  }

  /**
   * Gets the count of operations in collection.
   * 
   * @return Operations count.
   */
  @Override
  public final int size() {
    // ensureLoaded comes before every read of operations for that reason; the same step opens
    // isReadOnly, get_Item, the contains and copy methods and both iterators.
    state().ensureLoaded();
    return operations.size();
  }

  /**
   * Gets a value indicating whether this instance is read only.
   * 
   * @return Is read only.
   */
  @Override
  public final boolean isReadOnly() {
    state().ensureLoaded();
    // The mutating methods here do not consult this flag; they check only the state.
    return operations.isReadOnly();
  }

  /**
   * Creates new snapshot state.
   */
  @Override
  Object createSnapshot() {
    return new OperationCollectionSnapshot(getParent_Immediate(), operations);
  }

  /**
   * Gets current snapshot state.
   */
  final OperationCollectionSnapshot getSnapshot() {
    // The result of state().resolveSnapshot() is cast to OperationCollectionSnapshot, so the state
    // must hold the object built by createSnapshot.
    return (OperationCollectionSnapshot) state().resolveSnapshot();
  }

  /**
   * Gets operation at the specified index.
   */
  @Override
  public final IImageTransformOperation get_Item(int index) {
    state().ensureLoaded();
    return operations.get_Item(index);
  }

  @Override
  public final void addItem(IImageTransformOperation operation) {
    // Goes through addOperation, so an operation that already has a parent is copied before it
    // joins.
    addOperation(operation);
  }

  final void addOperation(IImageTransformOperation operation) {
    state().ensureInitialized();
    ImageTransformOperation theOther = (ImageTransformOperation) operation;
    // An operation that already has a parent belongs elsewhere, so a copy is stored and the
    // caller's instance keeps its owner; callers must not assume the stored item is the argument.
    if (theOther.getParent_IPresentationComponent() != null) {
      theOther = theOther.copy();
    }

    // attach sets this collection as parent and bumps the version, which fires the operation's own
    // notification. The forwarding handler is added only afterwards, so that notice does not reach
    // this collection, and the explicit notifyChanged at the end stands in for it.
    theOther.attach(this);
    theOther.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            // Every handler built in this class uses this same id string, both when registering
            // and when removing.
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    // The snapshot receives theOther, which is the copy whenever one was made, so an owned caller
    // instance is never added.
    getSnapshot().addOperation(theOther);

    // This is the only notification for the add, sent once the handler is in place.
    notifyChanged();
  }

  /**
   * Removes all operations from collection.
   */
  @Override
  public final void clear() {
    // Without active state there is nothing to clear, so it returns at once and sends no
    // notification.
    if (!state().isActive()) {
      return;
    }

    // Walks the snapshot, the same source that the clear below empties.
    Iterator iterator = getSnapshot().iterator();
    try {
      while (iterator.hasNext()) {
        ImageTransformOperation t = (ImageTransformOperation) iterator.next();
        // The original handler instance is not kept, so a new one carrying the registration id is
        // passed for removal.
        t.changeCallbackHolder.removeHandler(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });
      }
    } finally {
      // The enumerator is disposed in finally when it supports IDisposable, even if a cast inside
      // the loop throws.
      if (TypeChecks.isInstance(iterator, IDisposable.class)) {
        ((IDisposable) iterator).dispose();
      }
    }

    // Handlers are detached before the snapshot is emptied, because afterwards its members can no
    // longer be walked here.
    getSnapshot().clear();

    // A single notification covers the whole clear, however many operations it removed.
    notifyChanged();
  }

  /**
   * Determines if collection contains operation.
   * 
   * @param item Tested operation.
   */
  @Override
  public final boolean containsItem(IImageTransformOperation item) {
    return containsOperation(item);
  }

  final boolean containsOperation(IImageTransformOperation operation) {
    state().ensureLoaded();
    return operations.containsItem(operation);
  }

  /**
   * Copies current collection operations to array, specified at arrayIndex position.
   * 
   * @param array Destination array.
   * @param arrayIndex Array start index.
   */
  @Override
  public final void copyToTArray(IImageTransformOperation[] array, int arrayIndex) {
    copyOperationsTo(array, arrayIndex);
  }

  final void copyOperationsTo(IImageTransformOperation[] array, int startIndex) {
    state().ensureLoaded();
    operations.copyToTArray(array, startIndex);
  }

  /**
   * Removes operation from collection.
   * 
   * @return True if operation was successfully removed, false if collection doesn't contain passed
   *         operation.
   */
  @Override
  public final boolean removeItem(IImageTransformOperation item) {
    return removeOperation(item);
  }

  final boolean removeOperation(IImageTransformOperation operation) {
    // Returns false while inactive, before any cast; once active, an argument that is not an
    // ImageTransformOperation throws ClassCastException.
    if (!state().isActive()) {
      return false;
    }

    ((ImageTransformOperation) operation).changeCallbackHolder.removeHandler(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    // The forwarding handler has already been removed at this point, even if the operation is not
    // a member; only an actual removal sends a notification.
    boolean removed = getSnapshot().remove(operation);
    if (removed) {
      notifyChanged();
    }

    return removed;
  }

  /**
   * Gets operations enumerator.
   * 
   * @return Operations enumerator.
   */
  @Override
  public final IGenericEnumerator<IImageTransformOperation> iterator() {
    state().ensureLoaded();
    return operations.iterator();
  }

  public final IGenericEnumerator<IImageTransformOperation> iteratorJava() {
    // Loads in the same way as iterator and enumerates the same list.
    state().ensureLoaded();
    return operations.iteratorJava();
  }

  @Override
  public final void removeAt(int index) {
    // Without active state every index, even zero, is rejected with ArgumentOutOfRangeException.
    if (!state().isActive()) {
      throw new ArgumentOutOfRangeException("index");
    }

    // The operation is read before removal so its forwarding handler can still be detached after
    // the snapshot drops it.
    ImageTransformOperation removed = (ImageTransformOperation) get_Item(index);
    getSnapshot().removeAt(index);

    removed.changeCallbackHolder.removeHandler(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    // Notifies unconditionally once the removal and detach have run.
    notifyChanged();
  }

  final String getDescription(IBaseSlide slide, Color color) {
    // Inactive state falls back to the shared EMPTY snapshot instead of calling getSnapshot, so no
    // snapshot of this collection is resolved.
    if (state().isActive()) {
      return getSnapshot().describe(slide, color);
    } else {
      return OperationCollectionSnapshot.EMPTY.describe(slide, color);
    }
  }

  final ImageTypes renderTo(IBaseSlide slide, Color color, Bitmap bitmap) {
    // Same fallback as getDescription: while inactive, the bitmap goes through
    // OperationCollectionSnapshot.EMPTY.
    if (state().isActive()) {
      return getSnapshot().render(slide, color, bitmap);
    } else {
      return OperationCollectionSnapshot.EMPTY.render(slide, color, bitmap);
    }
  }

  @Override
  public final IAlphaBiLevel addAlphaBiLevelEffect(float threshold) {
    // Each add method below keeps one order: ensure initialization, build the operation with this
    // collection as its parent, add it to the snapshot, register the forwarding handler, notify
    // once, then return it. There is no copy or attach step as in addOperation, since the
    // operation is created with this parent.
    state().ensureInitialized();
    // threshold reaches AlphaBiLevel unchanged; this method does no range check.
    AlphaBiLevel operation = new AlphaBiLevel(threshold, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    // Notification comes after the snapshot add and the handler registration, so the new operation
    // is already a member when subscribers run.
    notifyChanged();

    // The returned object is the member itself, so notifications it raises later reach this
    // collection's subscribers through the forwarding handler.
    return operation;
  }

  @Override
  public final IAlphaCeiling addAlphaCeilingEffect() {
    state().ensureInitialized();
    // Same sequence as addAlphaBiLevelEffect, with no argument besides the parent.
    AlphaCeiling operation = new AlphaCeiling(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IAlphaFloor addAlphaFloorEffect() {
    state().ensureInitialized();
    AlphaFloor operation = new AlphaFloor(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IAlphaInverse addAlphaInverseEffect() {
    state().ensureInitialized();
    AlphaInverse operation = new AlphaInverse(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IAlphaModulate addAlphaModulateEffect() {
    state().ensureInitialized();
    AlphaModulate operation = new AlphaModulate(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IAlphaModulateFixed addAlphaModulateFixedEffect(float amount) {
    state().ensureInitialized();
    // amount is passed to AlphaModulateFixed as given, with no check here.
    AlphaModulateFixed operation = new AlphaModulateFixed(amount, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IAlphaReplace addAlphaReplaceEffect(float alpha) {
    state().ensureInitialized();
    // alpha is passed to AlphaReplace as given, with no check here.
    AlphaReplace operation = new AlphaReplace(alpha, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IBiLevel addBiLevelEffect(float threshold) {
    state().ensureInitialized();
    // threshold is passed to BiLevel as given, with no check here.
    BiLevel operation = new BiLevel(threshold, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IBlur addBlurEffect(double radius, boolean grow) {
    state().ensureInitialized();
    // radius and grow are passed to Blur as given; nothing here validates the radius.
    Blur operation = new Blur(radius, grow, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IColorChange addColorChangeEffect() {
    state().ensureInitialized();
    ColorChange operation = new ColorChange(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IColorReplace addColorReplaceEffect() {
    state().ensureInitialized();
    ColorReplace operation = new ColorReplace(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IDuotone addDuotoneEffect() {
    state().ensureInitialized();
    Duotone operation = new Duotone(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IFillOverlay addFillOverlayEffect() {
    state().ensureInitialized();
    FillOverlay operation = new FillOverlay(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IGrayScale addGrayScaleEffect() {
    state().ensureInitialized();
    GrayScale operation = new GrayScale(this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final IHSL addHSLEffect(float hue, float saturation, float luminance) {
    state().ensureInitialized();
    // hue, saturation and luminance reach HSL in that order, unchecked here.
    HSL operation = new HSL(hue, saturation, luminance, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final ILuminance addLuminanceEffect(float brightness, float contrast) {
    state().ensureInitialized();
    // brightness and contrast reach Luminance in that order, unchecked here.
    Luminance operation = new Luminance(brightness, contrast, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  @Override
  public final ITint addTintEffect(float hue, float amount) {
    state().ensureInitialized();
    // hue and amount reach Tint in that order, unchecked here.
    Tint operation = new Tint(hue, amount, this);

    getSnapshot().add(operation);

    operation.changeCallbackHolder.addIfAbsent(new FrameTask() {
          @Override
          public String getDelegateId() {
            return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
          }

          @Override
          public void execute() {
            notifyChanged();
          }
        });

    notifyChanged();

    return operation;
  }

  private void notifyChanged() {
    FrameAction trigger = changeCallback;
    // Fires only when a callback is set and at least one subscriber is registered, so with no
    // subscribers a change goes unreported.
    if (trigger != null && !changeCallbackHolder.isEmpty()) {
      trigger.execute();
    }
  }
}
