/*
 * Builds the drawing primitives for form controls. Each public build method returns a new Stroke2
 * holding a white or light fill, the control's content (text runs, a check mark, a triangular
 * marker or circles), an outline and usually a clip rectangle. ShapeRenderer visits each returned
 * group only when form fields are rendered. addFill and addOutline add nothing when the context's
 * field-frame setting is off, which leaves only the content. Rectangles are copied before each
 * helper call because inflate changes them in place.
 */
package com.aspose.slides.internal.imaging5;

import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.bezier.TextShape2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.ms.System.StringUtil;

public class ShapeDrawer {
	
	private static final com.aspose.slides.internal.graphics2.Color2 defaultFill = com.aspose.slides.internal.graphics2.Color2.White;
	private static final com.aspose.slides.internal.graphics2.Color2 secondaryFill = com.aspose.slides.internal.graphics2.Color2.WhiteSmoke;
	private static final com.aspose.slides.internal.graphics2.Color2 accentColor = com.aspose.slides.internal.graphics2.Color2.DarkGray;
	private static final com.aspose.slides.internal.graphics2.Color2 neutralColor = com.aspose.slides.internal.graphics2.Color2.Black;
	private RenderContext context;

	public ShapeDrawer(RenderContext context) {
		this.context = context;
	}

	/**
	 * Builds one closed rectangle contour, used for fills, outlines and clip paths alike. Only the
	 * pen or brush set afterwards makes it a stroke or a fill.
	 */
	private GlyphPath createStrokePath(FloatRectangle rectangle) {
		GlyphPath glyphPath = new GlyphPath();
		Contour contour = new Contour();
		contour.addRectangle(rectangle.copy());
		contour.setClosed(true);
		glyphPath.addContour(contour);
		return glyphPath;
	}

	private void addOutline(Stroke2 dyn, FloatRectangle rectangle) {
		if (!this.context.getSettings().isFieldFrameRendered())
			return;

		GlyphPath outline = createStrokePath(rectangle.copy());
		outline.setFontParams(new com.aspose.slides.internal.pen.Pen2(accentColor));
		dyn.add(outline);
	}

	/**
	 * Like addOutline, this adds nothing when field frames are off.
	 */
	private void addFill(Stroke2 dyn, FloatRectangle rectangle, com.aspose.slides.internal.graphics2.Color2 fill) {
		if (!this.context.getSettings().isFieldFrameRendered())
			return;

		GlyphPath outline = createStrokePath(rectangle.copy());
		outline.setBrush(new com.aspose.slides.internal.pen.SolidBrush(fill));
		dyn.add(outline);
	}

	/**
	 * Draws a black triangle, both stroked and filled, inside a 4 by 4 box. The translation by
	 * point minus 2 centres that box on point: point (50, 20) puts the corners at (48, 18), (52,
	 * 18) and (50, 22).
	 */
	private void addArrowMarker(Stroke2 dyn, PointF2 point) {
		GlyphPath embedded = new GlyphPath(new com.aspose.slides.internal.pen.Pen2(neutralColor));
		embedded.setBrush(new com.aspose.slides.internal.pen.SolidBrush(neutralColor));
		Contour contour = new Contour();
		contour.addPoints(
				new PointF2[] { new PointF2(0.0F, 0.0F), new PointF2(4.0F, 0.0F), new PointF2(2.0F, 4.0F) });
		contour.setClosed(true);
		embedded.addContour(contour);

		embedded.setMatrix(
				new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F, point.getX() - 2.0F, point.getY() - 2.0F));
		dyn.add(embedded);
	}

	/**
	 * The polyline is open and stroked only. It is offset from point without centring, and its
	 * points stay within x 3 to 9 and y 1 to 8.
	 */
	private void addCheckMark(Stroke2 dyn, PointF2 point) {
		GlyphPath embedded = new GlyphPath(new com.aspose.slides.internal.pen.Pen2(neutralColor));
		Contour contour = new Contour();
		contour.addPoints(new PointF2[] { new PointF2(3.0F, 5.0F), new PointF2(4.0F, 8.0F), new PointF2(9.0F, 1.0F) });
		embedded.addContour(contour);
		embedded.setMatrix(new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F, point.getX(), point.getY()));
		dyn.add(embedded);
	}

	/**
	 * Inflates rect in place, so callers pass a copy, and then clips the whole group to the
	 * enlarged rectangle.
	 */
	private void addShapeGeometry(Stroke2 dyn, FloatRectangle rect) {
		rect.inflate(1.0F, 1.0F);
		dyn.setClip(createStrokePath(rect.copy()));
	}

	// Approximates a circle of radius r around (x, y) with four cubic curves.
	private static void addCircle(float x, float y, float r, Stroke2 dyn,
			com.aspose.slides.internal.pen.ObjectSpec spec) {
		GlyphPath embedded = new GlyphPath(new com.aspose.slides.internal.pen.Pen2(accentColor, 0.7F));
		embedded.setMatrix(new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F, x, y));
		Contour contour = new Contour();
		contour.setClosed(true);
		embedded.addContour(contour);
		// k is the usual cubic Bezier constant for quarter circles. The contour is built around
		// the origin, running from (0, r) through (r, 0), (0, -r) and (-r, 0), and the matrix
		// moves it to (x, y).
		float k = 0.55228F;
		float cx = 0.0F;
		float cy = 0.0F;
		float rx = r;
		float ry = r;
		float px = cx + 0.0F;
		float py = (cy + ry);
		float qx = cx + rx;
		float qy = cy + 0.0F;
		contour.addSegment(new CubicCurve(new PointF2(px, py),
				new PointF2(px + (rx * k), py), new PointF2(qx, qy + (ry * k)), new PointF2(qx, qy)));
		px = qx;
		py = qy;
		qx = cx + 0.0F;
		qy = cy - ry;
		contour.addSegment(new CubicCurve(new PointF2(px, py),
				new PointF2(px, py - (ry * k)), new PointF2(qx + (rx * k), qy), new PointF2(qx, qy)));
		px = qx;
		py = qy;
		qx = cx - rx;
		qy = cy + 0.0F;
		contour.addSegment(new CubicCurve(new PointF2(px, py),
				new PointF2(px - (rx * k), py), new PointF2(qx, qy - (ry * k)), new PointF2(qx, qy)));
		px = qx;
		py = qy;
		qx = cx + 0.0F;
		qy = cy + ry;
		contour.addSegment(new CubicCurve(new PointF2(px, py),
				new PointF2(px, py + (ry * k)), new PointF2(qx - (rx * k), qy), new PointF2(qx, qy)));
		embedded.setBrush(spec);
		dyn.add(embedded);
	}

	public final Stroke2 buildTextBlock(TextShape2 textShape) {
		Stroke2 dyn = new Stroke2();

		FloatRectangle textRect = textShape.getRect().copy();
		// The inflated box is used for the fill, the text placement, the outline and the clip.
		textRect.inflate(0.0F, 2.0F);
		addFill(dyn, textRect.copy(), defaultFill);

		if (!StringUtil.isEmpty(textShape.getText())) {
			if (textShape.isMultiline()) {
				String textlines[] = StringUtil.split(textShape.getText(), '\r', '\n', '\u2029');
				float lineHeight = textShape.getFont().getAscent() + textShape.getFont().getDescent();
				// The n-th line (counting from 1) has its baseline at top + yShift * n - descent.
				// With top 10, ascent 8, descent 2 and no line spacing, yShift is 11, so the lines
				// sit at 19 and 30.
				float yShift = textShape.getLineSpacing() > 0.0 ? textShape.getLineSpacing() : lineHeight + 1.0F;
				int line = 0;
				for (String str : textlines) {
					Group textRun = new Group(textShape.getFont(),
						neutralColor, neutralColor,
						new PointF2(0.0F, 0.0F), str,
						textRect.getSize().toSize(),
						0.0F);
					textRun.setMatrix(new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F,
						textRect.getLocation().getX() + 1.0F,
						textRect.getLocation().getY() + yShift * ++line - textShape.getFont().getDescent()));
					dyn.add(textRun);
				}
			}
			else {
				float lineHeight = textShape.getFont().getAscent() + textShape.getFont().getDescent();
				float offsetX = textRect.getLocation().getX() + 1.0F;
				// Centres vertically using the shape's own height, not the inflated rectangle: top
				// 8, height 20 and line height 10 give 8 + 10 + 5 = 23.
				float offsetY = textRect.getLocation().getY() + textShape.getSize().getHeight() / 2.0F + lineHeight / 2.0F;
				Group textRun = new Group(textShape.getFont(),
					neutralColor, neutralColor,
					new PointF2(0.0F, 0.0F), textShape.getText(),
					textRect.getSize().toSize(),
					0.0F);
				textRun.setMatrix(new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F, offsetX, offsetY));
				dyn.add(textRun);
			}
		}

		addOutline(dyn, textRect.copy());
		addShapeGeometry(dyn, textRect.copy());

		return dyn;
	}

	public final Stroke2 buildShapeFrame(com.aspose.slides.internal.bezier.SizedElement element) {
		Stroke2 dyn = new Stroke2();
		// The frame is always 10 by 10 at the element's area location, whatever the element's
		// size, and no clip is set.
		FloatRectangle rect = new FloatRectangle(element.getArea().getLocation(), new SizeF2(10.0F, 10.0F));
		addFill(dyn, rect.copy(), defaultFill);
		addOutline(dyn, rect.copy());

		// The check mark uses the top-left of getRect rather than of the frame, and is drawn only
		// when isVisible3 is true.
		if (element.isVisible3()) {
			FloatRectangle box = element.getRect().copy();
			addCheckMark(dyn, new PointF2(box.getX(), box.getY()));
		}
		return dyn;
	}

	public final Stroke2 buildListItem(com.aspose.slides.internal.bezier.Border border) {
		Stroke2 dyn = new Stroke2();

		FloatRectangle rect = border.getRect().copy();
		rect.inflate(0.0F, 2.0F);
		addFill(dyn, rect.copy(), defaultFill);

		// Text is drawn only for an index in [0, size). An index of -1 or one out of range leaves
		// the box empty but keeps the outline and marker.
		if (border.getSelectedIndex() > -1 && border.getSelectedIndex() < border.getItems().size()) {
			Group textRun = new Group(border.getFont(), 
				neutralColor, neutralColor, 
				new PointF2(0.0F, 0.0F),
				(String) border.getItems().get_Item(border.getSelectedIndex()),
				rect.getSize().toSize(), 0.0F);
			textRun.setMatrix(new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F,
				rect.getLocation().getX() + 1.0F,
				rect.getLocation().getY() + border.getSize().getHeight() / 2.0F
					+ (border.getFont().getAscent() + border.getFont().getDescent()) / 2.0F));
			dyn.add(textRun);
		}

		addOutline(dyn, rect.copy());
		// The marker sits 8 from the right edge and is centred vertically: right 120, top 10 and
		// height 20 give (112, 20).
		addArrowMarker(dyn, new PointF2(rect.getRight() - 8.0F, rect.getY() + (rect.getHeight() / 2.0F)));
		addShapeGeometry(dyn, rect.copy());

		return dyn;
	}

	public final Stroke2 buildRadioButton(com.aspose.slides.internal.bezier.RadioButton control) {
		Stroke2 dyn = new Stroke2();
		final float externalR = 3.5F;
		final float internalR = 1.5F;
		// Both circles are centred at location + (5, 5), the middle of a 10 by 10 box. addCircle
		// has no frame check, so the white outer circle is guarded here, while the black inner dot
		// depends only on isChecked.
		if (this.context.getSettings().isFieldFrameRendered())
			addCircle(control.getLocation().getX() + 5.0F, control.getLocation().getY() + 5.0F,
					externalR, dyn, new com.aspose.slides.internal.pen.SolidBrush(defaultFill));
		if (control.isChecked())
			addCircle(control.getLocation().getX() + 5.0F, control.getLocation().getY() + 5.0F,
					internalR, dyn, new com.aspose.slides.internal.pen.SolidBrush(neutralColor));
		return dyn;
	}

	public final Stroke2 buildLabel(com.aspose.slides.internal.bezier.FontElement label) {
		Stroke2 dyn = new Stroke2();

		FloatRectangle rect = label.getRect().copy();
		addFill(dyn, rect.copy(), secondaryFill);

		if (!StringUtil.isEmpty(label.getText())) {
			Group text = new Group(label.getFont(), 
				neutralColor, neutralColor,
				new PointF2(0.0F, 0.0F),
				label.getText(),
				rect.getSize().toSize(), 0.0F);
			SizeF2 textSize = label.getFont().measureText(label.getText()).getSize();
			PointF2 textLoc = new PointF2(textSize.getWidth() / 2.0F, textSize.getHeight() / 2.0F);
			// Text is placed from the spacing size alone: half the spacing width minus half the
			// text width across, and half the spacing height plus half the text height down.
			// Spacing 60 by 20 with text 40 by 10 gives (10, 15).
			PointF2 labelLoc = new PointF2(label.getSpacing().getWidth() / 2.0F, label.getSpacing().getHeight() / 2.0F);
			text.setMatrix(new com.aspose.slides.internal.pen.Matrix(1.0F, 0.0F, 0.0F, 1.0F,
				labelLoc.getX() - textLoc.getX(), labelLoc.getY() + textLoc.getY()));
			dyn.add(text);
		}

		addOutline(dyn, rect.copy());
		addShapeGeometry(dyn, rect.copy());

		return dyn;
	}

}
