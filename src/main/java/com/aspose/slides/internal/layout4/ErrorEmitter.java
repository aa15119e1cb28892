/*
 * Stands in for an error node. The case is an empty box, bound to the node's source when visible.
 * For a visible node, emitBlock reports the source to the error sink and outputs a placeholder or
 * the style box.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.internal.boxes.Box;
import com.aspose.slides.internal.items.ItemCursor;
import com.aspose.slides.internal.linebreak.GroupLayout;
import com.aspose.slides.internal.layout3.LayoutBase2;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.linebreak.LayoutUtils;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.nodes.ErrorNode;
import com.aspose.slides.internal.render.Placeholder;
import com.aspose.slides.internal.util.TypeChecks;

public class ErrorEmitter extends LayoutBase {
    public ErrorEmitter(ErrorNode node) {
        super(node);
    }

    @Override
    public Box createSwitchCase(LayoutContext context)
    {
        // A hidden node still gets an empty, unbound box.
        Box box = new Box();
        if (node.isVisible()) {
            LayoutUtils.bindSource(box, node.getSource());
        }

        return box;
    }

    @Override
    public void emitBlock(ItemCursor<Token> builder, LayoutContext context)
    {
        if (node.isVisible()) {
            throwError();
            // Plain layouts get a placeholder, all others the styled box
            if (TypeChecks.isInstance(output, LayoutBase2.class) && !TypeChecks.isInstance(output, GroupLayout.class)) {
                Placeholder placeholder = new Placeholder();
                LayoutUtils.bindSource(placeholder, node.getSource());
                output.add(placeholder);
            } else {
                Box style = getStyle();
                output.add(style);
            }
        }

        // Tokens are drained even for a hidden node.
        while(builder.hasNext()) {
            builder.next();
        }

    }

    @Override
    public void throwError() {
        // Reports the node's source to the error sink; no exception is raised here.
        getErrorSink().report(node.getSource());
    }
}
