/*
 * Drives a single HTML canvas described in a script context. It creates the canvas object and its
 * rendering context from the canvas id and forwards path, fill, stroke, text and image commands to
 * a CanvasRenderer. It also tracks a stack of accumulated transforms and a small path state.
 * startPage must run first because it pushes the base transform that pushState multiplies onto.
 * The path state is reset by resetState and endLayer, raised by drawPath and drawSegment, and
 * checked by beginFill and beginStroke, so closePath is not issued twice in a row for one figure.
 */
package com.aspose.imaging.internal.canvasrender;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.script.ScriptContext;
import com.aspose.imaging.internal.canvas2.CanvasContext;
import com.aspose.imaging.internal.canvas2.CanvasFactory;
import com.aspose.imaging.internal.canvasdom.HtmlCanvas;
import com.aspose.imaging.internal.drawing2.CanvasRenderer;
import com.aspose.imaging.internal.drawing2.RenderState;
import com.aspose.imaging.internal.drawing2.RenderStateFactory;
import com.aspose.imaging.internal.render2.NodeSiblings;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PathContainer;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.collections2.ListBuffer;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.collections.Generic.List;

public class CanvasDrawer {
    private final HtmlCanvas canvas;
    private final CanvasContext context;
    /**
     * Shares the same script, canvas and context created here, so every drawing command lands on
     * this canvas.
     */
    private final CanvasRenderer commands;

    /**
     * Stack of accumulated transforms. The bottom entry is the page's base transform, and each
     * later entry is its predecessor combined with a nested element's matrix.
     */
    private final ListBuffer<Matrix2> stateStack;

    // Path state passed to the renderer: 0 after a reset, 1 after segments were added, 2 after the figure was closed
    private int state;

    public CanvasDrawer(ScriptContext Script, String canvasId) {
        // Validate Script Body
        if (Script == null) {
            throw new ArgumentNullException("javaScriptBody");
        }

        // Validate Canvas ID
        if (StringUtils2.isNullOrEmpty(canvasId)) {
            throw new ArgumentException("canvasId");
        }

        // Create Canvas Object
        this.canvas = new CanvasFactory(Script).create(HtmlCanvas.class, canvasId);

        // Get Rendering Context
        this.context = this.canvas.getContext();

        // Commands Compiler
        this.commands = new CanvasRenderer(Script, this.canvas, this.context);

        // Transform Helper Stack
        this.stateStack = new ListBuffer<Matrix2>();
    }

    /**
     * Sizes the canvas from the render state's matrix dimensions and pushes the base transform.
     * The stack is not cleared here, so a second page adds a new base above whatever entries
     * remain.
     */
    public final void startPage(final SizeF2 pageSize) {
        // Save Base State
        RenderState renderState = RenderStateFactory.createRenderState(pageSize.copy());

        // Adjust Page Size on Canvas
        this.canvas.setWidth(renderState.getMatrix().getWidth());
        this.canvas.setHeight(renderState.getMatrix().getHeight());

        // Store Base State
        this.stateStack.add(renderState.getTransform());
    }

    public final void pushState(PathContainer p) {
        if (p.getMatrix() != null) {
            // The new transform is the current top combined with the element's own matrix, so
            // nested elements accumulate their ancestors' transforms.
            Matrix2 matrix = this.pushMatrix(p.getMatrix());
            this.stateStack.add(matrix);

            this.commands.setTransform(matrix);
        }
    }

    public final void popState(PathContainer p) {
        if (p.getMatrix() != null) {
            // The entry is always removed, but the renderer's transform is reset to the parent's
            // only when the container has no following content.
            boolean applyPopping = !NodeSiblings.hasFollowingContent(p);
            this.finishState(applyPopping);
        }
    }

    public final void resetTransform() {
        this.commands.setTransform(new Matrix2());
    }

    public final void visitCanvasChildren(CanvasElement canvasElement, ElementVisitor visitor) {
        if (canvasElement.getContainer() != null && canvasElement.getContainer().getChildCount() > 0) {
            canvasElement.getContainer().accept(visitor);
            this.commands.finishDrawing();
        }
    }

    public final void leaveCanvasChildren(CanvasElement canvasElement) {
        if (canvasElement.getContainer() != null && canvasElement.getContainer().getChildCount() > 0) {
            // Uses the same non-empty check as visitCanvasChildren, so restoreState pairs with
            // that method's finishDrawing only while the child count is unchanged between the two
            // calls.
            this.commands.restoreState();
        }
    }

    public final void drawTextItem(TextItem textItem) {
        this.commands.drawTextItem(textItem);
    }

    public final void resetState() {
        this.state = 0;
    }

    public final void endLayer() {
        // Resets the context and the path state together, so the next path command is passed state
        // 0.
        this.context.reset();
        this.state = 0;
    }

    public final void beginFill(CurveSegment curve) {
        // Closes the figure only when the curve is closed and the path is not already closed, so a
        // second fill on a closed figure issues no extra closePath.
        if (curve.isClosed() && this.state != 2) {
            this.context.closePath();
            this.state = 2;
        }
    }

    public final void beginStroke(PathElement pathElement) {
        // Follows the same rule as beginFill, keyed on whether the element's last figure is
        // closed.
        if (pathElement.isLastClosed() && this.state != 2) {
            this.context.closePath();
            this.state = 2;
        }
    }

    public final void drawBrush(PathElement pathElement) {
        if (pathElement.getBrush() != null) {
            this.commands.drawEffect(pathElement.getBrush(), pathElement.getFillMode());
        }
    }

    public final void drawPen(PathElement pathElement) {
        if (pathElement.getPen() != null) {
            this.commands.drawStroke(pathElement.getPen());
        }
    }

    public final void drawPath(List<PathPoint> points) {
        this.commands.drawPath(points, this.state);
        // Once segments are added, the next begin call will close the figure again.
        this.state = 1;
    }

    public final void drawSegment(BezierCurve2 curve) {
        // Passes a copy of the curve together with the current path state, then marks that
        // segments exist so a later begin call may close the figure.
        this.commands.drawQuadrilateral(curve.copy(), this.state);

        this.state = 1;
    }

    public final void drawImage(PathPoint point, SizeF2 size, byte[] data) {
        this.commands.drawImage(point, size, data);
    }

    public final void flush() {
        // The painter calls this after the page only in evaluation mode; it changes neither the
        // transform stack nor the path state.
        this.commands.paintBackground();
    }

    private Matrix2 pushMatrix(Matrix2 matrix) {
        // Copies the top before multiplying so the parent entry left on the stack is not altered;
        // the order argument 0 is passed to Matrix2.multiply.
        Matrix2 currentState = this.stateStack.peekLast().copy();
        currentState.multiply(matrix, 0);
        return currentState;
    }

    private void finishState(boolean applyPopping) {
        // Removes the element's entry before peeking, so the transform reapplied is the parent's.
        // A pop without a matching push would remove the page base instead.
        this.stateStack.removeLast();

        if (applyPopping) {
            this.commands.setTransform(this.stateStack.peekLast());
        }
    }
}
