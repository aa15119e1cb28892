/*
 * A text node whose content is a plain string, where each new text node comes from the owner
 * document's findAttribute for a given string. splitOff moves the tail of the text into a new node
 * placed after this one. insertText replaces this node in its parent with a node for the new text,
 * and setStringValue goes through insertText. The text getters return the string itself, while
 * getTextValue and getNamespaceUri return the owner document's textName.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.CharUtil;

public class Slice extends TextNode implements com.aspose.slides.internal.domapi.TextSliceNode {
    public Slice(String text, XmlDocumentContext ownerDocument) {
        super(text, ownerDocument);
    }

    public final com.aspose.slides.internal.domapi.TextSliceNode splitOff(int index) {
        // For text "hello" and index 2, the length is 3, so "llo" is cut into a new node after
        // this one and "he" stays here.
        int length = this.getLength() - index;
        String remainig = this.substring(index, length);
        this.remove(index, length);
        com.aspose.slides.internal.domapi.TextSliceNode newName = this.getOwnerDocument().findAttribute(remainig);
        this.getParent().insertAfter(TypeChecks.asType(newName, Node2.class), this);
        return newName;
    }
    
    public final boolean isBlank() {
        // Empty text counts as blank.
        for (int i = 0; i < this.getText().length(); i++) {
            if (!CharUtil.isWhiteSpace(this.getText().charAt(i)))
                return false;
        }

        return true;
    }

    public final String getContent() {
        return this.getStringValue();
    }
    
    public final com.aspose.slides.internal.domapi.TextSliceNode insertText(String value) {
        this.removeAllChildren();
        Node2 parent = this.getParent();
        // The parent and previous sibling are captured before removal, since after removeChild
        // this node no longer links to them.
        Node2 previous = this.getPreviousSibling();
        this.getParent().removeChild(this);
        // A null or empty value leaves this node removed and returns null.
        if (StringUtil.isNullOrEmpty(value))
            return null;
        com.aspose.slides.internal.domapi.TextSliceNode newName = parent.getOwnerDocument().findAttribute(value);
        // The new node goes after the former previous sibling, or is appended to the parent when
        // there was none.
        if (previous != null)
            parent.insertAfter(TypeChecks.asType(newName, Node2.class), previous);
        else
            parent.appendNode(newName);
        return newName;
    }
    
    @Override
    public String getTextValue() {
        return this.getOwnerDocument().textName;
    }
    
    @Override
    public byte getNodeType() {
        return 3;
    }
    
    @Override
    public com.aspose.slides.internal.domapi.NodeWrapper cloneNode(boolean deep) {
        // A clone is a fresh node for the same text from findAttribute, and deep has no effect.
        return this.getOwnerDocument().findAttribute(this.getText());
    }
    
    @Override
    public String getTextContent() {
        return this.getText();
    }
    
    @Override
    public String getStringValue() {
        return this.getTextContent();
    }
    
    @Override
    public void setStringValue(String value) {
        this.insertText(value);
    }
    
    @Override
    public String getNamespaceUri() {
        return this.getTextValue();
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
