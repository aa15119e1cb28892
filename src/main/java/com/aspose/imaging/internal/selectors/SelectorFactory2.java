/*
 * Builds selector nodes on request. The attribute-style methods return AttributeMatcher instances
 * built from a namespace prefix, a name and, where needed, a value. The pseudo-class methods
 * return PseudoClass instances; some take an NthExpression, a language list, an inner expression
 * or a direction. Every method creates a new object, and the factory keeps no state.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.nth.NthExpression;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class SelectorFactory2 {
    /**
     * Returns a fresh factory each time; since it holds no fields, any instance behaves the same.
     */
    public static SelectorFactory2 create() {
        return new SelectorFactory2();
    }


    /**
     * The resulting selector rejects a value that contains a space. Its comparison follows the
     * stylesheet compatibility mode once a rule context is set.
     */
    public AttributeMatcher classSelector(String prefix, String value) {
        return new ClassSelector(prefix, value);
    }

    /**
     * The id selector needs an exact match of the whole attribute value and has specificity 100.
     */
    public AttributeMatcher idSelector(String prefix, String value) {
        return new IdSelector(prefix, value);
    }

    /**
     * Type selectors reuse the attribute classes with a null value; the name goes where the other
     * methods pass an attribute name.
     */
    public AttributeMatcher typeSelector(String prefix, String name) {
        return new ElementSelector(prefix, name);
    }

    /**
     * The six attribute methods map in order to the operators =, ~=, |=, ^=, *= and $=, as the
     * toCss output of each class shows.
     */
    public AttributeMatcher attributeEquals(String prefix, String attributeName, String attributeValue) {
        return new AttributeEqualsSelector(prefix, attributeName, attributeValue);
    }

    public AttributeMatcher attributeIncludes(String prefix, String attributeName, String attributeValue) {
        return new AttributeIncludesSelector(prefix, attributeName, attributeValue);
    }

    /**
     * Matches the exact value or the value followed by a hyphen, e.g. "en" against "en-US".
     */
    public AttributeMatcher attributeDashMatch(String prefix, String attributeName, String attributeValue) {
        return new AttributeDashMatchSelector(prefix, attributeName, attributeValue);
    }

    public AttributeMatcher attributePrefix(String prefix, String attributeName, String attributeValue) {
        return new AttributePrefixSelector(prefix, attributeName, attributeValue);
    }

    public AttributeMatcher attributeContains(String prefix, String attributeName, String attributeValue) {
        return new AttributeContainsSelector(prefix, attributeName, attributeValue);
    }

    public AttributeMatcher attributeSuffix(String prefix, String attributeName, String attributeValue) {
        return new AttributeSuffixSelector(prefix, attributeName, attributeValue);
    }

    /**
     * Structural pseudo-classes take no arguments; each call builds a new selector.
     */
    public PseudoClass firstChild() {
        return new FirstChildSelector();
    }

    public PseudoClass lastChild() {
        return new LastChildSelector();
    }

    public PseudoClass onlyChild() {
        return new OnlyChildSelector();
    }

    public PseudoClass firstOfType() {
        return new FirstOfTypeSelector();
    }

    public PseudoClass lastOfType() {

        return new LastOfTypeSelector();
    }

    public PseudoClass onlyOfType() {

        return new OnlyOfTypeSelector();
    }

    public PseudoClass root() {

        return new RootSelector();
    }

    public PseudoClass link() {

        return new LinkSelector();
    }

    public PseudoClass enabled() {

        return new EnabledSelector();
    }

    public PseudoClass disabled() {
        return new DisabledSelector();
    }

    /**
     * The checked selector requires a checked attribute whose value is the word checked.
     */
    public PseudoClass checked() {

        return new CheckedSelector();
    }

    public PseudoClass empty() {

        return new EmptySelector();
    }

    public PseudoClass indeterminate() {

        return new IndeterminateSelector();
    }

    public PseudoClass valid() {

        return new ValidSelector();
    }

    public PseudoClass invalid() {

        return new InvalidSelector();
    }

    public PseudoClass required() {

        return new RequiredSelector();
    }

    public PseudoClass optional() {

        return new OptionalSelector();
    }

    public PseudoClass inRange() {

        return new InRangeSelector();
    }

    public PseudoClass outOfRange() {

        return new OutOfRangeSelector();
    }

    public PseudoClass readOnly() {

        return new ReadOnlySelector();
    }

    public PseudoClass readWrite() {

        return new ReadWriteSelector();
    }

    /**
     * The NthExpression is handed to the selector constructor unchanged, and the factory does not
     * check it.
     */
    public PseudoClass nthChild(NthExpression expression) {

        return new NthChildSelector(expression);
    }

    public PseudoClass nthLastChild(NthExpression expression) {
        return new NthLastChildSelector(expression);
    }


    public PseudoClass nthOfType(NthExpression expression) {
        return new NthOfTypeSelector(expression);
    }


    public PseudoClass nthLastOfType(NthExpression expression) {
        return new NthLastOfTypeSelector(expression);
    }


    /**
     * The language list is passed straight to the selector's constructor.
     */
    public PseudoClass language(IGenericList<String> list) {
        return new LanguageSelector(list);
    }

    /**
     * Wraps the given expression so that matching returns the opposite of its result; the inner
     * expression also receives the rule whenever the wrapper does.
     */
    public PseudoClass notSelector(SelectorExpression selector) {
        return new NotSelector(selector);
    }

    /**
     * The direction string goes to the selector without any check here.
     */
    public PseudoClass direction(String direction) {
        return new DirectionSelector(direction);
    }
}
