/*
 * Builds on BaseLayoutState with a type code, a special-rules switch, a flag, depth, offset and a
 * stored Measure. mergeState uses the special-rules switch, the merge mode and the incoming
 * state's type to decide whether that state's length is added to totalSize, then always appends
 * the state. mergeShort adds the length of a ByteBuffer2 unconditionally before appending it.
 * toLayoutResult passes the current layout mode to computeSize.
 */
package com.aspose.slides.internal.layout6;

import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.style.Measure;
import com.aspose.slides.internal.events2.TypeChecks;

public class LayoutState extends BaseLayoutState {
    private int type;
    protected boolean useSpecialRules;
    private boolean flagged;
    private int depth;
    private int auxValue;
    private Measure result;
    private int offset;

    public LayoutState() {
        this.type = 0;
        this.useSpecialRules = true;
        this.flagged = false;
        this.depth = 0;
        this.auxValue = 0;
        this.offset = 0;
    }

    @Override
    public void applyState(LayoutState paramLayoutState) {
        mergeState(paramLayoutState, true);
    }

    public final void mergeState(LayoutState paramLayoutState, boolean paramBoolean) {
        // With special rules on, types 0 and 1 count only when the flag is true, while type 4
        // counts either way; for example, a type 1 state of length 20 adds 20 with the flag set
        // and nothing without it.
        if ((paramBoolean) && (this.useSpecialRules) && (paramLayoutState.isSimpleType()))
            this.totalSize += paramLayoutState.getLength();
        else if ((this.useSpecialRules) && (paramLayoutState.getType() == 4))
            this.totalSize += paramLayoutState.getLength();
        // The state is appended even when its length was not counted.
        appendState(paramLayoutState);
    }

    public final void mergeShort(ByteBuffer2 paramByteBuffer2) {
        // The length is added regardless of the special-rules switch.
        this.totalSize += paramByteBuffer2.getLength();
        appendState(paramByteBuffer2);
    }

    public final void setType(int paramInt) {
        this.type = paramInt;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isSimpleType() {
        return (getType() == 0) || (getType() == 1);
    }

    public final int getIntValue() {
        Object localObject = getAttribute(LayoutKeys.INT_VALUE);
        // A missing attribute yields 0.
        return localObject != null ? TypeChecks.unbox(localObject, int.class).intValue() : 0;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final void setFlagged(boolean paramBoolean) {
        this.flagged = paramBoolean;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int paramInt) {
        this.depth = paramInt;
    }

    public final Measure getResult() {
        return this.result;
    }

    public final void setResult(Measure paramMeasure) {
        this.result = paramMeasure;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final void setOffset(int paramInt) {
        this.offset = paramInt;
    }

    @Override
    public Size2 toLayoutResult(boolean paramBoolean) {
        return computeSize(this.layoutMode, paramBoolean);
    }
}
