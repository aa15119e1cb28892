/*
 * Builds a CmxOutline from one unsigned word naming a style-ids entry in the graphics state. That
 * entry resolves a line style, transform, color, dash array and arrowhead pair. The 16-bit read
 * and the 32-bit tag 1 run the same step, and store adds the outline to the sink.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.cmxdata.CmxArrowTransform;
import com.aspose.imaging.internal.cmxdata.CmxIntPair;
import com.aspose.imaging.internal.cmxdata.CmxLineStyleSpec;
import com.aspose.imaging.internal.cmxdata.CmxStyleIds;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.MatrixUtils;

public class OutlineReader implements ObjectReader<CmxOutline>
{
	@Override
	public final void read(CmxReadContext context, CmxOutline target)
	{
		readOutline(target, context, context.getActiveReader().readWord() & 0xffff);
	}

	@Override
	public final void readRepeated(CmxReadContext context, CmxOutline target, byte tag, int size)
	{
		switch (tag)
		{
			case 1:
				readOutline(target, context, context.getActiveReader().readWord() & 0xffff);
				break;
		}
	}

	@Override
	public final void store(CmxReadContext context, CmxOutline target, int i)
	{
		context.getSink().add(target);
	}

	private void readOutline(CmxOutline target, CmxReadContext context, int styleIdsId)
	{
		CmxStyleIds styleIds = context.getContext().getStyleIds().get(styleIdsId);
		// Each id is used as an unsigned 16-bit index into its table.
		CmxLineStyleSpec lineStyle = context.getContext().getLineStyles().get(styleIds.getLineStyleId() & 0xffff);
		CmxArrowTransform transform = context.getContext().getTransforms().get(styleIds.getPenId() & 0xffff);
		CmxColor outlineColor = context.getContext().getColors().get(styleIds.getColorId() & 0xffff);
		int[] stroke = context.getContext().getPalettes().get(styleIds.getDashArrayId() & 0xffff);
		CmxIntPair arrowHeadIds = context.getContext().getPairs().get(styleIds.getArrowHeadsId() & 0xffff);

		target.setLineType(lineStyle.getSpec());
		// The low nibble is the cap type and the high nibble the join type, e.g. 0x21 gives cap 1
		// and join 2.
		target.setCapsType(lineStyle.getCapAndJoin() & 0xff & 0xf);
		target.setJoinType((lineStyle.getCapAndJoin() & 0xff & 0xf0) >> 4);
		target.setColor(outlineColor);

		// Line width is scaled by the mean of the transform's scale factors
		float scaleX = 0;
        float scaleY = 0;

        float[] scaleXRef = {scaleX};
        float[] scaleYRef = {scaleY};

        MatrixUtils.getScale(transform.getMatrix(), scaleXRef, scaleYRef);

        scaleX = scaleXRef[0];
        scaleY = scaleYRef[0];

		// E.g. width 2 with scales 1 and 3 gives 2 × 4 / 2 = 4.
		target.setLineWidth(transform.getWidth() * (scaleX + scaleY) / 2);

		// Stretch is the X/Y scale ratio, with 1 when scaleY is zero instead of an infinite or NaN
		// ratio; e.g. scales 2 and 1 with aspect 0.5 give 2 × 0.5 = 1.
		if (scaleY != 0)
		{
			target.setStretch(scaleX / scaleY);
		}
		else
		{
			target.setStretch(1);
		}

		target.setStretch(target.getStretch() * transform.getAspect());
		target.setAngle(transform.getAngle());

		target.setStroke(stroke);

		// An id of 0 means no arrowhead, and the arrowhead is left unset.
		if ((arrowHeadIds.getFirst() & 0xffff) > 0)
		{
			target.setStartArrowhead(context.getContext().getArrowSpecs().get(arrowHeadIds.getFirst() & 0xffff));
		}

		if ((arrowHeadIds.getSecond() & 0xffff) > 0)
		{
			target.setEndArrowhead(context.getContext().getArrowSpecs().get(arrowHeadIds.getSecond() & 0xffff));
		}
	}
}
