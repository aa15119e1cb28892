/*
 * Per-entry action for EnumerateEntriesTask: writes each key into a shared PsString buffer, pushes
 * a PsString over just those characters, then executes the callback through the owning task's
 * render state.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

class EntryPairConsumer extends com.aspose.imaging.internal.conversion.Action<KeyValuePair<String, Object>> {
	final PsString keyBuffer;
	final OperandStack operandStack;
	final PsArray callback;
	final EnumerateEntriesTask owner;

	EntryPairConsumer(EnumerateEntriesTask outer, PsString keyBuffer, OperandStack operandStack, PsArray callback) {
		super();
		this.owner = outer;
		this.keyBuffer = keyBuffer;
		this.operandStack = operandStack;
		this.callback = callback;
	}

	@Override
	public void invoke(KeyValuePair<String, Object> p) {
		// Only the first key-length positions are written: with key "ab" and a five-long buffer,
		// positions 0 and 1 change, and the slice spans those two.
		keyBuffer.copyFromText(p.getKey(), 0, p.getKey().length());
		PsString keySlice = new PsString(keyBuffer, 0, p.getKey().length());
		operandStack.pushValue(keySlice);
		owner.outer.getRenderState().execute(callback);
	}
}
