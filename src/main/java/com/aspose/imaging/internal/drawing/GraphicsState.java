package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.threading.AsyncAction;
import com.aspose.imaging.internal.threading.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/// <summary>
/// Base graphics state for stroking
/// </summary>
public abstract class GraphicsState
{
    // ! Path brush
    private TransformMatrix brush = null;
    // ! Path data
    private PathElement pathData = null;
    // ! Fill state
    private Matrix2 fillState;
    // <summary>
    // Returns brush data
    // </summary>
    public final TransformMatrix getBrush()
    {
        // pathData is converted once and cached; callers get a copy so the cache cannot be changed
        // through it.
        if (this.brush == null && this.pathData != null)
            this.brush = GeometryConverter.toInternalPath(this.pathData);

        return this.brush != null ? this.brush.copy() : null;
    }

    // <summary>
    // Sets brush data
    // </summary>
    public final void setBrush(TransformMatrix value)
    {
        // Setting one form drops the other so the two cannot disagree.
        this.brush = value;
        this.pathData = null;
    }

    // <summary>
    // Returns path data
    // </summary>
    public final PathElement getPathData()
    {
        // The returned object is the cached instance, not a copy.
        if (this.brush != null && this.pathData == null)
            this.pathData = GeometryConverter.toPublicPath(this.brush);

        return this.pathData;
    }

    // <summary>
    // Sets path data
    // </summary>
    public final void setPathData(PathElement value)
    {
        this.brush = null;
        this.pathData = value;
    }

    // <summary>
    // Indicates whether this state has no assigned brush data
    // </summary>
    public final boolean hasNoBrush()
    {
        // Reports only whether brush is set, so it can be true while pathData is set.
        return this.brush == null;
    }

    // <summary>
    // Indicates whether this state has no assigned path data
    // </summary>
    public final boolean hasNoPathData()
    {
        return this.pathData == null;
    }

    //! Entire logical transform
    private Matrix2 transformState;
    //! Pen direction
    private int penDirection;

    // <summary>
    // Returns combined transform/stroking state
    // </summary>
    public final Matrix2 getTransform()
    {
        // The stroke state times the fill state is cached until a clear call; callers get a copy.
        if (this.transformState == null)
        {
            Matrix2 transform = this.getStrokeState().copy();
            if (this.fillState != null)
            {
                transform.multiply(this.fillState);
            }

            this.transformState = transform;
        }

        return this.transformState.copy();
    }
    // <summary>
    // Returns base stroking state
    // </summary>
    public final Matrix2 getStrokeState()
    {
        if (this.strokeState == null)
            this.strokeState = this.createStrokeState();

        return this.strokeState;
    }
    // <summary>
    // Pen direction
    // </summary>
    public final int getPenDirection()
    {
        return this.penDirection;
    }
    public final void setPenDirection(int value)
    {
        this.penDirection = value;
    }
    // ! Current pen location
    private PointF origin = new PointF();

    // <summary>
    // ! Current pen location
    // </summary>
    public final PointF getOrigin()
    {
        return origin.Clone();
    }
    public final void setOrigin(PointF value)
    {
        this.origin = value.Clone();
    }
    // ! Background mode
    private int mode;

    // <summary>
    // ! Background mode
    // </summary>
    public final int getMode()
    {
        return this.mode;
    }
    public final void setMode(int value)
    {
        this.mode = value;
    }

    /**
     * Called before each fill-state change; may be null.
     */
    private final AsyncActionDelegate owner;

    // <summary>
    // Constructor
    // </summary>
    public GraphicsState(AsyncActionDelegate owner)
    {
        // Fields are reset before owner is assigned; owner is final, so it must be set in the
        // constructor.
        this.resetFields();
        this.owner = owner;
    }

    // <summary>
    // Creates base stroking state by default.
    // Override it in derived class to implement
    // different stroker algorithm
    // </summary>
    // <returns>Matrix</returns>
    protected abstract Matrix2 createStrokeState();

    // <summary>
    // Resets all local fields
    // </summary>
    protected void resetFields()
    {
        this.fillState = null;
        this.strokeState = null;
        this.transformState = null;
        this.brush = null;
        this.pathData = null;
    }

    // <summary>
    // Clears stroke and transform states
    // </summary>
    protected final void clearStrokeAndTransform()
    {
        this.strokeState = null;
        this.transformState = null;
    }

    // <summary>
    // Clears fill and transform states
    // </summary>
    protected final void clearFillAndTransform()
    {
        this.fillState = null;
        this.transformState = null;
    }

    // <summary>
    // Clears transform state only
    // </summary>
    protected final void clearTransform()
    {
        this.transformState = null;
    }

    private Matrix2 getFillState()
    {
        if (this.fillState == null)
            this.fillState = new Matrix2();

        return this.fillState;
    }

    private void notifyChange()
    {
        if (this.owner != null)
            this.owner.invoke();
    }

    // ! Base stroking state
    private Matrix2 strokeState;
    // <summary>
    // Resets all fill state logic
    // </summary>
    public final void resetState()
    {
        // The owner is told before the change is made.
        this.notifyChange();
        this.clearFillAndTransform();
    }
    // <summary>
    // Appends logic to the base fill state
    // </summary>
    public final void appendFillState(Matrix2 pipe, int order)
    {
        this.notifyChange();
        this.getFillState().append(pipe, order);
        // The cached product would be stale after the fill change, so it is dropped.
        this.clearTransform();
    }
    // <summary>
    // Appends edge to the base fill state
    // </summary>
    public final void appendEdge(float wd, boolean downhill)
    {
        this.notifyChange();
        this.getFillState().appendEdge(wd, downhill ? 1 : 0);
        this.clearTransform();
    }
    // <summary>
    // Appends arc to the base fill state
    // </summary>
    public final void appendArc(float r, float wd, boolean downhill)
    {
        this.notifyChange();
        this.getFillState().appendArc(r, wd, downhill ? 1 : 0);
        this.clearTransform();
    }
    // <summary>
    // Appends curve to the base fill state
    // </summary>
    public final void appendCurve(float r, float wd, boolean downhill)
    {
        this.notifyChange();
        this.getFillState().appendCurve(r, wd, downhill ? 1 : 0);
        this.clearTransform();
    }
    // <summary>
    // Sets fill state
    // </summary>
    public final void setFillState(Matrix2 value)
    {
        this.notifyChange();
        this.fillState = value;
        this.clearTransform();
    }
    // <summary>
    // Sets stroke state
    // </summary>
    public final void setStrokeState(Matrix2 value)
    {
        // The owner is not notified for stroke changes.
        this.strokeState = value;
        this.clearTransform();
    }

    /**
     * Only non-null fields are copied, so the target keeps its own values where this state has
     * none.
     */
    public final void copyTo(GraphicsState target)
    {
        if (this.fillState != null)
            target.fillState = this.fillState.copy();
        if (this.strokeState != null)
            target.strokeState = this.strokeState.copy();
        if (this.transformState != null)
            target.transformState = this.transformState.copy();
        if (this.brush != null)
            target.brush = this.brush.copy();
        if (this.pathData != null)
            target.pathData = this.pathData.copy();
    }

    // <summary>
    // Protected constructor
    // </summary>
    protected GraphicsState(GraphicsState src)
    {
        src.origin.CloneTo(this.origin);
        this.penDirection = src.penDirection;
        this.mode = src.mode;
        this.brush = src.brush;
        this.pathData = src.pathData;
        this.owner = src.owner;
        this.strokeState = src.strokeState;
        this.transformState = src.transformState;
        this.fillState = src.fillState != null ? src.fillState.copy() : null;
    }

    public abstract static class AsyncActionDelegate extends MulticastDelegate
    {
        public abstract void invoke();

        /// <summary>
        /// Initiates asynchronous invocation of the method this object represents.
        ///  </summary>
        public final IAsyncResult beginInvoke(AsyncCallback callback, Object state)
        {
            return AsyncHelper.begin(new AsyncAction<IAsyncResult>(this, callback, state)
            {
                @Override
                public void invoke()
                {
                    GraphicsState.AsyncActionDelegate.this.invoke();
                }
            });
        }

        /// <summary>
        /// Ends asynchronous invocation of the method this object represents.
        ///  </summary>
        public final void endInvoke(IAsyncResult async)
        {
            AsyncHelper.end(this, async);
        }
    }
}
