/*
 * Holds the measurements of one laid-out line of text: its start and length, a list of TextRun
 * items, padding on four sides, gap, spacing, kerning and the used width. It also keeps a capacity
 * set from the line width given to the constructor. getFreeSpace reports capacity minus used
 * width. reset clears every measurement and the items so the line can be measured again, and keeps
 * start, length and capacity.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.system.collections.Generic.List;

public class TextLayoutMetrics {

    private int start;
    private List<TextRun> items;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int gap;
    private int width;
    /**
     * Line width fixed at construction; reset leaves it unchanged.
     */
    private int capacity;
    private int spacing;
    private int kerning;
    private int length;

    public TextLayoutMetrics(int start, int length, int lineWidth) {
        this.start = start;
        this.length = length;
        this.items = new List<TextRun>();
        this.capacity = lineWidth;
    }

    public List<TextRun> getItems() {
        return this.items;
    }

    public int getStart() {
        return this.start;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public void setPaddingLeft(int value) {
        this.paddingLeft = value;
    }

    public int getPaddingRight() {
        return this.paddingRight;
    }

    public void setPaddingRight(int value) {
        this.paddingRight = value;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public void setPaddingTop(int value) {
        this.paddingTop = value;
    }

    public int getPaddingBottom() {
        return this.paddingBottom;
    }

    public void setPaddingBottom(int value) {
        this.paddingBottom = value;
    }

    public int getGap() {
        return this.gap;
    }

    public void setGap(int value) {
        this.gap = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public void setSpacing(int value) {
        this.spacing = value;
    }

    public int getKerning() {
        return this.kerning;
    }

    public void setKerning(int value) {
        this.kerning = value;
    }

    public int getLength() {
        return this.length;
    }

    /**
     * Goes negative when width exceeds the line width: capacity 100 and width 120 give -20.
     */
    public final int getFreeSpace() {
        return this.capacity - this.width;
    }

    void reset() {
        this.kerning = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.gap = 0;
        this.width = 0;
        this.paddingBottom = 0;
        this.paddingLeft = 0;
        this.spacing = 0;
        // A new list is assigned instead of clearing the old one, so a list obtained earlier from
        // getItems keeps its runs.
        this.items = new List<TextRun>();
    }

}
