/*
 * Base for line breakers that choose where the current line of state.text ends and record its
 * spans in the shared TextSegments. The constructor fixes the available width once. Subclasses
 * implement computeBreak to fit characters into that width, and adjustToWordBoundary moves the raw
 * fit back to a word start. fitTabbedText and emitSegments let tab-aware subclasses measure a line
 * and split it at tab stops.
 */
package com.aspose.slides.internal.linebreak;

import com.aspose.slides.internal.textlayout.LineBreakSource;
import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.internal.textlayout.TextSegments;
import com.aspose.slides.ms.System.CharUtil;

public abstract class LineWrapper
  implements LineBreakSource
{
  private TextLayout2 textLayout;
  protected TextSegments state;
  protected float width = -1.0F;

  protected LineWrapper(TextLayout2 layout, TextSegments state) {
    this.textLayout = layout;
    this.state = state;
    // computeMaxWidth reads textLayout and state through isUnbounded, so both fields must be
    // assigned before this call.
    this.width = computeMaxWidth(state);
  }

  /**
   * Returns the line's end index. The raw fit is returned unchanged when it reaches the end of
   * text or when fitsLine(true) reports false. Otherwise it backs up to the start of the split
   * word, then steps past a break character so that character stays on this line. For example, a
   * raw fit at 8 inside a word that begins at 6 gives 6 when the character at 5 is a break
   * character.
   */
  protected int adjustToWordBoundary(TextSegments state) {
    int runIndex = computeBreak(state);

    int breakIndex = runIndex;
    if (breakIndex >= state.text.length())
      return breakIndex;
    if (!this.textLayout.fitsLine(true))
      return breakIndex;

    // Move the break back to the start of the current word
    if ((!isKeepWords()) && (!CharUtil.isWordBreak(state.text.charAt(breakIndex))))
    {
      while ((breakIndex > state.lineIndex) && (canBreakBefore(state.text, breakIndex - 1))) {
        breakIndex--;
      }
    }

    // A break at or before lineIndex means one word is wider than the line, so it is split at the
    // raw fit instead.
    if (breakIndex <= state.lineIndex)
      breakIndex = runIndex;
    if (CharUtil.isWordBreak(state.text.charAt(breakIndex)))
      breakIndex++;
    return breakIndex;
  }

  protected abstract int computeBreak(TextSegments paramTextSegments);

  protected int fitCharsWithin(TextSegments state)
  {
    return this.textLayout.fitIndex(state.lineIndex, this.width);
  }

  /**
   * Fits text containing tabs up to the next separator. Each piece before a tab is measured and
   * added, then the running width is raised to at least the next tab stop. A piece that overflows
   * is fitted into the remaining width, and a tab stop past the width ends the line just after
   * that tab.
   */
  protected int fitTabbedText(TextSegments state)
  {
    int tabCumulativeWidth = 0;
    int textIndex = state.lineIndex;
    float widthMax = this.width;
    float currentWidth = 0.0F;

    int spanEnd = state.text.indexOf(state.language, state.lineIndex);
    if (spanEnd == -1) spanEnd = state.text.length();

    int tabIndex = state.text.indexOf("\t", textIndex);
    while ((tabIndex != -1) && (tabIndex < spanEnd))
    {
      if (textIndex == tabIndex) {
        currentWidth = Math.max(currentWidth, cumulativeTabWidth(state, tabCumulativeWidth++));
      }
      else {
        float nextPartWidth = this.textLayout.measureWidth(textIndex, tabIndex);
        if (currentWidth + nextPartWidth > widthMax) {
          return fitRemaining(textIndex, currentWidth, widthMax);
        }
        currentWidth += nextPartWidth;
        currentWidth = Math.max(currentWidth, cumulativeTabWidth(state, tabCumulativeWidth++));
      }

      if (currentWidth > widthMax) {
        return tabIndex + 1;
      }

      textIndex = tabIndex + 1;
      tabIndex = state.text.indexOf("\t", textIndex);
    }

    return fitRemaining(textIndex, currentWidth, widthMax);
  }

  private int fitRemaining(int startIndex, float currentWidth, float maxWidth) {
    return this.textLayout.fitIndex(startIndex, maxWidth - currentWidth);
  }

  // Tab stops past the last defined one repeat the last interval
  protected float cumulativeTabWidth(TextSegments state, int index) {
    // Example: tabOffset 0 with tabStops {50, 30} gives 50 for index 0, 80 for index 1 and 140 for
    // index 3. tabStops must hold at least one entry.
    float pos = state.tabOffset;
    for (int i = 0; i <= index; i++) {
      if (i >= state.tabStops.length) {
        pos += state.tabStops[(state.tabStops.length - 1)];
      } else {
        pos += state.tabStops[i];
      }
    }
    return pos;
  }

  /**
   * Splits [lineIndex, breakIndex) at tabs into spans with x offsets, and tab characters get no
   * span. A piece after a tab starts at the later of the next tab stop and the end of the previous
   * piece.
   */
  protected void emitSegments(int breakIndex) {
    int textIndex = this.state.lineIndex;
    float tabPos = 0.0F;
    int tabCount = 0;

    int tabIndex = this.state.text.indexOf("\t", this.state.lineIndex);
    while ((tabIndex != -1) && (tabIndex < breakIndex))
    {
      if (textIndex < tabIndex) {
        this.state.addSpan(textIndex, tabIndex, tabPos);
        tabPos = Math.max(cumulativeTabWidth(this.state, tabCount), tabPos + this.textLayout.measureWidth(textIndex, tabIndex));
      } else {
        tabPos = Math.max(cumulativeTabWidth(this.state, tabCount), tabPos);
      }

      textIndex = tabIndex + 1;
      tabIndex = this.state.text.indexOf("\t", textIndex);
      tabCount++;
    }

    if (textIndex < breakIndex) {
      this.state.addSpan(textIndex, breakIndex, tabPos);
    }
  }

  private float computeMaxWidth(TextSegments state)
  {
    if (isUnbounded()) {
      return 2147483647.0F;
    }

    // The widest single character sets a floor, so at least one character always fits.
    return Math.max(this.textLayout.getRemainingWidth(state.leftMargin), measureTextWidth(state));
  }

  private float measureTextWidth(TextSegments state) {
    float widthMax = 0.0F;

    for (int i = 0; i < state.text.length(); i++) {
      widthMax = Math.max(widthMax, this.textLayout.measureWidth(i, i + 1));
    }

    return widthMax;
  }

  protected boolean isUnbounded() {
    return (this.state.leftMargin == 0.0F) || (Float.isNaN(this.state.leftMargin)) || (Float.isInfinite(this.state.leftMargin)) || (this.state.leftMargin == 2.1474836E+009F);
  }

  private boolean canBreakBefore(String paragraphText, int index)
  {
    return !CharUtil.isWordBreak(paragraphText.charAt(index));
  }

  protected boolean isNoWrap()
  {
    return (this.state.paragraphFormat != null) && (this.state.paragraphFormat.isNoWrapEnabled());
  }

  protected boolean isKeepWords()
  {
    return (this.state.paragraphFormat != null) && (this.state.paragraphFormat.isKeepWordsEnabled());
  }
}
