/*
 * Steps through a Type 2 charstring, pushing numbers onto the operand stack and recording
 * operators by name in the operator hook instead of executing them. prepareProgram builds a reader
 * with the same charstring type, so byte 255 decodes consistently.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.conversion.TypeChecks;

public class Type2Interpreter extends PostScriptInterpreter {
	private int charStringType;

	public Type2Interpreter(int CharStringType) {
		charStringType = CharStringType;
	}

	@Override
	protected void runStep(CharStringReader Token) {
		Type2CharStringReader charstringReader1;
		charstringReader1 = (Type2CharStringReader) Token;
		switch (charstringReader1.operandKind()) {
		case 0:
		 {
			String s = charstringReader1.operatorName();
			if (s != null) {
				getOperatorHook().add(s);
				// With a non-empty stack, the popped value is taken as a byte count and that many
				// following bytes are pushed, stopping at the end of data. A further marker name
				// is then recorded. A count of 0 or below pushes nothing.
				if (("hintmask".equals(s) || "cntrmask".equals(s)) && operandStack.getCount() > 0) {
					long nCount = TypeChecks.castToInt64(getOperandStack().pop(), 14);
					if (nCount != 0) {
						for (int i = 0; i < nCount
								&& charstringReader1.position + 1 < charstringReader1.source.getLength(); i++) {
							// Each pass advances before reading, so the first byte pushed is the
							// one after the operator.
							charstringReader1.advance();
							operandStack.push(charstringReader1.peekByte());
						}
					}

					getOperatorHook().add("pickupyourfreakingmask");
				}

			} else {
				reportUnsupported(s);
			}

		}
			break;

		case 1:
			operandStack.push(charstringReader1.readNumber());
			break;

		case 2:
			operandStack.push(charstringReader1.readReal());
			break;
		}
	}

	@Override
	protected CharStringReader prepareProgram(CharStringProgram Program) {
		return new Type2CharStringReader(Program, this.charStringType);
	}
}
