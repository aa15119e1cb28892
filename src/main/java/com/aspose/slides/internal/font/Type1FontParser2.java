/*
 * Tokenizes font program bytes whose entries open with a dup marker and close with one of several
 * end markers, using number, name and command scanners over the input stream. Numbers are pushed
 * on an operand stack, and the first one is also saved as an int in the StackState. Names and
 * commands go into the StackState as byte tokens. reset must run before tokens arrive, because it
 * creates the stack, the state and the byte list.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;

public class Type1FontParser2 extends MetricsWriterBase implements StackSource {
	private StackState operandState;

	public final StackState getOperandState() {
		return this.operandState;
	}

	private List<Byte> tokenBytes;

	private Stack<Double> operandStack;

	@Override
	public final Stack<Double> getOperandStack() {
		return this.operandStack;
	}

	public Type1FontParser2(ByteSource input, MetricsWriterBase system) {
		super(input, system);
		this.entryStartTokens = new byte[][] {
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("dup") };
		this.entryEndTokens = new byte[][] {
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("|\r"),
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("|\n"),
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("NP\r"),
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("NP\n"),
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("put\r"),
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("put\n"),
				com.aspose.slides.internal.text.Encoding.getDefault().getBytes("put") };
		super.setScanners(new ByteScanner[] {
				new NumberScanner(this, input.getStream()),
				new NameToken(this, input.getStream()),
				new CommandToken(input, this) });
	}

	@Override
	public void reset() {
		// New containers replace the old ones rather than being cleared, so a stack obtained
		// earlier from getOperandStack keeps its previous contents.
		this.operandStack = new Stack<Double>();
		this.operandState = new StackState();
		this.tokenBytes = new List<Byte>();
		super.reset();
	}

	@Override
	protected byte[] readToken(int tokenType, int[] parseMode) {
		// This local shadows the field, so the field's recorded bytes are left untouched here.
		byte[] tokenBytes;
		tokenBytes = super.readToken(tokenType, parseMode);
		if (tokenBytes != null) {
			// Kind 3 marks tokens equal to one of the four bar or NP end markers; any other token,
			// put forms included, gets kind 2.
			if (!ByteMatcher.matches(tokenBytes,
					com.aspose.slides.internal.text.Encoding.getDefault()
							.getBytes("|\r"))
					&& !ByteMatcher.matches(tokenBytes,
							com.aspose.slides.internal.text.Encoding.getDefault()
									.getBytes("|\n"))
					&& !ByteMatcher.matches(tokenBytes,
							com.aspose.slides.internal.text.Encoding.getDefault()
									.getBytes("NP\r"))
					&& !ByteMatcher.matches(tokenBytes,
							com.aspose.slides.internal.text.Encoding.getDefault()
									.getBytes("NP\n"))) {
				this.operandState.setKind(2);
			} else {
				this.operandState.setKind(3);
			}
		}
		return tokenBytes;
	}

	@Override
	protected void recordToken(int next) {
		// Copies the byte at the given data index into the token byte list before the base class
		// handles it.
		this.tokenBytes.addItem(this.data[next]);
		super.recordToken(next);
	}

	@Override
	public void onToken(java.lang.Object token) {
		NumberScanner number;
		CommandToken cmd;
		NameToken name;
		if ((number = com.aspose.slides.internal.runtime.TypeChecks.tryCast(token,
				NumberScanner.class)) != null) {
			// Integer.MIN_VALUE serves as the unset marker: a first operand is stored only while
			// the field still holds it, and later numbers leave it alone.
			if (this.operandState.getFirstOperand() == Integer.MIN_VALUE) {
				this.operandState.setFirstOperand(com.aspose.slides.internal.runtime.TypeChecks
						.toInt32(number.getValue(), 14));
			}
			getOperandStack().push(number.getValue());
		} else if ((cmd = com.aspose.slides.internal.runtime.TypeChecks.tryCast(token,
				CommandToken.class)) != null) {
			this.operandState.addToken(cmd.getBytes());
		} else if ((name = com.aspose.slides.internal.runtime.TypeChecks.tryCast(token,
				NameToken.class)) != null) {
			this.operandState.addToken(
					com.aspose.slides.internal.text.Encoding.getDefault()
							.getBytes(name.getText()));
		}
		// Every token, recognized or not, still reaches the base handler after the local
		// bookkeeping.
		super.onToken(token);
	}
}
