/*
 * Tab-aware variant of SeparatorWrapper whose computeBreak uses fitTabbedText. With no tab before
 * the next separator it delegates to SeparatorWrapper.wrapLine, which still reaches this
 * computeBreak through adjustToWordBoundary. Otherwise the line end is clamped to just past the
 * separator and to the text length, and emitSegments places each piece at its tab stop.
 */
package com.aspose.slides.internal.linebreak;

import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.internal.textlayout.TextSegments;

public class TabbedWrapper extends SeparatorWrapper
{
  public TabbedWrapper(TextLayout2 layout, TextSegments state)
  {
    super(layout, state);
  }

  @Override
  public void wrapLine()
  {
    int spanEnd = this.state.text.indexOf(this.state.language, this.state.lineIndex);
    if (spanEnd == -1) spanEnd = this.state.text.length();

    // A tab after the separator, or none at all, cannot affect this line.
    int tabIndex = this.state.text.indexOf("\t", this.state.lineIndex);
    if (tabIndex == -1 || tabIndex > spanEnd) {
      super.wrapLine();
    } else if (isUnbounded()) {
      this.state.runIndex = Math.min(spanEnd + 1, this.state.text.length());
      emitSegments(this.state.runIndex);
    } else {
      int breakIndex = adjustToWordBoundary(this.state);

      this.state.runIndex = Math.min(breakIndex, spanEnd + 1);
      this.state.runIndex = Math.min(this.state.runIndex, this.state.text.length());

      emitSegments(this.state.runIndex);
    }
  }

  @Override
  protected int computeBreak(TextSegments state)
  {
    return fitTabbedText(state);
  }
}
