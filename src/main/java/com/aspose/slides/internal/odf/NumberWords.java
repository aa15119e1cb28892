/*
 * Maps between nine magnitude words held in a static NumberWordTable and their int codes: parse
 * looks a word up with indexOf, and format turns a code back into its word with nameOf.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NumberWordTable;

public class NumberWords {
    private static final NumberWordTable numberWords = new NumberWordTable(
            1,
            new String[]{
                    "hundreds",
                    "thousands",
                    "tenThousands",
                    "hundredThousands",
                    "millions",
                    "tenMillions",
                    "hundredMillions",
                    "billions",
                    "trillions"
            }
    );

    public static int parse(String name) {
        return numberWords.indexOf(name);
    }

    public static String format(int bits) {
        return numberWords.nameOf(bits);
    }
}
