/*
 * Declares the three conversions from AWT composite, stroke and paint objects into ObjectType,
 * StrokeDescriptor and BrushSpec values.
 */
package com.aspose.imaging.internal.awtbridge;

import com.aspose.imaging.internal.wmfenums.ObjectType;
import com.aspose.imaging.internal.font2.BrushSpec;
import com.aspose.imaging.internal.font2.StrokeDescriptor;

import java.awt.Composite;
import java.awt.Paint;
import java.awt.Stroke;

public interface AwtConverter
{
	ObjectType convertComposite(Composite composite);

	StrokeDescriptor convertStroke(Stroke stroke);

	BrushSpec convertPaint(Paint paint);
}
