/*
 * Turns a stream of attribute records into output shapes for the page, keeping one shape under
 * construction between calls. renderPage runs once per attribute set. A TYPE attribute resets the
 * shape or picks its kind through applyElement, which builds the shape and adds it to the output.
 * Later records that carry a close marker feed their joined text runs into that same shape, and an
 * end marker makes it visible or selects an entry. The kind lives in state and the shape in
 * currentOperation, so a TYPE record must come before the records that fill its shape.
 */
package com.aspose.slides.internal.render3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.bezier.BaseShape;
import com.aspose.slides.internal.bezier.Border;
import com.aspose.slides.internal.bezier.FontElement;
import com.aspose.slides.internal.bezier.Label;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.SizedElement;
import com.aspose.slides.internal.bezier.TextShape2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.fonts.ElementInfo;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.internal.pen.Pen;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.attributes.AttributeName;
import com.aspose.slides.internal.elements.Attributes;
import com.aspose.slides.internal.elements.Item;
import com.aspose.slides.internal.elements.TextRun;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class ApsRenderer extends PageRenderer {
    /**
     * The shape being filled across successive renderPage calls. It is null when no shape is open,
     * after a 0x27 reset, or when applyElement built nothing.
     */
    private BaseShape currentOperation = null;
    /**
     * The last type chosen. The close-marker and end-marker branches switch on this value rather
     * than on the current record, so text keeps flowing into the shape opened earlier. It starts
     * at 0x27, the same value that clears currentOperation.
     */
    private int state = 0x27;
    
    public ApsRenderer(RenderContext renderContext, List<Placement> placements, boolean b) {
        super(renderContext, placements, b);
    }
    
    @Override
    public String getMimeType() {
        return "application/X-fop-ex-aps";
    }
    
    /**
     * Builds a point from pageWidth and the page height, each divided by 1000; for example 21000
     * and 29700 give (21.0, 29.7). applyElement takes the x of the new shape from this point.
     */
    private PointF2 getBounds() {
        return new PointF2(pageWidth / 1000.0f, page.getHeight() / 1000.0f);
    }
    
    /**
     * Reads the WIDTH and HEIGHT attributes as ints and scales each by 1/1000, so 5000 by 4000
     * becomes 5.0 by 4.0.
     */
    private static SizeF2 getMargins(Attributes attributes) {
        return new SizeF2(TypeChecks.cast(attributes.getAttribute(AttributeName.WIDTH), int.class) / 1000.0f, TypeChecks.cast(attributes.getAttribute(AttributeName.HEIGHT), int.class) / 1000.0f);
    }
    
    /**
     * Returns metrics from fontCache for the ELEMENT attribute at ELEMENT_INDEX, sized by the
     * element's own size. When ELEMENT is absent it returns null, and that null is what the
     * shapes' setFont calls then receive.
     */
    private FontMetrics2 loadImage(Attributes attributes) {
        if(attributes.hasAttribute(AttributeName.ELEMENT)) {
            ElementInfo element = (ElementInfo)attributes.getAttribute(AttributeName.ELEMENT);
            int elementIndex = TypeChecks.cast(attributes.getAttribute(AttributeName.ELEMENT_INDEX), int.class);
            return(fontCache.getFontMetrics(element, elementIndex, element.getSize())).getMetrics();
        }
        
        return null;
    }
    
    /**
     * Records the type in state, then builds the matching shape at a point whose y lies half the
     * margin height above the baseline: a baseline of 12 and a height of 4 give y = 10. Type 0x27
     * leaves no shape, and 0xd0 and 0xd1 ignore the font and margins and use a fixed 10.0.
     */
    private void applyElement(int type, PointF2 bounds, SizeF2 margins, FontMetrics2 font, String text, float baseline) {
        state = type;
        PointF2 location = new PointF2(bounds.getX(), baseline - margins.getHeight() * 0.5f);
        
        switch (type) {
            case 0x27:
                currentOperation = null;
                break;
            case 0xcf: {
                TextShape2 shape = new TextShape2(location.getRect(), text, margins.getWidth(), false);
                shape.setFont(font);
                currentOperation = shape;
            }
                break;
            case 0xd0:
                currentOperation = new SizedElement(location.getRect(), text, 10.0f);
                break;
            case 0xd1:
                currentOperation = new Label(location.getRect(), text, 10.0f);
                break;
            case 0xd2: {
                Border border = new Border(location.getRect(), text, new List<String>(), 0);
                border.setFont(font);
                border.setWidth(margins.getWidth());
                currentOperation = border;
            }
                break;
            case 0xd4:
                // A zero height yields no shape, so later close-marker records for 0xd4 find
                // nothing to name.
                if(margins.getHeight() == 0) {
                    currentOperation = null;
                } else {
                    FontElement element = new FontElement(location.getRect(), text, margins.getWidth());
                    element.setFont(font);
                    currentOperation = element;
                }
                break;
        }
        
        // Appending here puts the shape in the output before its text arrives; later records
        // change this same object in place.
        if(currentOperation != null) {
            getOutput().add(currentOperation);
        }
    }
    
    /**
     * Concatenates the content of each TextRun among the items, in order, and skips other item
     * kinds. No separator is added, so runs "ab" and "cd" give "abcd", and an empty list gives an
     * empty string. The finally block disposes the iterator when it is IDisposable, even if
     * reading throws.
     */
    private static String joinText(List<Item> items) {
        StringAccumulator rv = new StringAccumulator();
        Iterator<Item> dotNetIt = items.iterator();
        
        try {
            while (dotNetIt.hasNext()) {
                TextRun item = TypeChecks.as(dotNetIt.next(), TextRun.class);
                
                if(item != null) {
                    rv.append(item.getContent());
                }
            }
        } finally {
            if(TypeChecks.isInstance(dotNetIt, IDisposable.class)) {
                ((IDisposable)dotNetIt).dispose();
            }
        }
        
        return rv.toString();
    }
    
    /**
     * Returns true only when END_MARKER is present and equals 0x95. The presence check comes
     * first, so a missing attribute is never unboxed.
     */
    private static boolean hasEndMarker(Attributes attributes) {
        return attributes.hasAttribute(AttributeName.END_MARKER) && (Integer)attributes.getAttribute(AttributeName.END_MARKER) == 0x95;
    }
    
    @Override
    protected void renderPage(Attributes attributes) {
        String text = getElementText(attributes);
        
        FloatRectangle bounds = new FloatRectangle();
        float basePoint =  0;
        bounds = new FloatRectangle(pageWidth / 1000.0f, page.getHeight() / 1000.0f, attributes.getWidth() / 1000.0f, attributes.getHeight() / 1000.0f);
        Pen pen = new Pen();
        pen.setRange(0, attributes.getStrokeWidth() / 1000.0f);
        (pen.setBounds(bounds.copy())).copyFrom(bounds);
        // Takes the vertical middle of the element box: a top of 3 and a height of 2 give a
        // baseline of 4, which applyElement uses to place a new shape.
        basePoint = bounds.getTop() + bounds.getHeight() * 0.5f;
        // Registered before any type handling, so the text bounds are recorded even for records
        // that create no shape.
        addTextBounds(text, bounds.copy());
        
        try {
            if(attributes.hasAttribute(AttributeName.TYPE)) {
                int type = (Integer)attributes.getAttribute(AttributeName.TYPE);
                
                // 0x27 clears the open shape without adding anything, so later marker records have
                // no shape to fill.
                if(type == 0x27) {
                    currentOperation = null;
                    state = type;
                } else if(type != 0xd6 && (currentOperation == null || !StringUtil.equals(currentOperation.getCaption(), text))) {
                    // A new shape is made unless the type is 0xd6 or the open shape already has
                    // this text as its caption. Repeated records with the same text therefore
                    // reuse one shape instead of adding duplicates.
                    applyElement(type, getBounds().getRect(), getMargins(attributes), loadImage(attributes), getElementText(attributes), basePoint);
                    
                    if(currentOperation != null) {
                        // The caption is set after construction so that the duplicate check above
                        // can match the next record with the same text.
                        currentOperation.setCaption(text);
                    }
                }
            }
            
            // Close-marker records add text to the shape chosen by state, not by this record's
            // TYPE.
            if(attributes.hasAttribute(AttributeName.CLOSE_MARKER) && (Integer)attributes.getAttribute(AttributeName.CLOSE_MARKER) == 0x95) {
                switch (state) {
                    case 0xcf: {
                        TextShape2 shape = TypeChecks.as(currentOperation, TextShape2.class);
                        
                        if(shape != null) {
                            // The first block sets the text, and later blocks are joined with a
                            // newline, so "ab" followed by "cd" gives "ab\ncd".
                            if(StringUtil.isEmpty(shape.getText())) {
                                shape.setText(joinText(attributes.textItems));
                            } else {
                                shape.setText(StringUtil.append(shape.getText(), StringUtil.concat('\n', joinText(attributes.textItems))));
                            }
                        }
                    }
                        break;
                    case 0xd1: {
                        Label label = TypeChecks.as(currentOperation, Label.class);
                        
                        if(label != null) {
                            // Each close record replaces the description, so the last one wins.
                            label.setDescription(joinText(attributes.textItems));
                        }
                    }
                        break;
                    case 0xd2: {
                        Border border = TypeChecks.as(currentOperation, Border.class);
                        
                        if(border != null) {
                            // Ensures there is an item list before appending to it.
                            if(border.getItems() == null) {
                                border.setItems(new List<String>());
                            }
                            
                            String str = joinText(attributes.textItems);
                            
                            // The literal @{EMPTY_VALUE} is stored as an empty entry.
                            if(StringUtil.equals(str, "@{EMPTY_VALUE}")) {
                                str = StringUtil.EMPTY;
                            }
                            
                            border.getItems().addItem(str);
                            
                            if(hasEndMarker(attributes)) {
                                // An end marker on this record selects the entry just added: after
                                // a third item the index is 2.
                                border.setSelectedIndex(border.getItems().size() - 1);
                            }
                        }
                    }
                        break;
                    case 0xd4: {
                        FontElement element = TypeChecks.as(currentOperation, FontElement.class);
                        
                        if(element != null) {
                            // Each close record overwrites the name.
                            element.setName(joinText(attributes.textItems));
                        }
                    }
                        break;
                }
            }
            
            // End markers make 0xd0 and 0xd1 shapes visible. For 0xd2 the marker was already used
            // above to select an entry.
            if(hasEndMarker(attributes)) {
                switch (state) {
                    case 0xd0: {
                        SizedElement element = TypeChecks.as(currentOperation, SizedElement.class);
                        
                        if(element != null) {
                            element.setVisible(true);
                        }
                    }
                        break;
                    case 0xd1: {
                        Label label = TypeChecks.as(currentOperation, Label.class);
                        
                        if(label != null) {
                            label.setVisible(true);
                        }
                    }
                        break;
                }
            }
            
            // With a shape open, a 0xd6 record has the base renderer draw into a group whose
            // output becomes the shape's fill, and that fill is then added back as content.
            // Otherwise rendering goes straight to the base class.
            if(currentOperation != null && attributes.hasAttribute(AttributeName.TYPE) && TypeChecks.cast(attributes.getAttribute(AttributeName.TYPE), int.class) == 0xd6) {
                // the element's children are rendered into their own group
                beginGroup();
                super.renderPage(attributes);
                // Taken only with a current shape from an earlier attribute, because 0xd6 never
                // creates one here.
                currentOperation.setFill(getOutput());
                endGroup();
                getOutput().addContent(currentOperation.getFill());
            } else {
                super.renderPage(attributes);
            }
        } finally {
            // restoreState runs even when a cast or the base rendering throws.
            restoreState();
        }
    }
}
