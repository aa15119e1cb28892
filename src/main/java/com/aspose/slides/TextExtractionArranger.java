/*
 * Builds slide text content with one of two arranger strategies chosen by mode. Both share a style
 * table keyed by line type, and the shape strategy also gets the arranging state that setItems
 * fills.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.Enums;

class TextExtractionArranger {
    private final Dictionary<Byte, XmlPart> styles;
    private final XmlPartWrapper arrangingState;

    public final void setStyle(byte lineType, XmlPart xmlPart) {
        // Line type 6 is stored under key 1, so the two share one style entry.
        if (lineType == 6) lineType = 1;
        styles.set_Item(lineType, xmlPart);
    }

    public final SlideTextContent createArrangement(int insertionIndex, SlideContentRegistry registry, int mode) {
        // Each call builds a fresh strategy. Mode 0 builds a TextRunArranger and mode 1 a
        // ShapeArranger that also receives the arranging state; other modes throw.
        return createStrategy(mode, insertionIndex, registry).getContent();
    }

    public final void setItems(List<ArrangingItem> items) {
        arrangingState.addItems(items);
    }

    private Arranger createStrategy(int mode, int insertionIndex, SlideContentRegistry registry) {
        switch (mode) {
            case 0:
                return new TextRunArranger(styles, insertionIndex, registry);
            case 1:
                return new ShapeArranger(styles, insertionIndex, registry, arrangingState);
            default:
                throw new ArgumentOutOfRangeException("mode", Enums.toEnumString(TextExtractionArrangingMode.class, mode));
        }
    }

    public TextExtractionArranger() {
        arrangingState = new XmlPartWrapper();

        // The style table starts with default entries for line types 1, 3, 4 and 5, which setStyle
        // overwrites.
        Dictionary<Byte, XmlPart> dictionary = new Dictionary<Byte, XmlPart>();
        dictionary.addItem((byte) 1, new XmlPart());
        dictionary.addItem((byte) 3, new XmlPart());
        dictionary.addItem((byte) 4, new XmlPart());
        dictionary.addItem((byte) 5, new XmlPart());

        styles = new Dictionary<Byte, XmlPart>(dictionary);
    }
}
