package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.render2.CssStrings;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.expressions.Expression;
import com.aspose.imaging.internal.script.ScriptContext;

/**
 * Represents a gradient that can be used to fill the shapes.
 */
public class CanvasGradient extends CanvasObject {
    /**
     * Initializes a new instance of the CanvasGradient class.
     *
     * @param creationExpression The creation expression.
     * @param context            The context.
     */
    public CanvasGradient(Expression creationExpression, ScriptContext context) {
        // No variable is declared, so the gradient's methods are emitted against the variable,
        // which is still unset.
        this(creationExpression, context, false);
    }

    /**
     * Initializes a new instance of the CanvasGradient class.
     *
     * @param creationExpression The creation expression.
     * @param context            The context.
     * @param autoCreate         if set to <c>true</c> auto create variable for the canvas entity.
     */
    public CanvasGradient(Expression creationExpression, ScriptContext context, boolean autoCreate) {
        super(creationExpression, context, autoCreate);
    }

    /**
     * Adds a stop at a given offset to the gradient.
     *
     * @param offset float
     * @param color  Color
     */
    public final void addColorStop(float offset, Color2 color) {
        // The color is turned into a CSS color string before it is recorded in the script.
        invoke("addColorStop", offset, CssStrings.toCssColor(color));
    }
}
