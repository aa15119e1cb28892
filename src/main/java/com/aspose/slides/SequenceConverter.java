/*
 * Converts a narration media node from either source shape type, then writes its behavior's target
 * into the shape's special settings. The graphic path takes a ChildShape and applies common
 * time-node attributes through TimeNodeAttributeConverter. The binding path takes a ShapeContainer
 * and goes through TimingConverter.convertBehavior. Both pass the node's type and value and finish
 * with applyBehaviorChain.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.MediaBehavior;
import com.aspose.slides.internal.odf.NarrationMediaNode;
import com.aspose.slides.internal.records5.ChildShape;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.SpecialSettingsRecord;

class SequenceConverter {
    public static void applySequenceFromGraphic(NarrationMediaNode mediaNode, ChildShape shape,
                                                SlideContext context) {
        // Missing special settings fail here, before any time-node attributes are applied, so a
        // rejected shape leaves the media node untouched.
        if (shape == null || shape.getSpecialSettings() == null)
            throw new InvalidOperationException();
        TimeNodeAttributeConverter
                .applyNode(mediaNode.getMediaNode().getCommonTimeNode(),
                        mediaNode.getMediaNode().getCommonTimeNode().getNodeType(),
                        mediaNode.getMediaNode().getCommonTimeNode().getNodeValue(), shape, context);
        SpecialSettingsRecord specSet = shape.getSpecialSettings();
        applyBehaviorChain(mediaNode.getMediaNode(), specSet, context);
    }

    public static void applySequenceFromBinding(NarrationMediaNode mediaNode, ShapeContainer shape,
                                                SlideContext context) {
        if (shape == null || shape.getSpecialSettings() == null)
            throw new InvalidOperationException();
        TimingConverter.convertBehavior(mediaNode.getMediaNode().getCommonTimeNode(),
                mediaNode.getMediaNode().getCommonTimeNode().getNodeType(),
                mediaNode.getMediaNode().getCommonTimeNode().getNodeValue(), shape, context);
        SpecialSettingsRecord specSet = shape.getSpecialSettings();
        applyBehaviorChain(mediaNode.getMediaNode(), specSet, context);
    }

    /**
     * Writes the target element into the settings atom through
     * AnimationBehaviorWriter.writeEffect, and throws on null settings as well.
     */
    public static void applyBehaviorChain(MediaBehavior animationBehaviorElement,
                                          SpecialSettingsRecord settingsAtom, SlideContext context) {
        if (settingsAtom == null)
            throw new InvalidOperationException();
        AnimationBehaviorWriter
                .writeEffect(animationBehaviorElement.getTargetElement(), settingsAtom.getSettingsAtom(), context);
    }
}
