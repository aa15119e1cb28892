/*
 * Media feature that parses its CSS value text as an integer once, at construction, and matches
 * when the context's integer value equals it.
 */
package com.aspose.slides.internal.mediafeatures;

import com.aspose.slides.internal.mediaqueries.MediaFeature;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.media.IntegerType;
import com.aspose.slides.internal.media.MediaContext;
import com.aspose.slides.internal.media.NumericParser;
import com.aspose.slides.internal.types.TypeChecks;

public class IntegerValueMatcher extends MediaFeature {
    private int expectedValue;

    public IntegerValueMatcher(String name, CssValue value) {
        super(name, value);

        try {
            expectedValue = NumericParser.parseValue(TypeChecks.toType(IntegerType.class), value.getText());
        } catch (RuntimeException e) {
            // On a parse failure the expected value is 0, so an unparsable value matches a context
            // whose integer value is 0.
            expectedValue = 0;
        }
    }

    @Override
    public boolean matches(MediaContext context) {
        return expectedValue == context.getIntegerValue();
    }
}
