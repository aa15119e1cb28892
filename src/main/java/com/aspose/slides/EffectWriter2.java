/*
 * Writes slide-level animation timing. applyEffectContainer hands the slide's time node list and
 * the timing container of the SlideRecord held by the context to TimeNodeBuilder.applyTimeNodes.
 * applyAnimationEffect writes a single root time node of type 8 into a ShapeContainer: first its
 * atom and property list, then its child tree.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.odf.SlideData;
import com.aspose.slides.internal.odf.SlideTimingElement;
import com.aspose.slides.internal.odf.TimeNodeElement;
import com.aspose.slides.internal.records5.SlideRecord;
import com.aspose.slides.internal.records5.ShapeContainer;

class EffectWriter2
{
    public static void applyEffectContainer(SlideData slide, SlideContext context)
    {
        SlideRecord slideRecord = (SlideRecord)context.getColorScheme();

        // A context without a SlideRecord, shape container or timing container leaves the slide's
        // timing unchanged.
        if (slideRecord == null || slideRecord.getShapeContainer() == null || slideRecord.getShapeContainer().getTimingContainer() == null)
            return;

        TimeNodeBuilder.applyTimeNodes(slide.getTimingAdder().get().getTimeNodeListAdder().get(), new ShapeContainer[] { slideRecord.getShapeContainer().getTimingContainer() }, context);
    }

    public static void applyAnimationEffect(SlideTimingElement timing, ShapeContainer container, TimeLineWriteContext context)
    {
        if (timing == null || timing.getTimeNodeList() == null)
            return;

        // Exactly one root node is required; zero, several or a missing array throws.
        if (timing.getTimeNodeList().getNodes() == null || timing.getTimeNodeList().getNodes().length != 1)
            throw new InvalidOperationException();

        TimeNodeElement node = TypeChecks.as(timing.getTimeNodeList().getNodes()[0].getElement(), TimeNodeElement.class);
        if (node == null)
            throw new InvalidOperationException();

        if (node.getCtn().getNodeType() != 8)
            throw new InvalidOperationException();

        // The root's atom and property list are written before buildTree walks its children.
        TimingConverter.writeTimeNodeAtom(node.getCtn(), container, 0);
        TimingConverter.writePropertyList(node.getCtn(), container);
        TimeNodeBuilder.buildTree(node.getCtn().getChildList(), container, context);
    }
}
