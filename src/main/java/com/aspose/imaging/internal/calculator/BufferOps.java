package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.postscript5.PostScriptLexer;
import com.aspose.imaging.internal.operatorsets.StringOperatorSet;
import com.aspose.imaging.internal.parsing.ValueParser;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsString;

/**
 * String operators for PsString values: creation, length, byte access,
 * copying, iteration, searching and token parsing.
 */
public class BufferOps extends OperatorBase {

    // -------------------------------------------------------------------------
    // Public factory methods
    // -------------------------------------------------------------------------

    public BufferOps() {
        super(new StringOperatorSet());
    }

    /**
     * Operator factory: Pops an Integer and pushes a new PsString created from it.
     */
    public final Runnable createWrapBufferAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped Integer is passed straight to the PsString constructor. The buffer is
                // not on the stack beforehand.
                getOperandStack().pushValue(new PsString(getOperandStack().popInt()));
            }
        };
    }

    /**
     * Operator factory: Pushes the length of the top object on the stack.
     * Works for both PsString and PsName values.
     * <p>Pops: any value with a length (PsString or PsName).</p>
     * <p>Pushes: Integer (length).</p>
     */
    public final Runnable createPushLengthAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The length is pushed in place of the value that was measured, so the stack depth
                // stays the same.
                getOperandStack().pushValue(topLength());
            }
        };
    }

    /**
     * Operator factory: Reads the byte at a given index in a PsString.
     * <p>Pops: index (Integer), buffer (PsString).</p>
     * <p>Pushes: the byte value (Byte).</p>
     */
    public final Runnable createByteAtAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The index is on top and the buffer beneath it, so a caller pushes the buffer
                // first and the index second.
                int index = getOperandStack().popInt();
                PsString buf = (PsString) getOperandStack().popObject();
                getOperandStack().pushValue(buf.getByte(index));
            }
        };
    }

    /**
     * Operator factory: Writes a byte value at a given index in a PsString.
     * <p>Pops: value (byte), index (Integer), buffer (PsString).</p>
     */
    public final Runnable createSetByteAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The pop order is value, then index, then buffer. A caller therefore pushes
                // buffer, index and value in that order. The target buffer is changed in place and
                // nothing is pushed back.
                byte b = getOperandStack().popByte();
                int index = getOperandStack().popInt();
                ((PsString) getOperandStack().popObject()).setByte(index, b);
            }
        };
    }

    /**
     * Operator factory: Creates a slice of a PsString.
     * <p>Pops: count (Integer), index (Integer), buffer (PsString).</p>
     * <p>Pushes: new PsString slice.</p>
     */
    public final Runnable createSliceAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                // The variable named offset holds the count, which is the topmost operand. It is
                // passed as the third constructor argument, after the start index.
                int offset = operandStack.popInt();
                int index = operandStack.popInt();
                PsString buffer = (PsString) operandStack.popObject();
                operandStack.pushValue(new PsString(buffer, index, offset));
            }
        };
    }

    /**
     * Operator factory: Copies a PsString into another PsString at a byte offset.
     * <p>Pops: source (PsString), offset (Integer), target (PsString).</p>
     */
    public final Runnable createInsertAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                // The whole source is copied into the target starting at offset. The target is not
                // pushed back, so this operator leaves nothing on the stack.
                PsString source = (PsString) operandStack.popObject();
                int offset = operandStack.popInt();
                ((PsString) operandStack.popObject()).copyFromPsString(source, offset, source.length());
            }
        };
    }

    /**
     * Operator factory: Copies the second popped PsString into the start of the
     * first popped one.
     * <p>Pops: buf1 (PsString), buf2 (PsString).</p>
     * <p>Pushes: the part of buf1 that received the copy.</p>
     */
    public final Runnable createConcatAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                // buf1 is topmost and is overwritten in place from position 0. The pushed part of
                // buf1 spans buf2's length. For example, a 3-byte buf2 yields bytes 0 to 2 of
                // buf1.
                PsString buf1 = (PsString) operandStack.popObject();
                PsString buf2 = (PsString) operandStack.popObject();
                buf1.copyFromPsString(buf2, 0, buf2.length());
                operandStack.pushValue(new PsString(buf1, 0, buf2.length()));
            }
        };
    }

    /**
     * Operator factory: Runs a procedure for each element produced from a string.
     * <p>Pops: procedure (PsArray), text (String).</p>
     */
    public final Runnable createLazyConcatAction() {
        // The procedure and text are handled by ConcatenateTask.
        return new ConcatenateTask(this);
    }

    /**
     * Operator factory: Checks if a PsString starts with a prefix.
     * <p>Pops: prefix (String), buffer (PsString).</p>
     * <p>Pushes: remainder (PsString), prefix part (PsString), true;
     * or the buffer and false.</p>
     */
    public final Runnable createStartsWithAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                String prefix = operandStack.popString();
                PsString buffer = (PsString) operandStack.popObject();
                // The test runs on the text form of the buffer. Both parts are then built over the
                // buffer with start and length arguments.
                String bufStr = buffer.toText();
                if (StringUtils2.startsWith(bufStr, prefix)) {
                    // For buffer "abcdef" and prefix "ab", the remainder starts at 2 with length 6
                    // - 2 = 4, and the prefix part starts at 0 with length 2. The value true ends
                    // up on top.
                    operandStack.pushValue(new PsString(buffer, prefix.length(), bufStr.length() - prefix.length()));
                    operandStack.pushValue(new PsString(buffer, 0, prefix.length()));
                    operandStack.pushValue(true);
                } else {
                    // On a miss the buffer is pushed back unchanged, so the caller can still use
                    // it under false.
                    operandStack.pushValue(buffer);
                    operandStack.pushValue(false);
                }
            }
        };
    }

    /**
     * Operator factory: Searches for a pattern (String) inside a PsString.
     * <p>Pops: pattern (String), buffer (PsString).</p>
     * <p>Pushes: after (PsString), pattern (PsString), before (PsString), true;
     * or the buffer and false.</p>
     */
    public final Runnable createFindAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                String pattern = operandStack.popString();
                PsString buffer = (PsString) operandStack.popObject();
                String bufString = buffer.toText();
                // indexOf gives -1 when the pattern is absent. In that case only the buffer and
                // false are pushed.
                int idx = StringUtils2.indexOf(bufString, pattern);
                if (idx == -1) {
                    operandStack.pushValue(buffer);
                    operandStack.pushValue(false);
                } else {
                    String before = StringUtils2.substring(bufString, 0, idx);
                    // The third argument is a count. For "abcXYdef" with "XY" at index 3, after
                    // starts at 5 and spans 8 - 3 - 2 = 3 characters, giving "def". before is
                    // "abc".
                    String after = StringUtils2.substring(bufString, idx + pattern.length(), bufString.length() - idx - pattern.length());
                    // These three strings are new PsStrings built from extracted text, not from
                    // buffer itself.
                    operandStack.pushValue(new PsString(after));
                    operandStack.pushValue(new PsString(pattern));
                    operandStack.pushValue(new PsString(before));
                    operandStack.pushValue(true);
                }
            }
        };
    }

    /**
     * Operator factory: Reads the first token from a String.
     * <p>Pops: text (String).</p>
     * <p>Pushes: remaining (PsString) and parsed token (Object) when a token
     * was found, then that boolean.</p>
     */
    public final Runnable createParseAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                PostScriptLexer lexer = new PostScriptLexer(operandStack.popString());
                // A one-element array serves as an out parameter that nextToken fills.
                String[] token = {null};
                boolean found = lexer.nextToken(token);
                if (found) {
                    // The rest is read only after a token was found. When none is found only false
                    // is pushed, so the stack depth differs between the two outcomes.
                    PsString rest = new PsString(lexer.readRest());
                    Object parsed = ValueParser.parse(token[0]);
                    operandStack.pushValue(rest);
                    operandStack.pushValue(parsed);
                }
                operandStack.pushValue(found);
            }
        };
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /** Pops the top value and returns its length. */
    private int topLength() {
        Object obj = getOperandStack().popObject();
        return lengthOfValue(obj);
    }

    /** Returns the length of a PsString or PsName. */
    private static int lengthOfValue(Object obj) {
        // Any value that is not a PsString is cast to PsName. Any other type throws
        // ClassCastException.
        return ValueConverter.isInstance2(obj, PsString.class)
                ? ((PsString) obj).length()
                : ((PsName) obj).getName().length();
    }
}
