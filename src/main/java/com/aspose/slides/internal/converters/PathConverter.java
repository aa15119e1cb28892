/*
 * Builds a GraphicsPath from an EMF+ payload tree. Each top-level item is converted by
 * toPathSegment and added to one result path. An item's size value selects what the item is: one
 * of three leaf kinds (rectangle, block geometry, or an empty path with a closed figure) or one of
 * five pair kinds. A pair recursively converts both of its children and merges them, using
 * appendPath, addPath, connectPath, joinPath or extendPath depending on the kind. Unrecognized
 * values produce an empty path.
 */
package com.aspose.slides.internal.converters;

import com.aspose.slides.internal.drawing.GraphicsPath;
import com.aspose.slides.internal.emfplus.EmfPlusElement;
import com.aspose.slides.internal.emfplus.EmfPlusPaletteRecord;
import com.aspose.slides.internal.emfplus.EmfPlusPayload;
import com.aspose.slides.internal.emfplus.EmfPlusPayloadItem;
import com.aspose.slides.internal.emfplus.EmfPlusPayloadPair;
import com.aspose.slides.internal.emfplus.EmfPlusRectangleRecord;
import com.aspose.slides.internal.geometry2.RectangleConverter;

public class PathConverter {
    public static GraphicsPath toPathSegments(EmfPlusPayload payload) {
        GraphicsPath path = new GraphicsPath();
        EmfPlusPayloadItem[] items = payload.getEntries();
            
        // Items are added in array order. An empty entry array gives an empty path.
        for (EmfPlusPayloadItem item : items) {
            path.addPath(toPathSegment(item));
        }

        return path;
    }

    private static GraphicsPath toPathSegment(EmfPlusPayloadItem item) {
        // The size value acts as the type code. The payload is cast to the class that the case
        // expects, so a mismatched payload throws ClassCastException.
        int type = item.getSize();
        EmfPlusElement element = item.getPayload();

        switch (type) {
            case 268435456:
                EmfPlusRectangleRecord rectangle = (EmfPlusRectangleRecord)element;
                return new GraphicsPath(RectangleConverter.toRectangle(rectangle.getBounds()));
            case 268435457:
                EmfPlusPaletteRecord palette = (EmfPlusPaletteRecord)element;
                return new GraphicsPath(PaletteConverter.toPalette(palette.getBlock()));
            case 268435458:
                // Returns a new empty path after calling closeFigure on it.
                GraphicsPath path = new GraphicsPath();
                path.closeFigure();
                return path;
            case 5:
                return toPathMarkers((EmfPlusPayloadPair)element);
            case 4:
                return toPathCloses((EmfPlusPayloadPair)element);
            case 3:
                return toPathArcs((EmfPlusPayloadPair)element);
            case 2:
                return toPathBeziers((EmfPlusPayloadPair)element);
            case 1:
                return toPathLines((EmfPlusPayloadPair)element);
            // An unrecognized code contributes an empty path instead of failing.
            default:
                return new GraphicsPath();
        }
    }

    /**
     * The first child is converted before the second and becomes the receiver, so the order of the
     * children is kept. Recursion depth follows how deeply the pairs are nested.
     */
    private static GraphicsPath toPathLines(EmfPlusPayloadPair pair) {
        EmfPlusPayloadItem first = pair.getFirst();
        EmfPlusPayloadItem second = pair.getSecond();

        GraphicsPath path = toPathSegment(first);
        path.appendPath(toPathSegment(second));

        return path;
    }

    private static GraphicsPath toPathBeziers(EmfPlusPayloadPair pair) {
        EmfPlusPayloadItem first = pair.getFirst();
        EmfPlusPayloadItem second = pair.getSecond();

        GraphicsPath path = toPathSegment(first);
        path.addPath(toPathSegment(second));

        return path;
    }

    private static GraphicsPath toPathArcs(EmfPlusPayloadPair pair) {
        EmfPlusPayloadItem first = pair.getFirst();
        EmfPlusPayloadItem second = pair.getSecond();

        GraphicsPath path = toPathSegment(first);
        path.connectPath(toPathSegment(second));
        
        return path;
    }

    private static GraphicsPath toPathCloses(EmfPlusPayloadPair pair) {
        EmfPlusPayloadItem first = pair.getFirst();
        EmfPlusPayloadItem second = pair.getSecond();

        GraphicsPath path = toPathSegment(first);
        path.joinPath(toPathSegment(second));

        return path;
    }

    private static GraphicsPath toPathMarkers(EmfPlusPayloadPair pair) {
        EmfPlusPayloadItem first = pair.getFirst();
        EmfPlusPayloadItem second = pair.getSecond();

        GraphicsPath path = toPathSegment(first);
        path.extendPath(toPathSegment(second));

        return path;
    }
}
