/*
 * Splits a ByteReader's input into tokens for a PDF-style syntax, one token per readToken call,
 * each with an int type code from TokenType and a value. readToken dispatches on the first
 * character: ( starts a literal read by readLiteral, << and >> delimit dictionaries, [ and ]
 * delimit lists, / starts a map key, digits, minus or dot start a number, t or f start a boolean,
 * and a run of whitespace becomes one token. It returns null at end of input, and failures surface
 * as PdfParseException.
 */
package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.lang.CharUtils;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.MemoryStream;

class PdfToken {
	/**
	 * Holds a TokenType code; the value is raw bytes for Binary, a String for keys, dictionary
	 * delimiters and whitespace, a boxed char for list delimiters, and a parsed number or Boolean
	 * for the other scalars.
	 */
	private int type;
    private Object value;
    private static final int DEFAULT_FLAGS = 231;
    
    public PdfToken() {
    }

    public PdfToken(byte[] data) {
        // Raw bytes always get type 0, Binary.
        type = 0;
        value = (Object) data;
    }

    public PdfToken(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public boolean isScalar() {
        // Scalar means Boolean, Binary, Double or Integer; delimiters, map keys and whitespace are
        // not.
        return type == 9 ||
                type == 0 ||
                type == 8 ||
                type == 7;
    }

    public Object getValue() {
        return this.value;
    }
    
    public void setValue(Object value) {
    	this.value = value;
    }

    public int getType() {
        return this.type;
    }
    
    public void setType(int type) {
    	this.type = type;
    }

    /**
     * Called after the opening parenthesis has been consumed, and reads up to the closing one,
     * which is consumed but not returned. Each byte is held back one step in b so that, on seeing
     * ), the code can check whether the held byte is a backslash. Tracing a\)b) gives a)b: the
     * backslash is dropped and the escaped ) is kept. Nesting is not counted, so the first
     * unescaped ) ends the literal.
     */
    public static byte[] readLiteral(ByteReader reader) {
        final MemoryStream ms = new MemoryStream(128);
        byte b = 0;
        boolean pending = false;
        while (reader.hasRemaining()) {
        	
			final byte b2 = reader.readByte();
            if ((char) (b2 & 0xff) == ')') {
                // A parenthesis preceded by a backslash does not close the literal
                if (pending && (char) (b & 0xff) == '\\') {
                    b = 0;
                    pending = false;
                } else {
                    if (pending) {
                        ms.writeByte(b);
                    }
                    return ms.toArray();
                }
            }
            if (pending) {
                ms.writeByte(b);
            }
            b = b2;
            pending = true;
        }
        // End of input before an unescaped ) is an error, and the bytes read so far are discarded.
        throw new PdfParseException("Hit end of stream without finding closing parenthesis!");
    }

    public static PdfToken readToken(ByteReader reader) {
        // Null is returned only when the reader is already empty on entry.
        if (!reader.hasRemaining()) {
            return null;
        }
        final char t = (char)reader.readChar();
        try {
            switch (t) {
            case '(': {
                return new PdfToken(PdfToken.readLiteral(reader));
            }
            case '<':
            case '>': {
                // Both < and > must be doubled; a lone < or > followed by any other character
                // throws.
                final char c = reader.readChar();
                if (c != t) {
                    throw new PdfParseException(StringUtils2.concat(new Object[] { "Unrecognized token: ", t, c }), reader);
                }
                if (t == '<') {
                    return new PdfToken(3, "<<");
                }
                return new PdfToken(4, ">>");
            }
            case '[': {
                // The value is the boxed delimiter character.
                return new PdfToken(1, (Object)t);
            }
            case ']': {
                return new PdfToken(2, (Object)t);
            }
            default: {
                // A name or number cut off by the end of the stream falls through to the checks below
                if (t == '/') {
                    // Key characters are read until whitespace, a newline or one of [ ] < > /; the
                    // stop character stays unread, and the leading / is not part of the value, so
                    // /Type[ gives the key Type and leaves [ for the next call.
                    final TextBuilder sb = new TextBuilder(40);
                    while (reader.hasRemaining()) {
                        final char t2 = (char)reader.peekByte();
                        if (CharUtils.isWhiteSpace(t2) || t2 == '\n' || t2 == '[' || t2 == ']' || t2 == '<' || t2 == '>' || t2 == '/') {
                            return new PdfToken(5, (Object)sb.toString());
                        }
                        sb.append(reader.readChar());
                    }
                }
                if (CharUtils.isDigit(t) || t == '-' || t == '.') {
                    // Characters are gathered until whitespace, a newline, ] or >, which stays
                    // unread; a dot anywhere yields a Double token, otherwise an Integer, so 12.5
                    // gives Double and -3 gives Integer.
                    final TextBuilder sb = new TextBuilder(40);
                    sb.append(t);
                    while (reader.hasRemaining()) {
                        final char t2 = (char)reader.peekByte();
                        if (CharUtils.isWhiteSpace(t2) || t2 == '\n' || t2 == ']' || t2 == '>') {
                            final String s = sb.toString();
                            if (StringUtils2.contains(s, ".")) {
                                return new PdfToken(8, (Object)DoubleParser.parse(s, 231, NumberFormatInfo.createInstance()));
                            }
                            return new PdfToken(7, (Object)IntFormatter.parse(s, 7, NumberFormatInfo.createInstance()));
                        }
                        else {
                            if (!CharUtils.isDigit(t) && t != '-' && t != '.') {
                                throw new PdfParseException(StringUtils2.concat(new Object[] { "Unrecognized character in numeric sequence: ", sb.toString(), t2 }), reader);
                            }
                            sb.append(reader.readChar());
                        }
                    }
                }
                if (t == 't' || t == 'T' || t == 'f' || t == 'F') {
                    // Three more characters are read and a fifth is peeked: true matches on four
                    // characters and leaves the peeked one unread, while fals needs a peeked e,
                    // which is then consumed.
                    final String s2 = StringUtils2.concatValues(t, CharUtils.toString(reader.readChar()), CharUtils.toString(reader.readChar()), CharUtils.toString(reader.readChar()));
                    final char c2 = (char) reader.peekByte();
                    if (StringUtils2.areEqual(s2, "true", (short)5)) {
                        return new PdfToken(9, true);
                    }
                    if (StringUtils2.areEqual(s2, "fals", (short)5) && (c2 == 'e' || c2 == 'E')) {
                        reader.readChar();
                        return new PdfToken(9, false);
                    }
                    throw new PdfParseException(StringUtils2.concat(new Object[] { "Unrecognized boolean value: ", s2, c2 }), reader);
                }
                // At this point, anything but whitespace throws, so a key or number that runs to
                // the end of input ends here with an error.
                if (!CharUtils.isWhiteSpace(t) && t != '\n') {
                    throw new PdfParseException(StringUtils2.concat(new Object[] { "Unrecognized token: ", t }), reader);
                }
                final TextBuilder sb = new TextBuilder(40);
                // Gathers the first whitespace character and every following whitespace or newline
                // character into one Whitespace token, stopping before the first other character.
                for (sb.append(t); reader.hasRemaining(); sb.append(reader.readChar())) {
                    final char t3 = (char)reader.peekByte();
                    if (!CharUtils.isWhiteSpace(t3) && t3 != '\n') {
                        break;
                    }
                }
                return new PdfToken(6, (Object)sb.toString());
            }
            }
        }
        catch (PdfParseException ex) {
            // Parse errors pass through as they are; any other runtime failure is wrapped together
            // with the first character and the reader.
            throw ex;
        }
        catch (RuntimeException ex2) {
            throw new PdfParseException(StringUtils2.concat(new Object[] { "Error occurred when recognizing token", t }), reader, ex2);
        }
    }

    @Override
    public String toString() {
		// Formats as (TypeName):value, taking the name from the TokenType registry, so an Integer
		// token with 42 prints (Integer):42; Integer and Double values go through their
		// formatters, and anything else goes through plain concatenation.
		if (ValueConverter.isInstance2(this.value, Integer.class)) {
			return StringUtils2.concatStrings(new String[] {
					"(",
					Enum.getName(TokenType.class, this.type),
					"):",
					IntFormatter.format(ValueConverter.requireNonNull(
							this.value, int.class), NumberFormatInfo
							.createInstance()) });
		} else if (ValueConverter.isInstance2(this.value, Double.class)) {
			return StringUtils2.concatStrings(new String[] {
					"(",
					Enum.getName(TokenType.class, this.type),
					"):",
					DoubleParser.format(ValueConverter.requireNonNull(
							this.value, double.class), NumberFormatInfo
							.createInstance()) });
		} else {
			return StringUtils2.concat(new Object[] {
					"(", Enum.getName(TokenType.class, this.type), "):",
					this.value });
		}
    }
}
