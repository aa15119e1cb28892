/*
 * Handles a font selection operator with two operands, a font name and a size. The size goes into
 * the text state. The font is looked up by name in the resources on top of the stack, and a name
 * not found there falls back to FontFactory's default font, so the text state gets a font whenever
 * this runs. A null list or fewer than two operands leaves the state unchanged.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.TextStateBuilder;
import com.aspose.slides.internal.decoding.FontFactory;
import com.aspose.slides.internal.decoding.FontProgram;
import com.aspose.slides.internal.pdfobjects.BaseObject;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.pdfpages.PageResources;

public class FontOperator implements Operator {
    private final ContentProcessor _context;

    private final Stack<PageResources> _resources;

    public FontOperator(ContentProcessor context, Stack<PageResources> resources) {
        super();
        _context = context;
        _resources = resources;
    }

    @Override
    public final void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands == null || operands.size() < 2) {
            return;
        }

        BaseObject fontName = (BaseObject) operands.get_Item(0);
        // The second operand is cast to IntegerObject, and its value becomes the float font size.
        float fontSize = ((IntegerObject) operands.get_Item(1)).getValue();
        GraphicsState graphicsState = _context.getState();
        TextStateBuilder builder = graphicsState.getTextState().toBuilder();
        builder.setFontSize(fontSize);
        PageResources res = _resources.peek();
        FontProgram font;
        String fName = fontName.getName();

        // Only the top resources are searched, keyed by the operand's name; entries lower in the
        // stack are not consulted.
        if (res.getFonts().containsKey(fName)) {
            font = (FontProgram) res.getFonts().get_Item(fName);
        } else {
            font = FontFactory.getDefaultFont();
        }

        builder.setFont(font);
        // The size and font are built into one new text state and written back together.
        graphicsState.setTextState(builder.build());
        _context.setState(graphicsState);
    }
}
