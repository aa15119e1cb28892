/*
 * Splits a CSS-style dimension such as "-12.5px", "50%" or "300dpi" into tokens: a sign, then a
 * number whose unit is folded into that token's type code. scanToken dispatches on the current
 * character; digits lead to readNumber, which hands off to readFraction at a decimal point. Both
 * finish in readUnit, which matches unit letters case-insensitively and accepts a unit only if it
 * runs to the end of the input. getTrailingLength then reports, by token type, how many characters
 * at the token's end are sign or unit. Failures while scanning are rethrown through CssErrors.
 */
package com.aspose.imaging.internal.tokenizer;

import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssScanner;
import com.aspose.imaging.internal.query2.SourceReader;

/**
 * The dimension tokenizer.
 */
public class DimensionTokenizer extends CssScanner {
    /**
     * Scanning state such as currentChar and tokenType is held by CssScanner; this class only
     * decides token types.
     */
    public DimensionTokenizer(final SourceReader reader) {
        super(reader);
    }

    /**
     * Codes set directly here are -1 for end, 1 for plus, 2 for minus and 43 for a dot not
     * followed by a digit; number tokens take their code from readUnit.
     */
    @Override
    protected void scanToken() {
        try {
            switch (currentChar) {
                case -1:
                    tokenType = -1;
                    return;
                case '+':
                    tokenType = 1;
                    readChar();
                    return;
                case '-':
                    tokenType = 2;
                    readChar();
                    return;
                case '.':
                    // A leading dot starts a fraction only if a digit follows, so ".5em" is read
                    // as a fraction with a unit; otherwise both the dot and the following
                    // character are consumed and the token is 43.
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
                            tokenType = readFraction();
                            return;

                        default:
                            tokenType = 43;
                            readChar();
                            return;
                    }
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
                    // The first digit is the current character; readNumber steps past it before
                    // reading the rest.
                    tokenType = readNumber();
                    return;
            }
        } catch (final Throwable ex) {
            // Any failure while scanning, including the invalid-token error raised in readNumber,
            // is passed through CssErrors.fromThrowable before it leaves the scanner.
            throw CssErrors.fromThrowable(ex);
        }
    }

    /**
     * Reads the integer part digit by digit; the first character that is neither a digit nor a dot
     * starts the unit, so "300dpi" gives 44 and "300" gives 13 through readUnit(true).
     */
    int readNumber() {
        for (;;) {
            switch (readChar()) {
                case '.':
                    // A dot inside a number must be followed by a digit: "5.5" continues as a
                    // fraction, while "5." or "5.x" throws an invalid-token error built from
                    // getSource().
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
                            return readFraction();

                        default:
                            throw CssErrors.invalidToken(getSource());
                    }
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
                    continue;
                default:
                    return readUnit(true);
            }
        }
    }

    /**
     * Reads the digits after the decimal point and passes the first non-digit to readUnit(false),
     * so a fraction with no unit, like "0.25", ends as 14 rather than 13.
     */
    int readFraction() {
        for (;;) {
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
                    continue;
                default:
                    return readUnit(false);
            }
        }
    }

    /**
     * Matches the unit starting at currentChar one letter at a time, with each branch listing both
     * letter cases. A unit is returned only when the input ends right after its last letter, so
     * "5px" gives 17 but "5pxx" does not. When no unit completes, control falls through to the
     * checks after the switch, with currentChar wherever matching stopped.
     */
    int readUnit(final boolean isInt) {
        switch (currentChar) {
            // %
            case '%':
                readChar();
                if (currentChar == -1) {
                    return 23; // PERCENT
                }
                break;

            // C...
            case 'c':
            case 'C':
                switch (readChar()) {
                    // CH
                    case 'h':
                    case 'H':
                        readChar();
                        if (currentChar == -1) {
                            return 49; // CH
                        }
                        break;

                    // CM
                    case 'm':
                    case 'M':
                        readChar();
                        if (currentChar == -1) {
                            return 19; // CM
                        }
                        break;
                }
                break;

            // D...
            case 'd':
            case 'D':
                switch (readChar()) {
                    // DE...
                    case 'e':
                    case 'E':
                        switch (readChar()) {
                            // DEG
                            case 'g':
                            case 'G':
                                readChar();
                                if (currentChar == -1) {
                                    return 28; // DEG
                                }
                                break;
                        }
                        break;

                    // DP...
                    case 'p':
                    case 'P':
                        // After "dp", three units branch on the next letter: "dpcm" gives 45,
                        // "dpi" gives 44, and a second "p" followed by "x" ("dppx") gives 46.
                        switch (readChar()) {
                            // DPC
                            case 'c':
                            case 'C':
                                switch (readChar()) {
                                    case 'M':
                                    case 'm':
                                        readChar();
                                        if (currentChar == -1) {
                                            return 45; // DPCM
                                        }
                                        break;
                                }
                                break;

                            // DPI
                            case 'i':
                            case 'I':
                                readChar();
                                if (currentChar == -1) {
                                    return 44; // DPI
                                }
                                break;

                            // DPX
                            case 'p':
                            case 'P':
                                switch (readChar()) {
                                    case 'x':
                                    case 'X':
                                        readChar();
                                        if (currentChar == -1) {
                                            return 46; // DPX
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;

            // E...
            case 'e':
            case 'E':
                switch (readChar()) {
                    // EM
                    case 'M':
                    case 'm':
                        readChar();
                        if (currentChar == -1) {
                            return 15; // EM
                        }
                        break;

                    // EX
                    case 'X':
                    case 'x':
                        readChar();
                        if (currentChar == -1) {
                            return 16; // EX
                        }
                        break;
                }
                break;

            // G...
            case 'g':
            case 'G':
                // Only the full "grad" is a unit; "g", "gr" or "gra" followed by other text falls
                // through to the checks after the switch.
                switch (readChar()) {
                    // GR...
                    case 'r':
                    case 'R':
                        switch (readChar()) {
                            // GRA...
                            case 'a':
                            case 'A':
                                switch (readChar()) {
                                    // GRAD
                                    case 'd':
                                    case 'D':
                                        readChar();
                                        if (currentChar == -1) {
                                            return 29; // GRAD
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;

            // H...
            case 'h':
            case 'H':
                switch (readChar()) {
                    // HZ
                    case 'z':
                    case 'Z':
                        readChar();
                        if (currentChar == -1) {
                            return 33; // HZ
                        }
                        break;
                }
                break;

            // I...
            case 'i':
            case 'I':
                switch (readChar()) {
                    // IN
                    case 'n':
                    case 'N':
                        readChar();
                        if (currentChar == -1) {
                            return 18; // IN
                        }
                        break;
                }
                break;

            // K...
            case 'k':
            case 'K':
                switch (readChar()) {
                    // KH...
                    case 'h':
                    case 'H':
                        switch (readChar()) {
                            // KHZ
                            case 'z':
                            case 'Z':
                                readChar();
                                if (currentChar == -1) {
                                    return 34; // KHZ
                                }
                                break;
                        }
                        break;
                }
                break;

            // M
            case 'm':
            case 'M':
                switch (readChar()) {
                    // MM
                    case 'm':
                    case 'M':
                        readChar();
                        if (currentChar == -1) {
                            return 20; // MM
                        }
                        break;

                    // MS
                    case 's':
                    case 'S':
                        readChar();
                        if (currentChar == -1) {
                            return 31; // MS
                        }
                        break;
                }
                break;

            // P...
            case 'p':
            case 'P':
                switch (readChar()) {
                    // PC
                    case 'c':
                    case 'C':
                        readChar();
                        if (currentChar == -1) {
                            return 22; // PC
                        }
                        break;

                    // PT
                    case 't':
                    case 'T':
                        readChar();
                        if (currentChar == -1) {
                            return 21; // PT
                        }
                        break;

                    // PX
                    case 'x':
                    case 'X':
                        readChar();
                        if (currentChar == -1) {
                            return 17; // PX
                        }
                        break;
                }
                break;

            // R...
            case 'r':
            case 'R':
                switch (readChar()) {
                    // RAD
                    case 'a':
                    case 'A':
                        switch (readChar()) {
                            case 'd':
                            case 'D':
                                readChar();
                                if (currentChar == -1) {
                                    return 30; // RAD
                                }
                                break;
                        }
                        break;

                    // REM
                    case 'e':
                    case 'E':
                        switch (readChar()) {
                            case 'M':
                            case 'm':
                                readChar();
                                if (currentChar == -1) {
                                    return 48; // REM
                                }
                                break;
                        }
                        break;
                }
                break;

            // S
            case 's':
            case 'S':
                // The one-letter unit s is accepted only at end of input, so "2s" gives 32.
                readChar();
                if (currentChar == -1) {
                    return 32; // S
                }

                break;
        }

        // Reached when no unit matched to the end. If the input is already exhausted, the token is
        // a plain number: 13 for an integer such as "12", and 14 for a fraction such as "1.5".
        if (currentChar == -1) {
            return isInt ? 13 : 14;
        }

        // Any other trailing text is skipped to the end of the input and the whole token is
        // reported as 42, so "5foo" yields one token rather than several.
        skipToEnd();
        return 42;
    }

    /**
     * Returns the length of the sign or unit text by token type. That is 1 for %, s and the two
     * signs, and 2 for two-letter units such as px. It is 3 for dpi, deg, rad, rem and khz, and 4
     * for dpcm, dppx and grad. Plain number tokens and codes 42 and 43 give 0.
     */
    @Override
    protected int getTrailingLength() {
        int result = 0;

        switch (tokenType) {
            case 23: // PERCENT
            case 32: // S
            case 1: // PLUS
            case 2: // MINUS
                result++;
                break;
            case 19: // CM
            case 49: // CH
            case 15: // EM
            case 16: // EX
            case 18: // IN
            case 20: // MM
            case 17: // PX
            case 22: // PC
            case 21: // PT
            case 33: // HZ
            case 31: // MS
                result += 2;
                break;
            case 44: // DPI
            case 28: // DEG
            case 30: // RAD
            case 48: // REM
                result += 3;
                break;
            case 45: // DPCM
            case 46: // DPPX
            case 29: // GRAD
                result += 4;
                break;
            case 34: // KHZ
                result += 3;
                break;
        }

        return result;
    }
}
