/*
 * Produces long references by composing GeometryDefinition.applyOp calls on a caller-supplied
 * FormulaExpression list, pairing each result with one of two offsets fixed at construction. The
 * first and second getters first run advanceState, which may rewrite the incoming reference
 * according to flag bits in a byte array, and then wrap the result in a further operation. The
 * readAt methods skip both that step and the wrapper. The byte array is indexed from the reference
 * itself, so only references below a fixed bound can select a flag byte.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class StateMachineReader {
	private long offsetA = 0L;
	private long offsetB = 0L;

	public StateMachineReader(long a, long b) {
		offsetA = a;
		offsetB = b;
	}

	/**
	 * Copies the reference into a one-element array so advanceState can replace it, then applies
	 * operation 1 to the operation-0 result built from the possibly updated reference and offsetA.
	 */
	public long getFirstValue(List<FormulaExpression> formulas, long byteRef, byte[] bytes) {
		long[] ref = new long[] { byteRef };
		this.advanceState(formulas, ref, bytes);
		return GeometryDefinition.applyOp(formulas, (byte) 1,
				-27273042329608L,
				GeometryDefinition.applyOp(formulas, (byte) 0, ref[0], -27273042329602L, offsetA),
				0L);
	}

	public long getSecondValue(List<FormulaExpression> formulas, long byteRef, byte[] bytes) {
		long[] ref = new long[] { byteRef };
		this.advanceState(formulas, ref, bytes);
		return GeometryDefinition.applyOp(formulas, (byte) 1,
				-27273042329609L,
				GeometryDefinition.applyOp(formulas, (byte) 0, ref[0], -27273042329603L, offsetB),
				0L);
	}

	/**
	 * Unlike getFirstValue, this ignores bytes and returns only the inner operation, so the
	 * reference is used unchanged.
	 */
	public long readFirstAt(List<FormulaExpression> formulas, long byteRef, byte[] bytes) {
		return GeometryDefinition.applyOp(formulas, (byte) 0, byteRef, -27273042329602L, offsetA);
	}

	public long readSecondAt(List<FormulaExpression> formulas, long byteRef, byte[] bytes) {
		return GeometryDefinition.applyOp(formulas, (byte) 0, byteRef, -27273042329603L, offsetB);
	}

	/**
	 * Does nothing unless the reference is below the fixed bound, maps to an index inside bytes,
	 * and that byte's low four bits are non-zero. Example: a reference one below the bound gives
	 * index 0.
	 */
	private void advanceState(List<FormulaExpression> formulas, long[] byteRef, byte[] bytes) {
		final byte MASK_LOW_2 = 3;
		final byte MASK_MID_2 = 12;
		final byte MASK_LOW_4 = 15;

		if (byteRef[0] >= -27273042329600L)
			return;

		int index = (int)(-27273042329600L - byteRef[0] - 1L);
		if (index >= bytes.length)
			return;

		byte state = (byte)(bytes[index] & MASK_LOW_4);
		if (state == 0)
			return;

		// Bits 0-1 adjust the reference against offsetA and bits 2-3 adjust it against offsetB.
		// Both adjustments can apply in turn, with the second acting on the first one's result.
		byte lowState = (byte)(state & MASK_LOW_2);
		byte highState = (byte)(state & MASK_MID_2);

		if (lowState != 0) {
			long sub = GeometryDefinition.applyOp(formulas, (byte) 3,
					GeometryDefinition.applyOp(formulas, (byte) 1, -27273042329602L, 0L, -27273042329603L),
					GeometryDefinition.applyOp(formulas, (byte) 0, -27273042329603L, 1L, -27273042329602L),
					1L);

			if (lowState == 1) {
				byteRef[0] = GeometryDefinition.applyOp(formulas, (byte) 0, byteRef[0], sub, 1L);
			} else if (lowState == 2) {
				long tmp = GeometryDefinition.applyOp(formulas, (byte) 0,
						GeometryDefinition.applyOp(formulas, (byte) 1, offsetA, 0L, byteRef[0]),
						sub, 1L);
				byteRef[0] = GeometryDefinition.applyOp(formulas, (byte) 1, offsetA, 0L, tmp);
			} else {
				// For a masked value of 3, a term named mid is built from offsetA and 2 and fed
				// into the composition twice.
				long mid = GeometryDefinition.applyOp(formulas, (byte) 0, offsetA, 1L, 2L);
				byteRef[0] = GeometryDefinition.applyOp(formulas, (byte) 1,
						GeometryDefinition.applyOp(formulas, (byte) 0,
								GeometryDefinition.applyOp(formulas, (byte) 1, byteRef[0], 0L, mid),
								sub, 1L),
						mid, 0L);
			}
		}

		if (highState != 0) {
			long sub = GeometryDefinition.applyOp(formulas, (byte) 3,
					GeometryDefinition.applyOp(formulas, (byte) 1, -27273042329603L, 0L, -27273042329602L),
					GeometryDefinition.applyOp(formulas, (byte) 0, -27273042329602L, 1L, -27273042329603L),
					1L);

			// Mirrors the low-bit branch with offsetB: masked values 4, 8 and 12 take the places
			// of 1, 2 and 3, and the two fixed operands of sub are swapped.
			if (highState == 4) {
				byteRef[0] = GeometryDefinition.applyOp(formulas, (byte) 0, byteRef[0], sub, 1L);
			} else if (highState == 8) {
				long tmp = GeometryDefinition.applyOp(formulas, (byte) 0,
						GeometryDefinition.applyOp(formulas, (byte) 1, offsetB, 0L, byteRef[0]),
						sub, 1L);
				byteRef[0] = GeometryDefinition.applyOp(formulas, (byte) 1, offsetB, 0L, tmp);
			} else {
				long mid = GeometryDefinition.applyOp(formulas, (byte) 0, offsetB, 1L, 2L);
				byteRef[0] = GeometryDefinition.applyOp(formulas, (byte) 1,
						GeometryDefinition.applyOp(formulas, (byte) 0,
								GeometryDefinition.applyOp(formulas, (byte) 1, byteRef[0], 0L, mid),
								sub, 1L),
						mid, 0L);
			}
		}
	}
}
