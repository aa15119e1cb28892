/*
 * Lays out the text portions of a metrics object in rows sized by a text-warp format. Text runs
 * are wrapped so that each path entry fits the format width, and list items are numbered per
 * level. The constructor runs buildPaths. For each portion it creates a RowLayout at the current
 * origin, attaches a numbering layout when the portion has numbering, dispatches each run by its
 * type, and then adds the row and moves the origin down by the row's height. handleTextRun,
 * handleMoveTo and flushPath all advance the shared currentPath and pathBuilder.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.casting.TypeChecks;

final class PresetPathBuilder extends LayoutNode
{
   private TextGroup currentPath;
   private RowLayout pathBuilder;
   private double originX;
   private double originY;
   private double maxDepth;
   // one counter per numbering level
   private Dictionary<Integer, Integer> counters;

   private final ChartMetrics metrics;
   private final RenderState state;
   private final TextWarpFormat format;

   public PresetPathBuilder(ChartMetrics metrics, TextWarpFormat format, RenderState state)
   {
      this.metrics = metrics;
      this.format = format;
      this.state = state;

      this.originX = 0.0;
      this.originY = 0.0;
      this.maxDepth = 0.0;

      this.counters = new Dictionary<Integer, Integer>();
      // Levels 0 through 8 are seeded with zero so that nextStepIndex finds an entry for each of
      // them.
      int level = 0;
      while (level < 9)
      {
         this.counters.addItem(Integer.valueOf(level), Integer.valueOf(0));
         level++;
      }

      // buildPaths runs last because it reads the format, state, metrics and counters set above.
      buildPaths();
   }

   @Override
   public Size2 getSize()
   {
      return this.format.getSize();
   }

   private void handleClose(UnsupportedRunCommand cmd)
   {
      if (cmd.getState().getOffset() > this.maxDepth)
         this.maxDepth = cmd.getState().getOffset();
      throw new NotImplementedException();
   }

   /**
    * Commits the entry being filled and starts a new one, so currentPath is never an entry that
    * has already been added to the row.
    */
   private void flushPath()
   {
      this.pathBuilder.addEntry(this.currentPath);
      this.currentPath = this.pathBuilder.createEntry();
   }

   private void handleMoveTo(MoveToCommand cmd)
   {
      if (cmd.getState().getOffset() > this.maxDepth)
         this.maxDepth = cmd.getState().getOffset();

      final RenderState state = cmd.getState();
      // A span with no characters appended is added before flushing, so a move-to ends the current
      // entry and later runs start in a fresh one.
      TextSpan breakSpan = new TextSpan(state, this.format.getSize());
      this.currentPath.appendRun(breakSpan);
      flushPath();
   }

   private void handleTextRun(TextRunCommand cmd, Size2 size)
   {
      final RenderState state = cmd.getState();
      TextSpan breakSpan = new TextSpan(state, this.format.getSize());
      if (cmd.getState().getOffset() > this.maxDepth)
         this.maxDepth = cmd.getState().getOffset();
      // Characters are added one at a time, and the span is committed once the entry width plus
      // the span width exceeds the width of size. For example, if the entry already has children
      // and a span overflows on its fifth character, four characters are committed. When the entry
      // has no children, or the span holds one character, the overflowing span is committed whole,
      // so even a character wider than the limit moves the loop forward.
      for (int i = 0; i < cmd.getText().length(); i++)
      {
         breakSpan.appendChar(cmd.getText().charAt(i));
         if ((this.currentPath.getExtent().getWidth() + breakSpan.getTextWidth().getWidth()) > size.getWidth())
         {
            if (this.currentPath.getChildren().length != 0 && breakSpan.getText().length() > 1)
            {
               breakSpan.removeLastChar();
               i--;
            }
            // The span as trimmed is committed; the dropped char is processed again for the next span.
            this.currentPath.appendRun(breakSpan);
            flushPath();
            breakSpan = new TextSpan(state, this.format.getSize());
         }
      }
      // The span left after the loop is appended without a flush, even when it holds no
      // characters, and buildPaths flushes at the end of the portion.
      this.currentPath.appendRun(breakSpan);
   }

   private void buildPaths()
   {
      final Size2 size = this.format.getSize();
      for (TextPortion p : this.metrics.getPortions())
      {
         this.pathBuilder = new RowLayout(p.getProperties(), this.state);
         this.pathBuilder.setOrigin(new Point2(this.originX, this.originY));
         this.currentPath = this.pathBuilder.createEntry();
         if (null != p.getProperties().getNumbering())
         {
            // Assumes that a numbered portion has at least one run, because the state of its first
            // run styles the numbering.
            final RenderState state = p.getRuns()[0].getState();

            final NumberingSource prolog = resolveFill(p);
            final LayoutBase2 numbering = LayoutFactory.instance().build(prolog,
                    p.getProperties().getOffsetX(), p.getProperties().getOffsetY(),
                    p.getProperties().getSpacing(), state, this.format.getSize());
            this.currentPath.setTail(numbering);
         }

         for (TextRunPart cmd : p.getRuns())
         {
            final TextRunCommand textRun = TypeChecks.tryCast(cmd, TextRunCommand.class);
            if (null != textRun)
            {
               handleTextRun(textRun, size);
            }
            else
            {
               final MoveToCommand moveTo = TypeChecks.tryCast(cmd, MoveToCommand.class);
               if (null != moveTo)
               {
                  handleMoveTo(moveTo);
               }
               else
               {
                  final UnsupportedRunCommand close = TypeChecks.tryCast(cmd, UnsupportedRunCommand.class);
                  if (null != close)
                  {
                     handleClose(close);
                  }
               }
            }
         }
         flushPath();
         addRow(this.pathBuilder);
         this.originY += this.pathBuilder.getOffset().getHeight();
      }
   }

   private NumberingSource resolveFill(TextPortion p)
   {
      if (null == p.getProperties().getNumbering())
         return null;
      final NumberingFormat retVal = TypeChecks.tryCast(p.getProperties().getNumbering(), NumberingFormat.class);
      if (null != retVal)
      {
         // The returned numbering carries the next counter value for this portion's level together
         // with the original pattern.
         final int index = nextStepIndex(p);
         return new NumberingFormat(new NumberingStep(index), retVal.getPattern());
      }
      return p.getProperties().getNumbering().getDataSource();
   }

   private int nextStepIndex(TextPortion p)
   {
      int retVal = 0;
      NumberingFormat numbering = TypeChecks.tryCast(p.getProperties().getNumbering(), NumberingFormat.class);
      if (null != numbering)
      {
         int level = 0;
         if (null != p.getProperties().getIndex())
            level = p.getProperties().getIndex().getValue();
         // An explicit start sets the first item of the level to that value; otherwise the level
         // increments, so the first item numbers 1.
         if (null != numbering.getStart() && this.counters.get_Item(level) == 0)
            this.counters.set_Item(level, numbering.getStart().getValue());
         else
            this.counters.set_Item(level, this.counters.get_Item(level) + 1);
         // For example, with start 3 at level 1, the first call sets the counter to 3 and returns
         // 3, and the next call returns 4. A level-0 item then resets level 1 to 0, so the
         // following level-1 item starts at 3 again. Without a start value, a level counts 1, 2,
         // 3.
         retVal = this.counters.get_Item(level);
         // restart the counters of all deeper levels
         for (int l = level + 1; l < 9; l++)
            this.counters.set_Item(l, 0);
      }
      return retVal;
   }
}
