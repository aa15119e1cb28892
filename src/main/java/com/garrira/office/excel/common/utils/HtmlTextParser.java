package com.garrira.office.excel.common.utils;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads the plain text of an HTML fragment: the text of all elements, a line break for br and
 * at the end of each block (p, div, li, tr, headings).
 */
public class HtmlTextParser extends HTMLEditorKit.ParserCallback {

    private final StringBuilder text = new StringBuilder();

    public void parse(Reader reader) throws IOException {
        // The third argument makes the parser ignore any charset declared in the markup.
        new ParserDelegator().parse(reader, this, true);
    }

    public String getText() {
        int end = text.length();
        // Only trailing line breaks are cut; empty lines inside the text stay.
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        return text.substring(0, end);
    }

    @Override
    public void handleText(char[] data, int pos) {
        text.append(data);
    }

    @Override
    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet a, int pos) {
        if (tag == HTML.Tag.BR) {
            text.append('\n');
        }
    }

    @Override
    public void handleEndTag(HTML.Tag tag, int pos) {
        // No break is added at the very start or after another break, so nested blocks ending
        // together give one line break.
        if (tag.isBlock() && text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
            text.append('\n');
        }
    }
}
