/*
 * Delivers an ArgumentValue to listeners on a target node and its ancestors. The constructor
 * collects, once, the target and each ancestor that has a listener for the event, ordered from the
 * target upward. canFire then runs one or two passes depending on mode: side 1 walks that list
 * from the top ancestor down, side 0 from the target up, and each pass stops as soon as a listener
 * detaches the event. The detached and completed flags are the shared state that the event's
 * detach and complete calls set.
 */
package com.aspose.slides.internal.events3;

import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.eventmodel.Listener;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class EventBinding {
    private final List<Node2> nodes;
    private final Node2 target;
    private final ArgumentValue event;
    /**
     * Mode 1 runs only the side-1 pass, 0 only the side-0 pass, and 2 runs side 1 then side 0; any
     * other value runs neither pass, and canFire returns true.
     */
    private final int mode;
    private boolean detached;
    private boolean completed;

    @SuppressWarnings("unchecked")
    public EventBinding(Node2 target, ArgumentValue event, int mode) {
        if (target == null) {
            throw new ArgumentNullException("target");
        }

        if (event == null) {
            throw new ArgumentNullException("event");
        }

        nodes = new List<Node2>();

        this.target = target;
        this.event = event;
        this.mode = mode;

        collectNodes();
    }

    public final void detach() {
        detached = true;
    }

    public final void complete() {
        completed = true;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final boolean canFire() {
        // When the side-1 pass stops early, the side-0 pass is skipped and false is returned.
        if ((mode == 2 || mode == 1) && !dispatch(1)) {
            return false;
        }

        if ((mode == 2 || mode == 0) && !dispatch(0)) {
            return false;
        }

        return true;
    }

    private boolean dispatch(int side) {
        @SuppressWarnings("unchecked")
        List<Node2> sequence = (side == 1) ? new List<Node2>(nodes) : nodes;
        if (side == 1) {
            sequence.reverse();
        }

        Iterator<Node2> iterator = sequence.iterator();
        try {
            while (iterator.hasNext()) {
                Node2 node = iterator.next();
                IGenericCollection<Listener> list = node.getListeners(event, side);
                if (list.size() > 0) {
                    // The owner changes only when this node has listeners for this side, so a node
                    // without any leaves the previous owner in place.
                    event.setOwner(node);
                }
                Iterator<Listener> listIterator = list.iterator();
                try {
                    while (listIterator.hasNext()) {
                        if (!accept(listIterator.next())) {
                            return false;
                        }
                    }
                } finally {
                    // Runs even on the early return, disposing the listener iterator when it
                    // implements IDisposable.
                    if (TypeChecks.canCast(listIterator, IDisposable.class)) {
                        ((IDisposable) listIterator).dispose();
                    }
                }
            }

            return true;
        } finally {
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Runs the listener, then reports whether dispatch may go on; a detach made during handle
     * makes this return false.
     */
    public final boolean accept(Listener listener) {
        listener.handle(event);
        return !detached;
    }

    private void collectNodes() {
        addIfListening(target);

        // Follows parents until null; appending in this order yields the target-first list.
        for (Node2 node = target.getParent(); node != null; node = node.getParent()) {
            addIfListening(node);
        }
    }

    private void addIfListening(Node2 node) {
        if (node.hasListener(event)) {
            nodes.addItem(node);
        }
    }
}
