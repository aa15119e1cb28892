/*
 * Renders a group shape by rendering each eligible child in turn through the shared context. It
 * first checks for interruption, then collects the chain of enclosing groups, outermost first. The
 * saved context matrix classifies each child against that chain to decide whether to draw it and
 * with which matrix. Style is pushed for each drawn child and the matrix is restored after every
 * child, so one child's settings do not reach the next.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.OperationCanceledException;

class GroupShapeRenderer extends ShapeRenderer {
    public GroupShapeRenderer(GroupShape shape) {
        super(shape);
    }

    public final GroupShape getGroupShape() {
        return (GroupShape) super.getShape();
    }

    @Override
    void renderShape(GraphicsRenderer r, ShapeContext3 context, InterruptionToken interruptionToken) {
        interruptionToken.throwIfInterruptionRequested();

        if (getShape().getHidden()) {
            return;
        }
        if (getShape().getHyperlinkClick() != null) {
            r.endHyperlink(getShape().getHyperlinkClick());
        }

        List<GroupShape> groupList = null;
        // The chain runs from this group up through each parent group and is reversed so the
        // outermost comes first. It stays null only when there are no children, and then the loop
        // below does nothing.
        if (getGroupShape().children.size() > 0) {
            groupList = new List<GroupShape>();
            GroupShape pg = getGroupShape();
            while (pg != null) {
                groupList.addItem(pg);
                pg = (pg.getShapeCollection() != null)
                        ? com.aspose.slides.internal.runtime.TypeChecks.castTo(pg.getShapeCollection().getParentGroup(), GroupShape.class)
                        : null;
            }
            groupList.reverse();
        }

        boolean isSlideOrNotesSlide = (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(getBaseSlide(), Slide.class))
                || (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(getBaseSlide(), NotesSlide.class));

        Matrix3 save = context.getMatrix();
        ShapeCollection nodes = getGroupShape().children;
        for (int nodeIndex = 0; nodeIndex < nodes.size(); nodeIndex++) {
            Shape shape = (Shape) nodes.get_Item(nodeIndex);

            // Outside slides and notes slides, text holders are skipped
            if (isSlideOrNotesSlide || !shape.isTextHolder()) {
                boolean shouldRender = false;

                // Class 1 resets the matrix to the default before drawing, class 0 draws with the
                // current matrix, and class 2 draws only nested groups; any other result skips the
                // child.
                int cls = save.classify(shape, groupList);
                if (cls == 1) {
                    context.setMatrix(MatrixConstants.defaultMatrix);
                    shouldRender = true;
                }

                if ((cls == 0)
                        || (cls == 2 && com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(shape, GroupShape.class))) {
                    shouldRender = true;
                }
                if (shouldRender) {
                    context.getStyle().push(shape);
                    try {
                        shape.getGeometry().renderShape(r, context, interruptionToken);
                    } catch (com.aspose.slides.internal.markup.WarningAbortException ex) {
                        if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(r, ShapeRenderer5.class))
                            throw new PptxException("Thumbnail drawing aborted.", ex);
                        throw ex;
                    } catch (OperationCanceledException ex) {
                        throw ex;
                    } catch (RuntimeException ex) {
                        com.aspose.slides.internal.markup.CommonUtils.ignoreException(ex);
                    }
                    context.getStyle().pop(shape);
                }
                // Restores the saved matrix even for a skipped child, undoing the reset made for
                // class 1.
                context.setMatrix(save);
            }
        }

        if (getShape().getHyperlinkClick() != null) {
            r.endGroup();
        }
    }
}
