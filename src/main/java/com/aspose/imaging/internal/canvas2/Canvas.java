package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.expressions.Expression;
import com.aspose.imaging.internal.expressions.NewExpression;
import com.aspose.imaging.internal.script.ScriptContext;

/**
 * Represents canvas element.
 * <see cref="CanvasElement" />
 */
public class Canvas extends CanvasElement {
    /**
     * Initializes a new instance of the <see cref="Canvas" /> class.
     *
     * @param context The context.
     */
    public Canvas(ScriptContext context) {
        this(context, false);
    }

    /**
     * Initializes a new instance of the <see cref="Canvas" /> class.
     *
     * @param context    The context.
     * @param autoCreate if set to <c>true</c> auto create variable for the canvas entity.
     */
    public Canvas(ScriptContext context, boolean autoCreate) {
        // Without autoCreate, the canvas is not declared, and its variable stays null.
        super(createCreationExpression(), context, autoCreate);
    }

    /**
     * Creates the creation expression for new entity.
     *
     * @return Expression
     */
    private static Expression createCreationExpression() {
        // Builds a constructor expression for Canvas; it is emitted only when a variable is
        // declared.
        return new NewExpression<>(Canvas.class);
    }
}
