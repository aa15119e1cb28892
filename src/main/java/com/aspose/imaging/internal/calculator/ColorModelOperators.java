package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsDictionary;

    public class ColorModelOperators extends OperatorBase
    {
        /**
         * Number of color channels above 1 that is needed to represent one color.
         */
        public static final int CHANNEL_COUNT = 3;

        /**
         * Count of available values above 1 to represent one color channel.
         */
        public static final int VALUE_COUNT = 256;

        /**
         * Available color count above 1.
         */
        public static final int COLOR_VALUE_COUNT = 16777216;  // 256 * 256 * 256

        /**
         * Describes a 24-bit RGB device: 3 channels of 256 levels each, so ColorValues is 256 *
         * 256 * 256.
         */
        public final void pushColorDictionary()
        {
            final PsDictionary dictionary = new PsDictionary();
            dictionary.set("Colors", CHANNEL_COUNT);
            dictionary.set("GrayValues", VALUE_COUNT);
            dictionary.set("RedValues", VALUE_COUNT);
            dictionary.set("GreenValues", VALUE_COUNT);
            dictionary.set("BlueValues", VALUE_COUNT);
            // Must stay equal to VALUE_COUNT raised to the power CHANNEL_COUNT.
            dictionary.set("ColorValues", COLOR_VALUE_COUNT);
            getOperandStack().push(dictionary);
        }
    }
