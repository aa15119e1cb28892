/*
 * Turns alternate-content markup into shapes and back. Reading takes the first child of the first
 * non-empty choice, or the fallback's first child when no choice has one, and builds it through
 * ShapeWriter inside the given group. It registers the result on the AdjustmentEntry, whose
 * pending flag stays raised while fallback content is handled. Writing puts an AutoShape into a
 * new "a14" choice and the shape from its getGroup into a new fallback, then copies the choice
 * title's visibility when the fallback has no title.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AlternateContent2;
import com.aspose.slides.internal.odf.ChoiceElement;
import com.aspose.slides.internal.odf.ElementDataBase;
import com.aspose.slides.internal.odf.FallbackElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.ShapeParser;
import com.aspose.slides.internal.odf.TitleElement;
import com.aspose.slides.ms.System.StringUtil;

class AlternateContentHelper {
    // Builds the shape from the first non-empty choice (or the fallback) and links the fallback shape to it.
    static IShape createShapeFromAlternateContent(AlternateContent2 altContent, IGroupShape shape,
            AdjustmentEntry adjustEntry) {

        NamedElement2 childShape = null;
        IShape groupShape = null;

        // Later choices and any extra children are ignored, and a choice with no children is
        // skipped.
        for (ChoiceElement choice : altContent.getChoices()) {
            if (choice.getChildren().length > 0) {
                childShape = choice.getChildren()[0];
                break;
            }
        }

        if (altContent.getFallback() != null) {
            FallbackElement fallback = altContent.getFallback();

            if (fallback.getChildren().length > 0) {
                // The flag is raised before either shape is built and is lowered only once the
                // main shape is registered, so a null result from ShapeWriter leaves it set.
                adjustEntry.setPending(true);
                NamedElement2 fallbackShape = fallback.getChildren()[0];

                // With no choice child, the fallback child becomes the main shape and no separate
                // fallback shape is built, so setGroup below receives null.
                if (childShape == null) {
                    childShape = fallbackShape;
                } else {
                    // An "sp" fallback becomes an AutoShape filled straight from its element data;
                    // every other kind goes through ShapeWriter.
                    if (StringUtil.isEqual(fallbackShape.getName(), "sp")) {
                        ShapeCollection shapes = (ShapeCollection)shape.getShapes();
                        groupShape = new AutoShape(shapes);
                        AutoShapeApplier.applyToShape((AutoShape)groupShape, (ElementDataBase)fallbackShape.getElementData(),
                                adjustEntry);
                    } else {
                        groupShape = ShapeWriter.createShape(fallbackShape, shape, adjustEntry);
                        // If ShapeWriter left the fallback shape in the group's collection, it is
                        // taken out, so it stays reachable through the main shape's setGroup link.
                        if (shape.getShapes().indexOf(groupShape) >= 0) {
                            shape.getShapes().remove(groupShape);
                        }
                    }
                }
            }
        }

        // This is reached only when no choice has children and the fallback is absent or empty.
        if (childShape == null) {
            throw new com.aspose.slides.exceptions.Exception("Empty content in the AlternateContent");
        }

        Shape newShape = (Shape) ShapeWriter.createShape(childShape, shape, adjustEntry);

        if (newShape != null) {
            adjustEntry.addShape(newShape);
            adjustEntry.setPending(false);
            // groupShape is still null when the fallback served as the main shape or when there
            // was no usable fallback.
            newShape.setGroup((Shape) groupShape);
        }
        return newShape;
    }

    // Writes the shape into an "a14" choice and its fallback counterpart into the fallback.
    static void applyAlternateContentStyle(AutoShape autoShape, AlternateContent2 altContent, ChartSerializationContext srCtx, GroupLayoutContext ctx) {
        ChoiceElement choice = altContent.getChoiceFactory().createChoice();
        choice.setRequires("a14");

        ShapeParser choiceSp = (ShapeParser) choice.getChildFactory().createChild("sp").getElementData();
        AutoShapeApplier.readFromShape(autoShape, choiceSp, srCtx, ctx);

        ShapeParser fallbackSp = (ShapeParser) altContent.getFallbackFactory().createFallback().getFallbackFactory()
                .createChild("sp").getElementData();

        // The reset comes first because the next call serializes whatever getGroup returns at that
        // point into the fallback.
        if (autoShape.getGroup() == null || (autoShape.getLayoutCache() != null && autoShape.getLayoutCache().isDirty())) {
            autoShape.resetLayout();
        }

        AutoShapeApplier.readFromShape((IAutoShape) autoShape.getGroup(), fallbackSp, srCtx, ctx);
        TitleElement choiceTitle = choiceSp.getFinalChild().getChildElements().getTitle();
        // When the choice title carries a visibility value and the fallback lacks a title, a child
        // and a nested child are created under the fallback's child elements, and the nested one
        // takes the same visible flag.
        if (choiceTitle != null && choiceTitle.getVisibility() != null &&
                fallbackSp.getFinalChild().getChildElements().getTitle() == null) {
            fallbackSp.getFinalChild().getChildElements().getChildDelegate().createChild()
                .getChildDelegate().createChild().setVisible(choiceTitle.getVisibility().isVisible());
        }
    }
}
