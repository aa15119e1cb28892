package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.expressions.Expression;
import com.aspose.imaging.internal.script.ScriptContext;

/**
 * Represents a pattern that can be used to fill the shapes.
 */
public class CanvasPattern extends CanvasObject {

    /**
     * Initializes a new instance of the CanvasPattern class.
     *
     * @param creationExpression The creation expression.
     * @param context            The context.
     */
    public CanvasPattern(Expression creationExpression, ScriptContext context) {
        // The pattern keeps only its creation expression; without autoCreate no variable is
        // declared for it.
        this(creationExpression, context, false);
    }

    /**
     * Initializes a new instance of the CanvasPattern class.
     *
     * @param creationExpression The creation expression.
     * @param context            The context.
     * @param autoCreate         if set to <c>true</c> auto create variable for the canvas entity.
     */
    public CanvasPattern(Expression creationExpression, ScriptContext context, boolean autoCreate) {
        // Used by createPattern with autoCreate false, so the pattern's expression is used where
        // it appears and never given a variable.
        super(creationExpression, context, autoCreate);
    }
}
