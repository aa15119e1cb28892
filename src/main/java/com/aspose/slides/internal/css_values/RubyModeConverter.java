/*
 * Converts the keywords "exclude-ruby" and "include-ruby" to and from codes 0 and 1, with the
 * position in the static NameIndex used directly as the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class RubyModeConverter extends KeywordConverterBase
{
    private final static NameIndex rubyModes = new NameIndex("exclude-ruby", "include-ruby");

    public RubyModeConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "exclude-ruby";
            case 1:
                return "include-ruby";
            default:
                // Codes other than 0 and 1 throw.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String token, int[] result)
    {
        switch (rubyModes.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            // Anything else throws, so tryParse never returns false and leaves result untouched.
            default:
                throw new ArgumentException("token");
        }
    }
}
