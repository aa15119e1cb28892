/*
 * Runs a TrueType-style hinting program one byte at a time. Each opcode goes to a private handler
 * that pops operands from the shared state's solverOptions stack, pushes results back, and moves
 * points in the glyph buffers the state holds. Branches and function definitions are handled by
 * scanning forward with readOperand, which steps over the inline data of push opcodes so data
 * bytes are never read as instructions. CALL looks a body up through the GlyphLoader's font and
 * runs it in a new interpreter that shares the same SolverState, so stack contents and point moves
 * carry across calls. Move opcodes measure along state.xTerm and apply motion through state.yTerm,
 * so the vector-setting opcodes must run before the moves they are meant to affect. Many handlers
 * scale by 64 when converting between stack values and coordinates.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringHelper;

public class TrueTypeInterpreter
{
	/**
	 * Wraps the raw bytes in an InstructionStream and delegates, which also creates a fresh
	 * SolverState.
	 */
	public TrueTypeInterpreter(byte[] data, GlyphLoader functions)
	{
		this(new InstructionStream(data), functions);
	}

	/**
	 * Starts with a new SolverState. Use the three-argument constructor when the stack, storage
	 * and reference points must be shared with another program.
	 */
	public TrueTypeInterpreter(InstructionStream program, GlyphLoader functions)
	{
		this(program, functions, new SolverState());
	}

	/**
	 * Constructor that all the others reach. The glyph field stays null unless the LayoutCache
	 * constructor sets it afterwards.
	 */
	public TrueTypeInterpreter(InstructionStream program, GlyphLoader functions, SolverState state)
	{
		this.program = program;
		this.functions = functions;
		this.state = state;
	}

	/**
	 * Takes its bytecode from the glyph's source. That source must be a GlyphDataBuffer, otherwise
	 * the cast throws ClassCastException before anything runs.
	 */
	public TrueTypeInterpreter(LayoutCache glyph, GlyphLoader functions, SolverState state)
	{
		this(new InstructionStream(((GlyphDataBuffer)glyph.getSource()).data), functions, state);
		this.glyph = glyph;
	}

	/**
	 * Shared with every nested interpreter that callFunction creates, so changes made inside a
	 * called function remain visible to the caller.
	 */
	public SolverState state;

	/**
	 * Instruction window. Execution and every forward scan stop once pc passes getEnd(), which is
	 * treated as an inclusive bound.
	 */
	private InstructionStream program;
	/**
	 * Index of the next byte to read. Push handlers and the skip scans advance it past inline data
	 * as well as past opcodes.
	 */
	private int pc = 0;
	private LayoutCache glyph;
	/**
	 * Receives the bodies recorded by defineFunction, keyed by the function number popped at
	 * definition time.
	 */
	private FunctionStore storage = new FunctionStore();
	private GlyphLoader functions;

	public final FunctionStore getStorage()
	{
		return storage;
	}

	/**
	 * Runs from the stream's start until pc passes its end, or until an ENDF byte returns early. A
	 * NestedDefinitionException thrown by defineFunction is caught here and ends the run, and
	 * every change made up to that point stays in the state.
	 */
	public final void execute()
	{
		try
		{
			pc = program.getStart();
			while (pc <= program.getEnd())
			{
				// pc is advanced before dispatch, so each handler sees pc at the first inline byte
				// after its opcode. Bytes are signed, so 0xB0 arrives here as -80.
				byte opcode = program.byteAt(pc++);

				switch (opcode)
				{
					// PUSHB_n reads n+1 inline bytes, so this case pushes one byte and the -73
					// case pushes eight.
					case -80: // PUSHB_0
						pushBytes(0);
						break;
					case -79: // PUSHB_1
						pushBytes(1);
						break;
					case -78: // PUSHB_2
						pushBytes(2);
						break;
					case -77: // PUSHB_3
						pushBytes(3);
						break;
					case -76: // PUSHB_4
						pushBytes(4);
						break;
					case -75: // PUSHB_5
						pushBytes(5);
						break;
					case -74: // PUSHB_6
						pushBytes(6);
						break;
					case -73: // PUSHB_7
						pushBytes(7);
						break;
					// PUSHW_n reads n+1 two-byte words, so this case reads two bytes in total.
					case -72: // PUSHW_0
						pushWords(0);
						break;
					case -71: // PUSHW_1
						pushWords(1);
						break;
					case -70: // PUSHW_2
						pushWords(2);
						break;
					case -69: // PUSHW_3
						pushWords(3);
						break;
					case -68: // PUSHW_4
						pushWords(4);
						break;
					case -67: // PUSHW_5
						pushWords(5);
						break;
					case -66: // PUSHW_6
						pushWords(6);
						break;
					case -65: // PUSHW_7
						pushWords(7);
						break;
					case 64: // NPUSHB
						pushNBytes();
						break;
					case 65: // NPUSHW
						pushNWords();
						break;
					case 112: // WCVTF
						writeCvtFunits();
						break;
					case 68: // WCVTP
						writeCvtPixels();
						break;
					case 69: // RCVT
						readCvt();
						break;
					case -118: // ROLL
						rollThree();
						break;
					case -115: // SCANTYPE
						setScanType();
						break;
					case -123: // SCANCTRL
						setScanControl();
						break;
					case 43: // CALL
						callFunction();
						break;
					case 66: // WS
						writeStorage();
						break;
					case 67: // RS
						readStorage();
						break;
					// Returns instead of breaking, so a body ending in ENDF stops here and control
					// goes back to callFunction in the calling interpreter.
					case 45: // ENDF
						endFunction();
						return;
					case 75: // MPPEM
						pushPpem();
						break;
					case 80: // LT
						lessThan();
						break;
					case 81: // LTEQ
						lessThanOrEqual();
						break;
					case 82: // GT
						greaterThan();
						break;
					case 83: // GTEQ
						greaterThanOrEqual();
						break;
					case 84: // EQ
						equal();
						break;
					case 85: // NEQ
						notEqual();
						break;
					case 88: // IF
						skipIfFalse();
						break;
					case 27: // ELSE
						skipToEndIf();
						break;
					case 89: // EIF
						endIf();
						break;
					case 44: // FDEF
						defineFunction();
						break;
					case 62: // MIAP0
						moveIndirectAbsolutePoint(0);
						break;
					case 63: // MIAP1
						moveIndirectAbsolutePoint(1);
						break;
					// Only bit 0 of the unsigned opcode is used later: 58 gives 0 and 59 gives 1,
					// and 1 means the moved point becomes the new minIter.
					case 58: // MSIRP_0
					case 59: // MSIRP_1
						moveStackIndirectRelativePoint(opcode & 0xff);
						break;
					case 60: // ALIGNRP
						alignRelativePoint();
						break;
					case 73: // MD_0
						measureDistance(0);
						break;
					case 74: // MD_1
						measureDistance(1);
						break;
					case 46: // MDAP0
						moveDirectAbsolutePoint(0);
						break;
					case 47: // MDAP1
						moveDirectAbsolutePoint(1);
						break;
					case 72: // SCFS
						setCoordinateFromStack();
						break;
					case -64: // MDRP_0
					case -63: // MDRP_1
					case -62: // MDRP_2
					case -61: // MDRP_3
					case -60: // MDRP_4
					case -59: // MDRP_5
					case -58: // MDRP_6
					case -57: // MDRP_7
					case -56: // MDRP_8
					case -55: // MDRP_9
					case -54: // MDRP_10
					case -53: // MDRP_11
					case -52: // MDRP_12
					case -51: // MDRP_13
					case -50: // MDRP_14
					case -49: // MDRP_15
					case -48: // MDRP_16
					case -47: // MDRP_17
					case -46: // MDRP_18
					case -45: // MDRP_19
					case -44: // MDRP_20
					case -43: // MDRP_21
					case -42: // MDRP_22
					case -41: // MDRP_23
					case -40: // MDRP_24
					case -39: // MDRP_25
					case -38: // MDRP_26
					case -37: // MDRP_27
					case -36: // MDRP_28
					case -35: // MDRP_29
					case -34: // MDRP_30
					case -33: // MDRP_31
						// Masking keeps the low five bits as flags: -64 (0xC0) gives 0 and -20
						// would give 12. Bit 16 updates minIter, bit 8 enforces the minimum
						// distance, bit 4 selects rounding, and the low two bits index
						// state.parameters.
						moveDirectRelativePoint(opcode & 31);
						break;
					case 0: // SVTCA0
						setVectorAxis(0);
						break;
					case 1: // SVTCA1
						setVectorAxis(1);
						break;
					case 10: // SPVFS
						setProjectionVector();
						break;
					case 6: // SPVTL_0
						setProjectionVectorLine(0);
						break;
					case 7: // SPVTL_1
						setProjectionVectorLine(1);
						break;
					case 29: // SCVTCI
						setCvtCutIn();
						break;
					case 24: // RTG
						setRoundToGrid();
						break;
					case 104: // ROUND1
					case 105: // ROUND2
					case 106: // ROUND3
					case 107: // ROUND4
						// The low two bits pick the state.parameters entry used as rounding
						// offset: 104 gives 0 and 107 gives 3.
						roundValue(opcode & 3);
						break;
					case 12: // GPV
						pushProjectionVector();
						break;
					case 14: // SFVTPV
						setFreedomVectorToProjection();
						break;
					case 86: // ODD
						isOdd();
						break;
					case 87: // EVEN
						isEven();
						break;
					case 35: // SWAP
						swap();
						break;
					case 32: // DUP
						duplicate();
						break;
					case 33: // POP
						pop();
						break;
					case 100: // ABS
						absolute();
						break;
					case 101: // NEG
						negate();
						break;
					case 96: // ADD
						add();
						break;
					case 97: // SUB
						subtract();
						break;
					case 99: // MUL
						multiply();
						break;
					case 98: // DIV
						divide();
						break;
					case 16: // SRP0
						setRp0();
						break;
					case 17: // SRP1
						setRp1();
						break;
					case 18: // SRP2
						setRp2();
						break;
					case 37: // CINDEX
						copyIndex();
						break;
					case -32: // MIRP_0
					case -31: // MIRP_1
					case -30: // MIRP_2
					case -29: // MIRP_3
					case -28: // MIRP_4
					case -27: // MIRP_5
					case -26: // MIRP_6
					case -25: // MIRP_7
					case -24: // MIRP_8
					case -23: // MIRP_9
					case -22: // MIRP_10
					case -21: // MIRP_11
					case -20: // MIRP_12
					case -19: // MIRP_13
					case -18: // MIRP_14
					case -17: // MIRP_15
					case -16: // MIRP_16
					case -15: // MIRP_17
					case -14: // MIRP_18
					case -13: // MIRP_19
					case -12: // MIRP_20
					case -11: // MIRP_21
					case -10: // MIRP_22
					case -9: // MIRP_23
					case -8: // MIRP_24
					case -7: // MIRP_25
					case -6: // MIRP_26
					case -5: // MIRP_27
					case -4: // MIRP_28
					case -3: // MIRP_29
					case -2: // MIRP_30
					case -1: // MIRP_31
						// Same five-bit flag layout as the MDRP cases, for example -32 (0xE0)
						// gives 0 and -1 (0xFF) gives 31.
						moveIndirectRelativePoint(opcode & 31);
						break;
					case 48: // IUP_0
						interpolateUntouched(0);
						break;
					case 49: // IUP_1
						interpolateUntouched(1);
						break;
					case 57: // IP
						interpolatePoints();
						break;
					default:
					{
						// Any byte without a case lands here, so an unhandled opcode ends
						// execution with NotSupportedException and the name OpcodeNames gives for
						// that byte.
						String message = StringHelper.format("oper\u0430tion 0x{0:x} is not supported",
							Enums.toEnumString(OpcodeNames.class, opcode));
						throw new NotSupportedException(message);
					}
				}
			}
		}
		catch (NestedDefinitionException ex)
		{
		}
	}

	private void callFunction()
	{
		// The function number is popped from the stack. A number with no program in the font's
		// function table is skipped without error.
		int functionId = TypeChecks.toInt(state.solverOptions.pop(), 14);
		InstructionStream body = functions.getFont().getFunctionTable().getSegments()
				.getProgram(functionId);
		if (body != null)
		{
			// The child keeps its own pc and FunctionStore but shares this state, so its pushes,
			// pops and point moves act on the caller's data.
			new TrueTypeInterpreter(body, functions, state).execute();
		}
	}

	private void writeStorage()
	{
		// The value is popped before the location, so the program pushes the location first:
		// pushing 3 and then 10 stores 10 at location 3.
		int value = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int location = TypeChecks.toInt(state.solverOptions.pop(), 14);
		state.cache.set_Item(location, value);
	}

	private void readStorage()
	{
		int location = TypeChecks.toInt(state.solverOptions.pop(), 14);
		// Reads the cached entry as an Integer and pushes its int value.
		state.solverOptions.push(((Integer)state.cache.get_Item(location)).intValue());
	}

	private void pushPpem()
	{
		// Pushes the font header's ppem as a plain integer, with no 64 scaling.
		state.solverOptions.push((int)functions.getFont().getHeader().getPpem());
	}

	private void lessThan()
	{
		// Pops the right operand first, so the test is second-from-top < top: a stack of [2, 5]
		// pushes 1.0, and [5, 2] pushes 0.0.
		int right = TypeChecks.toInt(state.solverOptions.pop(), 14);
		if (TypeChecks.toInt(state.solverOptions.pop(), 14) < right)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void lessThanOrEqual()
	{
		// Same operand order as lessThan, and pushes 1.0 when second-from-top <= top.
		int right = TypeChecks.toInt(state.solverOptions.pop(), 14);
		if (TypeChecks.toInt(state.solverOptions.pop(), 14) <= right)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void greaterThan()
	{
		// Pushes 1.0 when second-from-top > top, otherwise 0.0.
		int right = TypeChecks.toInt(state.solverOptions.pop(), 14);
		if (TypeChecks.toInt(state.solverOptions.pop(), 14) > right)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void greaterThanOrEqual()
	{
		// Pushes 1.0 when second-from-top >= top, otherwise 0.0.
		int right = TypeChecks.toInt(state.solverOptions.pop(), 14);
		if (TypeChecks.toInt(state.solverOptions.pop(), 14) >= right)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void equal()
	{
		// Both operands go through TypeChecks.toInt before the comparison, so they are compared as
		// ints. Pushes 1.0 on a match.
		int right = TypeChecks.toInt(state.solverOptions.pop(), 14);
		if (TypeChecks.toInt(Double.valueOf(state.solverOptions.pop()), 14) == right)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void notEqual()
	{
		// Compares the two operands as ints in the same way as equal, and pushes 1.0 when they
		// differ.
		int right = TypeChecks.toInt(state.solverOptions.pop(), 14);
		if (TypeChecks.toInt(Double.valueOf(state.solverOptions.pop()), 14) != right)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void skipIfFalse()
	{
		int depth = 0;
		boolean done;

		byte opcode = 0;
		// A nonzero condition does nothing, and execution continues into the true branch. A zero
		// starts a forward scan at depth 1.
		if (TypeChecks.toInt(Double.valueOf(state.solverOptions.pop()), 14) == 0)
		{
			depth++;
			done = false;
			// Nested IFs raise the depth. The scan stops at the EIF that brings the depth back to
			// 0, or at an ELSE while the depth is 1, leaving pc just after it so the else branch
			// runs next.
			while (pc <= program.getEnd() && !done)
			{
				// The one-element array carries back the opcode byte that readOperand reads.
				byte[] tmp = new byte[] { opcode };
				readOperand(program, tmp);
				opcode = tmp[0];
				switch (opcode)
				{
					case 88: // IF
						depth++;
						break;
					case 89: // EIF
						depth--;
						if (depth == 0)
						{
							done = true;
						}
						break;
					case 27: // ELSE
						if (depth == 1)
						{
							done = true;
						}
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Reached only when a true branch runs into its ELSE. Skips forward to the EIF matching depth
	 * 1, and treats ELSE bytes at any depth as ordinary instructions.
	 */
	private void skipToEndIf() // ELSE
	{
		int depth = 0;
		boolean done;

		byte opcode = 0;
		depth++;
		done = false;
		while (pc <= program.getEnd() && !done)
		{
			byte[] tmp = new byte[] { opcode };
			readOperand(program, tmp);
			opcode = tmp[0];
			switch (opcode)
			{
				case 88: // IF
					depth++;
					break;
				case 89: // EIF
					depth--;
					if (depth == 0)
					{
						done = true;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Needs no work, because skipIfFalse and skipToEndIf have already placed pc past the branch
	 * that should not run.
	 */
	private void endIf() // EIF
	{
	}

	private void defineFunction()
	{
		// Pops the function number, then scans the body without executing it, so after the
		// matching ENDF execution continues after the definition.
		int functionId = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int start = pc;
		int end = start;
		boolean done = false;
		while (pc <= program.getEnd() && !done)
		{
			byte[] opcode = new byte[] { 0 };
			readOperand(program, opcode);
			switch (opcode[0])
			{
				case 44: // FDEF
				// A nested FDEF or IDEF throws, and execute ends the whole run when this exception
				// reaches it.
				case (byte)-119: // IDEF
					throw new NestedDefinitionException();

				case 45: // ENDF
				{
					// Example: FDEF at index 10 with a body at 11..13 and ENDF at 14 stores the
					// range (11, 14), so the stored body ends on its ENDF byte. If the stream ends
					// with no ENDF, nothing is stored.
					getStorage().put(functionId, new InstructionStream(program.getData(), start, end));
					done = true;
				}
				break;

				default:
					break;
			}
			// end equals pc after the instruction just read, so on the ENDF iteration it still
			// holds the index of the ENDF byte.
			end = pc;
		}
	}

	private void readOperand(InstructionStream stream, byte[] opcode)
	{
		// Reads one opcode and advances pc over its inline data: n+1 bytes for PUSHB_n, 2(n+1)
		// bytes for PUSHW_n, and a count byte plus count bytes or words for NPUSHB and NPUSHW.
		// Every other opcode carries no inline data.
		opcode[0] = stream.byteAt(pc++);
		switch (opcode[0])
		{
			case -80: // PUSHB_0
				pc += 1;
				break;
			case -79: // PUSHB_1
				pc += 2;
				break;
			case -78: // PUSHB_2
				pc += 3;
				break;
			case -77: // PUSHB_3
				pc += 4;
				break;
			case -76: // PUSHB_4
				pc += 5;
				break;
			case -75: // PUSHB_5
				pc += 6;
				break;
			case -74: // PUSHB_6
				pc += 7;
				break;
			case -73: // PUSHB_7
				pc += 8;
				break;
			case -72: // PUSHW_0
				pc += 2;
				break;
			case -71: // PUSHW_1
				pc += 4;
				break;
			case -70: // PUSHW_2
				pc += 6;
				break;
			case -69: // PUSHW_3
				pc += 8;
				break;
			case -68: // PUSHW_4
				pc += 10;
				break;
			case -67: // PUSHW_5
				pc += 12;
				break;
			case -66: // PUSHW_6
				pc += 14;
				break;
			case -65: // PUSHW_7
				pc += 16;
				break;
			case 64: // NPUSHB
			{
				// The count is read as unsigned, so the byte 0xC8 (-56) skips 200 bytes, not a
				// negative number.
				byte count = program.byteAt(pc++);
				pc += count & 0xff;
			}
			break;
			case 65: // NPUSHW
			{
				byte count = program.byteAt(pc++);
				pc += (count & 0xff) * 2;
			}
			break;
			default:
				break;
		}
	}

	private void endFunction() // ENDF
	{
	}

	private void pushNBytes()
	{
		// The count byte gives how many unsigned bytes follow. Decrementing the signed byte still
		// counts correctly: -56, seen as 200 through the mask, reaches 0 after exactly 200 pushes.
		byte count = program.byteAt(pc++);
		for (; (count & 0xff) > 0 && pc <= program.getEnd(); count--)
		{
			state.solverOptions.push(program.byteAt(pc++) & 0xff);
		}
	}

	private void pushNWords()
	{
		byte count = program.byteAt(pc++);
		for (; (count & 0xff) > 0 && pc <= program.getEnd() - 2; count--)
		{
			// Each word is built big-endian from two unsigned bytes and not sign-extended, so 0xFF
			// 0xFF pushes 65535. The bytes 0x01 0x2C push 300.
			state.solverOptions.push(((program.byteAt(pc++) & 0xff) << 8) + (program.byteAt(pc++) & 0xff));
		}
	}

	private void pushBytes(int index)
	{
		// PUSHB_index pushes index+1 unsigned bytes in the range 0..255, and stops early if the
		// program ends first.
		for (int remaining = index + 1; remaining > 0 && pc <= program.getEnd(); remaining--)
		{
			state.solverOptions.push(program.byteAt(pc++) & 0xff);
		}
	}

	private void pushWords(int index)
	{
		// remaining counts bytes and drops by two for each word, so PUSHW_2 reads three words.
		// Words are unsigned like those of pushNWords.
		for (int remaining = (index + 1) * 2; remaining > 0 && pc <= program.getEnd(); remaining -= 2)
		{
			state.solverOptions.push(((program.byteAt(pc++) & 0xff) << 8)
					+ (program.byteAt(pc++) & 0xff));
		}
	}

	private void setScanType() // SCANTYPE
	{
		// Stores the popped value unchanged in state.stepIndex.
		state.stepIndex = TypeChecks.toInt(state.solverOptions.pop(), 14);
	}

	private void setScanControl() // SCANCTRL
	{
		// Only the low byte counts: 0xFF (or 0x1FF) sets converged, 0 clears it, and any other
		// value leaves it as it was.
		int flags = TypeChecks.toInt(state.solverOptions.pop(), 14) & 0xff;

		if (flags == 0xff)
		{
			state.converged = true;
			return;
		}

		if (flags == 0)
		{
			state.converged = false;
		}
	}

	// x / y
	private void divide()
	{
		// The top of the stack is the divisor, and the quotient is scaled by 64: 128 divided by 64
		// gives (128/64)*64 = 128. In double arithmetic a zero divisor gives an infinity or NaN
		// rather than an exception.
		double first = state.solverOptions.pop();
		double second = state.solverOptions.pop();

		state.solverOptions.push((second / first) * 64.0f);
	}

	// x * y
	private void multiply()
	{
		// The product is divided by 64, so 128 times 192 gives 384, which as sixty-fourths is 2.0
		// times 3.0 = 6.0.
		double first = state.solverOptions.pop();
		double second = state.solverOptions.pop();

		state.solverOptions.push((second * first) / 64.0f);
	}

	// -x
	private void negate() // NEG
	{
		// Pushes the negated value with no rounding or scaling.
		double value = state.solverOptions.pop();
		state.solverOptions.push(-value);
	}

	private void setCvtCutIn() // SCVTCI
	{
		// Stores the popped value as is in state.error, with no 64 scaling.
		state.error = state.solverOptions.pop();
	}

	private void readCvt() // RCVT
	{
		int cvtIndex = TypeChecks.toInt(state.solverOptions.pop(), 14);
		// Pushes the CVT entry scaled by 64, so an entry of 12 pushes 768. writeCvtPixels divides
		// by 64 again on the way back.
		state.solverOptions.push(functions.getFont().getCvtTable().getValue(cvtIndex) * 64.0);
	}

	private void duplicate() // DUP
	{
		// Pops and pushes the same value twice, so the stack grows by one.
		double value = state.solverOptions.pop();
		state.solverOptions.push(value);
		state.solverOptions.push(value);
	}

	private void isOdd() // ODD
	{
		// The value is divided by 64 and rounded with zero offset before the parity test, so 192
		// becomes 3 and pushes 1.0. A negative odd value such as -3 gives a remainder of -1 and
		// also counts as odd.
		if ((roundDistance(state.solverOptions.pop() / 64.0f, 0.0f) % 2) == 0)
		{
			state.solverOptions.push(0.0f);
		}
		else
		{
			state.solverOptions.push(1.0f);
		}
	}

	private void isEven() // EVEN
	{
		// Mirror of isOdd: pushes 1.0 when the rounded whole-pixel value is even, so 128 gives 2
		// and pushes 1.0.
		if ((roundDistance(state.solverOptions.pop() / 64.0f, 0.0f) % 2) == 0)
		{
			state.solverOptions.push(1.0f);
		}
		else
		{
			state.solverOptions.push(0.0f);
		}
	}

	private void pop() // POP
	{
		// Drops the top value.
		state.solverOptions.pop();
	}

	private void writeCvtFunits() // WCVTF
	{
		// Pops the value before the index and stores it with no 64 scaling, unlike writeCvtPixels.
		double value = state.solverOptions.pop();
		int cvtIndex = TypeChecks.toInt(state.solverOptions.pop(), 14);

		functions.getFont().getCvtTable().setValue(cvtIndex, TypeChecks.toFixed(value, 14));
	}

	private void roundValue(int index)
	{
		// The parameters entry chosen by the opcode's low bits is used as roundDistance's offset,
		// and only takes effect while iterationCount is 1.
		int rounded = roundDistance(state.solverOptions.pop(), state.parameters[index]);
		state.solverOptions.push(rounded);
	}

	private void writeCvtPixels() // WCVTP
	{
		double value = state.solverOptions.pop();
		int cvtIndex = TypeChecks.toInt(state.solverOptions.pop(), 14);

		// Divides by 64 before storing, so 640 is stored as 10, undoing readCvt's scaling.
		functions.getFont().getCvtTable().setValue(cvtIndex, TypeChecks.toFixed(value / 64, 14));
	}

	private void swap()
	{
		// Pops top then second and pushes them back in the same order, which swaps them.
		double first = state.solverOptions.pop();
		double second = state.solverOptions.pop();

		state.solverOptions.push(first);
		state.solverOptions.push(second);
	}

	// RTG
	private void setRoundToGrid()
	{
		// Selects the branch of roundDistance that adds the offset. No handler here sets
		// iterationCount to any other value.
		state.iterationCount = 1;
	}

	// x + y
	private void add()
	{
		// Adds the top two values and pushes the sum.
		double first = state.solverOptions.pop();
		double second = state.solverOptions.pop();

		state.solverOptions.push(second + first);
	}

	// x - y
	private void subtract()
	{
		// The top value is subtracted from the one below it: [7, 2] pushes 5.
		double first = state.solverOptions.pop();
		double second = state.solverOptions.pop();

		state.solverOptions.push(second - first);
	}

	private void absolute()
	{
		double value = state.solverOptions.pop();
		state.solverOptions.push(MathHelper.abs(value));
	}

	private void setVectorAxis(int axis)
	{
		// Axis 0 points all three direction vectors along y and measures and moves with YTerm.
		// Axis 1 does the same along x with XTerm. Any other axis leaves the state unchanged.
		switch (axis)
		{
			case 0:
				state.directionX.set(0.0f, 1.0f);
				state.directionY.set(0.0f, 1.0f);
				state.direction.set(0.0f, 1.0f);
				state.xTerm = new YTerm();
				state.yTerm = new YTerm();
				break;
			case 1:
				state.directionX.set(1.0f, 0.0f);
				state.directionY.set(1.0f, 0.0f);
				state.direction.set(1.0f, 0.0f);
				state.xTerm = new XTerm();
				state.yTerm = new XTerm();
				break;
		}
	}

	private void setProjectionVectorLine(int variant)
	{
		// Pops p1 and then p2. The line runs from p1's current point in zMatrix to p2's current
		// point in wMatrix, and the difference is passed on unscaled.
		int p1 = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int p2 = TypeChecks.toInt(state.solverOptions.pop(), 14);

		double dx = (state.wMatrix.getCurrent().xCoords[p2] - state.zMatrix.getCurrent().xCoords[p1]);
		double dy = (state.wMatrix.getCurrent().yCoords[p2] - state.zMatrix.getCurrent().yCoords[p1]);

		switch (variant)
		{
			case 0:
			{
				// Changes only the measuring side (directionY, direction, xTerm). The vector used
				// for moving, directionX with yTerm, stays as it was.
				state.directionY.set(dx, dy);
				state.direction.set(dx, dy);
				state.xTerm = new DirectionTerm(state.directionY);
			}
			break;
			case 1:
			{
				// Rotate the line direction by a quarter turn.
				double spare = dy;
				// (dx, dy) becomes (dy, -dx), so (3, 4) becomes (4, -3).
				dy = -dx;
				dx = spare;

				state.directionY.set(dx, dy);
				state.direction.set(dx, dy);
				state.xTerm = new DirectionTerm(state.directionY);
			}
			break;
		}
	}

	private void setFreedomVectorToProjection()
	{
		// Copies directionY into directionX, then picks how moves are applied: DirectionTerm when
		// both components are nonzero, YTerm when only y is, and XTerm otherwise, including the
		// zero vector.
		state.directionX.set(state.directionY.getX(), state.directionY.getY());
		if (state.directionX.getX() != 0.0f && state.directionX.getY() != 0.0f)
		{
			state.yTerm = new DirectionTerm(state.directionX);
		}
		else
		{
			if (state.directionX.getY() != 0.0f)
			{
				state.yTerm = new YTerm();
			}
			else
			{
				state.yTerm = new XTerm();
			}
		}
	}

	private void rollThree()
	{
		// With the stack [c, b, a] (a on top), pushing b, a, c leaves [b, a, c], so the third
		// element moves to the top.
		double first = state.solverOptions.pop();
		double second = state.solverOptions.pop();
		double third = state.solverOptions.pop();

		state.solverOptions.push(second);
		state.solverOptions.push(first);
		state.solverOptions.push(third);
	}

	private void alignRelativePoint()
	{
		int point;

		// Repeats stepCount times. Each point is moved by minus its projected distance from the
		// minIter point, so the two line up along the projection. A stepCount of zero pops
		// nothing.
		while (state.stepCount > 0)
		{
			point = TypeChecks.toInt(state.solverOptions.pop(), 14);
			double distance = state.xTerm.evaluate(
				state.zMatrix.getCurrent().xCoords[point] - state.yMatrix.getCurrent().xCoords[state.minIter],
				state.zMatrix.getCurrent().yCoords[point] - state.yMatrix.getCurrent().yCoords[state.minIter]);
			state.yTerm.accumulate(state.zMatrix.getCurrent(), point, -distance);

			state.stepCount--;
		}

		// stepCount always returns to 1 afterwards, so a count set earlier is used up by a single
		// loop instruction.
		state.stepCount = 1;
	}

	private void setRp0()
	{
		// minIter is the reference point that the relative moves, ALIGNRP and MD measure from.
		state.minIter = TypeChecks.toInt(state.solverOptions.pop(), 14);
	}

	private void setRp1()
	{
		// phase is the first reference point used by interpolatePoints.
		state.phase = TypeChecks.toInt(state.solverOptions.pop(), 14);
	}

	private void setRp2()
	{
		// mode is the second reference point used by interpolatePoints.
		state.mode = TypeChecks.toInt(state.solverOptions.pop(), 14);
	}

	private void setCoordinateFromStack()
	{
		// The value is popped before the point. The target is value/64 measured against the
		// point's previous position, so a value of 320 with a previous projection of 3 adds 2 to
		// the current coordinates.
		double value = state.solverOptions.pop();
		int point = TypeChecks.toInt(state.solverOptions.pop(), 14);
		double prev = state.xTerm.evaluate(state.wMatrix.getPrevious().xCoords[point],
			state.wMatrix.getPrevious().yCoords[point]);

		state.yTerm.accumulate(state.wMatrix.getCurrent(), point, (value / 64.0f) - prev);
	}

	private void interpolatePoints()
	{
		int point;

		// For each point, finds where its previous projection sat between the previous phase and
		// mode references, and moves it to the same fraction between their current projections.
		while (state.stepCount > 0)
		{
			point = TypeChecks.toInt(state.solverOptions.pop(), 14);

			double prevPoint = state.xTerm.evaluate(state.wMatrix.getPrevious().xCoords[point],
				state.wMatrix.getPrevious().yCoords[point]);
			double phasePrev = state.xTerm.evaluate(state.yMatrix.getPrevious().xCoords[state.phase],
				state.yMatrix.getPrevious().yCoords[state.phase]);
			double modePrev = state.xTerm.evaluate(state.zMatrix.getPrevious().xCoords[state.mode],
				state.zMatrix.getPrevious().yCoords[state.mode]);

			double curPoint = state.xTerm.evaluate(state.wMatrix.getCurrent().xCoords[point],
				state.wMatrix.getCurrent().yCoords[point]);
			double phaseCur = state.xTerm.evaluate(state.yMatrix.getCurrent().xCoords[state.phase],
				state.yMatrix.getCurrent().yCoords[state.phase]);
			double modeCur = state.xTerm.evaluate(state.zMatrix.getCurrent().xCoords[state.mode],
				state.zMatrix.getCurrent().yCoords[state.mode]);

			// When the two references had equal previous projections the point is left alone,
			// which also avoids dividing by zero.
			if (phasePrev != modePrev)
			{
				boolean flag = TypeChecks.isInstance(state.xTerm, XTerm.class) ? true : false;

				double lo = flag ? phasePrev : phasePrev;
				double hi = flag ? modePrev : modePrev;
				double curLo = flag ? phaseCur : phaseCur;
				double curHi = flag ? modeCur : modeCur;
				double prev = flag ? prevPoint : prevPoint;
				double cur = flag ? curPoint : curPoint;

				double span = hi - lo;
				double curSpan = curHi - curLo;

				// Example: references that were at 0 and 10 and are now at 0 and 20, with a point
				// that was at 4, give a ratio of 0.4 and a target of 8. Points outside the
				// references give ratios below 0 or above 1 and are extrapolated.
				double ratio = (prev - lo) / span;
				double u = (hi - prev) / span;

				state.yTerm.accumulate(state.wMatrix.getCurrent(), point,
					(curLo + (curSpan * ratio)) - cur);
			}

			state.stepCount--;
		}

		// Resets stepCount to 1, as alignRelativePoint does.
		state.stepCount = 1;
	}

	private void interpolateUntouched(int axis)
	{
		GlyphDataBuffer current = state.wMatrix.getCurrent();
		GlyphDataBuffer original = state.wMatrix.getPrevious();
		// Axis 1 works on x coordinates and touchedX, and axis 0 on y and touchedY. Both
		// coordinate sets come from wMatrix, current and previous.
		boolean[] touched = axis == 1 ? current.touchedX : current.touchedY;

		int firstPoint = 0;
		for (int contour = 0; contour < state.wMatrix.getCurrent().numberOfContours; contour++)
		{
			// Each contour entry is the index of that contour's last point, read as unsigned 16
			// bits. The next contour starts one past it.
			int lastPoint = current.contourCounts[contour] & 0xffff;
			int found = 0;
			int previousTouched = -1;
			int searchFrom = firstPoint;
			int firstTouched = -1;
			int lastTouched = -1;
			boolean hasNext;
			do
			{
				int[] result = new int[] { found };
				// The scan walks the touched points in order. Each gap between two consecutive
				// touched points is filled by interpolateSegment, using those two points as
				// references.
				hasNext = findNextFlagged(searchFrom, lastPoint, touched, result);
				found = result[0];
				if (hasNext)
				{
					if (firstTouched == -1)
					{
						firstTouched = found;
					}
					lastTouched = found;
					// Adjacent touched points leave no gap, so nothing is interpolated between
					// them.
					if (previousTouched != -1 && found - previousTouched - 1 > 0)
					{
						interpolateSegment(axis, original, current, previousTouched, found,
							previousTouched + 1, found - 1);
					}
					previousTouched = found;
					searchFrom = previousTouched + 1;
				}
			}
			while (hasNext);

			// A contour with no touched point is skipped and keeps its coordinates.
			if (firstTouched != -1 && lastTouched != -1)
			{
				if (firstTouched != lastTouched)
				{
					// Points before the first and after the last touched point wrap around the contour.
					if (firstPoint != firstTouched)
					{
						// The points before the first touched point and those after the last are
						// interpolated between the last and first touched points, as if the
						// contour wrapped around.
						interpolateSegment(axis, original, current, firstTouched, lastTouched, firstPoint,
							firstTouched - 1);
					}
					if (lastPoint != lastTouched)
					{
						interpolateSegment(axis, original, current, firstTouched, lastTouched, lastTouched + 1,
							lastPoint);
					}
				}
				else
				{
					// A single touched point shifts the whole contour by its own movement.
					double originalPosition = axis == 1 ? original.xCoords[previousTouched]
						: original.yCoords[previousTouched];
					double shift = (axis == 1 ? current.xCoords[previousTouched]
						: current.yCoords[previousTouched]) - originalPosition;
					for (int point = firstPoint; point <= lastPoint; point++)
					{
						if (point != previousTouched)
						{
							switch (axis)
							{
								case 0:
									current.yCoords[point] += shift;
									break;
								case 1:
									current.xCoords[point] += shift;
									break;
								default:
									break;
							}
						}
					}
				}
			}

			// Moves the start of the next contour just past this contour's last point.
			firstPoint = lastPoint + 1;
		}
	}

	private void moveDirectAbsolutePoint(int variant)
	{
		int point;

		// Variant 0 moves the point by zero. Variant 1 rounds the current projection of the point
		// in yMatrix and moves it by the difference: 3.4 rounded with a zero offset gives a delta
		// of -0.4.
		point = TypeChecks.toInt(state.solverOptions.pop(), 14);

		double delta = 0.0f;
		switch (variant)
		{
			case 1:
			{
				double cur = state.xTerm.evaluate(state.yMatrix.getCurrent().xCoords[point],
					state.yMatrix.getCurrent().yCoords[point]);
				delta = (roundDistance(cur, state.parameters[0]) - cur);
			}
			break;
		}

		state.yTerm.accumulate(state.yMatrix.getCurrent(), point, delta);

		// The moved point becomes both minIter and phase, so later relative moves measure from it.
		state.minIter = point;
		state.phase = point;
	}

	private void moveIndirectRelativePoint(int flags)
	{
		// The CVT index is popped before the point, so the point is pushed first.
		int cvtIndex = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int point = TypeChecks.toInt(state.solverOptions.pop(), 14);

		double cvt = functions.getFont().getCvtTable().getValue(cvtIndex);
		// A CVT value within the cut-in range of lastValue (distance less than prevValue) is
		// replaced by lastValue, with the CVT value's sign.
		if (isWithinCutIn(cvt))
		{
			if (cvt >= 0.0f)
			{
				cvt = state.lastValue;
			}
			else
			{
				cvt = -state.lastValue;
			}
		}

		double curDist = state.xTerm.evaluate(
			state.zMatrix.getCurrent().xCoords[point] - state.yMatrix.getCurrent().xCoords[state.minIter],
			state.zMatrix.getCurrent().yCoords[point] - state.yMatrix.getCurrent().yCoords[state.minIter]);
		double origDist = state.xTerm.evaluate(
			state.zMatrix.getPrevious().xCoords[point] - state.yMatrix.getPrevious().xCoords[state.minIter],
			state.zMatrix.getPrevious().yCoords[point] - state.yMatrix.getPrevious().yCoords[state.minIter]);

		// When state.initialized is set and the original distance is nonzero, the CVT distance
		// takes the original distance's sign, so +5 against an original of -3 becomes -5.
		if (state.initialized && origDist != 0.0f)
		{
			if ((origDist < 0.0f && cvt > 0.0f) || (origDist > 0.0f && cvt < 0.0f))
			{
				cvt = -cvt;
			}
		}

		double dist;

		// Bit 4 selects rounding with the parameters entry given by the low two bits. Without it,
		// the distance is kept as is.
		if ((flags & 4) != 0)
		{
			dist = roundDistance(cvt, state.parameters[flags & 3]);
		}
		else
		{
			dist = noRoundDistance(cvt, state.parameters[flags & 3]);
		}

		// Bit 8 enforces a minimum of maxIter in the direction of the original distance: 0.3 with
		// a maxIter of 1 becomes 1, and -0.3 becomes -1.
		if ((flags & 8) != 0)
		{
			if (origDist >= 0.0f)
			{
				if (dist < state.maxIter)
				{
					dist = state.maxIter;
				}
			}
			else
			{
				if (dist > -state.maxIter)
				{
					dist = -state.maxIter;
				}
			}
		}

		// Moves the point by the difference between the wanted and the current distance, so its
		// projected distance from minIter ends up equal to dist.
		state.yTerm.accumulate(state.zMatrix.getCurrent(), point, dist - curDist);

		// phase takes the old minIter before bit 16 can replace it, and mode always becomes the
		// moved point.
		state.phase = state.minIter;

		if ((flags & 16) != 0)
		{
			state.minIter = point;
		}

		state.mode = point;
	}

	private void moveDirectRelativePoint(int flags)
	{
		int point;
		double dist;

		// pop point index
		point = TypeChecks.toInt(state.solverOptions.pop(), 14);

		// distance = point - rp0
		double origDist = state.xTerm.evaluate(
			state.zMatrix.getPrevious().xCoords[point] - state.yMatrix.getPrevious().xCoords[state.minIter],
			state.zMatrix.getPrevious().yCoords[point] - state.yMatrix.getPrevious().yCoords[state.minIter]);
		double[] outdist = new double[] { origDist };
		applyCutIn(outdist);
		origDist = outdist[0];

		// Same flag bits as the indirect version: with -64 the flags are 0, so there is no
		// rounding, no minimum and no change to minIter.
		if ((flags & 4) != 0)
		{
			dist = roundDistance(origDist, state.parameters[flags & 3]);
		}
		else
		{
			dist = noRoundDistance(origDist, state.parameters[flags & 3]);
		}

		if ((flags & 8) != 0)
		{
			if (origDist >= 0)
			{
				if (dist < state.maxIter)
				{
					dist = state.maxIter;
				}
			}
			else
			{
				if (dist > -state.maxIter)
				{
					dist = -state.maxIter;
				}
			}
		}

		// The current distance is measured only after the wanted distance is settled, and the move
		// closes the gap between the two.
		double curDist = state.xTerm.evaluate(
			state.zMatrix.getCurrent().xCoords[point] - state.yMatrix.getCurrent().xCoords[state.minIter],
			state.zMatrix.getCurrent().yCoords[point] - state.yMatrix.getCurrent().yCoords[state.minIter]);

		state.yTerm.accumulate(state.zMatrix.getCurrent(), point, dist - curDist);

		state.phase = state.minIter;
		state.mode = point;

		if ((flags & 16) != 0)
			state.minIter = point;
	}

	private void moveIndirectAbsolutePoint(int variant)
	{
		// Copies state.error to a local before the stack is read.
		double error = state.error;

		int cvtIndex = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int point = TypeChecks.toInt(state.solverOptions.pop(), 14);

		// The CVT entry is used as a coordinate directly, without the 64 scaling that readCvt
		// applies. Variant 1 rounds it with parameters[0].
		int value = functions.getFont().getCvtTable().getValue(cvtIndex);

		double curPoint = state.xTerm.evaluate(state.yMatrix.getCurrent().xCoords[point],
			state.yMatrix.getCurrent().yCoords[point]);

		if (variant == 1)
		{
			value = roundDistance(value, state.parameters[0]);
		}

		// Moves the point in yMatrix so that its projection equals the target value, and then sets
		// minIter and phase to it.
		state.yTerm.accumulate(state.yMatrix.getCurrent(), point, value - curPoint);

		state.minIter = point;
		state.phase = point;
	}

	private void moveStackIndirectRelativePoint(int flags)
	{
		// The distance is popped before the point and divided by 64, so 128 asks for a distance of
		// 2.0 from minIter.
		int value = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int point = TypeChecks.toInt(state.solverOptions.pop(), 14);

		double curDist = state.xTerm.evaluate(
			state.zMatrix.getCurrent().xCoords[point] - state.yMatrix.getCurrent().xCoords[state.minIter],
			state.zMatrix.getCurrent().yCoords[point] - state.yMatrix.getCurrent().yCoords[state.minIter]);

		state.yTerm.accumulate(state.zMatrix.getCurrent(), point, (value / 64.0) - curDist);

		state.phase = state.minIter;
		state.mode = point;

		// Only bit 0 is tested, so only the 59 opcode makes the point the new minIter.
		if ((flags & 1) != 0)
		{
			state.minIter = point;
		}
	}

	private void copyIndex() // CINDEX
	{
		int index = TypeChecks.toInt(state.solverOptions.pop(), 14);
		// Passes k-1 to the stack's get, so the popped index k is one-based, and the copy is
		// pushed while the original stays in place.
		state.solverOptions.push(state.solverOptions.get(index - 1));
	}

	private void measureDistance(int variant)
	{
		// The second point is popped first. Variant 0 measures current positions and any other
		// variant previous ones. The projected distance from the second point (yMatrix) to the
		// first (zMatrix) is pushed times 64, so 2.5 pushes 160.
		int second = TypeChecks.toInt(state.solverOptions.pop(), 14);
		int first = TypeChecks.toInt(state.solverOptions.pop(), 14);

		double distance;
		switch (variant)
		{
			case 0:
				distance = state.xTerm.evaluate(
					state.zMatrix.getCurrent().xCoords[first]
							- state.yMatrix.getCurrent().xCoords[second],
					state.zMatrix.getCurrent().yCoords[first]
							- state.yMatrix.getCurrent().yCoords[second]);
				break;
			default:
				distance = state.xTerm.evaluate(
					state.zMatrix.getPrevious().xCoords[first]
							- state.yMatrix.getPrevious().xCoords[second],
					state.zMatrix.getPrevious().yCoords[first]
							- state.yMatrix.getPrevious().yCoords[second]);
				break;
		}

		state.solverOptions.push(distance * 64);
	}

	private void pushProjectionVector()
	{
		// Pushes the measuring vector's x and then y without scaling, so y ends on top.
		state.solverOptions.push(state.directionY.getX());
		state.solverOptions.push(state.directionY.getY());
	}

	private void setProjectionVector()
	{
		// Pops y before x, the reverse of pushProjectionVector's order. Only the vectors change,
		// and measurements keep using whatever xTerm was last set.
		double y = state.solverOptions.pop();
		double x = state.solverOptions.pop();
		state.directionY.set(x, y);
		state.direction.set(x, y);
	}

	private static void interpolateSegment(int axis, GlyphDataBuffer original, GlyphDataBuffer current,
		int from, int to, int start, int end)
	{
		// from and to are the reference points. Their original and current coordinates on the
		// chosen axis are read once, before the loop writes to current.
		double aOrig = axis == 1 ? original.xCoords[from] : original.yCoords[from];
		double bOrig = axis == 1 ? original.xCoords[to] : original.yCoords[to];
		double aCur = axis == 1 ? current.xCoords[from] : current.yCoords[from];
		double bCur = axis == 1 ? current.xCoords[to] : current.yCoords[to];

		for (int i = start; i <= end; i++)
		{
			double pointOrig = axis == 1 ? original.xCoords[i] : original.yCoords[i];
			double result;
			// A point strictly between the references' original coordinates is mapped linearly:
			// references that were at 0 and 100 and are now at 0 and 50 move a point from 40 to
			// 20. Equal reference coordinates never take this branch, so span is never zero here.
			if (((bOrig > aOrig) && (pointOrig > aOrig) && (pointOrig < bOrig))
					|| ((bOrig < aOrig) && (pointOrig > bOrig) && (pointOrig < aOrig)))
			{
				double span = bOrig - aOrig;

				double ratio = (pointOrig - aOrig) / span;
				double inverse = (bOrig - pointOrig) / span;
				result = aCur + ((bCur - aCur) * ratio);
			}
			else
			{
				// Outside the range, follow the movement of the nearer reference point.
				if (MathHelper.abs(pointOrig - aOrig) < MathHelper.abs(bOrig - pointOrig))
				{
					result = pointOrig + (aCur - aOrig);
				}
				else
				{
					result = pointOrig + (bCur - bOrig);
				}
			}

			// Axis 0 writes y coordinates and axis 1 writes x coordinates. Any other axis computes
			// results but writes nothing.
			switch (axis)
			{
				case 0:
					current.yCoords[i] = result;
					break;
				case 1:
					current.xCoords[i] = result;
					break;
			}
		}
	}

	private static boolean findNextFlagged(int from, int to, boolean[] touched, int[] found)
	{
		// Returns the first touched index in from..to, both ends included, through found[0]. When
		// there is none, including when from > to, it writes -1 and returns false.
		for (int k = from; k <= to; k++)
		{
			if (touched[k])
			{
				found[0] = k;
				return true;
			}
		}

		found[0] = -1;
		return false;
	}

	private void applyCutIn(double[] values)
	{
		// Works in place on values[0]: a value within cut-in of lastValue becomes lastValue with
		// the original sign, so -0.9 becomes -lastValue.
		if (isWithinCutIn(values[0]))
		{
			if (values[0] >= 0.0f)
			{
				values[0] = state.lastValue;
			}
			else
			{
				values[0] = -state.lastValue;
			}
		}
	}

	private boolean isWithinCutIn(double value)
	{
		// Example: with a lastValue of 1 and a prevValue of 0.5, the value 1.3 is within cut-in
		// and 1.6 is not.
		return MathHelper.abs(value - state.lastValue) < state.prevValue;
	}

	private int roundDistance(double value, double offset)
	{
		// An iterationCount of 1 adds the offset before rounding. Any other count rounds the bare
		// value and ignores the offset. Either way the result is an int.
		switch (state.iterationCount)
		{
			case 1:
				return TypeChecks.toInt(MathHelper.roundToEven(value + offset), 14);
			default:
				return TypeChecks.toInt(MathHelper.roundToEven(value), 14);
		}
	}

	private static double noRoundDistance(double value, double unused)
	{
		// Returns the value unchanged. The ignored second parameter lets callers pass the same
		// arguments as roundDistance.
		return value;
	}

	/**
	 * Maps byte values to opcode names so the error in execute can name the byte it failed on.
	 * Negative constants are the signed form of bytes 0x80 and above. IDEF has a name but no case
	 * in execute, so execute throws on it, while defineFunction uses the same byte to reject
	 * nesting.
	 */
	public static final class OpcodeNames extends com.aspose.slides.ms.System.EnumBase
	{
		static
		{
			// Registers the names once, when the class loads, through an anonymous registration
			// whose instance initializer adds the constants against Byte as the underlying type.
			register(new EnumRegistration(OpcodeNames.class, Byte.class)
			{
				{
					addConstant("SVTCA0", 0);
					addConstant("SVTCA1", 1);
					addConstant("SPVTL_0", 6);
					addConstant("SPVTL_1", 7);
					addConstant("SPVFS", 10);
					addConstant("GPV", 12);
					addConstant("SFVTPV", 14);
					addConstant("SRP0", 16);
					addConstant("SRP1", 17);
					addConstant("SRP2", 18);
					addConstant("RTG", 24);
					addConstant("ELSE", 27);
					addConstant("SCVTCI", 29);
					addConstant("IDEF", -119);
					addConstant("DUP", 32);
					addConstant("POP", 33);
					addConstant("SWAP", 35);
					addConstant("CINDEX", 37);
					addConstant("CALL", 43);
					addConstant("MDAP0", 46);
					addConstant("MDAP1", 47);
					addConstant("FDEF", 44);
					addConstant("ENDF", 45);
					addConstant("IUP_0", 48);
					addConstant("IUP_1", 49);
					addConstant("IP", 57);
					addConstant("MSIRP_0", 58);
					addConstant("MSIRP_1", 59);
					addConstant("ALIGNRP", 60);
					addConstant("MIAP0", 62);
					addConstant("MIAP1", 63);
					addConstant("NPUSHB", 64);
					addConstant("NPUSHW", 65);
					addConstant("WS", 66);
					addConstant("RS", 67);
					addConstant("WCVTP", 68);
					addConstant("RCVT", 69);
					addConstant("SCFS", 72);
					addConstant("MD_0", 73);
					addConstant("MD_1", 74);
					addConstant("MPPEM", 75);
					addConstant("LT", 80);
					addConstant("LTEQ", 81);
					addConstant("GT", 82);
					addConstant("GTEQ", 83);
					addConstant("EQ", 84);
					addConstant("NEQ", 85);
					addConstant("ODD", 86);
					addConstant("EVEN", 87);
					addConstant("IF", 88);
					addConstant("EIF", 89);
					addConstant("ADD", 96);
					addConstant("SUB", 97);
					addConstant("DIV", 98);
					addConstant("MUL", 99);
					addConstant("ABS", 100);
					addConstant("NEG", 101);
					addConstant("ROUND1", 104);
					addConstant("ROUND2", 105);
					addConstant("ROUND3", 106);
					addConstant("ROUND4", 107);
					addConstant("WCVTF", 112);
					addConstant("SCANCTRL", -123);
					addConstant("ROLL", -118);
					addConstant("SCANTYPE", -115);
					addConstant("PUSHB_0", -80);
					addConstant("PUSHB_1", -79);
					addConstant("PUSHB_2", -78);
					addConstant("PUSHB_3", -77);
					addConstant("PUSHB_4", -76);
					addConstant("PUSHB_5", -75);
					addConstant("PUSHB_6", -74);
					addConstant("PUSHB_7", -73);
					addConstant("PUSHW_0", -72);
					addConstant("PUSHW_1", -71);
					addConstant("PUSHW_2", -70);
					addConstant("PUSHW_3", -69);
					addConstant("PUSHW_4", -68);
					addConstant("PUSHW_5", -67);
					addConstant("PUSHW_6", -66);
					addConstant("PUSHW_7", -65);
					addConstant("MDRP_0", -64);
					addConstant("MDRP_1", -63);
					addConstant("MDRP_2", -62);
					addConstant("MDRP_3", -61);
					addConstant("MDRP_4", -60);
					addConstant("MDRP_5", -59);
					addConstant("MDRP_6", -58);
					addConstant("MDRP_7", -57);
					addConstant("MDRP_8", -56);
					addConstant("MDRP_9", -55);
					addConstant("MDRP_10", -54);
					addConstant("MDRP_11", -53);
					addConstant("MDRP_12", -52);
					addConstant("MDRP_13", -51);
					addConstant("MDRP_14", -50);
					addConstant("MDRP_15", -49);
					addConstant("MDRP_16", -48);
					addConstant("MDRP_17", -47);
					addConstant("MDRP_18", -46);
					addConstant("MDRP_19", -45);
					addConstant("MDRP_20", -44);
					addConstant("MDRP_21", -43);
					addConstant("MDRP_22", -42);
					addConstant("MDRP_23", -41);
					addConstant("MDRP_24", -40);
					addConstant("MDRP_25", -39);
					addConstant("MDRP_26", -38);
					addConstant("MDRP_27", -37);
					addConstant("MDRP_28", -36);
					addConstant("MDRP_29", -35);
					addConstant("MDRP_30", -34);
					addConstant("MDRP_31", -33);

					addConstant("MIRP_0", -32);
					addConstant("MIRP_1", -31);
					addConstant("MIRP_2", -30);
					addConstant("MIRP_3", -29);
					addConstant("MIRP_4", -28);
					addConstant("MIRP_5", -27);
					addConstant("MIRP_6", -26);
					addConstant("MIRP_7", -25);
					addConstant("MIRP_8", -24);
					addConstant("MIRP_9", -23);
					addConstant("MIRP_10", -22);
					addConstant("MIRP_11", -21);
					addConstant("MIRP_12", -20);
					addConstant("MIRP_13", -19);
					addConstant("MIRP_14", -18);
					addConstant("MIRP_15", -17);
					addConstant("MIRP_16", -16);
					addConstant("MIRP_17", -15);
					addConstant("MIRP_18", -14);
					addConstant("MIRP_19", -13);
					addConstant("MIRP_20", -12);
					addConstant("MIRP_21", -11);
					addConstant("MIRP_22", -10);
					addConstant("MIRP_23", -9);
					addConstant("MIRP_24", -8);
					addConstant("MIRP_25", -7);
					addConstant("MIRP_26", -6);
					addConstant("MIRP_27", -5);
					addConstant("MIRP_28", -4);
					addConstant("MIRP_29", -3);
					addConstant("MIRP_30", -2);
					addConstant("MIRP_31", -1);
				}
			});
		}

		/**
		 * The private constructor prevents instances, since the class only holds the static name
		 * registration.
		 */
		private OpcodeNames()
		{
		}
	}
}
