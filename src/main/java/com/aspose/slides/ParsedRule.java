/*
 * Pairs the selector names and style declarations of one rule built by RuleParser. Both arrays are
 * stored and returned as given; selectors is null for a rule from parseSingleRule.
 */
package com.aspose.slides;

class ParsedRule {
    private final String[] selectors;
    private final StyleDeclaration[] declarations;

    public ParsedRule(String[] selectors, StyleDeclaration[] declarations) {
        this.selectors = selectors;
        this.declarations = declarations;
    }

    public final String[] getSelectors() {
        return selectors;
    }

    public final StyleDeclaration[] getDeclarations() {
        return declarations;
    }
}
