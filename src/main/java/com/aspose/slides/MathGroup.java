/*
 * Chooses among alternative groups of layout nodes: one group per condition plus a default group.
 * The constructor fills the condition list and the group list in parallel, so index i of each list
 * belongs to the same branch. getChildrenFor returns the group of the first condition that holds,
 * and layout runs each node of that group with the same frame and argument.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.ChooseElementData;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.WhenElementData;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class MathGroup extends MathNode {
    private List<ConditionEvaluator> entries = new List<ConditionEvaluator>();
    private List<MathNodeList> childGroups = new List<MathNodeList>();
    private MathNodeList defaultGroup;

    @Override
    public String getName() {
        return ((ChooseElementData) getFlags()).getName();
    }

    /**
     * Children for which create returns null are left out, so a branch can end up empty.
     */
    public MathGroup(SmartArtLayoutBuilder builder, ChooseElementData data) {
        for (WhenElementData whenData : data.getWhens()) {
            entries.addItem(new ConditionEvaluator(whenData, this));
            MathNodeList childGroup = new MathNodeList();
            NamedElement2[] whenChildren = whenData.getChildren();
            for (NamedElement2 e : whenChildren) {
                MathNode child = create(builder, e.getElement(), this);
                if (child != null)
                    childGroup.add(child);
            }
            childGroups.addItem(childGroup);
        }
        defaultGroup = new MathNodeList();
        NamedElement2[] otherwiseChildren = data.getOtherwise().getChildren();
        for (NamedElement2 e : otherwiseChildren) {
            MathNode child = create(builder, e.getElement(), this);
            if (child != null)
                defaultGroup.add(child);
        }
    }

    @Override
    public void layout(BoundsNode frame, MathArgument argument) {
        MathNodeList group = getChildrenFor(argument, frame);
        if (group != null) {
            Iterator iterator = group.iterator();
            try {
                while (iterator.hasNext()) {
                    ((MathNode) iterator.next()).layout(frame, argument);
                }
            } finally {
                if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public MathNodeList getChildrenFor(MathArgument argument, BoundsNode rootFrame) {
        // Conditions are tested in order and the first true one wins; when none holds, the
        // otherwise group is used.
        for (int i = 0; i < childGroups.size(); i++) {
            if (entries.get_Item(i).evaluate(argument, rootFrame))
                return childGroups.get_Item(i);
        }
        return defaultGroup;
    }

    @Override
    protected boolean isContainer() {
        return true;
    }
}
