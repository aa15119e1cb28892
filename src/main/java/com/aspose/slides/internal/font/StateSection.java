/*
 * Top-level section with no parent and no start or end markers, wrapping a single StateTracker
 * child. Each visited tracker's state is merged into this section's ParserState. reset replaces
 * that state with a new one before the base reset runs.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.TypeChecks;

public class StateSection extends MetricsWriterBase {
    public StateSection(FontDocument data) {
        super(data, null);
        super.setChildren(new MetricsWriterBase[] {new StateTracker(data, this, true, true)});
        startMarkers = new byte[0][];
        endMarkers = new byte[0][];
    }

    public final ParserState getState() {
        return state;
    }

    public final void setState(ParserState value) {
        state = value;
    }

    @Override
    public void reset() {
        setState(new ParserState());
        super.reset();
    }

    @Override
    public void visit(Object item) {
        StateTracker tracker = TypeChecks.as(item, StateTracker.class);
        if (tracker != null) {
            getState().merge(tracker.getState());
        }

        super.visit(item);
    }

    @Override
    protected void consume(int value) {
        super.consume(value);
    }

    private ParserState state;
}
