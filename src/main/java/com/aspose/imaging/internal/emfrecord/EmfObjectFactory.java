/*
 * Declares how callers obtain default object indices, a hatch-style mapping, and EMF meta objects
 * for pens, brushes and fonts; DefaultEmfObjectFactory is one implementation.
 */
package com.aspose.imaging.internal.emfrecord;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Font;
import com.aspose.imaging.Pen;
import com.aspose.imaging.fileformats.emf.MetaObject;

public interface EmfObjectFactory {
    int getDefaultBrushIndex();

    int getDefaultPenIndex();

    int mapHatchStyle(int style);

    MetaObject createPenObject(Pen pen);

    MetaObject createBrushObject(Brush brush);

    MetaObject createFontObject(Font font);
}
