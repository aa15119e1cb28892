/*
 * Per-character callback used by ConcatenateTask; the fields hold the stack to push onto and the
 * procedure array that runs once for every character delivered.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.conversion.Action;

class ByteCharWriter extends Action<Character>
{
	final OperandStack stack;
	final PsArray operand;
	final ConcatenateTask outerOwner;

	ByteCharWriter(ConcatenateTask owner, OperandStack stack, PsArray operand)
	{
		this.outerOwner = owner;
		this.stack = stack;
		this.operand = operand;
	}

	// Pushes the character as a byte and runs the procedure
	@Override
	public void invoke(Character c)
	{
		// The cast keeps only the low 8 bits of the char, e.g. char 300 becomes 44 and char 200
		// becomes -56.
		this.stack.push(Byte.valueOf((byte) c.charValue()));
		this.outerOwner.owner.getRenderState().executeAll(this.operand);
	}
}
