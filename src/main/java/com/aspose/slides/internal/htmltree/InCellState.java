/*
 * Handles tokens for table-cell content. A "th" or "td" start tag clears back to the row context,
 * inserts the cell and switches to IN_CELL. Row-closing tokens need "tr" in table scope; they then
 * clear to the row context, pop the top element and switch to IN_ROW. Most of them are then
 * reprocessed there. Any other token is passed to IN_BODY.
 */
package com.aspose.slides.internal.htmltree;

import com.aspose.slides.internal.parsing.TagToken;
import com.aspose.slides.internal.parsing.Token;
import com.aspose.slides.internal.parsing.TreeBuilder;
import com.aspose.slides.ms.System.StringUtil;

public class InCellState extends HtmlTreeState {

	@Override
	public boolean process(Token t, TreeBuilder tb) {
		String name;
		if (t.isKindZero()) {
			TagToken startTag = t.asRefToken();
			name = startTag.getName();
			if (com.aspose.slides.internal.util.ArrayHelper.contains(name, "th", "td")) {
				tb.clearToTableRowContext();
				tb.insertHtmlElement(startTag);
				tb.transitionTo(IN_CELL);
			} else if (com.aspose.slides.internal.util.ArrayHelper.contains(name, "caption", "col", "colgroup", "tbody", "tfoot", "thead", "tr")) {
				// For example, a "caption" start tag with no "tr" in table scope is reported and
				// dropped, returning false.
				if (!tb.hasTableScope("tr")) {
					tb.parseError(this);
					return false;
				}

				tb.clearToTableRowContext();
				tb.popElement();
				tb.transitionTo(IN_ROW);
				// Reprocessing lets IN_ROW see the same start tag once the row context is closed.
				return tb.reprocess(t);
			} else {
				return this.anythingElse(t, tb);
			}
		} else {
			if (!t.isKindOne()) {
				return this.anythingElse(t, tb);
			}

			name = t.asElseToken().getName();
			if (StringUtil.equals(name, "tr")) {
				if (!tb.hasTableScope("tr")) {
					tb.parseError(this);
					return false;
				}

				tb.clearToTableRowContext();
				tb.popElement();
				// The "tr" end tag is consumed here and not reprocessed, so it reaches the final
				// return true.
				tb.transitionTo(IN_ROW);
			} else if (StringUtil.equals(name, "table")) {
				if (!tb.hasTableScope("tr")) {
					tb.parseError(this);
					return false;
				}

				tb.clearToTableRowContext();
				tb.popElement();
				tb.transitionTo(IN_ROW);
				return tb.reprocess(t);
			} else if (com.aspose.slides.internal.util.ArrayHelper.contains(name, "tbody", "tfoot", "thead")) {
				// Both the named section and a "tr" must be in scope; "</tbody>" with tbody but no
				// tr in scope is still an error.
				if (!tb.hasTableScope(name)) {
					tb.parseError(this);
					return false;
				}

				if (!tb.hasTableScope("tr")) {
					tb.parseError(this);
					return false;
				}

				tb.clearToTableRowContext();
				tb.popElement();
				tb.transitionTo(IN_ROW);
				return tb.reprocess(t);
			} else if (com.aspose.slides.internal.util.ArrayHelper.contains(name, "body", "caption", "col", "colgroup", "html", "td", "th")) {
				tb.parseError(this);
				return false;
			} else {
				return this.anythingElse(t, tb);
			}
		}

		return true;
	}

	@Override
	public boolean anythingElse(Token t, TreeBuilder tb) {
		// Body rules apply without this method changing state first.
		return IN_BODY.process(t, tb);
	}

}
