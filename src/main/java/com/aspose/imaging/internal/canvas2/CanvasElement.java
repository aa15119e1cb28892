package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.expressions.Expression;
import com.aspose.imaging.internal.script.ScriptContext;

/**
 * Represents the base class to work with the DOM elements such as canvas.
 */
public class CanvasElement extends CanvasObject {
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    /**
     * Initializes a new instance of the CanvasElement class.
     *
     * @param creationExpression The creation expression.
     * @param context            The script context.
     */
    public CanvasElement(Expression creationExpression, ScriptContext context) {
        this(creationExpression, context, false);
    }

    /**
     * Initializes a new instance of the CanvasElement class.
     *
     * @param creationExpression The creation expression.
     * @param context            The context.
     * @param autoCreate         if set to <c>true</c> [automatic create].
     */
    public CanvasElement(Expression creationExpression, ScriptContext context, boolean autoCreate) {
        super(creationExpression, context, autoCreate);
    }

    /**
     * Gets the width.
     *
     * @return float
     */
    public final float getWidth() {
        // Reads only the cached property map, never the script, so a width that was never set
        // returns the default value for Float rather than the canvas's real width.
        return getProperty(Float.class, WIDTH);
    }

    /**
     * Sets the width.
     *
     * @param value The value.
     */
    public final void setWidth(float value) {
        // Emits an assignment to the script only when the cached value differs, so repeated calls
        // with the same width add nothing.
        setProperty(WIDTH, value);
    }

    /**
     * Gets the height.
     *
     * @return float
     */
    public final float getHeight() {
        return getProperty(Float.class, HEIGHT);
    }

    /**
     * Sets the height.
     *
     * @param value The value.
     */
    public final void setHeight(float value) {
        setProperty(HEIGHT, value);
    }

    /**
     * Returns the 2D drawing context of the canvas.
     *
     * @return CanvasContext
     */
    public final CanvasContext getContext() {
        // Each call emits a new getContext("2d") call and declares a fresh variable for it, so
        // callers should keep the returned context instead of asking again.
        return createEntity(CanvasContext.class, "getContext", "2d");
    }
}
