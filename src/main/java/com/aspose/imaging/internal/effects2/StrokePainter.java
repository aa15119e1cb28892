/*
 * Defines the interface shared by the colour, gradient and pattern stroke painters that
 * StrokeEffect selects by paint type. It covers reading from and loading into descriptors,
 * resetting, and getting or setting the fill.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.psdeffects.FillBase;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdresources.DescriptorValue;
import com.aspose.imaging.internal.serialized.StructuredValue;

public abstract class StrokePainter
{
	public abstract void paintStroke(int[] argbData, Rectangle bounds, int size, long blendMode, PsdImage image);

	public abstract void readFrom(DescriptorValue value);

	public abstract void loadFromEffect(StructuredValue flfx);

	/**
	 * Returns 0, 1 or 2, matching the codes StrokeEffect uses to choose a painter.
	 */
	public abstract int getType();

	public abstract void reset();

	public abstract FillBase getColor();

	public abstract void setColor(FillBase value);
}
