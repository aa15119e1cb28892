/*
 * Builds one layout slide for a master and fills it with placeholder auto shapes.
 * getOrCreateLayoutSlide must run before addShape, because addShape adds to that layout's shape
 * tree. Position, text style and anchoring set through the pending setters are consumed by the
 * next shape addShape creates, then cleared. When the master has a matching placeholder, its text
 * frame is kept so copyMasterFormat can copy the master's first paragraph and portion formatting
 * onto text in the new shape.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SlideShapeBuilder {
    private IMasterSlide masterSlide;
    private LayoutSlide layoutSlide = null;
    private byte slideType;
    final void setSlideType(byte value) {
        slideType = value;
    }
    /**
     * Counts created shapes and is used to number their names and set their placeholder index.
     */
    private long shapeCounter = 0;
    private AutoShape currentShape;
    private TextFrame textFrame;
    private AutoShape groupShape;
    private boolean hasPendingPosition = false;
    private DoubleSize pendingPosition = new DoubleSize();
    private DoubleSize pendingSize = new DoubleSize();
    private TextStyle pendingTextStyle;
    /**
     * A value of -1 means no anchoring is pending.
     */
    private byte anchoring = -1;
    private float scaleX = 1.0f;

    public final float getScaleX() {
        return scaleX;
    }

    private float scaleY = 1.0f;

    public final float getScaleY() {
        return scaleY;
    }

    public AutoShape firstShape;

    final LayoutSlide getOrCreateLayoutSlide(String layoutName) {
        // The layout is built only on the first call; later calls return the same layout and
        // ignore layoutName.
        if (layoutSlide == null) {
            layoutSlide = new LayoutSlide(masterSlide, slideType);
            // Takes the next id from the presentation's slide id provider.
            layoutSlide.getLayoutSettings().setSequenceId(((Presentation) masterSlide.getPresentation()).getSlideIdProvider().nextId());
            layoutSlide.setName(layoutName);
            layoutSlide.getLayoutSettings().setShowMasterShapes(true);
            GroupShape gs = layoutSlide.shapeTree;
            // The shape tree starts with zero offset, size, child offset and child size.
            gs.getTransform().setOffset(DoubleSize.EMPTY.toSingle());
            gs.setSize(DoubleSize.EMPTY.toSingle());
            gs.setChildOffset(DoubleSize.EMPTY.toSingle());
            gs.setChildSize(DoubleSize.EMPTY.toSingle());
            gs.setAlternativeText("");
            gs.setName("");
        }

        return layoutSlide;
    }

    final AutoShape addShape(String shapeName, byte shapeType, byte mapsTo,
                             byte phType) {
        boolean doFormatting = true;
        currentShape = findPlaceholder(phType);
        // A master placeholder only supplies the text frame for copyMasterFormat; a new shape is
        // still created below.
        if (currentShape != null) {
            textFrame = currentShape.getTextFrameImpl();
            firstShape = currentShape;
        }
        else {
            textFrame = null;
            // These placeholder types get no new shape when the master has none.
            switch (phType) {
                case 4:
                case 5:
                case 6:
                    doFormatting = false;
                    break;
            }
        }

        // Skipped types return null and clear groupShape, textFrame and firstShape, so
        // copyMasterFormat then does nothing.
        if (doFormatting) {
            shapeCounter++;
            groupShape = ((ShapeCollection) layoutSlide.shapeTree.getShapes()).createAutoShape();

            groupShape.initDefaults();
            if (hasPendingPosition) {
                groupShape.getTransform().setOffset(pendingPosition.toSingle());
                groupShape.setSize(pendingSize.toSingle());
                hasPendingPosition = false;
            }

            groupShape.setAlternativeText("");
            groupShape.setName(com.aspose.slides.ms.System.StringUtil.concat(shapeName, " ", com.aspose.slides.ms.System.IntegerUtil.toString(shapeCounter)));
            // The index is the counter minus one, kept as unsigned 32-bit: the first shape gets
            // index 0 and name suffix 1.
            groupShape.addPlaceholder(shapeType, mapsTo, phType, ((shapeCounter & 0xFFFFFFFFL) - 1) & 0xFFFFFFFFL, false);
            ((AutoShape) groupShape).getAutoShapeLock().setGroupingLocked(true);
            ((AutoShape) groupShape).addTextFrame("");
            ((AutoShape) groupShape).getTextFrame().getParagraphs().clear();

            // Pending values are cleared after use, so they apply to one shape only.
            if (pendingTextStyle != null) {
                ((TextStyle) ((AutoShape) groupShape).getTextFrame().getTextFrameFormat().getTextStyle()).copyStyleFrom(pendingTextStyle);
                pendingTextStyle = null;
            }

            if (anchoring != -1) {
                ((AutoShape) groupShape).getTextFrame().getTextFrameFormat().setAnchoringType(anchoring);
                anchoring = -1;
            }

            return ((AutoShape) groupShape);
        }
        else {
            groupShape = null;
            textFrame = null;
            firstShape = null;
        }

        return null;
    }

    SlideShapeBuilder(IMasterSlide slide, byte type) {
        this.masterSlide = slide;
        slideType = type;
        computeScale();
    }

    private void computeScale() {
        // Scale is slide size over a 720 by 540 base: a slide width of 1440 gives scaleX 2.0.
        scaleX = ((SlideSize) masterSlide.getPresentation().getSlideSize()).getSizeInternal().getWidth() / (float) 720.0;
        scaleY = ((SlideSize) masterSlide.getPresentation().getSlideSize()).getSizeInternal().getHeight() / (float) 540.0;
    }

    private AutoShape findPlaceholder(byte phType) {
        Iterator iterator = masterSlide.getShapes().iterator();
        try {
            AutoShape shape;
            while (iterator.hasNext()) {
                // Entries that are not AutoShape become null and are skipped; the first matching
                // placeholder type wins.
                shape = (AutoShape) com.aspose.slides.internal.util.TypeChecks.asType((IShape) iterator.next(), AutoShape.class);
                if (shape != null && shape.getPlaceholder() != null && shape.getPlaceholder().getType() == phType) {
                    return shape;
                }
            }
        } finally {
            // The iterator is disposed in the finally block, so the early return also releases it.
            if (com.aspose.slides.internal.util.TypeChecks.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return null;
    }

    final void copyMasterFormat(Portion portion) {
        // A null text frame means no master placeholder matched the last addShape call.
        if (textFrame == null) {
            return;
        }

        ((ParagraphFormat) portion.getParentParagraph().getParagraphFormat()).copyFrom((ParagraphFormat) textFrame.getParagraphs().get_Item(0).getParagraphFormat());
        // Portion format comes from the master's first portion, or from its end-of-paragraph
        // format when the paragraph has no portions; with neither, only the paragraph format is
        // copied.
        if (textFrame.getParagraphs().get_Item(0).getPortions().getCount() > 0) {
            ((PortionFormat) portion.getPortionFormat()).assignFrom(((PortionFormat) textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat()));
        }
        else if (((Paragraph) textFrame.getParagraphs().get_Item(0)).getEndParagraphPortionFormat() != null) {
            ((PortionFormat) portion.getPortionFormat()).assignFrom(((PortionFormat) ((Paragraph) textFrame.getParagraphs().get_Item(0)).getEndParagraphPortionFormat()));
        }
    }

    public final void setPendingPosition(double left, double top, double width, double height) {
        // Replaces earlier pending values, which take effect only if addShape creates a shape.
        pendingPosition = new DoubleSize(left, top);
        pendingSize = new DoubleSize(width, height);
        hasPendingPosition = true;
    }

    public final void setPendingTextStyle(TextStyle value) {
        pendingTextStyle = value;
    }

    public final void setPendingAnchoring(byte value) {
        anchoring = value;
    }
}
