package com.aspose.imaging.internal.postscript5;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.util.CharClassifier;
import com.aspose.imaging.internal.util.HexUtils;

/**
 * The PostScript text reader
 */
public class PostScriptLexer {
    /**
     * The character used as the start of a comment token.
     */
    public static final char COMMENT_CHAR = '%';
    /**
     * The count of characters peeked for two-character tokens.
     */
    public static final int OPERATOR_LENGTH = 2;
    /**
     * The characters that open a delimited token.
     */
    public static final String DELIMITERS = "({<";
    private final CharReader reader;

    /**
     * Initializes a new instance of the {@link PostScriptLexer} class.
     *
     * @param reader The reader.
     */
    public PostScriptLexer(CharReader reader) {
        if (reader == null) {
            throw new ArgumentNullException("charReader");
        }
        this.reader = reader;
    }

    /**
     * Initializes a new instance of the {@link PostScriptLexer} class.
     *
     * @param target The line to use as input.
     */
    public PostScriptLexer(String target) {
        this(new CharReader(target));
    }

    /**
     * Reads the next PostScript token.
     *
     * @param result The result.
     * @return true, if successfully read a token
     */
    public final boolean nextToken(String[] result) {
        // The result is reset first, so every false return leaves no stale token.
        result[0] = (String) ValueConverter.defaultValue(String.class);
        skipSpaceAndComments();

        char[] charAtM = {(char) 0};
        boolean eof = !reader.peek(charAtM);
        char c = charAtM[0];
        if (eof) {
            return false;
        }

        // Brackets are always single-character tokens and never part of a word.
        if ((c == '[') || (c == ']')) {
            result[0] = CharUtils.toString(c);
            reader.readChars(1);
            return true;
        }

        // handle two-character tokens: immediate names, base-85 data, dictionary brackets
        String[] pairM = {null};
        // Near the end of input fewer than two characters remain. The peek then fails and the
        // single-character paths are used.
        boolean pair = reader.peekString(OPERATOR_LENGTH, pairM);
        String str = pairM[0];
        if (pair) {
            if ("//".equals(str)) {
                // Yields "//" followed by the next token, so "//name" comes back as one token.
                return readLineComment(result);
            }
            if ("<~".equals(str)) {
                return readBase85Body(result);
            }
            if ("<<".equals(str) || ">>".equals(str)) {
                result[0] = reader.readChars(OPERATOR_LENGTH);
                return true;
            }
        }

        // check delimiters
        if (StringUtils2.contains(DELIMITERS, CharUtils.toString(c))) {
            // By this point "<<" and "<~" have been handled, so '<' here opens a hex string.
            // readBalanced reads through the matching closing delimiter.
            return reader.readBalanced(c, result);
        }

        // read regular words
        result[0] = reader.readWhileIndexed(new Functions.BinaryFunction<Integer, Character, Boolean>() {
            @Override
            public Boolean invoke(Integer counter, Character ch) {
                // '/' ends a word unless it is the first character, so "/a/b" yields "/a" and then
                // "/b".
                return isRegularChar(counter.intValue(), ch.charValue());
            }
        });
        // A stray character that cannot start a word, such as ')', gives an empty read and returns
        // false.
        return !StringUtils2.isNullOrEmpty(result[0]);
    }

    /**
     * Reads one byte written as two hex digits.
     *
     * @param byteRef An output argument that receives the next byte or null.
     * @return true, if byte has been read
     */
    public final boolean readHexByte(byte[] byteRef) {
        String digits = reader.readCharsWhile(OPERATOR_LENGTH, new Functions.OperatorNamesProvider<Character, Boolean>() {
            @Override
            public Boolean invoke(Character item) {
                return CharClassifier.isHexDigit(item);
            }
        });

        // A lone trailing digit is not padded here and gives false. The digit has still been
        // consumed.
        if (digits.length() < 2) {
            byteRef[0] = 0;
            return false;
        }

        byteRef[0] = HexUtils.parseHexByte(digits);
        return true;
    }

    /**
     * Reads next word.
     *
     * @param word The word.
     * @return true, if successfully read a word
     */
    public final boolean nextWord(String[] word) {
        word[0] = this.readWord();
        return word[0] != null;
    }

    /**
     * Reads specified number of characters.
     *
     * @param count     The count of chars to read.
     * @param charsBlob An output argument that receives the characters blob.
     * @return true, if requested amount of characters has been read
     */
    public final boolean readChars(int count, String[] charsBlob) {
        charsBlob[0] = reader.readChars(count);
        // A short read at the end of input returns false but still delivers the partial
        // characters.
        return charsBlob[0].length() == count;
    }

    /**
     * Reads a single character.
     *
     * @param charRef An output argument that receives the next character.
     * @return true if a character has been read
     */
    public final boolean readChar(char[] charRef) {
        return reader.read(charRef);
    }

    /**
     * Reads the rest of the PostScript stream.
     *
     * @return The rest of the PostScript stream.
     */
    public final String readRest() {
        return reader.readAll();
    }

    private static boolean isRegularChar(int counter, char c) {
        return !CharUtils.isWhiteSpace(c) && !StringUtils2.contains(DELIMITERS, CharUtils.toString(c)) && (counter == 0 || c != '/') && c != '[' && c != ']';
    }

    private boolean readLineComment(String[] comment) {
        reader.readChars(OPERATOR_LENGTH);
        if (!nextToken(comment)) {
            return false;
        }

        comment[0] = StringUtils2.concat(new String[]{"//", comment[0]});
        return true;
    }

    private boolean readBase85Body(String[] body) {
        body[0] = (String) ValueConverter.defaultValue(String.class);

        reader.readChars(OPERATOR_LENGTH);

        TextBuilder buffer = new TextBuilder();
        String remains;

        // start reading data
        while (true) {
            String[] remainsM = {null};
            boolean remainsPeeked = reader.peekString(OPERATOR_LENGTH, remainsM);
            remains = remainsM[0];
            // Input that ends before "~>" makes the whole token fail.
            if (!remainsPeeked) {
                return false;
            }

            if ("~>".equals(remains)) {
                reader.readChars(OPERATOR_LENGTH);
                break;
            }

            char[] nextM = {(char) 0};
            boolean nextPeeked = reader.read(nextM);
            char next = nextM[0];
            if (!nextPeeked) {
                break;
            }

            buffer.append(next);
        }

        // The delimiters are kept so that TokenUtils.unwrapToken can recognise the token as
        // Ascii85.
        body[0] = StringUtils2.concat(new Object[]{"<~", buffer, "~>"});
        return true;
    }

    private void skipSpaceAndComments() {
        while (true) {
            reader.skipWhitespace();
            char[] peekM = new char[1];
            // Loops until the next character is not '%', so consecutive comments are all skipped.
            if (!(reader.peek(peekM) && (peekM[0] == COMMENT_CHAR))) {
                break;
            }

            reader.readUntil(new Functions.OperatorNamesProvider<Character, Boolean>() {
                @Override
                public Boolean invoke(Character item) {
                    return item.charValue() == '\n' || item.charValue() == '\r';
                }
            });
        }
    }

    /**
     * Returns the text between separators and consumes the separators on both sides.
     */
    private String readWord() {
        // skip leading non-word chars
        reader.readWhile(new Functions.OperatorNamesProvider<Character, Boolean>() {
            @Override
            public Boolean invoke(Character item) {
                return CharClassifier.isSeparator(item);
            }
        });

        // read word
        String result = reader.readUntil(new Functions.OperatorNamesProvider<Character, Boolean>() {
            @Override
            public Boolean invoke(Character item) {
                return CharClassifier.isSeparator(item);
            }
        });

        // skip trailing non-word chars
        reader.readWhile(new Functions.OperatorNamesProvider<Character, Boolean>() {
            @Override
            public Boolean invoke(Character item) {
                return CharClassifier.isSeparator(item);
            }
        });

        return result;
    }
}
