/*
 * Single-method callback through which an object visits an arbitrary item.
 */
package com.aspose.slides.internal.font;

interface ItemVisitor {
    void visit(Object item);
}
