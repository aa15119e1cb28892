/*
 * Parses a value that may be a url, a keyword or a gradient function, and leaves the gradient
 * itself to the subclass through parseGradient. Types 24 and 36 both become a CssUrl of the token
 * text, type 35 is lowercased and looked up in the value map, type 12 gives INHERIT, and type 41
 * goes to parseGradient. IdentifierParser's parseValue is never called, so its 'initial' fallback
 * does not apply here.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssUrl;

abstract class BaseFunctionParser extends IdentifierParser {
    /**
     * Parses the gradient function value.
     */
    protected abstract CssValue parseGradient(CssToken token, StyleResolver resolve);

    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as url, keyword or gradient value
        switch (token.getType()) {
            case 24:
            case 36:
                return new CssUrl(token.getStringValue());

            case 35:
                CssValue value = this.getValueMap().get(StringUtils2.toLowerCase(token.getStringValue()));
                if (value != null) {
                    return value;
                } else {
                    throw this.invalidValue(token.getStringValue());
                }

            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            case 41:
                return this.parseGradient(token, resolve);

            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }

}
