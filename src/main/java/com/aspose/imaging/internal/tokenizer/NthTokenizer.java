/*
 * Breaks an an+b expression into tokens for NthExpression.parse: signs, unsigned integers, the
 * letter n, and the keywords odd and even, each with a public type code. scanToken skips spaces
 * and sets tokenType from the current character, and readInteger consumes a run of digits.
 * getTrailingLength gives a per-type length for the token's trailing part, deferring to CssScanner
 * for other types.
 */
package com.aspose.imaging.internal.tokenizer;

import com.aspose.imaging.internal.css6.CssScanner;

/**
 * The NTH tokenizer.
 */
public class NthTokenizer extends CssScanner {
    public NthTokenizer(final String value) {
        super(value, true);
    }

    /**
     * END equals the -1 that currentChar holds once the input is used up, which is why scanToken
     * compares characters against it.
     */
    public static final int END = -1;
    public static final int UNKNOWN = 0;
    public static final int PLUS = 1;
    public static final int MINUS = 2;
    public static final int NUMBER = 3;
    public static final int N = 4;
    public static final int ODD = 5;
    public static final int EVEN = 6;

    @Override
    protected void scanToken() {
        switch (currentChar) {
            case END:
                tokenType = END;
                return;

            // Spaces produce no token: each space is consumed and scanning restarts.
            case ' ':
                readChar();
                scanToken();
                return;

            case '+':
                tokenType = PLUS;
                readChar();
                return;

            case '-':
                tokenType = MINUS;
                readChar();
                return;

            // '0'...'9'
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // The digits are consumed but not converted; NthExpression reads their value
                // through getToken.
                readInteger();
                return;

            // N
            case 'N':
            case 'n':
                tokenType = N;
                readChar();
                return;

            // O...
            case 'O':
            case 'o':
                // The keyword is recognised only as the whole remaining input: "odd" gives ODD,
                // while "od" or "ox" falls through to UNKNOWN.
                switch (readChar()) {
                    case 'D':
                    case 'd':
                        switch (readChar()) {
                            case 'D':
                            case 'd':
                                readChar();
                                if (currentChar == END) {
                                    tokenType = ODD; // ODD
                                }

                                return;
                        }

                        break;
                }

                break;

            // E...
            case 'E':
            case 'e':
                switch (readChar()) {
                    case 'V':
                    case 'v':
                        switch (readChar()) {
                            case 'E':
                            case 'e':
                                switch (readChar()) {
                                    case 'N':
                                    case 'n':
                                        readChar();
                                        if (currentChar == END) {
                                            tokenType = EVEN; // EVEN
                                        }

                                        return;
                                }

                                break;
                        }

                        break;
                }

                break;
        }

        // Any character not handled above, or a keyword prefix that does not complete, yields
        // UNKNOWN.
        tokenType = UNKNOWN;
    }

    /**
     * Steps past the digit already under currentChar and keeps reading until a non-digit, leaving
     * currentChar on the character after the number; for "12n" it stops on 'n'.
     */
    void readInteger() {
        boolean result = false;
        do {
            switch (readChar()) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;
                default:
                    result = true;
                    break;
            }
        } while (result == false);

        tokenType = NUMBER;
    }

    /**
     * Gets the length of trailing token (part).
     *
     * @return The length of trailing token (part).
     */
    @Override
    protected int getTrailingLength() {
        // At end of input there is no trailing part, so every type gives 0. Otherwise signs, n and
        // numbers give 1, EVEN gives 4, ODD gives 3, and other types use the base result.
        if (currentChar == END)
            return 0;

        switch (tokenType) {
            case MINUS:
            case N:
            case NUMBER:
            case PLUS:
                return 1;
            case EVEN:
                return 4;
            case ODD:
                return 3;
            default:
                return super.getTrailingLength();
        }
    }
}
