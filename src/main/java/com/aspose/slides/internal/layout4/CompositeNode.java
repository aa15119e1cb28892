/*
 * Base for layout nodes that route work to child steps through the ownership chain carried in each
 * item's token. finalizeListAt, isFinalAt and splitList walk a list and, for each item, ask which
 * step owns its token one level deeper. They hand runs of items to those steps, and two of them
 * wrap returned items in a NestedToken naming this node. describeKind and applyStyle unwrap a
 * token and forward the call to whichever step owns it. The merge, split and monitor hooks return
 * false or null unless overridden.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.boxes.OffsetAdjustment;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.engine.LayoutItem;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.engine.LayoutNodeBase;
import com.aspose.slides.internal.engine.NestedToken;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.frames.Frame;
import com.aspose.slides.internal.iteration.Cursor;
import com.aspose.slides.internal.iteration.Fragment;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.pending.SplitPoint;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.spacing.Glue;
import com.aspose.slides.internal.tree.Node;
import com.aspose.slides.internal.util.ListUtils;

public abstract class CompositeNode extends LayoutNodeBase implements ILayoutStep {
   /**
    * Starts as Glue.NONE rather than null.
    */
   protected Glue sizePolicy;
   private Frame parent;
   protected LayoutContext context;

   protected CompositeNode(Node node) {
      super(node);
      this.sizePolicy = Glue.NONE;
   }

   /**
    * Reports 0 when no layout node is attached.
    */
   @Override
   public int getWidth() {
      LayoutNode layoutNode = this.getNode();
      return layoutNode != null ? layoutNode.getWidth() : 0;
   }

   protected boolean canMerge(boolean flag) {
      return false;
   }

   protected boolean canSplit(boolean flag) {
      return false;
   }

   protected SplitPoint getSyncRoot() {
      return null;
   }

   protected SplitPoint getMonitor() {
      return null;
   }

   protected final Frame getParent2() {
      return this.parent;
   }

   protected final void setParent(Frame parent) {
      this.parent = parent;
   }

   protected void onLayoutChanged(boolean olPosChanged, boolean sizeChanged) {
   }

   protected final void setContext(LayoutContext context) {
      this.context = context;
   }

   protected final LayoutContext getContext() {
      return this.context;
   }

   /**
    * Adds the natural length plus stretch times a positive scale, or plus shrink times a negative
    * scale, and records the total on the target as an OffsetAdjustment. E.g. natural 10, stretch 4
    * and scale 0.5 give 12; shrink 4 and scale -0.5 give 8. A null policy or a zero total adds
    * nothing, and the target's index is recorded only when it is not negative.
    */
   protected final void applyScaledOffset(Frame target, Glue policy, double scale) {
      if (policy != null) {
         int offset = policy.getNatural();
         if (scale > 0.0D) {
            offset += TypeChecks.castToInt(policy.getStretch() * scale, 14);
         } else if (scale < 0.0D) {
            offset += TypeChecks.castToInt(policy.getShrink() * scale, 14);
         }

         if (offset != 0) {
            OffsetAdjustment change = new OffsetAdjustment();
            change.setOffset(offset);
            int index = target.getIndex();
            if (index >= 0) {
               change.setIndex(index);
            }

            target.addAdjustment(change);
         }
      }
   }

   @Override
   public final List<Fragment> finalizeList(List<Fragment> list) {
      return this.finalizeListAt(list, 0);
   }

   @Override
   public final List<Fragment> finalizeListAt(List<Fragment> list, int index) {
      // The owner of the last item's token, one level down, finalizes the whole list; with no
      // token or no owner the list comes back unchanged.
      LayoutItem lastItem = (LayoutItem)(new ListCursor<>(list, list.size())).previous();
      int nextIndex = index + 1;
      Token token = lastItem.getToken();
      ILayoutStep step = null;
      if (token != null) {
         step = (ILayoutStep)token.getOwnerAt(nextIndex);
      }

      if (step == null) {
         return list;
      } else {
         // the next level finalizes first; items it hands back that belong to other steps get re-wrapped
         list = step.finalizeListAt(list, nextIndex);
         Cursor cursor = new ListCursor<>(list);

         while (cursor.hasNext()) {
            lastItem = (LayoutItem)cursor.next();
            token = lastItem.getToken();
            ILayoutStep otherStep = null;
            if (token != null) {
               otherStep = (ILayoutStep)token.getOwnerAt(index);
            }

            // Items already owned by this node at this level are left alone, so they are not
            // wrapped twice.
            if (otherStep != this) {
               lastItem.setToken(this.wrapToken(new NestedToken(this, lastItem.getToken())));
            }
         }

         return list;
      }
   }

   @Override
   public final String describeKind(Token token) {
      token = token.unwrap();
      return ((ILayoutStep)token.getOwner()).describeKind(token);
   }

   @Override
   public final void applyStyle(Token token, Marker marker) {
      token = token.unwrap();
      ((ILayoutStep)token.getOwner()).applyStyle(token, marker);
   }

   @Override
   public final boolean isFinal(List<Fragment> list) {
      return this.isFinalAt(list, 0);
   }

   @Override
   public final boolean isFinalAt(List<Fragment> list, int level) {
      Cursor cursor = new ListCursor<>(list);
      ++level;
      ILayoutStep currentStep = null;
      int rangeStart = 0;
      boolean result = false;

      // consecutive items owned by the same step at the next level are handed to that step as one range
      while (cursor.hasNext()) {
         Token token = ((LayoutItem)cursor.next()).getToken();
         ILayoutStep nextStep;
         if (token == null) {
            nextStep = null;
         } else {
            nextStep = (ILayoutStep)token.getOwnerAt(level);
         }

         if (currentStep == null) {
            currentStep = nextStep;
         }

         if (nextStep != currentStep || !cursor.hasNext()) {
            // When either run belongs to this node itself, no step is asked and only the current
            // owner moves on.
            if (currentStep != this && nextStep != this) {
               if (cursor.hasNext()) {
                  result |= currentStep.isFinalAt(list.getRange(rangeStart, cursor.getIndex()), level);
                  currentStep = nextStep;
                  rangeStart = cursor.getIndex();
               } else if (nextStep == currentStep) {
                  result |= currentStep != null && currentStep.isFinalAt(list.getRange(rangeStart, list.size()), level);
               } else {
                  result |= currentStep.isFinalAt(list.getRange(rangeStart, cursor.getIndex()), level);
                  if (nextStep != null) {
                     result |= nextStep.isFinalAt(list.getRange(cursor.getIndex(), list.size()), level);
                  }
               }
            } else {
               currentStep = nextStep;
            }
         }
      }

      return result;
   }

   @Override
   public List<Fragment> split(List<Fragment> list, int level) {
      return this.splitList(list, level, 0);
   }

   /**
    * E.g. for owners A, A, B, the A run is split by A and the final B item by B, each one level
    * deeper, and both results are appended in order.
    */
   @Override
   public List<Fragment> splitList(List<Fragment> list, int level, int depth) {
      Cursor cursor = new ListCursor<>(list);
      ++depth;
      // resultList gathers the fragments returned by child steps; matching receives their items
      // after the wrapping below and is what gets returned.
      List resultList = new List<>();
      List matching = new List<>();
      ILayoutStep currentStep = null;
      int rangeStart = 0;

      while (cursor.hasNext()) {
         LayoutItem item = (LayoutItem)((Fragment)cursor.next()).getItem();
         Token token = item.getToken();
         ILayoutStep nextStep;
         if (token == null) {
            nextStep = null;
         } else {
            nextStep = (ILayoutStep)token.getOwnerAt(depth);
         }

         if (currentStep == null) {
            currentStep = nextStep;
         }

         // A run closes when the owner changes or the last item is reached; a null owner at the
         // end contributes nothing.
         if (nextStep != currentStep || !cursor.hasNext()) {
            if (cursor.hasNext()) {
               ListUtils.addAll(resultList, currentStep.splitList(list.getRange(rangeStart, cursor.getIndex() - rangeStart), level, depth));
               currentStep = nextStep;
               rangeStart = cursor.getIndex();
            } else if (nextStep == currentStep) {
               if (currentStep != null) {
                  ListUtils.addAll(resultList, currentStep.splitList(list.getRange(rangeStart, list.size() - rangeStart), level, depth));
               }
            } else {
               ListUtils.addAll(resultList, currentStep.splitList(list.getRange(rangeStart, cursor.getIndex() - rangeStart), level, depth));
               if (nextStep != null) {
                  ListUtils.addAll(resultList, nextStep.splitList(list.getRange(cursor.getIndex(), list.size() - cursor.getIndex()), level, depth));
               }
            }
         }
      }

      // Split results are wrapped with this node's token unless they already carry it at this
      // level.
      Cursor resultCursor = new ListCursor<>(resultList);
      while (resultCursor.hasNext()) {
         LayoutItem item = (LayoutItem)((Fragment)resultCursor.next()).getItem();
         Token token = item.getToken();
         if (token == null || (ILayoutStep)token.getOwnerAt(depth - 1) != this) {
            item.setToken(this.wrapToken(new NestedToken(this, item.getToken())));
         }
         matching.addItem(item);
      }

      return matching;
   }
}
