/*
 * Adds list finalizing, kind description, styling, finality tests and list splitting to the
 * breaking layout node contract. The layout4 LayoutNode implements it and also uses another
 * LayoutStep as the delegate it forwards gathering and layout to.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.layout3.Token;

public interface LayoutStep extends com.aspose.slides.internal.breaking.LayoutNode
{
    List<com.aspose.slides.internal.elements.SequenceItem> finalizeList(List<com.aspose.slides.internal.elements.SequenceItem> list);
	/**
	 * The index forms let an implementation depend on position, but LayoutNode ignores the index
	 * and defers to the plain form.
	 */
	List<com.aspose.slides.internal.elements.SequenceItem> finalizeListAt(List<com.aspose.slides.internal.elements.SequenceItem> list, int index);
    String describeKind(Token returnValue);
    void applyStyle(Token value, Marker Style);
    boolean isFinal(List<com.aspose.slides.internal.elements.SequenceItem> gStatCons);
    boolean isFinalAt(List<com.aspose.slides.internal.elements.SequenceItem> gStatCons, int index);
    List<com.aspose.slides.internal.elements.SequenceItem> splitList(List<com.aspose.slides.internal.elements.SequenceItem> subjectCons, int gStatIndex, int gStatLen);
}
