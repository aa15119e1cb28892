/*
 * Serves two filtered views of a node's children, each computed on first request and cached. Every
 * child must be a MathNumber. getNonEmptySegments keeps children whose weight is not NaN.
 * getUniqueSegments keeps children whose value is not NaN and collapses duplicates. Because of the
 * caching, children changed after the first call are not reflected. layout records each scope it
 * is given and registers this node with it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.DiagramRuleListElement;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class MathLimit extends MathNode {
    /**
     * Every scope passed to layout, in call order; duplicates are kept.
     */
    private List<BoundsNode> connections = new List<BoundsNode>();
    private MathNumber[] uniqueSegments;
    private MathNumber[] nonEmptySegments;

    public final MathNumber[] getNonEmptySegments() {
        // Null means not yet built; after that the array is returned without re-reading children.
        if (nonEmptySegments == null) {
            List<MathNumber> list = new List<MathNumber>();
            Iterator iterator = getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    // A child that is not a MathNumber throws ClassCastException here.
                    MathNumber item = (MathNumber) iterator.next();
                    if (!DoubleHelper.isNaN(item.getWeight()))
                        list.addItem(item);
                }
            } finally {
                // The iterator is disposed even if a cast fails.
                if (TypeChecks.canCastTo(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            nonEmptySegments = list.toArray(new MathNumber[0]);
        }
        return nonEmptySegments;
    }

    // Keeps, for each kind, label and arity, the segment with the lowest value.
    public final MathNumber[] getUniqueSegments() {
        if (uniqueSegments == null) {
            List<MathNumber> list = new List<MathNumber>();
            Iterator iterator = getChildren().iterator();
            try {
			while (iterator.hasNext()) {
				MathNumber item = (MathNumber) iterator.next();
				if (!DoubleHelper.isNaN(item.getValue())) {
					boolean found = false;
					// Linear search of the kept list, so the cost grows quadratically with the
					// child count.
					for (int i = 0; i < list.size(); i += 1) {
						MathNumber sgmt = list.get_Item(i);
						if ((sgmt.getKind() == item.getKind())
								    && StringUtil.sameOrEqual(sgmt.getLabel(), item.getLabel())
								    && (sgmt.getArity() == item.getArity())) {
							found = true;
							// Only a strictly lower value replaces the kept one. For example,
							// values 5 then 3 keep 3, and 3 then 3 keep the first 3 in its
							// original slot.
							if (item.getValue() < sgmt.getValue()) {
								list.set_Item(i, item);
							}
							break;
						}
					}
					if (!found) {
						list.addItem(item);
					}
				}
			}
            } finally {
                if (TypeChecks.canCastTo(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            uniqueSegments = list.toArray(new MathNumber[0]);
        }
        return uniqueSegments;
    }

    /**
     * The rules argument is not stored or read.
     */
    public MathLimit(DiagramRuleListElement rules) {
    }

    @Override
    public void layout(BoundsNode scope, MathArgument arg) {
        connections.addItem(scope);
        // Registration happens after recording, so the scope can reach this node once layout
        // returns.
        scope.register(this);
    }
}
