/*
 * Builds a StyleSheet from the callbacks a CSS parser makes. Each callback that opens a rule gets
 * it from the parser's rule factory, passing the stylesheet and the rule on top of ruleStack as
 * its parent, and then pushes it. beginBlock later pops that rule and files it under the
 * stylesheet or under an enclosing media rule. Rules that carry declarations also set
 * currentStyle, the block that applyPropertyValue writes into. startDocument must run before any
 * other callback, since all of them use styleSheet.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.containers.Stack;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.css2.ResourceList;
import com.aspose.imaging.internal.css2.ContextBase;
import com.aspose.imaging.internal.css2.CounterStyleRule;
import com.aspose.imaging.internal.css2.FontFaceRule;
import com.aspose.imaging.internal.css2.ImportRule;
import com.aspose.imaging.internal.css2.MediaRule;
import com.aspose.imaging.internal.css2.PageRule;
import com.aspose.imaging.internal.css2.RuleList;
import com.aspose.imaging.internal.css2.StyleRule;
import com.aspose.imaging.internal.css2.StyleSheet;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css4.ValueParser;
import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.internal.selectors.SelectorSpec;
import com.aspose.imaging.internal.selectors.Selector;
import com.aspose.imaging.internal.selectors.SelectorExpression;
import com.aspose.imaging.internal.core.CssRule;
import com.aspose.imaging.internal.core.DocumentFactory;
import com.aspose.imaging.internal.core.CharsetRule;
import com.aspose.imaging.internal.core.NamespaceRule;
import com.aspose.imaging.internal.core.PageRuleNode;
import com.aspose.imaging.internal.core.PropertyValue;
import com.aspose.imaging.internal.core.StyleNode;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericList;

class CssRuleBuilder implements CssDocumentHandler {
	private final StyleResolver resolver;
	private final DomNode parentStyle;
	private final ICssParser parser;
	/**
	 * Open rules, innermost on top; its size after a pop tells beginBlock whether the popped rule
	 * was top level.
	 */
	private final Stack<CssRule> ruleStack;

	private StyleSheet styleSheet;
	/**
	 * Declaration block of the style, font-face or page rule opened most recently;
	 * applyPropertyValue writes here, so it needs a non-null value when a declaration arrives.
	 */
	private ContextBase currentStyle;

	public CssRuleBuilder(ICssParser parser, StyleResolver resolver, DomNode parentStyle) {
		this.parser = parser;
		this.resolver = resolver;
		this.parentStyle = parentStyle;

		this.ruleStack = new Stack<CssRule>();
	}

	public StyleNode getStyleSheet() {
		return styleSheet;
	}

	/**
	 * Null on an empty stack is what rule creation passes as the parent of a top-level rule.
	 */
	public CssRule getCurrentRule() {
		if (ruleStack.size() == 0) {
			return null;
		}
		return ruleStack.peek();
	}

	public void pushRule(CssRule rule) {
		ruleStack.push(rule);
	}

	@Override
	public void startDocument() {
		// With a parent node the sheet comes from the owner document's implementation, cast to
		// DocumentFactory, with an empty string and "all" as arguments; otherwise a bare
		// StyleSheet is made. Either way initialize then binds the resolver and parent node.
		if (parentStyle != null) {
			styleSheet = (StyleSheet) ((DocumentFactory) parentStyle.getOwnerDocument().getImplementation())
					.createCssStyleSheet(StringUtils.EMPTY, "all");
		} else {
			styleSheet = new StyleSheet();
		}
		styleSheet.initialize(resolver, parentStyle);
	}

	@Override
	public void endDocument() {
		// Intentionally left blank.
	}

	@Override
	public void startStyleSheet() {
		// 1: style rule
		CssRule rule = parser.getRuleFactory().createRule((short) 1, styleSheet, getCurrentRule());
		pushRule(rule);
		// Declarations that follow are written into this rule's style block until a beginBlock
		// closes it.
		currentStyle = (ContextBase) ((StyleRule) rule).getStyle();
	}

	@Override
	public void beginBlock() {
		// The innermost open rule is popped first, so the size check and getCurrentRule below see
		// its parent rather than the rule itself.
		CssRule rule = ruleStack.pop();
		// An empty stack after the pop means the rule was top level and joins the stylesheet's own
		// list; otherwise only a media-rule parent receives it, and under any other parent the
		// rule is not added to a list here.
		if (ruleStack.size() == 0) {
			((RuleList) styleSheet.getCssRules()).add(rule);
		} else {
			CssRule current = getCurrentRule();
			// 4: media rule
			if (current.getType() == 4) {
				((RuleList) ((MediaRule) current).getCssRules()).add(rule);
			}
		}

		// Only closing a style rule clears currentStyle; closing a font-face or page rule leaves
		// it pointing at that rule's block.
		if (rule.getType() == 1) {
			currentStyle = null;
		}
	}

	@Override
	public void addSelectors(IGenericList<SelectorSpec> selectors) {
		// The result is cast to MediaRule and each selector spec is copied into its media list in
		// order before the push, so rules opened next get it as parent.
		MediaRule mediaRule = (MediaRule) parser.getRuleFactory().createRule((short) 4, styleSheet, getCurrentRule());
		ResourceList resourceList = mediaRule.getMedia();
		for (SelectorSpec selector : selectors) {
			resourceList.add(selector);
		}
		pushRule(mediaRule);
	}

	@Override
	public void startRule() {
		// The factory result is cast to FontFaceRule and its style becomes currentStyle before the
		// push, so the declarations that follow land in it.
		CssRule rule = parser.getRuleFactory().createRule((short) 5, styleSheet, getCurrentRule());
		currentStyle = (ContextBase) ((FontFaceRule) rule).getStyle();
		pushRule(rule);
	}

	@Override
	public void addProperty(String name, String value) {
		styleSheet.getProperties().set(name, value);
	}

	@Override
	public void addImport(String importRule) {
		// Creates a CounterStyleRule, names it with the given string and pushes it as the open
		// rule.
		CounterStyleRule petrule =
				(CounterStyleRule)
						parser.getRuleFactory().createRule(
								(short) 11, styleSheet, getCurrentRule());
		petrule.setName(importRule);
		pushRule(petrule);
	}

	@Override
	public void beginMedia(String mediaRule) {
		// Creates a NamespaceRule that holds the given string as its value and pushes it.
		NamespaceRule namespaceRule = (NamespaceRule) parser.getRuleFactory().createRule(
				(short) 2, styleSheet, getCurrentRule());
		namespaceRule.setValue(mediaRule);
		pushRule(namespaceRule);
	}

	@Override
	public void addFontFace(String importRule, IGenericList<SelectorSpec> selectors) {
		// Creates an ImportRule with its href set from the string and its media list filled from
		// the selector specs, then pushes it; addComment looks for this rule on the stack top.
		ImportRule petrule = (ImportRule) parser.getRuleFactory().createRule((short) 3, styleSheet, getCurrentRule());
		petrule.setHref(importRule);
		ResourceList resourceList = petrule.getMedia();

		for (SelectorSpec selector : selectors) {
			resourceList.add(selector);
		}
		pushRule(petrule);
	}

	@Override
	public void startPageRule() {
		// Its style becomes currentStyle, and addRules adds selectors to it through the type 6
		// branch.
		PageRuleNode pr = (PageRuleNode) parser.getRuleFactory().createRule((short) 6, styleSheet, getCurrentRule());
		currentStyle = (ContextBase) pr.getStyle();
		pushRule(pr);
	}

	@Override
	public void endMedia(String charset) {
		// Creates a CharsetRule with the given encoding and pushes it like any other rule.
		CharsetRule rule = (CharsetRule) parser.getRuleFactory().createRule((short) 0, styleSheet, getCurrentRule());
		rule.setEncoding(charset);
		pushRule(rule);
	}

	@Override
	public void addComment(StyleNode stylesheet) {
		// The stack top decides the outcome: an ImportRule takes ownership of the embedded sheet,
		// and any other rule causes an error report that names its type code.
		ImportRule importRule = ValueConverter.tryCast(this.getCurrentRule(), ImportRule.class);
		((StyleSheet) stylesheet).setParentStyleSheet(styleSheet);
		// The parent link on the embedded sheet is set before this check, so it is set even when
		// the error path is taken.
		if (importRule == null) {
			resolver.getOptions().reportError(new CssException(StringUtils.toString(
					"CSS Rule '{0}' is not supported embedded stylesheets.",
					new Object[]{this.getCurrentRule().getType()})));
		} else {
			((StyleSheet) stylesheet).setOwnerRule(getCurrentRule());
			importRule.setStyleSheet(stylesheet);
		}
	}

	@Override
	public void addRules(SelectorExpression[] selectorExpressions) {
		// The stack top is read once. Each selector joins its selectors list when it is a style
		// rule (type 1) or a page rule (type 6), and is ignored for any other type.
		CssRule currentRule = this.getCurrentRule();
		for (SelectorExpression expression : selectorExpressions) {
			Selector selector = (Selector) expression;
			if (currentRule.getType() == 1) {
				((StyleRule) currentRule).getSelectors().add(selector);
			} else if (currentRule.getType() == 6) {
				((PageRule) currentRule).getSelectors().add(selector);
			}
		}
	}

	@Override
	public void applyPropertyValue(String propertyName, CssToken propertyValue, boolean b) {
		// Properties are looked up by their lower-cased name, so "COLOR" and "color" reach the
		// same resolver entry. An index of -1 is reported through the options, not thrown.
		int index = resolver.getIndexOf(StringUtils.toLowerInvariant(propertyName));
		if (index != -1) {
			ValueParser descriptor = this.resolver.getEntryAt(index);
			// When isInherited reports false for the index, the entry parses the whole token chain
			// into one value. Otherwise the entry is cast to ShorthandParser and given this
			// builder as its handler.
			if (!resolver.isInherited(index)) {
				PropertyValue value = descriptor.parseValue(propertyValue, resolver);
				// Only a value list may span several tokens.
				if (value.getValueType() != 2) {
					// For example, two tokens parsed into a value of any type but 2 throw
					// invalidPropertyValues with the property name, and nothing is stored.
					if (propertyValue.getNext() != null) {
						throw CssErrors.invalidPropertyValues(propertyName);
					}
				}
				// Stores the value by resolver index and passes the flag b along unchanged.
				currentStyle.setProperty(index, value, b);
			} else {
				ValueConverter.tryCast(descriptor, ShorthandParser.class).parse(this.resolver, this, propertyValue, b);
			}
		} else {
			resolver.getOptions().reportError(new CssException(StringUtils.toString(
					"Invalid property name '{0}'.", new Object[]{propertyName})));
		}
	}
}
