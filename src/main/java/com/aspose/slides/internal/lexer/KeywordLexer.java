/*
 * Classifies text for TextScanner. scanToken looks at currentChar, stores an integer tokenType and
 * advances past what it matched. getTrailingLength reports how many characters that token used.
 * Spaces are skipped. Plus, minus, the letter n and digit runs each get their own type, and the
 * letter sequences e-v-e-n and o-d-d are recognized in any case. Anything else becomes type 0.
 */
package com.aspose.slides.internal.lexer;

import com.aspose.slides.internal.css.parser.TextScanner;

public class KeywordLexer extends TextScanner {
    public KeywordLexer(String text) {
        super(text, true);
    }

    @Override
    protected void scanToken() {
        // currentChar holds a character code, and -1 marks the end of input, which yields type -1
        // without advancing.
        switch (currentChar) {
            case -1: {
                this.tokenType = -1;
                return;
            }
            // A space (32) is consumed and scanning restarts on the next character, so a run of
            // spaces is skipped by recursion, one call per space.
            case 32: {
                readChar();
                scanToken();
                return;
            }
            // Upper or lower case N, plus and minus are single-character tokens (types 4, 1 and
            // 2), and each consumes exactly its one character.
            case 78:
            case 110: {
                this.tokenType = 4;
                readChar();
                return;
            }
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
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            // scanDigits consumes the whole digit run and sets type 3.
            case 57: {
                scanDigits();
                return;
            }
            // E-V-E-N is matched one letter at a time in either case. Each readChar advances even
            // on a mismatch, so input such as "eve x" leaves currentChar on the first mismatching
            // character and falls through to type 0.
            case 69:
            case 101: {
                switch (readChar()) {
                    case 86:
                    case 118: {
                        switch (readChar()) {
                            case 69:
                            case 101: {
                                switch (readChar()) {
                                    case 78:
                                    case 110: {
                                        readChar();
                                        // Type 6 is assigned only when the character read after
                                        // the final N is the end of input.
                                        if (currentChar == -1) this.tokenType = 6;
                                        return;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // O-D-D is matched the same way and yields type 5 only at end of input. A partial
            // match such as "od" reaches the fallback below.
            case 79:
            case 111: {
                switch (readChar()) {
                    case 68:
                    case 100: {
                        switch (readChar()) {
                            case 68:
                            case 100: {
                                readChar();
                                if (currentChar == -1) this.tokenType = 5;
                                return;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Fallback for any other character and for partial keyword matches. A character no case
        // handles is not consumed.
        this.tokenType = 0;
    }

    /**
     * Called with currentChar on the first digit. readChar steps past it and each further digit,
     * and the loop stops on the first non-digit or end of input, which stays in currentChar for
     * the next scan. For example, "12+" finishes with currentChar on '+' and type 3.
     */
    private void scanDigits() {
        while (true) {
            while (true) {
                boolean endOfDigits = false;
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
                        endOfDigits = true;
                }

                if (endOfDigits) {
                    this.tokenType = 3;
                    return;
                }
            }
        }
    }

    /**
     * Returns 0 once the input is exhausted, 1 for types 1 to 4, 3 and 4 for types 5 and 6 (the
     * letter counts of o-d-d and e-v-e-n), and TextScanner's own value for any other type.
     */
    @Override
    protected int getTrailingLength() {
        if (currentChar == -1) return 0;
        switch (tokenType) {
            case 1:
            case 2:
            case 3:
            case 4: {
                return 1;
            }
            case 5: {
                return 3;
            }
            case 6: {
                return 4;
            }
        }
        return super.getTrailingLength();
    }
}
