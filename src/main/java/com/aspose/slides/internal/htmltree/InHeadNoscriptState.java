/*
 * Handles tokens inside a "noscript" element in the head. A "noscript" end tag pops and returns to
 * IN_HEAD. Whitespace, comment-like tokens and a fixed list of head start tags are handled by
 * IN_HEAD's rules. Everything else closes the noscript implicitly and is reprocessed.
 */
package com.aspose.slides.internal.htmltree;

import com.aspose.slides.internal.parsing.Token;
import com.aspose.slides.internal.parsing.TreeBuilder;
import com.aspose.slides.ms.System.StringUtil;

public class InHeadNoscriptState extends HtmlTreeState {

	@Override
	public boolean process(Token t, TreeBuilder tb) {
		if (t.isKindFour()) {
			tb.parseError(this);
		} else if (t.isKindZero() && StringUtil.equals(t.asRefToken().getName(), "html")) {
			return BEFORE_HTML.process(t, tb);
		} else if (t.isKindOne() && StringUtil.equals(t.asElseToken().getName(), "noscript")) {
			// Pops the top element without checking its name, so noscript is assumed to be
			// current.
			tb.popElement();
			tb.transitionTo(IN_HEAD);
		} else if ((t.isText() && t.asText().isWhitespace()) || t.isBracketed() || (t.isKindZero() && com.aspose.slides.internal.util.ArrayHelper.contains(t.asCharReader().getName(), "basefont", "bgsound", "link", "meta", "noframes", "style"))) {
			return IN_HEAD.process(t, tb);
		} else if (t.isKindOne() && StringUtil.equals(t.asCharReader().getName(), "br")) {
			return this.anythingElse(t, tb);
		} else if ((t.isKindZero() && com.aspose.slides.internal.util.ArrayHelper.contains(t.asCharReader().getName(), "head", "noscript")) || t.isKindOne()) {
			tb.parseError(this);
			return false;
		} else {
			return this.anythingElse(t, tb);
		}

		return true;
	}

	@Override
	public boolean anythingElse(Token t, TreeBuilder tb) {
		tb.parseError(this);
		// Popping and switching first means the reprocessed token is handled by IN_HEAD rather
		// than again inside noscript.
		tb.popElement();
		tb.transitionTo(IN_HEAD);
		return tb.reprocess(t);
	}

}
