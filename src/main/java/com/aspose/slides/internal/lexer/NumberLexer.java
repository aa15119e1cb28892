/*
 * Classifies a numeric string read from a CharReader into one integer tokenType: a lone sign, or
 * an integer or decimal number optionally followed by a unit suffix that must end the input.
 * scanIntegerDigits and scanFractionDigits consume the digits and both hand off to scanUnit, which
 * matches the suffix letters case-insensitively. getTrailingLength then gives the suffix length
 * for the chosen type. Any RuntimeException raised while scanning is passed to
 * CssErrors.fromThrowable, and its result is thrown instead.
 */
package com.aspose.slides.internal.lexer;

import com.aspose.slides.internal.reader.CharReader;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.TextScanner;

public class NumberLexer extends TextScanner {
    public NumberLexer(CharReader reader) {
        super(reader);
    }

    @Override
    protected void scanToken() {
        try {
            switch (currentChar) {
                case -1: {
                    this.tokenType = -1;
                    return;
                }
                // Plus and minus are single-character tokens, types 1 and 2.
                case 43: {
                    this.tokenType = 1;
                    readChar();
                    return;
                }
                case 45: {
                    this.tokenType = 2;
                    readChar();
                    return;
                }
                // A leading dot followed by a digit starts a fraction such as ".5", handled by
                // scanFractionDigits. Any other following character gives type 43 and is consumed
                // too, so ".x" advances two positions.
                case 46: {
                    switch (readChar()) {
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57: {
                            this.tokenType = scanFractionDigits();
                            return;
                        }
                        default: {
                            this.tokenType = 43;
                            readChar();
                            return;
                        }
                    }
                }
                // An integer part, as in "12" or the start of "12.5em", goes to scanIntegerDigits,
                // which chooses the final type.
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57: {
                    this.tokenType = scanIntegerDigits();
                    return;
                }
                default:
            }
        } catch (RuntimeException e) {
            throw CssErrors.fromThrowable(e);
        }
    }

    /**
     * Entered with currentChar on the first digit, and digits are skipped. A dot must be followed
     * by at least one digit: "3." or "3.x" throws the error built by
     * CssErrors.fromMessage(getName()), while "3.25" continues in scanFractionDigits. The first
     * other character is handed to scanUnit(true) as the start of a suffix.
     */
    private int scanIntegerDigits() {
        while (true) {
            switch (readChar()) {
                case 46: {
                    switch (readChar()) {
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57: {
                            return scanFractionDigits();
                        }
                        default: {
                            throw CssErrors.fromMessage(getName());
                        }
                    }
                }
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    continue;
                default:
            }
            break;
        }
        return scanUnit(true);
    }

    /**
     * Skips the remaining fraction digits and passes allowEmpty false, so a number with a fraction
     * and no suffix gets type 14 rather than the integer type 13.
     */
    private int scanFractionDigits() {
        while (true) {
            switch (readChar()) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    continue;
                default:
            }
            break;
        }
        return scanUnit(false);
    }

    /**
     * Matches a suffix starting at currentChar letter by letter, ignoring case. Its type is
     * returned only if end of input follows the suffix: cm 19, deg 28, dpcm 45, dpi 44, dppx 46,
     * em 15, ex 16, grad 29, hz 33, in 18, khz 34, mm 20, ms 31, pc 22, pt 21, px 17, rad 30, s
     * 32, % 23.
     */
    private int scanUnit(boolean allowEmpty) {
        switch (currentChar) {
            case 67:
            case 99: {
                switch (readChar()) {
                    case 77: // M
                    case 109: { // m
                        readChar();
                        // Each branch reads one more character after the last letter, and only -1
                        // there confirms the suffix. So "2cm" gives 19, while "2cmx" drops out to
                        // the checks at the end.
                        if (currentChar == -1) return 19;
                    }
                }
                break;
            }
            case 68:
            case 100: {
                // After D, the second letter chooses between deg and the dp group, where the third
                // letter separates dpcm, dpi and dppx.
                switch (readChar()) {
                    case 69:
                    case 101: {
                        switch (readChar()) {
                            case 71: // G
                            case 103: { // g
                                readChar();
                                if (currentChar == -1) return 28;
                            }
                        }
                        break;
                    }
                    case 80:
                    case 112: {
                        switch (readChar()) {
                            case 67:
                            case 99: {
                                switch (readChar()) {
                                    case 77: // M
                                    case 109: { // m
                                        readChar();
                                        if (currentChar == -1) return 45;
                                    }
                                }
                                break;
                            }
                            case 73:
                            case 105: {
                                readChar();
                                if (currentChar == -1) return 44;
                                break;
                            }
                            case 80:
                            case 112: {
                                switch (readChar()) {
                                    case 88:
                                    case 120: {
                                        readChar();
                                        if (currentChar == -1) return 46;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 101:
            case 69: {
                switch (readChar()) {
                    case 109:
                    case 77: {
                        readChar();
                        if (currentChar == -1) return 15;
                        break;
                    }
                    case 120:
                    case 88: {
                        readChar();
                        if (currentChar == -1) return 16;
                        break;
                    }
                }
                break;
            }
            case 103:
            case 71: {
                switch (readChar()) {
                    case 114:
                    case 82: {
                        switch (readChar()) {
                            case 97:
                            case 65: {
                                switch (readChar()) {
                                    case 100:
                                    case 68: {
                                        readChar();
                                        if (currentChar == -1) return 29;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 104:
            case 72: {
                switch (readChar()) {
                    case 122:
                    case 90: {
                        readChar();
                        if (currentChar == -1) return 33;
                        break;
                    }
                }
                break;
            }
            case 105:
            case 73: {
                switch (readChar()) {
                    case 110:
                    case 78: {
                        readChar();
                        if (currentChar == -1) return 18;
                        break;
                    }
                }
                break;
            }
            case 107:
            case 75: {
                switch (readChar()) {
                    case 104:
                    case 72: {
                        switch (readChar()) {
                            case 122:
                            case 90: {
                                readChar();
                                if (currentChar == -1) return 34;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 109:
            case 77: {
                // M starts both mm and ms, and the second letter tells them apart.
                switch (readChar()) {
                    case 109: // m
                    case 77: { // M
                        readChar();
                        if (currentChar == -1) return 20;
                        break;
                    }
                    case 115: // s
                    case 83: { // S
                        readChar();
                        if (currentChar == -1) return 31;
                        break;
                    }
                }
                break;
            }
            case 112:
            case 80: {
                // P starts pc, pt and px, and the second letter chooses among them.
                switch (readChar()) {
                    case 99: // c
                    case 67: { // C
                        readChar();
                        if (currentChar == -1) return 22;
                        break;
                    }
                    case 116: // t
                    case 84: { // T
                        readChar();
                        if (currentChar == -1) return 21;
                        break;
                    }
                    case 120: // x
                    case 88: { // X
                        readChar();
                        if (currentChar == -1) return 17;
                        break;
                    }
                }
                break;
            }
            case 114:
            case 82: {
                switch (readChar()) {
                    case 97:
                    case 65: {
                        switch (readChar()) {
                            case 100:
                            case 68: {
                                readChar();
                                if (currentChar == -1) return 30;
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 115:
            case 83: {
                readChar();
                if (currentChar == -1) return 32;
                break;
            }
            case 37: {
                readChar();
                if (currentChar == -1) return 23;
                break;
            }
        }

        // Reached when no suffix was returned. At end of input the number gets a plain type, 13
        // for integers and 14 for numbers with a fraction: "42" gives 13 and "4.2" gives 14.
        if (currentChar == -1) return allowEmpty ? 13 : 14;

        // Leftover text, as in "12abc" or "12pxx", is skipped by skipToEnd and the token gets type
        // 42.
        skipToEnd();
        return 42;
    }

    /**
     * Returns how many characters the last token's suffix or sign has, matching the letters
     * scanUnit consumed. For example, type 17 (px) gives 2 and type 29 (grad) gives 4. Types not
     * listed, including 13, 14, 42 and 43, give 0.
     */
    @Override
    protected int getTrailingLength() {
        int i = 0;
        switch (tokenType) {
            // One character: the two signs, % and s.
            case 1:
            case 2:
            case 23:
            case 32: {
                ++i;
                break;
            }
            // Two letters: em, ex, px, in, cm, mm, pt, pc, ms and hz.
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 31:
            case 33: {
                i += 2;
                break;
            }
            // Three letters: deg, rad, khz and dpi.
            case 28:
            case 30:
            case 34:
            case 44: {
                i += 3;
                break;
            }
            // Four letters: grad, dpcm and dppx.
            case 29:
            case 45:
            case 46: {
                i += 4;
                break;
            }
        }
        return i;
    }
}
