/*
 * Lays out a single run of text on one line using metrics for the first font the element's style
 * resolves to. prepare must run first, since it sets the metrics every other method reads.
 * buildBox measures the text by summing character widths and fills a TextBox with size, line
 * height, font metrics, font name, anchor and title. copyBox clones an existing box's geometry and
 * properties, then re-measures the text to record how far it exceeds the copied width.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.boxes.Box;
import com.aspose.slides.internal.boxes.TextBox;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.engine.LayoutUtils;
import com.aspose.slides.internal.fonts.FontDescriptor;
import com.aspose.slides.internal.fonts.FontFactory;
import com.aspose.slides.internal.fonts.FontMetrics;
import com.aspose.slides.internal.frames.PropertyKeys;
import com.aspose.slides.internal.model.TextElement;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.spacing.Glue;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class LineLayout extends ElementLayout {
    private TextElement owner;
    /**
     * Metrics for the line's font; null until prepare runs.
     */
    private FontMetrics lineInfo;

    public LineLayout(TextElement owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void prepare() {
        FontFactory builder = owner.getFontContext().getFontFactory();
        FontDescriptor[] segments = owner.getComputedStyle().resolveFonts(builder);
        // Only the first resolved font is used, at the style's font size resolved in this context.
        lineInfo = builder.createMetrics(segments[0], owner.getComputedStyle().fontSize.resolve(this), segments[0].getStyle());
        setContext(owner.getStyleContext());
    }

    @Override
    protected RenderInfo createRenderInfo(LayoutContext context) {
        int width = owner.getWidthConstraints().getPreferred(this).getMeasure().resolve(this);
        return new RenderInfo(lineInfo, width, owner.getColor(), owner.getDecoration(), owner.getShadow(), owner.getOutline(), context.getLevel());
    }

    @Override
    public Box buildBox(LayoutContext context) {
        TextBox breakInfo = new TextBox();
        String text = getTextSource().getText();
        int allocWidth = measureText(text);
        breakInfo.setText(text, 0);
        breakInfo.setWidth(allocWidth);
        // Box height is the line height minus the descent; e.g. 20 and 4 give 16.
        breakInfo.setHeight(lineInfo.getLineHeight() - lineInfo.getDescent());
        breakInfo.setLineHeight(lineInfo.getLineHeight());
        LayoutUtils.applyFontMetrics(breakInfo, lineInfo);
        breakInfo.setProperty(PropertyKeys.FONT_NAME, owner.getFont().getName());
        LayoutUtils.applyAnchor(breakInfo, owner.getAnchor());
        LayoutUtils.applyTitle(breakInfo, owner.getTitle());
        return breakInfo;
    }

    @Override
    protected Box copyBox() {
        TextBox existing = (TextBox) box;
        TextBox newBreakInfo = new TextBox();
        LayoutUtils.applyTransform(newBreakInfo, owner.getTransform());
        newBreakInfo.setWidth(existing.getWidth());
        newBreakInfo.setHeight(existing.getHeight());
        newBreakInfo.setOffset(existing.getOffset());
        newBreakInfo.setLineHeight(existing.getLineHeight());
        newBreakInfo.setProperty(PropertyKeys.FONT_NAME, owner.getFont().getName());
        // Every property of the existing box is copied over, and an entry under the font-name key
        // replaces the value just set.
        Iterator iterator = existing.getProperties().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ((Dictionary) newBreakInfo.getProperties()).set_Item(pair.getKey(), pair.getValue());
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and this happens even
            // if copying throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        finishLayout(newBreakInfo);
        return newBreakInfo;
    }

    private void finishLayout(TextBox breakInfo) {
        breakInfo.clear();
        breakInfo.setText(getTextSource().getText(), 0);
        int allocWidth = measureText(breakInfo.getText());
        // Extra width is the measured width minus the copied width, e.g. 120 against 100 gives 20;
        // the trailing glue is set to the box width.
        breakInfo.setExtraWidth(allocWidth - breakInfo.getWidth());
        lineState.trailingGlue = Glue.of(breakInfo.getWidth());
    }

    /**
     * Sums per-character widths with no adjustment between pairs; an empty string measures 0.
     */
    private int measureText(String s) {
        int size = 0;
        int index;

        for (index = 0; index < s.length(); ++index) {
            size += lineInfo.getCharWidth(s.charAt(index));
        }

        return size;
    }
}
