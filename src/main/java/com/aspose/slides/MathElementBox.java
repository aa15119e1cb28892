/*
 * Forms the nodes of a layout tree for math elements. Each box records the element it represents,
 * the builder context taken from its parent, a format state produced by measuring, and a layout
 * offset. Construction does not link a box into its parent's children; attachToParent must be
 * called for that. layoutChildren runs depth-first, resetting each child's offset and laying out
 * its subtree before measuring this box. renderChildren then draws each child inside its own
 * graphics-state scope using that child's offset.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ObjectModel.ReadOnlyCollection;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.SolidFillPaint;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

abstract class MathElementBox implements MathContext
{
    public final LineStyleState getFormatState() {
        return formatState.copy();
    }
    private void setFormatState(LineStyleState value) {
        formatState = value.copy();
    }
    private LineStyleState formatState;
    /**
     * Offset of this box within its parent. layoutChildren sets it to zero on every child before
     * recursing, and layoutAt or setLayoutState replace it afterwards.
     */
    public final PointF2 getLayoutState() {
        return layoutState.copy();
    }
    public final void setLayoutState(PointF2 value) {
        layoutState = value.copy();
    }
    private PointF2 layoutState;
    public final ReadOnlyCollection<MathElementBox> childrenView;
    public final IMathElement element;

    private final MathLayoutBuilder context;
    @Override
    public final MathLayoutBuilder getContext()
    {
        return context;
    }

    private final List<MathElementBox> children = new List<MathElementBox>();

    protected final MathElementBox parent;

    protected MathElementBox(IMathElement element, MathContext parent)
    {
        formatState = new LineStyleState();
        layoutState = new PointF2();
        childrenView = new ReadOnlyCollection<MathElementBox>(children);
        // The context is always read from the given parent, so that argument must be non-null even
        // for a box whose parent field ends up null.
        this.context = parent.getContext();
        // Holds the cast result. attachToParent and resolveFillColor both stop when it is null.
        this.parent = TypeChecks.<MathElementBox>as(parent, MathElementBox.class);
        this.element = element;
    }

    final void attachToParent()
    {
        if (parent != null)
        {
            parent.children.addItem(this);
        }
    }

    public void renderTo(final MathRenderContext renderContext)
    {
        // Default rendering draws only the children, each with its own copy of the render context.
        renderChildren(renderContext.copy(), children);
    }

    public static void renderChildren(MathRenderContext renderContext,
                                      IGenericList<MathElementBox> children)
    {
        final GraphicsContext savedBrush = renderContext.brush;
        for (int i = 0; i < children.size(); i++)
        {
            final MathElementBox child = children.get_Item(i);
            // One scope per child, disposed in finally. A child that throws therefore still has
            // its scope disposed before the exception leaves the loop.
            IDisposable stateScope = new GraphicsStateScope(savedBrush);
            try
            {
                PointF2 offset = child.getLayoutState().copy();
                // The child's offset is applied to the shared brush, which every copy of
                // renderContext also refers to.
                savedBrush.setScale(offset.x, offset.y);
                child.renderTo(renderContext.copy());
            }
            finally
            {
                if (stateScope != null)
                {
                    stateScope.dispose();
                }
            }
        }
    }

    public final void layoutChildren(PointF2 space)
    {
        Iterator<MathElementBox> childIterator = children.iterator();

        try
        {
            while (childIterator.hasNext())
            {
                MathElementBox child = childIterator.next();
                // The reset happens before the recursive call, so an offset from an earlier layout
                // pass does not survive into this one.
                child.setLayoutState(PointF2.ZERO.copy());
                child.layoutChildren(space.copy());
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, including when a
            // child's layout throws.
            if (TypeChecks.instanceOf(childIterator, IDisposable.class))
                ((IDisposable)childIterator).dispose();
        }
        // Measurement runs after every child has finished layoutChildren, so measureContent can
        // read the children's updated format states.
        setFormatState(measureContent(space.copy()).copy());
    }

    protected abstract LineStyleState measureContent(PointF2 space);

    final void layoutAt(float x, float y)
    {
        setLayoutState(new PointF2(x, y));
    }

    protected final MathElementBox createChild(IMathElement element, LayoutContext2 context)
    {
        // Creation goes through the shared builder, with this box passed as the parent.
        return getContext().createLayout(element, this, context.copy());
    }

    protected final TransformedPaint resolveFillColor(TransformedPaint defaultPaint)
    {
        // Walks from this box up to the root, and the first container element whose portion format
        // has a solid fill wins. For example, a box without fill inside a parent whose fill is
        // solid red uses that red. A container with a non-solid fill does not stop the walk, and
        // if nothing matches the default paint is returned.
        MathElementBox parent = this;
        while (parent != null)
        {
            final IMathElement parentElement = parent.element;
            if (TypeChecks.isOfType(parentElement, IMathElementContainer.class))
            {
                final IPortionFormat background = TypeChecks.<IMathElementContainer>as(parentElement, IMathElementContainer.class).
                    getControlCharacterProperties().
                    getPortionFormat();
                if (background != null)
                {
                    final IFillFormat backgroundFill = background.getFillFormat();
                    if (backgroundFill != null && backgroundFill.getFillType() == FillType.Solid) {
                    return new SolidFillPaint(((ColorFormat)backgroundFill.getSolidFillColor()).getResolvedColor().toNativeColor());
                }
                }
            }

            parent = parent.parent;
        }

        return defaultPaint;
    }
}
