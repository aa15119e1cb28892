/*
 * Handles tokens that arrive before any root element exists. Whitespace text is dropped, comment
 * tokens are appended to the document itself, and kind-four tokens and most end tags are reported
 * as parse errors. An "html" start tag builds the root from the token; any other token gets a
 * synthesized "html" tag first and is then re-fed. Both paths append the root to the document,
 * push it on the open-element stack and switch to BEFORE_HEAD.
 */
package com.aspose.slides.internal.htmltree;

import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.parsing.CommentToken;
import com.aspose.slides.internal.parsing.TagToken;
import com.aspose.slides.internal.parsing.Token;
import com.aspose.slides.internal.parsing.TreeBuilder;
import com.aspose.slides.ms.System.StringUtil;

public class BeforeHtmlState extends HtmlTreeState {

	@Override
	public boolean process(Token t, TreeBuilder tb) {
		if (t.isKindFour()) {
			tb.parseError(this);
		} else if (t.isBracketed()) {
			tb.appendCharacters((CommentToken) t, tb.getDocument());
		} else if (t.isText() && t.asText().isWhitespace()) {
			// Whitespace text is skipped and still reported as handled.
			;
		} else if (t.isKindZero() && StringUtil.equals(t.asCharReader().getName(), "html")) {
			DocumentNode html = tb.insertElement(t.asRefToken());
			tb.getDocument().appendChild(html);
			tb.getOpenElements().push(html);
			tb.transitionTo(BEFORE_HEAD);
		} else if (t.isKindOne() && com.aspose.slides.internal.util.ArrayHelper.contains(t.asCharReader().getName(), "head", "body", "html", "br")) {
			return this.anythingElse(t, tb);
		} else if (t.isKindOne()) {
			tb.parseError(this);
		} else {
			return this.anythingElse(t, tb);
		}

		return true;
	}

	@Override
	public boolean anythingElse(Token t, TreeBuilder tb) {
		DocumentNode html = tb.insertElement(new TagToken("html"));
		tb.getDocument().appendChild(html);
		tb.getOpenElements().push(html);
		tb.transitionTo(BEFORE_HEAD);
		// The same token is handed to BEFORE_HEAD, and that state's result becomes this call's
		// result.
		return tb.reprocess(t);
	}

}
