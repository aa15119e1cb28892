/*
 * Holds one parsed SVG document: a name, a root element, an index number and an optional Matrix2,
 * and can produce a copy with its element tree duplicated.
 */
package com.aspose.imaging.internal.svgmodel;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class SvgDocument {
    public static final float DEFAULT_WIDTH = 768;
    public static final float DEFAULT_HEIGHT = 1024;

    private String name = StringUtils2.EMPTY;

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    SvgElement node;

    public SvgElement getNode() {
        return this.node;
    }

    public void setNode(SvgElement value) {
        this.node = value;
    }

    private int index = 0;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    private Matrix2 attributes;

    public final Matrix2 getAttributes() {
        return attributes;
    }

    public final void setAttributes(Matrix2 value) {
        attributes = value;
    }

    /**
     * Requires node to be set, since node.copy() is called without a null check. SvgElement.copy
     * duplicates the tree recursively, and a null Matrix2 stays null in the copy.
     */
    public final SvgDocument copy() {
        SvgDocument document = new SvgDocument();
        document.name = this.name;
        document.index = this.index;
        document.attributes = this.attributes != null ? this.attributes.copy() : null;
        document.node = (SvgElement) this.node.copy();
        return document;
    }
}
