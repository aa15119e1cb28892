package com.aspose.slides.internal.htmltree;

import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.dom2.InternedName;
import com.aspose.slides.internal.parsing.EndTagToken;
import com.aspose.slides.internal.parsing.TagToken;
import com.aspose.slides.internal.parsing.TextToken;
import com.aspose.slides.internal.parsing.Token;
import com.aspose.slides.internal.parsing.TreeBuilder;
import com.aspose.slides.internal.tags.TagNames.TagConstants;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ForeignContentState extends HtmlTreeState {

	@Override
	public boolean process(Token t, TreeBuilder tb) {
		switch (t.getKind()) {
			case 3: // comment
				tb.insertComment(t.asBracketed());
				break;
			case 2: // characters
				TextToken characterToken = t.asText();
				if (characterToken.matchesChar('\u0000')) {
					tb.parseError(this);
					tb.insertCharacter(new TextToken('\ufffd'));
				} else if (characterToken.isWhitespace()) {
					tb.insertCharacter(characterToken);
				} else {
					tb.insertCharacter(characterToken);
					tb.setFramesetOk(false);
				}
				break;
			case 0: // start tag
				TagToken startTag = t.asRefToken();
				if (!com.aspose.slides.internal.util.ArrayHelper.contains(startTag.getName(), TagConstants.FORMATTING_TAG_NAMES) && (!com.aspose.slides.internal.dom2.ElementSets.SpecialTags.FONT_ATTRIBUTE_TAGS.contains(startTag.getInternedName()) || !startTag.getAttributeNames().contains("color", "face", "size"))) {
					return this.processStartTagInForeign(t, tb);
				}

				tb.parseError(this);
				if (tb.hasFramesetOk()) {
					return this.processStartTagInForeign(t, tb);
				}

				tb.resetFormatting();
				return tb.reprocess(t);
			case 1: // end tag
				tb.parseError(this);
				EndTagToken endTag = t.asElseToken();
				if (com.aspose.slides.internal.dom2.ElementSets.SpecialTags.BREAKOUT_TAGS.contains(endTag.getInternedName()) && com.aspose.slides.internal.dom2.ElementSets.SpecialTags.BREAKOUT_TAGS.containsElement(tb.getCurrentElement()) && ObjectHelper.equals("http://www.w3.org/2000/svg", tb.getCurrentElement().getPrefix())) {
					return this.processScriptEnd(t, tb);
				}

				return this.processUnmatchedEndTag(t, tb);
			case 4: // doctype
				tb.parseError(this);
				break;
			case 5:
				tb.handleEndOfFile();
		}

		return true;
	}

	@Override
	public boolean processStartTagInForeign(Token t, TreeBuilder tb) {
		DocumentNode adjustedInsertionLocation = tb.getCurrentNode();
		if (ObjectHelper.equals(adjustedInsertionLocation.getPrefix(), "http://www.w3.org/1998/Math/MathML")) {
			t = tb.adjustMathMlTag(t);
		}

		if (ObjectHelper.equals(adjustedInsertionLocation.getPrefix(), "http://www.w3.org/2000/svg")) {
			t = tb.fixSvgTag(tb.toSvgTag(t));
		}

		t = tb.adjustTokenAttributes(t);
		tb.insertForeignElement(t.asRefToken(), adjustedInsertionLocation.getPrefix());
		String elName = t.asRefToken().getName();
		if (t.asCharReader().isSelfClosing()) {
			if (StringUtil.equals(elName, "script")) {
				tb.acknowledgeSelfClosing();
				return this.processScriptEnd(t, tb);
			}

			tb.popElement();
			tb.acknowledgeSelfClosing();
		}

		return true;
	}

	private boolean processScriptEnd(Token token, TreeBuilder tb) {
		tb.popElement();
		return true;
	}

	@Override
	public boolean processUnmatchedEndTag(Token token, TreeBuilder tb) {
		DocumentNode node = tb.getCurrentElement();
		InternedName name = token.asCharReader().getInternedName();
		if (!node.getNameTable().contains(name)) {
			tb.parseError(this);
		}

		while (node != null) {
			if (node.getNameTable().contains(name)) {
				tb.popUntil(node);
				return true;
			}

			node = tb.getOpenElements().getPrevious(node);
			if (ObjectHelper.equals("http://www.w3.org/1999/xhtml", node.getPrefix())) {
				return tb.getInBodyState().process(token, tb);
			}
		}

		return true;
	}
}
