/*
 * Receives parser callbacks and assembles a CssSheet from them, using a stack of open rules whose
 * top becomes the parent of each new rule. beginStylesheet must run first, because every other
 * callback reads the stylesheet field. Each begin or add callback creates a rule through the
 * factory and pushes it, and endRule pops it and attaches it, so each push needs a matching
 * endRule. The declaration field holds the property block of the open style, font-face or page
 * rule, and addProperty writes resolved values into it.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.cssrules.CommentRule;
import com.aspose.slides.internal.cssrules.CssDeclaration;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.byte_css.CssRuleCollection;
import com.aspose.slides.internal.byte_css.CssSheet;
import com.aspose.slides.internal.byte_css.FontFaceRule;
import com.aspose.slides.internal.byte_css.ImportRule;
import com.aspose.slides.internal.byte_css.ItemList;
import com.aspose.slides.internal.byte_css.MediaRule;
import com.aspose.slides.internal.cssrules.PageRule;
import com.aspose.slides.internal.cssrules.StyleRule;
import com.aspose.slides.internal.media.CssRuleItem;
import com.aspose.slides.internal.cssom.CharsetRule;
import com.aspose.slides.internal.cssom.CssBlock;
import com.aspose.slides.internal.cssom.CssEnvironment;
import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.cssom.TextNode;
import com.aspose.slides.internal.goto_selectors.CompoundSelector;
import com.aspose.slides.internal.selectors.ElementBase;
import com.aspose.slides.internal.properties.ShorthandResolver;
import com.aspose.slides.internal.cssparsers.TokenResolver;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class StyleSheetBuilder implements ParserHandler {
	/**
	 * The top is the innermost open rule; an empty stack means the builder is at sheet level.
	 */
	private Stack<CssRuleList> nodeStack;
	private CssSheet stylesheet;
	/**
	 * Set by beginStyleRule, beginFontFaceRule and beginPageRule, but cleared only when a type 1
	 * rule ends, so after a font-face or page rule closes it still points at that rule's block.
	 */
	private CssDeclaration declaration;
	/**
	 * Besides collecting errors, this object serves as the property registry: index lookup,
	 * resolvers and the shorthand flag.
	 */
	private CssDocument errorLog;
	private TriangleEdge factory;
	private NodeWrapper context;

	public StyleSheetBuilder(TriangleEdge factory, CssDocument errorLog, NodeWrapper context) {
		this.factory = factory;
		this.errorLog = errorLog;
		this.context = context;
		nodeStack = new Stack<CssRuleList>();
	}

	public final CssStyleSheet getStylesheet() {
		return stylesheet;
	}

	public final CssRuleList peekNode() {
		// Returning null on an empty stack lets the factory create top-level rules with no parent.
		if (nodeStack.size() == 0)
			return null;
		return nodeStack.peek();
	}

	public final void pushNode(CssRuleList node) {
		nodeStack.push(node);
	}

	@Override
	public final void beginStylesheet() {
		// With a context, the sheet comes from the environment's media lookup for "all"; without
		// one, a fresh sheet is made, and setContext below applies in both cases.
		if (context != null)
			stylesheet = (CssSheet) ((CssEnvironment) context.getNative()
					.getEnvironment()).getValue(StringExtensions.MEDIA, "all");
		else
			stylesheet = new CssSheet();
		stylesheet.setContext(errorLog, context);

	}

	@Override
	public final void endStylesheet() {
	}

	@Override
	public final void beginStyleRule() {
		// peekNode is read before the push, so the parent is the enclosing rule; code 1 yields the
		// StyleRule that the next line casts.
		pushNode(factory.getFactory().createRule((short) 1, stylesheet, peekNode()));
		declaration = (CssDeclaration) ((StyleRule) peekNode()).getStyle();
	}

	@Override
	public final void endRule() {
		CssRuleList node = nodeStack.pop();

		// top-level rules go to the sheet, rules nested in a media rule go to that rule
		if (nodeStack.size() == 0) {
			((ItemList) stylesheet.getWriter()).add(node);
		} else {

			// Only a media rule (type 4) collects children, in its condition list; under any other
			// parent the popped node is attached nowhere.
			CssRuleList parentNode = peekNode();
			switch (parentNode.getType()) {
				case 4:
					((ItemList) ((MediaRule) parentNode).getCondition()).add(node);
					break;
				default:
					break;
			}
		}
		// Only the end of a type 1 rule resets declaration, so a later addProperty with no open
		// style rule would fail on null.
		if (node.getType() == 1) {
			declaration = null;
		}
	}

	@Override
	public final void addMediaRule(IGenericList<CssRuleItem> ruleItems) {
		// The media rule is filled with its query items before it is pushed, so rules parsed
		// inside it find it as their parent until endRule.
		MediaRule mediaRule = (MediaRule) factory.getFactory()
				.createRule((short) 4, stylesheet, peekNode());
		CssRuleCollection rules = mediaRule.getRuleList();

		Iterator iterator = ruleItems.iterator();
		try {
			while (iterator.hasNext()) {
				CssRuleItem ruleItem = (CssRuleItem) iterator.next();
				rules.addRule(ruleItem);
			}
		} finally {
			// The iterator is disposed when it implements IDisposable, even if addRule throws.
			if (Operators.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		pushNode(mediaRule);
	}

	@Override
	public final void beginFontFaceRule() {
		FontFaceRule node = (FontFaceRule) factory.getFactory()
				.createRule((short) 5, stylesheet, peekNode());
		declaration = (CssDeclaration) node.getStyle();
		pushNode(node);
	}

	@Override
	public final void addNamespace(String prefix, String uri) {
		stylesheet.getXmlWriter().writeNamespace(prefix, uri);
	}

	@Override
	public final void addComment(String text) {
		CommentRule commentRule = (CommentRule) factory.getFactory()
				.createRule((short) 11, stylesheet, peekNode());
		commentRule.setText(text);
		// Comments are pushed like block rules, so they are only attached to the sheet after their
		// endRule.
		pushNode(commentRule);
	}

	@Override
	public final void addCharset(String text) {
		CharsetRule charsetRule = (CharsetRule) factory.getFactory()
				.createRule((short) 2, stylesheet, peekNode());
		charsetRule.setCharset(text);
		// The charset rule is also pushed and needs an endRule to be attached.
		pushNode(charsetRule);
	}

	@Override
	public final void addImportRule(String url, IGenericList<CssRuleItem> ruleItems) {
		ImportRule importRule = (ImportRule) factory.getFactory()
				.createRule((short) 3, stylesheet, peekNode());
		importRule.setUrl(url);
		CssRuleCollection rules = importRule.getRules();

		Iterator iterator = ruleItems.iterator();
		try {
			while (iterator.hasNext()) {
				CssRuleItem ruleItem = (CssRuleItem) iterator.next();
				rules.addRule(ruleItem);
			}
		} finally {
			if (Operators.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		// Pushing the import rule lets attachStylesheet find it as the top of the stack.
		pushNode(importRule);
	}

	@Override
	public final void beginPageRule() {
		CssBlock node = (CssBlock) factory.getFactory()
				.createRule((short) 6, stylesheet, peekNode());
		declaration = (CssDeclaration) node.getDeclaration();
		pushNode(node);
	}

	@Override
	public final void addText(String text) {
		TextNode textNode = (TextNode) factory.getFactory()
				.createRule((short) 0, stylesheet, peekNode());
		textNode.setText(text);
		pushNode(textNode);
	}

	@Override
	public final void attachStylesheet(CssStyleSheet sheet) {

		// Operators.as yields null when the top rule is not an ImportRule.
		ImportRule importRule = Operators.as(peekNode(), ImportRule.class);
		((CssSheet) sheet).setParent(stylesheet);
		// The embedded sheet's parent was already set on the previous line; the error message
		// names the top rule's type code.
		if (importRule == null) {
			errorLog.getErrors()
					.add(new CssParseException(
							StringExtensions.format(
									"CSS Rule '{0}' is not supported embedded stylesheets.",
									Short.valueOf(
											peekNode().getType()))));
		} else {
			((CssSheet) sheet).setMediaInfo(peekNode());
			// The link runs both ways: the sheet takes the import rule as media info, and the
			// import rule takes the sheet as parent.
			importRule.setParent(sheet);
		}
	}

	@Override
	public final void addSelectors(ElementBase[] selectors) {
		CssRuleList node = peekNode();
		for (ElementBase selector : selectors) {
			// Selectors go only to a style rule (1) or a page rule (6); for any other top rule
			// they are dropped, and each selector is cast to CompoundSelector.
			if (node.getType() == 1) {
				((StyleRule) node).getSelectors()
						.add((CompoundSelector) selector);
			} else if (node.getType() == 6) {
				((PageRule) node).getSelectors()
						.add((CompoundSelector) selector);
			}

		}
	}

	@Override
	public final void addProperty(String name, CssNode node, boolean important) {
		// The name is normalized before lookup; -1 means an unknown property, which is logged
		// instead of thrown.
		int index = errorLog.getPropertyIndex(StringExtensions.normalize(name));
		if (index != -1) {
			TokenResolver resolver = errorLog.getPropertyResolver(index);
			if (!errorLog.isShorthand(index)) {
				CssValue value = resolver.resolve(node, errorLog);
				// Only a value of type 2 may span several nodes; for example, a node chain of two
				// items resolved to any other type throws.
				if ((value.getValueType() != 2) && (node.getNext() != null)) {
					throw CssErrors.invalidPropertyValues(name);
				}

				declaration.setProperty(index, value, important);
				return;
			}
			// A shorthand resolver gets the raw node chain and this builder rather than a single
			// resolved value.
			ShorthandResolver s = Operators.as(resolver, ShorthandResolver.class);
			s.applyShorthand(errorLog, this, node, important);
			return;
		}
		errorLog.getErrors()
				.add(new CssParseException(StringExtensions.format("Invalid property name '{0}'.", name)));
	}
}
