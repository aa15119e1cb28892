/*
 * Represents an ordinary style rule: a selector list and a declaration block, both created in the
 * constructor. Its text is the selectors followed by the declarations in braces. Setting the text
 * replaces only the declarations, and the selector list can be swapped whole.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssDeclarationBlock;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssStyleRule;

public class StyleRule extends BaseRule implements ICssStyleRule {
    public StyleRule(StyleSheet styleSheet, ICssRule parentRule) {
        super(styleSheet, parentRule, (short) 1);
        selectors = new SelectorList(this);
        declarations = new DeclarationList(this);
    }

    private SelectorList selectors;
    private ContextBase declarations;

    public SelectorList getSelectors() {
        return selectors;
    }

    public void setSelectors(SelectorList value) {
        selectors = value;
    }

    @Override
    public String getCssText() {
        // Example: selector p with declarations color: red gives p { color: red }, assuming the
        // block prints its declarations that way.
        return StringUtils2.format("{0} {{ {1} }}", new Object[]{getSelectorText(), getStyle()});
    }

    @Override
    public void setCssText(String value) {
        // The value goes to the declaration block only, so it must hold declarations alone,
        // without a selector or braces.
        declarations.setDeclarationText(value);
    }

    @Override
    public String getSelectorText() {
        // An empty selector list gives empty selector text, so the output starts with the brace.
        return selectors.toString();
    }

    @Override
    public ICssDeclarationBlock getStyle() {
        return declarations;
    }
}
