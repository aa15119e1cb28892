/*
 * Turns one dictionary entry into an OperatorContext and keeps an operand stack of the numbers
 * read. The constructor registers child scanners for words, binary data, blocks, brackets,
 * parentheses, charstrings, names, numbers, an optional nested dictionary and single letters.
 * handleToken copies each finished child's value into the state with a kind code. reset creates a
 * new state and stack and reactivates the word scanner, and DictParser reads the state when the
 * entry ends.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.runtime.TypeChecks;

/**
 Parses one entry of a Type 1 font dictionary, from "/" up to
 a terminator such as "def" or "end".
*/
public class EexecParser extends MetricsWriterBase implements StackSource {
	/**
	 * Later value tokens overwrite the name set by earlier ones, so when the entry ends it holds
	 * the last value seen; operator words go to a separate field.
	 */
	private OperatorContext state;
	private Stack<Double> operandStack;

	public EexecParser(FontDocument data, MetricsWriterBase parent, boolean isSubr, boolean isCharString) {
		super(data, parent);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("/")};
		// Besides plain "def" and "end", the access-qualified forms and the "ND" and "|-" forms,
		// each with a CR or LF, also close an entry.
		endPatterns = new byte[][]{Encoding.getDefault().getBytes("end"), Encoding.getDefault().getBytes("def"), Encoding.getDefault().getBytes("readonly def"), Encoding.getDefault().getBytes("executeonly def"), Encoding.getDefault().getBytes("noaccess def"), Encoding.getDefault().getBytes("ND\r"), Encoding.getDefault().getBytes("ND\n"), Encoding.getDefault().getBytes("|-\r"), Encoding.getDefault().getBytes("|-\n")};
		List scanners = (new List());
		scanners.addItem((new WordScanner(this, data.getData())));
		scanners.addItem((new BinaryScanner(data, this)));
		scanners.addItem((new BlockScanner(this, data.getData())));
		scanners.addItem((new BracketScanner(this, data.getData())));
		scanners.addItem((new ParenScanner(this, data.getData())));
		scanners.addItem((new CharStringScanner(data, this)));
		scanners.addItem((new NameToken(this, data.getData())));
		scanners.addItem((new NumberScanner(this, data.getData())));
		// Only with isSubr may an entry hold a nested dictionary; this parser's isCharString is
		// passed on as the nested parser's isSubr.
		if (isSubr) {
			scanners.addItem((new DictParser(data, this, isCharString)));
		}
		scanners.addItem((new LetterScanner(this, data.getData())));
		setScanners((ByteScanner[]) scanners.toArray((new ByteScanner[0])));
	}

	public final OperatorContext getState() {
		return state;
	}

	@Override
	public final Stack<Double> getStack() {
		return operandStack;
	}

	@Override
	public void reset() {
		state = new OperatorContext();
		operandStack = (new Stack<Double>());
		((WordScanner) getScanners()[0]).setActive(true);
		super.reset();
	}

	@Override
	protected void consume(int i) {
		super.consume(i);
	}

	@Override
	public void handleToken(Object token) {
		WordScanner word;
		// Kind codes set below: 0 for names, parenthesised strings and letters, 5 for blocks and
		// brackets, 2 for numbers, 4 for charstrings, 3 for nested dictionaries and 8 for binary
		// data; a word token sets only the operator.
		if ((word = TypeChecks.tryCast(token, WordScanner.class)) != null) {
			state.setOperator(word.getContent());
		} else {
			NameToken name;
			if ((name = TypeChecks.tryCast(token, NameToken.class)) != null) {
				state.setName(name.getText());
				state.setKind(0);
			} else {
				ParenScanner nameParen;
				if ((nameParen = TypeChecks.tryCast(token, ParenScanner.class)) != null) {
					state.setName(nameParen.getText());
					state.setKind(0);
				} else {
					LetterScanner letter;
					if ((letter = TypeChecks.tryCast(token, LetterScanner.class)) != null) {
						state.setName(letter.getText());
						state.setKind(0);
					} else {
						BlockScanner block;
						if ((block = TypeChecks.tryCast(token, BlockScanner.class)) != null) {
							state.setName(block.getContent());
							state.setKind(5);
						} else {
							BracketScanner bracket;
							if ((bracket = TypeChecks.tryCast(token, BracketScanner.class)) != null) {
								state.setName(bracket.getText());
								state.setKind(5);
							} else {
								NumberScanner num;
								if ((num = TypeChecks.tryCast(token, NumberScanner.class)) != null) {
									state.setName(num.getValue());
									state.setKind(2);
									// Numbers are also pushed on the operand stack that getStack
									// exposes through StackSource.
									getStack().push(num.getValue());
									if ("lenIV".equals(state.getName())) {
										getCharStringDecoder().setLenIV(TypeChecks.convert(num.getValue(), 14));
									}
								} else {
									CharStringScanner charString;
									if ((charString = TypeChecks.tryCast(token, CharStringScanner.class)) != null) {
										state.setName(charString.getText());
										state.setKind(4);
									} else {
										DictParser dict;
										if ((dict = TypeChecks.tryCast(token, DictParser.class)) != null) {
											state.setName(dict.getDict());
											state.setKind(3);
										} else {
											BinaryScanner binary;
											if ((binary = TypeChecks.tryCast(token, BinaryScanner.class)) != null) {
												state.setName(binary.getBytes());
												state.setKind(8);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		super.handleToken(token);
	}
}
