/*
 * Turns list item numbers into text in several styles: letters, decimal, Roman, simplified
 * Chinese, circled digits, Hebrew letters and the arabicLetters sequence. Each style is a private
 * static method taking an int. NumberingFunction objects in arabicDelegate and in the
 * numberingDelegates array wrap these methods, so a caller picks a style by array position and
 * calls format. numberFormats holds pattern strings built around a {0} placeholder. All fields are
 * static final and built when the class loads, and the getters return these same arrays and
 * objects.
 */
package com.aspose.slides;

class NumberingFormatter {
	/**
	 * Base for the formatter objects: subclasses implement format to turn an int into text, and
	 * each one below also overrides getDelegateId, inherited through ConversionBase, with a
	 * constant string.
	 */
	abstract static class NumberingFunction extends com.aspose.slides.ms.System.ConversionBase {
        public abstract String format(int number);
	}

    public static String[] getNumberFormats() {
        return numberFormats;
    }

    public static NumberingFunction[] getNumberingDelegates() {
        return numberingDelegates;
    }

    public static NumberingFunction getArabicDelegate() {
        return arabicDelegate;
    }

    /**
     * Converts a 1-based number to a letter repeated once per full cycle of 26. num is made
     * 0-based, the remainder picks the letter and the quotient plus one gives the repeat count.
     * For example, 1 gives "a", 26 gives "z", 27 gives "aa" and 53 gives "aaa".
     */
    private static String alphaLowerNumbering(int num)
    {
        num--;
        return com.aspose.slides.ms.System.StringUtil.repeatChar((char) ('a' + (num % 26)), (num / 26) + 1);
    }

    /**
     * Same scheme as alphaLowerNumbering with capital letters: 28 becomes 27, remainder 1 picks
     * 'B' and 27 / 26 + 1 = 2 repeats, giving "BB".
     */
    private static String alphaUpperNumbering(int num)
    {
        num--;
        return com.aspose.slides.ms.System.StringUtil.repeatChar((char) ('A' + (num % 26)), (num / 26) + 1);
    }

    /**
     * Decimal text of num produced by IntegerHelper with the DefaultFormat instance.
     * simplifiedChineseNumbering and several delegates that print plain numbers go through here.
     */
    private static String arabicNumbering(int num)
    {
        return com.aspose.slides.ms.System.IntegerHelper.toStringWith(num, com.aspose.slides.internal.globalization.DefaultFormat.getInstance());
    }

    /**
     * Builds the numeral greedily from the largest value down. Thousands, hundreds, tens and units
     * are written as repeats of m, c, x or i. The subtractive pairs cm, cd, xc, xl, ix, iv and the
     * single d, l and v are tried in between. For example, 1994 gives m, then cm for 900, xc for
     * 90 and iv for 4, so "mcmxciv". Zero passes no test and returns an empty string, and there is
     * no upper limit, so 4000 gives "mmmm".
     */
    private static String romanLowerNumbering(int num)
    {
        if (num < 0)
            throw new com.aspose.slides.exceptions.ArgumentException("Roman numbering for a negative number called");

        com.aspose.slides.internal.text.StringAccumulator builder = new com.aspose.slides.internal.text.StringAccumulator();
        if (num >= 1000)
        {
            // A repeat count is used because thousands are not capped at three; the remainder
            // afterwards is below 1000.
            builder.appendRepeated('m', num / 1000);
            num %= 1000;
        }

        if (num >= 900)
        {
            builder.appendText("cm");
            num -= 900;
        }

        if (num >= 500)
        {
            builder.appendChar('d');
            num -= 500;
        }

        // Reached with num below 900. This test only matches when num was 400 to 499, because
        // taking 500 above leaves at most 399.
        if (num >= 400)
        {
            builder.appendText("cd");
            num -= 400;
        }

        // num is now below 400, so at most three c's are written and the remainder drops below
        // 100.
        if (num >= 100)
        {
            builder.appendRepeated('c', num / 100);
            num %= 100;
        }

        if (num >= 90)
        {
            builder.appendText("xc");
            num -= 90;
        }

        if (num >= 50)
        {
            builder.appendChar('l');
            num -= 50;
        }

        if (num >= 40)
        {
            builder.appendText("xl");
            num -= 40;
        }

        // Same reasoning one order lower: num is below 40 here, so at most three x's are written.
        if (num >= 10)
        {
            builder.appendRepeated('x', num / 10);
            num %= 10;
        }

        if (num >= 9)
        {
            builder.appendText("ix");
            num -= 9;
        }

        if (num >= 5)
        {
            builder.appendChar('v');
            num -= 5;
        }

        if (num >= 4)
        {
            builder.appendText("iv");
            num -= 4;
        }

        // What is left is 0 to 3 and becomes that many i's.
        if (num >= 1)
            builder.appendRepeated('i', num);

        return builder.toString();
    }

    /**
     * Same greedy steps as romanLowerNumbering with capital letters; for example, 49 takes XL for
     * 40, then IX for 9, giving "XLIX".
     */
    private static String romanUpperNumbering(int num)
    {
        if (num < 0)
            throw new com.aspose.slides.exceptions.ArgumentException("Roman numbering for a negative number called");

        com.aspose.slides.internal.text.StringAccumulator builder = new com.aspose.slides.internal.text.StringAccumulator();
        if (num >= 1000)
        {
            builder.appendRepeated('M', num / 1000);
            num %= 1000;
        }

        if (num >= 900)
        {
            builder.appendText("CM");
            num -= 900;
        }

        if (num >= 500)
        {
            builder.appendChar('D');
            num -= 500;
        }

        if (num >= 400)
        {
            builder.appendText("CD");
            num -= 400;
        }

        if (num >= 100)
        {
            builder.appendRepeated('C', num / 100);
            num %= 100;
        }

        if (num >= 90)
        {
            builder.appendText("XC");
            num -= 90;
        }

        if (num >= 50)
        {
            builder.appendChar('L');
            num -= 50;
        }

        if (num >= 40)
        {
            builder.appendText("XL");
            num -= 40;
        }

        if (num >= 10)
        {
            builder.appendRepeated('X', num / 10);
            num %= 10;
        }

        if (num >= 9)
        {
            builder.appendText("IX");
            num -= 9;
        }

        if (num >= 5)
        {
            builder.appendChar('V');
            num -= 5;
        }

        if (num >= 4)
        {
            builder.appendText("IV");
            num -= 4;
        }

        if (num >= 1)
            builder.appendRepeated('I', num);

        return builder.toString();
    }

    /**
     * Numbers from 100 up are spelled one digit at a time, while smaller ones use
     * chineseDigits[10] after the tens digit. A tens digit above one is written before that entry,
     * a tens digit of one writes the entry alone, and a non-zero units digit follows. For example,
     * 25 gives entries 2, 10, 5; 10 gives entry 10 only; 105 gives entries 1, 0, 5. Zero yields an
     * empty string.
     */
    private static String simplifiedChineseNumbering(int num)
    {
        String result;
        if (num >= 100)
        {
            // digit by digit replacement
            char[] digits = com.aspose.slides.ms.System.StringUtil.toCharArray(arabicNumbering(num));

            for (int i = 0; i < digits.length; ++i)
                digits[i] = chineseDigits[digits[i] - '0'];

            result =  com.aspose.slides.ms.System.StringUtil.fromChars(digits);
        }
        else
        {
            int tempNum = num / 10;
            if (tempNum > 1)
                result = com.aspose.slides.ms.System.StringUtil.concat(
                    com.aspose.slides.ms.System.CharUtil.toString(chineseDigits[tempNum]), chineseDigits[10]);
            else if (tempNum == 1)
                result =  com.aspose.slides.ms.System.CharUtil.toString(chineseDigits[10]);
            else
                result = "";

            // A zero units digit adds nothing, so 20 ends after entries 2 and 10.
            tempNum = num % 10;
            if (tempNum > 0)
                result =  com.aspose.slides.ms.System.StringUtil.append(result, chineseDigits[tempNum]);
        }

        return result;
    }

    /**
     * Numbers up to 10 become one circled-digit character; larger ones fall back to lower-case
     * letters, so 11 gives "k". For example, 3 + 9311 = 9314, which is U+2462, two places after
     * the first circled digit.
     */
    private static String circleNumberDbPlainNumbering(int num)
    {
        if (num <= 10)
        {
            // circled digits starting at U+2460
            num += 9311;
            return com.aspose.slides.ms.System.StringUtil.repeatChar((char) num, 1);
        }
        return alphaLowerNumbering(num);
    }

    /**
     * Unlike the plain variant, this one wraps every ten. The last decimal digit is used, with 0
     * read as 10, and is then offset into the U+2460 range. So 13 gives the same character as 3
     * (9314), and 20 gives 9321, the tenth character.
     */
    private static String circleNumberWdBlackNumbering(int num)
    {
        num = (num % 10 == 0) ? 10 : (num % 10);
        num += 9311;
        return com.aspose.slides.ms.System.StringUtil.repeatChar((char) num, 1);
    }

    /**
     * Uses the same wrap-every-ten rule as circleNumberWdBlackNumbering with a different offset: 1
     * becomes 10102, which is U+2776, and 10 or 20 becomes 10111.
     */
    private static String circleNumberWdWhiteNumbering(int num)
    {
        // negative circled digits starting at U+2776
        num = (num % 10 == 0) ? 10 : (num % 10);
        num += 10101;
        return com.aspose.slides.ms.System.StringUtil.repeatChar((char) num, 1);
    }

    /**
     * Numbers above 22 put the result for num - 22 first and append U+05EA. So 25 is the character
     * for 3 followed by U+05EA, and 45 is the character for 1 followed by two U+05EA.
     */
    private static String hebrewNumbering(int num)
    {
        if (num > 22)
            return com.aspose.slides.ms.System.StringUtil.concat(hebrewNumbering(num - 22), '\u05ea');

        // skip the final letter forms
        if (num >= 18)
            num += 5;
        else if (num >= 17)
            num += 4;
        else if (num >= 14)
            num += 3;
        else if (num >= 13)
            num += 2;
        else if (num >= 11)
            num += 1;

        // The shifts above have moved num past the skipped code points, and it is now made
        // 0-based. For example, 1 gives 0x05d0, 11 becomes 12 and then 0x05db, and 22 becomes 27
        // and then 0x05ea.
        num--;
        return com.aspose.slides.ms.System.StringUtil.repeatChar((char) (0x05d0 + num), 1);
    }

    // Arabic letters used for the alpha-dash numbering, 28 figures.
    private static final char[] arabicLetters =
            {
                    //   1	  2	    3	  4	    5	  6	    7
                    '\u0623', '\u0628', '\u062A', '\u062B', '\u062C', '\u062D', '\u062E',
                    //  8	  9	   10	 11	   12	 13	   14
                    '\u062F', '\u0630', '\u0631', '\u0632', '\u0633', '\u0634', '\u0635',
                    //  15	 16	   17	 18	   19	 20	   21
                    '\u0636', '\u0637', '\u0638', '\u0639', '\u063A', '\u0641', '\u0642',
                    //  22	 23	   24	 25	   26
                    '\u0643', '\u0644', '\u0645', '\u0646', '\u0647',
                    //  27	 28
                    '\u0648', '\u064A'
            };

    /**
     * Works like the lower-case letter scheme, using the 28 entries of arabicLetters. Above 28,
     * the result for num - 28 is followed by entry (num - 29) % 28, which is the same entry, so
     * the letter repeats once per full cycle. For example, 30 gives entry 1 twice and 57 gives
     * entry 0 three times. Up to 28, num - 1 indexes the table directly.
     */
    private static String arabicAbjadNumbering(int num)
    {

        if (num > 28)
            return com.aspose.slides.ms.System.StringUtil.concat(arabicAbjadNumbering(num - 28), arabicLetters[(num - 28 - 1) % 28]);

        return com.aspose.slides.ms.System.StringUtil.repeatChar(arabicLetters[num - 1], 1);
    }

    /**
     * Prints plain decimal digits through arabicDelegate, so 12 gives "12";
     * tradChinPeriodNumbering below does exactly the same.
     */
    private static String tradChinPlainNumbering(int num)
    {
        return getArabicDelegate().format(num);
    }

    private static String tradChinPeriodNumbering(int num)
    {
        return getArabicDelegate().format(num);
    }

    /**
     * Spells the number with the arabicLetters sequence, unlike arabicAbjadDashNumbering below,
     * which prints decimal digits.
     */
    private static String arabicAlphaDashNumbering(int num)
    {
        return arabicAbjadNumbering(num);
    }

    private static String arabicAbjadDashNumbering(int num)
    {
        return getArabicDelegate().format(num);
    }

    /**
     * Entries 0 to 9 stand for digit values; entry 10 is the one simplifiedChineseNumbering writes
     * after a tens digit.
     */
    private final static char[] chineseDigits = { '○', '一', '二', '三', '四', '五', '六', '七', '八', '九', '十' };

    /**
     * Patterns around a {0} placeholder, each with a trailing period, a closing bracket, a dash,
     * enclosing brackets, or nothing added; they are exposed only through getNumberFormats.
     */
    private final static String[] numberFormats =
            {
                    "{0}.", "{0}.", "{0})", "{0}.", "({0})", "{0})", "{0}.", "{0}.", "({0})", "{0})", "({0})", "{0})",
                    "({0})", "{0}", "({0})", "{0})", "{0}", "{0}.", "{0}", "{0}", "{0}", "{0}", "{0}.", "{0}-", "{0}-",
                    "{0}-", "{0}", "{0}.", "{0}", "{0}.", "{0}.", "{0})", "({0})", "{0}.", "{0})", "({0})", "{0}.", "{0}.",
            };

    /**
     * Standalone decimal formatter that the traditional Chinese and abjad-dash methods reach
     * through getArabicDelegate. Those methods only use it when format runs, after class
     * initialization has set it.
     */
    private final static NumberingFunction arabicDelegate = new NumberingFunction()
    {
        @Override
        public String format(int number)
        {
            return arabicNumbering(number);
        }

        // Same identifier string as the decimal entries in numberingDelegates, since all of them
        // wrap arabicNumbering.
        @Override
        public String getDelegateId() {
            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicNumbering(int)";
        }
    };

    /**
     * Formatters chosen by position, so reordering entries changes which formatter a given index
     * returns. Position 0 gives lower-case letters, 2 decimal, 4 lower-case Roman, 7 capital
     * Roman, 16 simplified Chinese and 25, the last, Hebrew letters. Several positions repeat a
     * formatter.
     */
    private final static NumberingFunction[] numberingDelegates =
            {
                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return alphaLowerNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.AlphaLCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        // Position 1 gives capital letters, so 27 gives "AA".
                        @Override
                        public String format(int number)
                        {
                            return alphaUpperNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.AlphaUCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        // Positions 2 and 3 both print decimal text.
                        @Override
                        public String format(int number)
                        {
                            return arabicNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return arabicNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        // Positions 4 to 6 are identical lower-case Roman formatters, and each one
                        // throws for negative input.
                        @Override
                        public String format(int number)
                        {
                            return romanLowerNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.RomanLCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return romanLowerNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.RomanLCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return romanLowerNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.RomanLCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        // Position 7 gives capital Roman numerals.
                        @Override
                        public String format(int number)
                        {
                            return romanUpperNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.RomanUCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        // Positions 8 and 9 repeat the lower-case letter formatter of position 0.
                        @Override
                        public String format(int number)
                        {
                            return alphaLowerNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.AlphaLCNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return alphaLowerNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.AlphaLCNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Positions 10 and 11 repeat the capital-letter formatter of position 1.
                        @Override
                        public String format(int number)
                        {
                            return alphaUpperNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.AlphaUCNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return alphaUpperNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.AlphaUCNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        // Positions 12 and 13 give decimal text, like positions 2 and 3.
                        @Override
                        public String format(int number)
                        {
                            return arabicNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return arabicNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Positions 14 and 15 give capital Roman numerals, like position 7.
                        @Override
                        public String format(int number)
                        {
                            return romanUpperNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.RomanUCNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return romanUpperNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.RomanUCNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Positions 16 and 17 both use the simplified Chinese scheme.
                        @Override
                        public String format(int number)
                        {
                            return simplifiedChineseNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.SimpChinNumbering(int)";
                        }
                    },

                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return simplifiedChineseNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.SimpChinNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Position 18 gives circled digits up to 10 and switches to lower-case
                        // letters above that.
                        @Override
                        public String format(int number)
                        {
                            return circleNumberDbPlainNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.CircleNumberDbPlainNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Position 19 wraps every ten, so 11 and 1 give the same character.
                        @Override
                        public String format(int number)
                        {
                            return circleNumberWdBlackNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.CircleNumberWdBlackNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Position 20 wraps like position 19, but in the range that starts at
                        // U+2776.
                        @Override
                        public String format(int number)
                        {
                            return circleNumberWdWhiteNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.CircleNumberWdWhiteNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Positions 21 and 22 print plain decimal digits through arabicDelegate.
                        @Override
                        public String format(int number)
                        {
                            return tradChinPlainNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.TradChinPlainNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return tradChinPeriodNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.TradChinPeriodNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Position 23 spells the number with arabicLetters, while position 24
                        // below prints decimal digits.
                        @Override
                        public String format(int number)
                        {
                            return arabicAlphaDashNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicAlphaDashNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        @Override
                        public String format(int number)
                        {
                            return arabicAbjadDashNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.ArabicAbjadDashNumbering(int)";
                        }
                    },


                    new NumberingFunction() {
                        // Last entry, position 25: Hebrew letters, with numbers above 22 extended
                        // by trailing U+05EA characters.
                        @Override
                        public String format(int number)
                        {
                            return hebrewNumbering(number);
                        }

                        @Override
                        public String getDelegateId() {
                            return "Aspose.Slides.TextLayoutParts.Numbering.HebrewNumbering(int)";
                        }
                    }
            };
}
