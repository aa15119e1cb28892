/*
 * Abstract callback whose evaluate method turns a Match into a string.
 */
package com.aspose.slides.internal.regex;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class MatchEvaluator extends ConversionBase {
    public abstract String evaluate(Match match);
}
