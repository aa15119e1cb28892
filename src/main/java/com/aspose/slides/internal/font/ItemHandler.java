/*
 * Single-method callback that receives one item as a plain Object.
 */
package com.aspose.slides.internal.font;

interface ItemHandler {
    void handle(Object item);
}
