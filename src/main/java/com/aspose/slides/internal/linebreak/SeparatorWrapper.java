/*
 * Ends a line at the fitted word boundary or just past the next occurrence of state.language,
 * whichever comes first, and records it as one span at offset 0. Unbounded layouts skip fitting
 * entirely.
 */
package com.aspose.slides.internal.linebreak;

import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.internal.textlayout.TextSegments;

public class SeparatorWrapper extends LineWrapper
{
  public SeparatorWrapper(TextLayout2 layout, TextSegments state)
  {
    super(layout, state);
  }

  @Override
  public void wrapLine()
  {
    int spanEnd = this.state.text.indexOf(this.state.language, this.state.lineIndex);
    if (isUnbounded()) {
      this.state.runIndex = (spanEnd == -1 ? this.state.text.length() : spanEnd + 1);
      this.state.addSpan(this.state.lineIndex, this.state.runIndex, 0.0F);
    } else {
      int breakIndex = adjustToWordBoundary(this.state);
      if (spanEnd == -1)
        this.state.runIndex = breakIndex;
      else {
        // With the separator at 10, a break at 15 becomes 11, while a break at 7 stays 7.
        this.state.runIndex = (breakIndex < spanEnd ? breakIndex : spanEnd + 1);
      }
      this.state.addSpan(this.state.lineIndex, this.state.runIndex, 0.0F);
    }
  }

  @Override
  protected int computeBreak(TextSegments state)
  {
    return fitCharsWithin(state);
  }
}
