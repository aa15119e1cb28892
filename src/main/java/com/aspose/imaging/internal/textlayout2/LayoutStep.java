/*
 * Strategy step that TextLayout2 calls once per line to move its break state.
 */
package com.aspose.imaging.internal.textlayout2;

public interface LayoutStep
{
    void advance();
}
