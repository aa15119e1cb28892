/*
 * Holds one text block's layout: a bounding box in long coordinates, integer-scaled copies of its
 * left and top edges, an optional source name and path, child elements, and the text split into
 * lines along with the longest line's length. The four edges start at Long.MIN_VALUE, which
 * isUnset reads as no box yet. setLeft and setTop recompute the scaled fields, so the edges should
 * be set through them rather than through the scaled setters. readLines fills the lines list and
 * maxWidth from a regex match.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

class TextLayout2 extends LayoutElement
{
    /**
     * These are divisors for the scaled coordinates, and integer division truncates, so left
     * 250000 gives leftScaled 2 and top 250000 gives topScaled 1.
     */
    private static int xUnit = 101600;
    private static int yUnit = 203200;
    /**
     * Long.MIN_VALUE marks an edge that has not been set yet.
     */
    private long left = Long.MIN_VALUE;
    private long top = Long.MIN_VALUE;
    private long right = Long.MIN_VALUE;
    private long bottom = Long.MIN_VALUE;
    private java.lang.String sourceName;
    private java.lang.String sourcePath;
    private final List<LayoutElement> children = new List<LayoutElement>();
    private final List<String> lines = new List<String>();
    private long leftScaled;
    private long topScaled;
    private long maxWidth;
    
    public TextLayout2(final int index) {
        super(index);
    }
    
    /**
     * Copies only the four edges, through the setters so the scaled values are recomputed; source
     * fields, lines, children and maxWidth stay unchanged.
     */
    public final void copyFrom(final TextLayout2 textLayout2) {
        this.setLeft(textLayout2.getLeft());
        this.setTop(textLayout2.getTop());
        this.setRight(textLayout2.getRight());
        this.setBottom(textLayout2.getBottom());
    }
    
    public final boolean hasMissingSource() {
        // True when either the source name or the source path is non-empty; false only when both
        // are null or empty.
        return !StringUtil.isNullOrEmpty(this.sourceName) || !StringUtil.isNullOrEmpty(this.sourcePath);
    }
    
    public final boolean isUnset() {
        return this.left == Long.MIN_VALUE && this.top == Long.MIN_VALUE && this.right == Long.MIN_VALUE && this.bottom == Long.MIN_VALUE;
    }
    
    public final long getLeft() {
        return this.left;
    }
    
    public final void setLeft(final long left) {
        this.left = left;
        this.setLeftScaled(this.left / TextLayout2.xUnit);
    }
    
    public final long getTop() {
        return this.top;
    }
    
    public final void setTop(final long top) {
        this.top = top;
        this.setTopScaled(this.top / TextLayout2.yUnit);
    }
    
    public final long getRight() {
        return this.right;
    }
    
    public final void setRight(final long right) {
        this.right = right;
    }
    
    public final long getBottom() {
        return this.bottom;
    }
    
    public final void setBottom(final long bottom) {
        this.bottom = bottom;
    }
    
    public final long getLeftScaled() {
        return this.leftScaled;
    }
    
    public final void setLeftScaled(final long leftScaled) {
        this.leftScaled = leftScaled;
    }
    
    public final long getTopScaled() {
        return this.topScaled;
    }
    
    public final void setTopScaled(final long topScaled) {
        this.topScaled = topScaled;
    }
    
    public final long getMaxWidth() {
        return this.maxWidth;
    }
    
    public final void setMaxWidth(final long maxWidth) {
        this.maxWidth = maxWidth;
    }
    
    public final java.lang.String getSourceName() {
        return this.sourceName;
    }
    
    public final void setSourceName(final java.lang.String sourceName) {
        this.sourceName = sourceName;
    }
    
    public final java.lang.String getSourcePath() {
        return this.sourcePath;
    }
    
    public final void setSourcePath(final java.lang.String sourcePath) {
        this.sourcePath = sourcePath;
    }
    
    public final List<LayoutElement> getChildren() {
        return this.children;
    }
    
    public final List<String> getLines() {
        return this.lines;
    }
    
    // Splits the matched text into lines and keeps the length of the longest one.
    public final void readLines(final Match match) {
        final String text = match.getText();
        StringAccumulator stringAccumulator = new StringAccumulator();
        // When group 1 matched, group 2's text joins the current line; when group 3 matched, the
        // line is closed. Both checks run on the same match in that order, so its text lands
        // before the break.
        for (Match match2 = TextPatterns.textTagPattern.match(text); match2.isSuccess(); match2 = match2.copy()) {
            if (match2.getGroups().get(1).isSuccess()) {
                stringAccumulator.append(match2.getGroups().get(2).getText());
            }
            if (match2.getGroups().get(3).isSuccess()) {
                // Lines append to the existing list and maxWidth only grows, so a second call
                // accumulates onto earlier results rather than replacing them.
                this.lines.addItem(stringAccumulator.toString());
                if (this.getMaxWidth() < stringAccumulator.getLength()) {
                    this.setMaxWidth(stringAccumulator.getLength());
                }
                stringAccumulator = new StringAccumulator();
            }
        }
        // The last line is added even when empty, so every call adds at least one entry; for
        // example, runs ab, break, cde give lines ab and cde with maxWidth 3.
        this.lines.addItem(stringAccumulator.toString());
        if (this.getMaxWidth() < stringAccumulator.getLength()) {
            this.setMaxWidth(stringAccumulator.getLength());
        }
    }
}
