/*
 * Walks a string one text item at a time, joining a high surrogate with the char after it so that
 * a surrogate pair yields one item.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.exceptions.ArgumentNullException;

class TextItemIterator implements IGenericEnumerator {
    private int charIndex;
    private TextItem currentToken = new TextItem();

    public final String text;

    public TextItemIterator(String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }

        text = str;
        reset();
    }

    public final void dispose() {
    }

    /**
     * hasNext advances and builds the item, and next only returns it, so call hasNext exactly once
     * before each next; a second call skips an item. A high surrogate at the very end becomes an
     * item on its own.
     */
    public final boolean hasNext() {
        if ((charIndex + 1) < text.length()) {
            charIndex++;
            char ch = text.charAt(charIndex);
            if (com.aspose.slides.ms.System.CharUtil.isHighSurrogate(ch)) {
                if ((charIndex + 1) < text.length()) {
                    charIndex++;
                    currentToken = new TextItem(ch, text.charAt(charIndex));
                } else {
                    currentToken = new TextItem(ch);
                }
            } else {
                currentToken = new TextItem(ch);
            }
            return true;
        }

        return false;
    }

    public final void reset() {
        // Index -1 makes the first hasNext call read char 0.
        charIndex = -1;
        TextItem.EMPTY.copyTo(currentToken);
    }

    public final TextItem getCurrentToken() {
        return currentToken;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return this.getCurrentToken();
    }
}
