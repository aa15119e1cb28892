/*
 * Holds a keyword as plain text tagged with a kind, and returns that text both as its CSS text and
 * as its value. The two factories choose the kind: 19 through ofKeyword and 21 through
 * ofKeywordVariant. Equality needs both the kind and the text to match, and setting the text
 * always throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ShortHelper;
import com.aspose.slides.ms.System.StringUtil;

public class KeywordValue extends PrimitiveValue {
    public KeywordValue(String value) {
        // Delegates to the two-argument constructor with kind 19.
        this(value, (short) 19);

        this.value = value;
    }

    public KeywordValue(String value, short kind) {
        super(kind);

        this.value = value;
    }

    public static KeywordValue ofKeyword(String value) {
        return new KeywordValue(value);
    }

    public static KeywordValue ofKeywordVariant(String value) {
        return new KeywordValue(value, (short) 21);
    }

    private String value;

    @Override
    public String getCssText() {
        return value;
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        KeywordValue c1 = TypeChecks.castAs(value, KeywordValue.class);
        if (ObjectHelper.referenceEquals(null, c1))
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // Because the kind is compared, ofKeyword("x") and ofKeywordVariant("x") are unequal even
        // though their text matches.
        return (ShortHelper.areEqual(getKind(), c1.getKind()) && StringUtil.areEqual(this.value, c1.value));
    }
}
