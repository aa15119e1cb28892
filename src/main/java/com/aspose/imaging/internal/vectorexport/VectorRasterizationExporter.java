/*
 * Base class for exporters that rasterize a vector page into a PageSegment; subclasses implement
 * rasterize. prepareWatermark uses the image's root payload value and the license mode to decide
 * whether a watermark applies. When it does, it fills eight single-element out arrays with text
 * lines, font, box size, line positions and contrasting colors. applyWatermark calls it and, on
 * true, appends a filled rectangle plus one text item per line to the segment. castOptions checks
 * an options object's type and page size before a subclass uses it.
 */
package com.aspose.imaging.internal.vectorexport;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Image;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.encoding.TextParams;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;

abstract public class VectorRasterizationExporter extends DisposableObject {

	/**
	 * The options argument name
	 */
	private static final String OPTIONS_ARG_NAME = "options";

	/**
	 * Prepares the watermark.
	 * @param pageSize Size of the page.
	 * @param transparentImage The transparent image containing watermark text.
	 * @param watermarkColor Color of the watermark.
	 * @param watermarkText The watermark text.
	 * @param watermarkWidth Width of the watermark.
	 * @param watermarkHeight The watermark height.
	 * @param watermarkFont The watermark font.
	 * @param watermarkTextSize Size of the watermark text.
	 * @param watermarkPoint The watermark point.
	 * @param watermarkPenColor Color of the watermark pen.
	 * @param watermarkBrushColor Color of the watermark brush.
	 * @return If watermarking is enabled returns true, otherwise - false.
	 */
	public static boolean prepareWatermark(SizeF2 pageSize, Image transparentImage, Color2 watermarkColor,
			String[][] watermarkText, int[] watermarkWidth, int[] watermarkHeight, FontMetrics2[] watermarkFont,
			SizeF2[] watermarkTextSize, PathPoint[][] watermarkPoint, Color2[] watermarkPenColor,
			Color2[] watermarkBrushColor) {
		// A root value of 0 watermarks only when the license mode is not Licensed, 1 always
		// watermarks and reads layout parameters from the image tag, and any other value disables
		// it.
		int licenseType = PayloadDecoder.getRootValue(transparentImage);
		if ((licenseType == 0 && LicenseContext.getLicenseMode() != LicenseMode.Licensed) || licenseType == 1) {
			// The default text size is 1/80 of the shorter page side, or 1/20 when either side is
			// below 300; for example, a 200x800 page gives 200 / 20 = 10.
			float size = Math.min(pageSize.getWidth(), pageSize.getHeight()) / 80.0f;
			if (pageSize.getWidth() < 300 || pageSize.getHeight() < 300)
				size = Math.min(pageSize.getWidth(), pageSize.getHeight()) / 20.0f;

			watermarkText[0] = new String[] { "Evaluation only.", "Created with Aspose.Imaging.",
					"Copyright 2010-2021 Sample Vendor Co." };

			String font = "Arial";
			// Alignment and spacing stay 0 unless tag parameters set them, and 0 for both selects
			// the simple layout below; a zero width or height is later grown to fit the text.
			int alignment = 0;
			watermarkWidth[0] = 0;
			watermarkHeight[0] = 0;
			int spacing = 0;

			if (licenseType == 1) {
				// When no parameters are found, the defaults set above are kept.
				TextParams parms = PayloadDecoder.extractParams(transparentImage.getTag());

				if (parms != null) {
					byte[] payload = parms.getText();
					byte[] decoded = new byte[payload.length];

					// Each byte is XORed with a fixed constant before ASCII decoding, and the
					// result is split into lines on the platform line separator; the font name
					// below goes through the same transform.
					for (int i = 0; i < payload.length; i++)
						decoded[i] = (byte) (((payload[i] & 0xff) ^ 417));

					watermarkText[0] = StringUtils2.split(AsciiEncoding2.getInstance().getString(decoded),
							new String[] { SystemEnvironment.getLineSeparator() }, 0);

					size = parms.getScale();

					payload = parms.getFontName();
					decoded = new byte[payload.length];
					for (int i = 0; i < payload.length; i++)
						decoded[i] = (byte) (((payload[i] & 0xff) ^ 417));

					font = AsciiEncoding2.getInstance().getString(decoded);
					alignment = parms.getAlignment();
					// The box is clamped to the page size.
					watermarkWidth[0] = Math.min(parms.getWidth(), ValueConverter.toInt(pageSize.getWidth()));
					watermarkHeight[0] = Math.min(parms.getHeight(), ValueConverter.toInt(pageSize.getHeight()));
					spacing = parms.getSpacing();

					// If the requested width reaches the page width, the font size shrinks by the
					// clamp ratio; for example, a requested 1200 on an 800-wide page gives size *=
					// 800 / 1200.
					if (parms.getWidth() >= ValueConverter.toInt(pageSize.getWidth())) {
						size *= ((float) watermarkWidth[0]) / parms.getWidth();
					}
				}
			}

			watermarkFont[0] = FontFactory.getInstance().loadFont(font, size, 0);
			// Only the first line is measured, and its height serves as the line height for every
			// line.
			watermarkFont[0].measureStringSize(watermarkText[0][0]).copyTo(watermarkTextSize[0]);

			watermarkPoint[0] = new PathPoint[watermarkText[0].length];

			if (alignment != 0 || spacing != 0) {
				float offset = 0.0f;
				// Alignment 1 centers the block vertically and 2 bottom-aligns it; other values
				// leave the offset at 0. For example, a box 100 high with three 20-high lines
				// gives (100 - 60) / 2 = 20 for 1 and 40 for 2.
				switch (alignment) {
					case 1: {
						offset = (float) ((watermarkHeight[0] - (watermarkTextSize[0].getHeight()
								* watermarkText[0].length)) / 2.0f);

						break;
					}
					case 2: {
						offset = (float) (watermarkHeight[0]
								- (watermarkTextSize[0].getHeight() * watermarkText[0].length));

						break;
					}
				}

				// The first baseline is one line height below the offset, and each following line
				// moves down another line height.
				PathPoint start = new PathPoint(0, watermarkTextSize[0].getHeight());
				PathPoint point = new PathPoint(start.getX(), start.getY() + offset);

				for (int i = 0; i < watermarkText[0].length; ++i) {
					float width = watermarkFont[0].measureString(watermarkText[0][i]);

					// Spacing 0 left-aligns, 1 centers within the box width, and 2 right-aligns;
					// for example, a 300-wide box and a 120-wide line give dx = 90 when centered.
					switch (spacing) {
						case 0: {
							watermarkPoint[0][i] = new PathPoint(0, point.getY());
							break;
						}
						case 1: {
							float dx = (watermarkWidth[0] - width) / 2.0f;
							watermarkPoint[0][i] = new PathPoint(dx, point.getY());
							break;
						}
						case 2: {
							float dx = watermarkWidth[0] - width;
							watermarkPoint[0][i] = new PathPoint(dx, point.getY());
							break;
						}
					}

					point.setY(point.getY() + watermarkTextSize[0].getHeight());
				}
			} else {
				// The default layout indents each line by half a line height and stacks the
				// baselines one line height apart; with a line height of 12 that gives x = 6 and y
				// = 12, 24, 36.
				PathPoint start = new PathPoint(watermarkTextSize[0].getHeight() / 2.0f,
						watermarkTextSize[0].getHeight());

				PathPoint point = new PathPoint(start.getX(), start.getY());

				for (int i = 0; i < watermarkText[0].length; ++i) {
					watermarkPoint[0][i] = new PathPoint(point.getX(), point.getY());
					point.setY(point.getY() + watermarkTextSize[0].getHeight());
				}
			}

			// The colors are weighted into a gray level, and a dark watermarkColor (below 127)
			// switches to a white pen on a black brush; pure red 255 gives about 76, which is
			// dark.
			double gray = 0.2989 * watermarkColor.getRed() + 0.587 * watermarkColor.getGreen()
					+ 0.114 * watermarkColor.getBlue();

			watermarkPenColor[0] = Color2.Black;
			watermarkBrushColor[0] = Color2.White;

			if (gray < 127) {
				watermarkPenColor[0] = Color2.White;
				watermarkBrushColor[0] = Color2.Black;
			}

			// An unset box grows to enclose each line's right end plus half a line height, and
			// each line's bottom computed as baseline minus ascent plus text height plus descent.
			if (watermarkWidth[0] <= 0 || watermarkHeight[0] <= 0) {
				final float treshold = watermarkTextSize[0].getHeight() / 2.0f;

				for (int i = 0; i < watermarkText[0].length; ++i) {
					SizeF2 textSize = watermarkFont[0].measureStringSize(watermarkText[0][i]);
					float fontDesc = watermarkFont[0].getDescent();

					float linePosX = watermarkPoint[0][i].getX() + textSize.getWidth() + treshold;
					float linePosY = watermarkPoint[0][i].getY() - watermarkFont[0].getAscent() + textSize.getHeight()
							+ fontDesc;

					if (watermarkWidth[0] < linePosX) {
						watermarkWidth[0] = ValueConverter.toInt(linePosX);
					}

					if (watermarkHeight[0] < linePosY) {
						watermarkHeight[0] = ValueConverter.toInt(linePosY);
					}
				}
			}

			return true;
		} else {
			// The disabled path resets every out value to null, zero, empty or transparent.
			watermarkText[0] = null;
			watermarkWidth[0] = 0;
			watermarkHeight[0] = 0;
			watermarkFont[0] = null;
			SizeF2.Empty.copyTo(watermarkTextSize[0]);
			watermarkPoint[0] = null;
			watermarkPenColor[0] = Color2.Transparent;
			watermarkBrushColor[0] = Color2.Transparent;
		}

		return false;
	}

	/**
	 * Renders the image specified by raster region.
	 * <param name="rasterizationOptions">The rasterization options.</param>
	 * <param name="pageBounds">The bounds of image, which will be rasterized.</param>
	 * <returns>Rasterized page data.</returns>
	 */
	abstract public PageSegment rasterize(VectorRasterizationOptions rasterizationOptions, Rectangle pageBounds);

	/**
	 * Applies the watermark.
	 * <param name="pageSegment">The page segment.</param>
	 * <param name="transparentImage">The transparent watermark.</param>
	 * <param name="watermarkColor">Color of the watermark.</param>
	 */
	protected static void applyWatermark(PageSegment pageSegment, Image transparentImage, Color2 watermarkColor) {
		// Out parameters are emulated with one-element arrays; the text size slot holds this same
		// SizeF2 instance, which prepareWatermark fills through copyTo.
		int watermarkWidth = 0;
		int watermarkHeight = 0;
		SizeF2 watermarkTextSize = new SizeF2();
		String[][] watermarkText = { null };
		int[] watermarkWidthArr = { watermarkWidth };
		int[] watermarkHeightArr = { watermarkHeight };
		FontMetrics2[] watermarkFont = { null };
		SizeF2[] watermarkTextSizeArr = { watermarkTextSize };
		PathPoint[][] watermarkPoint = { null };
		Color2[] watermarkPenColor = { null };
		Color2[] watermarkBrushColor = { null };

		boolean isWatermark = prepareWatermark(pageSegment.getSize(), transparentImage, watermarkColor, watermarkText,
				watermarkWidthArr, watermarkHeightArr, watermarkFont, watermarkTextSizeArr, watermarkPoint,
				watermarkPenColor, watermarkBrushColor);
		watermarkWidth = watermarkWidthArr[0];
		watermarkHeight = watermarkHeightArr[0];
		watermarkTextSizeArr[0].copyTo(watermarkTextSize);

		if (isWatermark) {
			PathElement watermark = new PathElement(new Pen2(watermarkPenColor[0]));
			watermark.setBrush(new SolidBrush2(watermarkBrushColor[0]));

			// The background rectangle starts at the page origin, is stroked with the pen color
			// and filled with the brush color, and is added before one TextItem per line, all
			// sharing the first line's size.
			watermark.add(CurveSegment.fromRect(
					new RectangleD(0.0f, 0.0f, watermarkWidth, watermarkHeight)));

			PathElement watermarkText1 = new PathElement();
			watermarkText1.add((PageNode) watermark);

			for (int i = 0; i < watermarkText[0].length; i++) {
				watermarkText1.add((PageNode) new TextItem(watermarkFont[0], watermarkPenColor[0], watermarkPenColor[0],
						watermarkPoint[0][i], watermarkText[0][i], watermarkTextSize, 0.0f));
			}

			pageSegment.add(watermarkText1);
		}
	}

	/**
	 * Throws ArgumentNullException for null and ArgumentException when options is not a T or a
	 * subclass of it, then runs validatePageSize, which subclasses may override.
	 */
	protected final <T extends VectorRasterizationOptions> T castOptions(Class<T> type,
			VectorRasterizationOptions options) {
		if (options == null) {
			throw new ArgumentNullException(OPTIONS_ARG_NAME, StringUtils2.format(
					"VectorRasterizationOptions is null. Please set a valid {0} to the VectorRasterizationOptions property of the export options.",
					new Object[] { type.getSimpleName() }));
		}

		if (!type.isAssignableFrom(options.getClass())) {
			throw new ArgumentException(
					StringUtils2.format(
							"Unexpected VectorRasterizationOptions. Expected: {0}, but was: {1}. Please set a valid {0} to the VectorRasterizationOptions property of the export options.",
							new Object[] { type.getSimpleName(), options.getClass().getSimpleName() }),
					OPTIONS_ARG_NAME);
		}
		this.validatePageSize(options);
		return (T)options;
	}

	/**
	 * Non-positive page width or height is rejected only when positioning is 1; with any other
	 * positioning value, zero sizes pass.
	 */
	protected void validatePageSize(VectorRasterizationOptions options) {
		if ((options.getPageWidth() <= 0 || options.getPageHeight() <= 0)
				&& options.getPositioning() == 1)
			throw new ArgumentOutOfRangeException(OPTIONS_ARG_NAME,
					StringUtils2.format("Page size incorrect. Please specify positive values for {0}.PageWidth and {0}.PageHeight.",
							new Object[] { ObjectUtils.getType(options).getName() }));
	}
}
