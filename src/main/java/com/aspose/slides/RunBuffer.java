/*
 * Collects the line items of one run of text and later draws them in a single pass, side by side
 * from an anchor item's position, in either text direction. add sets the order of the items and
 * the anchor. render draws the items, then empties the buffer and resets its state, so one buffer
 * can be filled and drawn again and again.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing.FloatPoint;
import com.aspose.slides.internal.fs.FloatRectangle;

final class RunBuffer {
    private List<LineItem> items = new List<LineItem>();
    
    public RunBuffer() {
    }
    
    private boolean first = false;
    
    public final boolean isFirst() {
        return first;
    }
    
    private int lastIndex;
    private int anchorIndex = -1;
    
    public final void add(LineItem item) {
        if (item == null) {
            return;
        }
        
        if (items.size() < 1)
            first = true;
        
        // A mergeable item that shares the last-added item's layout is inserted at lastIndex, in
        // front of that item, and lastIndex does not change: adding A, then mergeable B and C
        // gives [C, B, A].
        if (items.size() > 0 && items.get_Item(lastIndex).layout == item.layout && item.isMergeable()) {
            items.insertItem(lastIndex, item);
        }
        else {
            // The anchor is set only once, to the item just before the first non-merged item added
            // to a non-empty buffer.
            if (items.size() > 0 && anchorIndex < 0) {
                anchorIndex = items.size() - 1;
            }
            
            items.addItem(item);
            lastIndex = items.size() - 1;
        }
    }
    
    public final void render(GraphicsRenderer renderer, ParagraphLayout layout, boolean rightToLeft, ShapeContext3 context) {
        if (layout == null) {
            return;
        }
        
        if (renderer == null) {
            return;
        }
        
        if (items.size() < 1) {
            return;
        }
        
        // With no anchor recorded, drawing starts from the first item.
        if (anchorIndex < 0) {
            anchorIndex = 0;
        }
        
        float x = items.get_Item(anchorIndex).getLayout().getX();
        if (rightToLeft) {
            x = items.get_Item(anchorIndex).getLayout().getX() + items.get_Item(anchorIndex).getLayout().getWidth();
        }
        
        if (!rightToLeft) {
            // Left-to-right drawing walks the list from its end, so [C, B, A] is drawn as A, B, C,
            // each at the running x with its own y and size.
            for (int i = items.size(); i > 0; i--) {
                LineItem item = items.get_Item(i - 1);
                FloatRectangle rect = new FloatRectangle(new FloatPoint(x, item.getLayout().getY()), item.getLayout().getExtent().getSize());
                layout.drawSubstitutedRun(renderer, item.getRun().getFont(), rect.copy(), item.getFlags(), context);
                layout.drawTextDecoration(renderer, item, rect.copy(), false, context);
                x += item.getLayout().getWidth();
            }
        }
        else {
            // Right-to-left drawing starts from the anchor's right edge and moves x left by each
            // item's width before drawing it.
            for (int i = 0; i < items.size(); i++) {
                LineItem item = items.get_Item(i);
                x -= item.getLayout().getWidth();
                FloatRectangle rect = new FloatRectangle(new FloatPoint(x, item.getLayout().getY()), item.getLayout().getExtent().getSize());
                layout.drawSubstitutedRun(renderer, item.getRun().getFont(), rect.copy(), item.getFlags(), context);
                layout.drawTextDecoration(renderer, item, rect.copy(), false, context);
            }
        }
        
        // The buffer is reset only after drawing; the early returns above keep the buffered items.
        items.clear();
        first = false;
        lastIndex = 0;
        anchorIndex = -1;
    }
}
