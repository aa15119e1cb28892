/*
 * Forwards behavior conversion to BehaviorWriter in both directions: writeBehaviors fills the sync
 * element obtained through the condition-list getter from each ShapeContainer3 record, and
 * writeBehaviorList appends one child record per sync of a condition list.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.CondLstElement;
import com.aspose.slides.internal.odf.CondLstElement.CondLstGetter;
import com.aspose.slides.internal.odf.SyncElement;
import com.aspose.slides.internal.records5.ShapeContainer3;
import com.aspose.slides.internal.records5.TimingRecord;

class AnimationWriterHelper
{
    public static void writeBehaviors(CondLstGetter condLst, ShapeContainer3[] shapes, SlideContext context)
    {
        // Null or empty shapes return before condLst.get() is called.
        if (shapes == null || shapes.length == 0)
            return;

        CondLstElement merged = condLst.get();

        for (ShapeContainer3 shape : shapes)
        {
            BehaviorWriter.applyBehavior(merged.getGetter().get(), shape, context);
        }
    }

    public static void writeBehaviorList(CondLstElement condLst, TimingRecord record, int nodeCount, TimeLineWriteContext context)
    {
        // A null list, or one without syncs, leaves the record unchanged.
        if (condLst != null && condLst.getSyncs().length != 0)
        {
            SyncElement[] syncs = condLst.getSyncs();

            for (SyncElement sync : syncs)
            {
                BehaviorWriter.addBehavior(sync, record, nodeCount, context);
            }
        }
    }
}
