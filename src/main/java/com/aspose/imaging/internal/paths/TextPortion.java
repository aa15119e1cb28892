package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Portion of text.
 */
@SerializableAttribute
public class TextPortion extends ShapeElement {

	private String text;
	private String alternateText;
	private SizeF2 origin;
	private boolean bold;
	private int alignment;
	private Color2 textFormat;
	private FontMetrics2 font;

	private static final int DEFAULT_ALIGNMENT = 0;
	
	private static final FontMetrics2 defaultFont = 
		FontFactory.getInstance().createFont("Times New Roman", 12.0F, 0);

	private boolean wrapped = false;
	private float fontSize;

	/**
	 * Instantiates a new polyline text.
	 *
	 * @param pathPoint
	 *            The path point.
	 * @param alternateText
	 *            The text.
	 * @param size
	 *            The text's size.
	 * @param bold
	 *            A value indicating whether the text is bold.
	 */
	public TextPortion(final PathPoint pathPoint, final String alternateText, final SizeF2 size, final boolean bold) {
		// The base point moves left by 1.75 and the width grows by 3.5, so the box is padded by
		// 1.75 on each side; for x 10 and width 20 the box starts at 8.25 and is 23.5 wide.
		super(new PathPoint(pathPoint.getX() - 1.75F, pathPoint.getY()), alternateText);
		text = StringUtils2.EMPTY;
		// The constructor text goes only to the base class; this field is reset to empty.
		this.alternateText = StringUtils2.EMPTY;
		origin = SizeF2.EMPTY.copy();
		alignment = 0;
		textFormat = Color2.DEFAULT;
		font = defaultFont;
		wrapped = false;
		fontSize = 0;
		// Replaces the empty origin set just above with the padded size.
		origin = new SizeF2(size.getWidth() + 3.5F, size.getHeight());
		this.bold = bold;
	}

	public TextPortion() {
		text = StringUtils2.EMPTY;
		this.alternateText = StringUtils2.EMPTY;
		origin = SizeF2.EMPTY.copy();
		alignment = 0;
		textFormat = Color2.DEFAULT;
		font = defaultFont;
		wrapped = false;
		fontSize = 0;
	}

	@Override
	public void accept(final ElementVisitor visitor) {
		// Hidden portions are skipped by every visitor, so they are neither scaled nor measured.
		if (this.isVisible()) {
			visitor.visitPolyline(this);
		}
	}

	/**
	 * Gets a value indicating whether the text is bold.
	 *
	 * @return true if the text is bold.
	 */
	public boolean isBold() {
		return bold;
	}

	/**
	 * Sets a value indicating whether the text is bold.
	 *
	 * @param bold
	 *            true if the text is bold.
	 */
	public void setBold(boolean bold) {
		this.bold = bold;
	}

	/**
	 * Gets the alignment.
	 *
	 * @return The alignment.
	 */
	public int getAlignment() {
		return alignment;
	}

	/**
	 * Sets the alignment.
	 *
	 * @param alignment
	 *            The alignment.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * Gets the text.
	 *
	 * @return The text.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the text.
	 *
	 * @param text
	 *            The text.
	 */
	public void setText(final String text) {
		this.text = text;
	}

	/**
	 * Gets the displayed text.
	 *
	 * @return The text.
	 */
	public String getDisplayText() {
		// The bold flag chooses which of the two strings is shown and edited.
		if (bold) {
			return this.alternateText;
		} else {
			return this.text;
		}
	}

	/**
	 * Sets the displayed text.
	 *
	 * @param value
	 *            The text.
	 */
	public void setDisplayText(final String value) {
		if (bold) {
			this.alternateText = value;
		} else {
			this.text = value;
		}
	}

	/**
	 * Gets the font.
	 *
	 * @return The font.
	 */
	public FontMetrics2 getFont() {
		return font;
	}

	/**
	 * Sets the font.
	 *
	 * @param font
	 *            The font.
	 */
	public void setFont(FontMetrics2 font) {
		this.font = font;
	}

	/**
	 * Gets the origin.
	 *
	 * @return The origin.
	 */
	public SizeF2 getOrigin() {
		return origin;
	}

	/**
	 * Copies the provided size into the origin.
	 *
	 * @param value
	 *            The size.
	 */
	public void moveBy(final SizeF2 value) {
		// Copies into the existing origin object, so callers holding it see the change.
		value.copyTo(this.origin);
	}

	/**
	 * Gets the format.
	 *
	 * @return The format.
	 */
	public Color2 getFormat() {
		return textFormat;
	}

	/**
	 * Sets the format.
	 *
	 * @param textColor
	 *            The format.
	 */
	public void setFormat(final Color2 textColor) {
		textFormat = textColor;
	}

	/**
	 * Gets the bounds.
	 *
	 * @return The bounds.
	 */
	@Override
	public RectangleD getBounds() {
		// The bounds use the point as the corner and the origin as width and height.
		return new RectangleD(this.getPoint(), origin);
	}

	/**
	 * Gets the size of the font.
	 *
	 * @return The size of the font.
	 */
	public float getFontSize() {
		return fontSize;
	}

	/**
	 * Sets the size of the font.
	 *
	 * @param value
	 *            The size of the font.
	 */
	public void setFontSize(float value) {
		fontSize = value;
	}

	/**
	 * get a value indicates if this portion of text has been wrapped
	 *
	 * @return true if the portion has been wrapped.
	 */
	public boolean isWrapped() {
		return wrapped;
	}

	/**
	 * set a value indicates if this portion of text has been wrapped
	 *
	 * @param wrapped
	 *            true if the portion has been wrapped.
	 */
	public void setWrapped(boolean wrapped) {
		this.wrapped = wrapped;
	}
}
