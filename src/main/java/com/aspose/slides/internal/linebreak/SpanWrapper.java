/*
 * Caps runIndex just past the next separator, or at the text end when there is none. Unless
 * no-wrap is set or the layout is unbounded, it then lowers runIndex to the word-boundary fit. The
 * line is recorded as one span at offset 0.
 */
package com.aspose.slides.internal.linebreak;

import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.internal.textlayout.TextSegments;

public class SpanWrapper extends LineWrapper
{
  public SpanWrapper(TextLayout2 layout, TextSegments state)
  {
    super(layout, state);
  }

  @Override
  public void wrapLine()
  {
    int spanEnd = this.state.text.indexOf(this.state.language, this.state.lineIndex);
    this.state.runIndex = (spanEnd == -1 ? this.state.text.length() : spanEnd + 1);
    if ((isNoWrap()) || (isUnbounded())) {
      this.state.addSpan(this.state.lineIndex, this.state.runIndex, 0.0F);
      return;
    }

    int breakIndex = Math.min(adjustToWordBoundary(this.state), this.state.runIndex);
    this.state.runIndex = breakIndex;
    this.state.addSpan(this.state.lineIndex, breakIndex, 0.0F);
  }

  @Override
  protected int computeBreak(TextSegments state)
  {
    return fitCharsWithin(state);
  }
}
