/*
 * Wraps a parsed CSS node and gives subclasses shared checks on its node type and primitive type,
 * plus accessors that cast the node to a primitive, typed value or keyword. Each subclass
 * constructor passes the node to super first, then calls isKeyword21 or isKeywordOrNumber to
 * choose how to read it.
 */
package com.aspose.slides.internal.style2;

import com.aspose.slides.internal.css.Keyword;

public abstract class CssValue {
    protected CssValue(com.aspose.slides.internal.css.CssNode node) {
        this.node = node;
    }

    @Override
    public String toString()
    {
        return getNode().getCssText();
    }

    /**
     * True only for node type 1 with primitive type 19 or 20. The cast to CssPrimitive runs only
     * after the node-type test passes, because && short-circuits.
     */
    protected final boolean isKeywordOrNumber()
    {
        return getNode().getNodeType() == 1 && (((com.aspose.slides.internal.css.CssPrimitive)getNode()).getPrimitiveType() == 19 || ((com.aspose.slides.internal.css.CssPrimitive)getNode()).getPrimitiveType() == 20);
    }

    protected final boolean isKeyword21()
    {
        return getNode().getNodeType() == 1 && ((com.aspose.slides.internal.css.CssPrimitive)getNode()).getPrimitiveType() == 21;
    }

    public final com.aspose.slides.internal.css.CssNode getNode() {
        return node;
    }
    private com.aspose.slides.internal.css.CssNode node;

    /**
     * The cast is unconditional, so a node that is not a CssPrimitive throws ClassCastException
     * here, and the keyword parsing in subclasses fails with it.
     */
    public String getText()
    {
        return ((com.aspose.slides.internal.css.CssPrimitive)getNode()).getStringValue();
    }

    public final com.aspose.slides.internal.values.TypedValue asTypedValue() {return (com.aspose.slides.internal.values.TypedValue)getNode();}

    public final Keyword getKeyword() {return ((com.aspose.slides.internal.css.CssPrimitive)getNode()).getKeyword();}

}
