/*
 * Pops a category name, a key buffer, a callback and a resource type, then asks the color spaces
 * table for the matching entries. The loop runner hands each entry to an EntryPairConsumer.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

class EnumerateEntriesTask implements Runnable {
	final ResourceTableOps outer;

	EnumerateEntriesTask(ResourceTableOps outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		OperandStack operandStack = outer.getOperandStack();
		// Pops run in reverse of pushes, so callers push the resource type first, then the
		// callback, then the buffer, and the category name last.
		String categoryName = operandStack.popString();
		PsString keyBuffer = (PsString) operandStack.popObject();
		PsArray callback = (PsArray) operandStack.popObject();
		String resourceType = operandStack.popString();
		List<KeyValuePair<String, Object>> keyValuePairs = outer.getColorSpaces().getEntries(categoryName, resourceType);
		outer.getRenderState().getLoopRunner().forEach(keyValuePairs, new EntryPairConsumer(this, keyBuffer, operandStack, callback));
	}
}
