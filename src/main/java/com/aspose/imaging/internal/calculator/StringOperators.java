/*
 * Implements stream and string operators that read from scanner objects on the operand stack and
 * write results back. makeFilterStream builds a decoding scanner in four steps: it resolves a
 * decoder by name, lets the decoder read its own parameters from the stack, turns the source
 * operand into a CharReader through toSource, and wraps the decoder in a new PsScanner via
 * createFilterStream. The read operators pop a PsScanner and use its token reader. They push the
 * data read and then a Boolean that reports success.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript5.PostScriptLexer;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.operatorsets.StringOperatorSet;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsScanner;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.streamreading.DecoderChunkReader;
import com.aspose.imaging.internal.streamreading.ProcedureChunkReader;

/**
 * Implements primitives from StringOperators category
 */
public class StringOperators extends OperatorBase
{
	/**
	 * Constructor
	 */
	public StringOperators()
	{
		super(new StringOperatorSet());
	}

	/**
	 * Creates filtered stream
	 */
	public final Runnable makeFilterStream()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();

				// The filter name must be on top. The decoder then consumes its parameters from
				// the stack before the source operand beneath them is popped, so the full operand
				// order is source, parameters, name.
				String name = operands.popString();

				com.aspose.imaging.internal.filters.FilterDecoder decoder = com.aspose.imaging.internal.filterfactory.DecoderFactory.createDecoder(name);
				decoder.readParameters(operands);
				CharReader encoded = toSource(operands.popObject());
				decoder.setSource(encoded);

				operands.push(createFilterStream(decoder));
			}
		};
	}

	/**
	 * Reads single character from font program
	 */
	public final Runnable readChar()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();

				PsScanner scanner = (PsScanner) operands.popObject();

				// The one-slot array acts as an out parameter. On success the character code is
				// pushed below true; when no character is read, only false is pushed.
				char[] ch = new char[] { (char)0 };
				if (scanner.getTokenReader().readChar(ch))
				{
					operands.push(Integer.valueOf(ch[0]));
					operands.push(true);
				}
				else
				{
					operands.push(false);
				}
			}
		};
	}

	/**
	 * Reads as many characters as the string holds from the stream
	 */
	public final Runnable searchString()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();

				PsString delimiter = (PsString) operands.popObject();
				PsScanner scanner = (PsScanner) operands.popObject();
				String[] readed = new String[] { null };
				// Reads as many characters as the string's current length and overwrites the
				// string's text with what was read. If found, a PsString limited to the read
				// length is pushed; otherwise the string itself is pushed. The Boolean follows in
				// both cases.
				boolean found = scanner.getTokenReader().readChars(delimiter.length(), readed);
				delimiter.setText(readed[0]);
				operands.push(found ? new PsString(delimiter, 0, readed[0].length()) : delimiter);
				operands.push(found);
			}
		};
	}

	/**
	 * Closes command stream
	 */
	public final Runnable closeStream()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();
				PsScanner scanner = (PsScanner) operands.popObject();
				// Drains the scanner's character reader with readAll. The scanner is not pushed
				// back.
				scanner.getCharReader().readAll();
			}
		};
	}

	/**
	 * Pushes patterns dictionary
	 */
	public final Runnable pushCurrentFilter()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();
				// Pushes getPatterns without popping anything.
				operands.push(getPatterns());
			}
		};
	}

	/**
	 * Reads next word from the stream into the string
	 */
	public final Runnable searchStringReverse()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();

				PsString delimiter = (PsString) operands.popObject();
				PsScanner scanner = (PsScanner) operands.popObject();
				String[] readed = new String[] { null };
				// Unlike searchString, the text is replaced only when a word was read. On failure
				// the string is pushed unchanged before false.
				boolean found = scanner.getTokenReader().nextWord(readed);
				if (found)
				{
					delimiter.setText(readed[0]);
				}

				operands.push(found ? new PsString(delimiter, 0, readed[0].length()) : delimiter);
				operands.push(found);
			}
		};
	}

	/**
	 * Reads next token from input stream
	 */
	public final Runnable readLine()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();

				PsScanner scanner = (PsScanner) operands.popObject();
				String[] readed = new String[] { null };
				boolean found = scanner.getTokenReader().nextToken(readed);
				if (found)
				{
					// The token is pushed as a Java String, not a PsString, and only when one was
					// read. Otherwise the stack receives just false.
					operands.push(readed[0]);
				}

				operands.push(found);
			}
		};
	}

	/**
	 * Removes last element from stack and pushes false on stack
	 */
	public final Runnable discardAndPushFalse()
	{
		return new Runnable() {
			@Override
			public void run() {
				getOperandStack().popObject();
				getOperandStack().push(false);
			}
		};
	}

	/**
	 * Fills the string with bytes from stream
	 */
	public final Runnable fillBytes()
	{
		return new Runnable() {
			@Override
			public void run() {
				OperandStack operands = getOperandStack();

				PsString str = (PsString) operands.popObject();
				PostScriptLexer reader = ((PsScanner) operands.popObject()).getTokenReader();
				final byte[] value = new byte[] { 0 };
				int endOfData = str.length();
				// Each position takes one byte decoded by readHexByte. If input ends after i
				// bytes, a PsString over the first i bytes is pushed with false; for example, a
				// 4-byte string with only 2 bytes available yields length 2 and false. A full read
				// pushes the whole string and true.
				for (int i = 0; i < endOfData; i++)
				{
					value[0] = (byte)0;
					if (!reader.readHexByte(value))
					{
						operands.push(new PsString(str, 0, i));
						operands.push(false);
						return;
					}

					str.setByte(i, value[0]);
				}

				operands.push(str);
				operands.push(true);
			}
		};
	}

	/**
	 * Converts operand to character reader
	 *
	 * @param operand The operand
	 */
	private CharReader toSource(Object operand)
	{
		if (ValueConverter.isInstance(operand, PsString.class))
		{
			return stringToSource((PsString)operand);
		}
		else if (ValueConverter.isInstance(operand, PsArray.class))
		{
			return arrayToSource((PsArray)operand);
		}
		else
		{
			// Any operand that is neither a PsString nor a PsArray is cast to PsScanner, so any
			// other type throws ClassCastException.
			return filterToSource((PsScanner)operand);
		}
	}

	/**
	 * Creates character reader from string
	 *
	 * @param str The string
	 */
	private static CharReader stringToSource(PsString str)
	{
		return new CharReader(str.toText());
	}

	/**
	 * Creates character reader from array
	 *
	 * @param array The array
	 */
	private CharReader arrayToSource(PsArray array)
	{
		// The procedure array is read through a ProcedureChunkReader bound to getContext().
		ProcedureChunkReader chunkReader = new ProcedureChunkReader(getContext(), array);
		return new CharReader(chunkReader);
	}

	/**
	 * Gets character reader of the scanner
	 *
	 * @param scanner Scanner for the font program
	 */
	private static CharReader filterToSource(PsScanner scanner)
	{
		// Returns the scanner's own reader, so the filter reads from the same input position as
		// that scanner.
		return scanner.getCharReader();
	}

	/**
	 * Creates scanner over data extracted by decoder
	 *
	 * @param decoder Decoder that extracts information from source stream
	 */
	private static PsScanner createFilterStream(com.aspose.imaging.internal.filters.FilterDecoder decoder)
	{
		// The lexer and the scanner share one CharReader over the decoder, so token reads and
		// closeStream's readAll advance the same decoded input.
		CharReader charReader = new CharReader(new DecoderChunkReader(decoder));
		PostScriptLexer lexer = new PostScriptLexer(charReader);
		return new PsScanner(charReader, lexer);
	}
}
