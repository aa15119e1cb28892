/*
 * Parses image pattern fills into a CmxFillStyle. 16-bit data goes through readPattern and the
 * 32-bit tag 1 through readPatternMetric. Other tags are ignored, and readObject seeks past their
 * payload. Both paths resolve the color indexes and image id against the graphics-state tables and
 * fill a CmxImageFill created on demand. store then stamps the constructor's fill type and adds
 * the style to the sink. The metric form skips 3 extra bytes after the image id and divides
 * absolute sizes by 254000 instead of 1000.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.system.collections.Generic.List;

public class ImageFillReader2 implements ObjectReader<CmxFillStyle>
{
	/**
	 * Applied in store, after all reading, so it overrides any fill type set before.
	 */
	private final int fillType;

    public ImageFillReader2(int fillType)
	{
		this.fillType = fillType;
	}

	@Override
	public final void read(CmxReadContext context, CmxFillStyle target)
	{
		readPattern(context, target);
	}

	@Override
	public final void readRepeated(CmxReadContext context, CmxFillStyle target, byte tag, int size)
	{
		switch (tag)
		{
			case 1:
				readPatternMetric(context, target);
				break;
		}
	}

	@Override
	public final void store(CmxReadContext context, CmxFillStyle target, int i)
	{
		target.setFillType(this.fillType);
		context.getSink().add(target);
	}

	private static void readPattern(CmxReadContext context, CmxFillStyle target)
	{
		int imageId = context.getActiveReader().readWord();
		// Pattern sizes are read signed, unlike the unsigned words around them.
		int patternWidth = context.getActiveReader().readShort();
		int patternHeight = context.getActiveReader().readShort();
		// Offsets and rotation are unsigned words in hundredths, e.g. 4500 becomes 45.0.
		float translateX = ((context.getActiveReader().readWord() & 0xffff)) / (float)100;
		float translateY = ((context.getActiveReader().readWord() & 0xffff)) / (float)100;
		float rotateCounterclockwise = ((context.getActiveReader().readWord() & 0xffff)) / (float)100;
		int transformationFlags = context.getActiveReader().readWord();

		// Skips one byte between the flags and the size conversion's following color words.
		context.getActiveStream().seek(1, 1);

		// Flag bit 2 selects relative sizes in hundredths; otherwise thousandths, e.g. a width of
		// 2500 becomes 25.0 or 2.5.
		boolean isRelative = (transformationFlags & 0xffff & 4) > 0;
		float imageWidth;
		float imageHeight;

		if (isRelative)
		{
			imageWidth = (patternWidth) / (float)100;
			imageHeight = (patternHeight) / (float)100;
		}
		else
		{
			imageWidth = (patternWidth) / (float)1000;
			imageHeight = (patternHeight) / (float)1000;
		}

		int defaultForeColor = context.getActiveReader().readWord();
		int defaultBackColor = context.getActiveReader().readWord();
		// skipped value
		context.getActiveReader().readWord();

		// Color words are indexes into the shared color table, taken as unsigned.
		target.setColor1(context.getContext().getColors().get(defaultForeColor & 0xffff));
		target.setColor2(context.getContext().getColors().get(defaultBackColor & 0xffff));

		CmxImageFill imageFill = getOrCreateImageFill(target);

		List<CmxRasterImage> images = context.getContext().getAltRasterImages().get(imageId & 0xffff);
		// With no images for this id, any images already on the fill are kept.
		if (images != null)
		{
			imageFill.setImages(images.toArray(new CmxRasterImage[0]));
		}

		imageFill.setTileOffsetX(translateX);
		imageFill.setTileOffsetY(translateY);
		imageFill.setRcpOffset(rotateCounterclockwise);
		imageFill.setPatternWidth(imageWidth);
		imageFill.setPatternHeight(imageHeight);
		imageFill.setRelative(isRelative);
		// Flag bit 0 selects offset type 1, bit 1 a 180-degree rotation.
		imageFill.setOffsetType((transformationFlags & 0xffff & 1) > 0 ? 1 : 0);
		imageFill.setRotate180((transformationFlags & 0xffff & 2) > 0);
	}

	private static void readPatternMetric(CmxReadContext context, CmxFillStyle target)
	{
		int imageId = context.getActiveReader().readWord();

		// Skips 3 bytes between the image id and the pattern sizes, a field absent from the 16-bit
		// layout.
		context.getActiveStream().seek(3, 1);

		int patternWidth = context.getActiveReader().readShort();
		int patternHeight = context.getActiveReader().readShort();
		float translateX = ((context.getActiveReader().readWord() & 0xffff)) / (float)100;
		float translateY = ((context.getActiveReader().readWord() & 0xffff)) / (float)100;
		float rotateCounterclockwise = ((context.getActiveReader().readWord() & 0xffff)) / (float)100;
		int transformationFlags = context.getActiveReader().readWord();

		context.getActiveStream().seek(1, 1);

		boolean isRelative = (transformationFlags & 0xffff & 4) > 0;
		float imageWidth;
		float imageHeight;

		if (isRelative)
		{
			imageWidth = (patternWidth) / (float)100;
			imageHeight = (patternHeight) / (float)100;
		}
		else
		{
			// Absolute sizes use a divisor of 254000, e.g. 508000 becomes 2.0.
			imageWidth = (patternWidth) / (float)254000;
			imageHeight = (patternHeight) / (float)254000;
		}

		int defaultForeColor = context.getActiveReader().readWord();
		int defaultBackColor = context.getActiveReader().readWord();
		// skipped value
		context.getActiveReader().readWord();

		target.setColor1(context.getContext().getColors().get(defaultForeColor & 0xffff));
		target.setColor2(context.getContext().getColors().get(defaultBackColor & 0xffff));

		CmxImageFill imageFill = getOrCreateImageFill(target);

		List<CmxRasterImage> images = context.getContext().getAltRasterImages().get(imageId & 0xffff);
		if (images != null)
		{
			imageFill.setImages(images.toArray(new CmxRasterImage[0]));
		}

		imageFill.setTileOffsetX(translateX);
		imageFill.setTileOffsetY(translateY);
		imageFill.setRcpOffset(rotateCounterclockwise);
		imageFill.setPatternWidth(imageWidth);
		imageFill.setPatternHeight(imageHeight);
		imageFill.setRelative(isRelative);
		imageFill.setOffsetType((transformationFlags & 0xffff & 1) > 0 ? 1 : 0);
		imageFill.setRotate180((transformationFlags & 0xffff & 2) > 0);
	}

	private static CmxImageFill getOrCreateImageFill(CmxFillStyle target)
	{
		CmxImageFill result = target.getImageFill();

		if (result == null)
		{
			result = new CmxImageFill();
			target.setImageFill(result);
		}

		return result;
	}
}
