package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.expressions.NthExpression;

/**
 * Builds the selector objects used for parsed CSS. Each method returns a new instance and passes
 * its arguments unchanged to that type's constructor, with no caching and no checks of its own.
 * Constructors may still check their input: DirSelector rejects unknown directions. The factory
 * holds no state, so any instance behaves the same as any other. Callers pick a method by the
 * selector they parsed and then combine the results into compound or binary selectors.
 */
public class SelectorFactory {
    /**
     * A fresh factory is created on each call, which costs nothing since it has no fields.
     */
    public static SelectorFactory create() {
        SelectorFactory selectorFactory = new SelectorFactory();
        return selectorFactory;
    }

    /**
     * The prefix and name go through unchanged. Null versus empty prefix is left for the created
     * selector to interpret.
     */
    public final SimpleSelector createTypeSelector(String prefix, String name) {
        return new ClassSelector(prefix, name);
    }

    public final SimpleSelector createClassSelector(String prefix, String name) {
        return new ClassNameSelector(prefix, name);
    }

    public final SimpleSelector createIdSelector(String prefix, String name) {
        return new IdSelector(prefix, name);
    }

    public final SimpleSelector createAttributeEquals(String prefix, String name, String value) {
        return new AttributeEqualsSelector(prefix, name, value);
    }

    public final SimpleSelector createAttributeIncludes(String prefix, String name, String value) {
        return new AttributeWordSelector(prefix, name, value);
    }

    public final SimpleSelector createAttributeDashMatch(String prefix, String name, String value) {
        return new AttributeDashSelector(prefix, name, value);
    }

    /**
     * Returns a selector that matches attribute values starting with the given value, for the
     * [name^="value"] form.
     */
    public final SimpleSelector createAttributePrefix(String prefix, String name, String value) {
        return new AttributePrefixSelector(prefix, name, value);
    }

    public final SimpleSelector createAttributeContains(String prefix, String name, String value) {
        return new AttributeSubstringSelector(prefix, name, value);
    }

    /**
     * Returns a selector that matches attribute values ending with the given value, for the
     * [name$="value"] form.
     */
    public final SimpleSelector createAttributeSuffix(String prefix, String name, String value) {
        return new AttributeSuffixSelector(prefix, name, value);
    }

    public final Selector createDefaultPseudo() {
        return new DefaultSelector();
    }

    public final Selector createTransientPseudo() {
        return new TriangleList();
    }

    public final Selector createCheckedPseudo() {
        return new OnlyChildSelector();
    }

    public final Selector createRequiredPseudo() {
        return new FirstOfTypeSelector();
    }

    public final Selector createOptionalPseudo() {
        return new LastOfTypeSelector();
    }

    public final Selector createReadOnlyPseudo() {
        return new OnlyOfTypeSelector();
    }

    public final Selector createRootPseudo() {
        return new Vector2();
    }

    public final Selector createHasSelector(NthExpression predicate) {
        return new HasSelector(predicate);
    }

    public final Selector createNthOfSelector(NthExpression predicate) {
        return new NthOfSelector(predicate);
    }

    public final Selector createWrappedSelector(NthExpression predicate) {
        return new NthOfTypeSelector(predicate);
    }

    public final Selector createNotSelector(NthExpression predicate) {
        return new NthLastOfTypeSelector(predicate);
    }

    /**
     * LangSelector keeps this list itself, so later changes to it alter what the selector matches.
     */
    public final Selector createLangSelector(IGenericList<String> language) {
        return new LangSelector(language);
    }

    public final Selector createCompoundSelector(CompoundSelector selector) {
        return new NotSelector(selector);
    }

    public final Selector createEmptyPseudo() {
        return new EnabledSelector();
    }

    /**
     * Returns a selector that checks form controls for disabled="disabled".
     */
    public final Selector createDisabledPseudo() {
        return new DisabledSelector();
    }

    public final Selector createEnabledPseudo() {
        return new CheckedSelector();
    }

    public final Selector createFocusPseudo() {
        return new FocusSelector();
    }

    /**
     * Returns a selector that checks input elements for an indeterminate value of "true" or "1".
     */
    public final Selector createIndeterminatePseudo() {
        return new IndeterminateSelector();
    }

    public final Selector createChildPseudo() {
        return new ValidSelector();
    }

    public final Selector createHoverPseudo() {
        return new InvalidSelector();
    }

    public final Selector createActivePseudo() {
        return new ActiveSelector();
    }

    public final Selector createVisitedPseudo() {
        return new OptionalSelector();
    }

    /**
     * Returns an InRangeSelector, which matches numeric inputs whose value lies within min and
     * max.
     */
    public final Selector createStrictPseudo() {
        return new InRangeSelector();
    }

    public final Selector createLinkPseudo() {
        return new OutOfRangeSelector();
    }

    public final Selector createTargetPseudo() {
        return new TargetSelector();
    }

    public final Selector createValidPseudo() {
        return new ValidPseudoSelector();
    }

    /**
     * This call can throw SelectorSyntaxException, because DirSelector accepts only ltr, rtl or
     * auto.
     */
    public final Selector createDirSelector(String dir) {
        return new DirSelector(dir);
    }
}
