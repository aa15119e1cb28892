package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.conversion.ObjectUtils;

/**
 * Drawing style settings; new instances start visible, smooth and enabled, with every other flag
 * false and numbers zero.
 */
public class DrawingAttributes
{
	private int style;
	private double opacity;
	private boolean visible;
	private double scale;
	private double spacing;
	private int count;
	private boolean smooth;
	private int level;
	private int index;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strike;
	private int shade;
	/**
	 * Color is cloned on get and set, so callers never share this instance's color.
	 */
	private Color color = new Color();
	private boolean enabled;
	private boolean filled;
	private boolean outlined;
	private boolean clipped;
	private boolean locked;

	public DrawingAttributes()
	{
		visible = true;
		smooth = true;
		enabled = true;
	}

	/**
	 * Copy constructor.
	 */
	public DrawingAttributes(DrawingAttributes props)
	{
		visible = props.visible;
		clipped = props.clipped;
		smooth = props.smooth;
		bold = props.bold;
		italic = props.italic;
		locked = props.locked;
		enabled = props.enabled;
		strike = props.strike;
		filled = props.filled;
		underline = props.underline;
		spacing = props.spacing;
		// Goes through setColor so the copy gets its own color clone.
		setColor(props.getColor());
		shade = props.shade;
		style = props.style;
		index = props.index;
		opacity = props.opacity;
		level = props.level;
		scale = props.scale;
		count = props.count;
		outlined = props.outlined;
	}

	/**
	 * Returns true if attribute values are same.
	 */
	public static boolean equalAttributes(DrawingAttributes a, DrawingAttributes b)
	{
		// Two nulls, or the same instance, count as equal; a single null never does. Numbers use
		// exact ==.
		return
			ObjectUtils.referenceEquals(a, b)
			||
			(
				(a != null && b != null)
				&&
				a.smooth == b.smooth && a.visible == b.visible && a.bold == b.bold && a.italic == b.italic && a.enabled == b.enabled
				&& a.strike == b.strike && a.underline == b.underline && a.spacing == b.spacing && Color.op_Equality(a.getColor(), b.getColor())
				&& a.style == b.style && a.opacity == b.opacity && a.level == b.level && a.count == b.count && a.scale == b.scale
				&& a.filled == b.filled && a.outlined == b.outlined && a.clipped == b.clipped
			);
	}

	/**
	 * Returns true if attribute values differ.
	 */
	public static boolean differs(DrawingAttributes a, DrawingAttributes b)
	{
		return !equalAttributes(a, b);
	}

	/**
	 * Checks for reference equality and compares attribute values.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Shortcut before the null and type checks in equalAttributes.
		if (obj == this)
			return true;

		if (!(obj instanceof DrawingAttributes))
			return false;

		return equalAttributes(this, (DrawingAttributes)obj);
	}

	/**
	 * Serves as a hash function for a particular type.
	 */
	@Override
	public int hashCode()
	{
		/*
		 * The important thing to remember is that equal attribute values *must*
		 * have the same hash code. So we just XOR the fields together.
		 */
		return style ^ (int)opacity ^ (getStyleFlags() << 16);
	}

	/**
	 * Returns style-element properties as Flags enumeration. 
	 */
	public int getStyleFlags()
	{
		// Bit 0 bold, bit 1 italic, bit 2 underline, bit 3 strike; e.g. bold with underline gives
		// 5.
		int flags = 0;

		if(bold)
		{
			flags |= 1<<0;
		}

		if(italic)
		{
			flags |= 1<<1;
		}

		if(underline)
		{
			flags |= 1<<2;
		}

		if(strike)
		{
			flags |= 1<<3;
		}

		return flags;

	}

	/**
	 * Defines the style of the <see cref="DrawingAttributes"/>.
	 */
	public int getStyle() {
		return style;
	}

	public void setStyle(int value) {
		style = value;
	}

	/**
	 * Specifies the opacity of the <see cref="DrawingAttributes"/>.
	 */
	public double getOpacity() {
		return opacity;
	}

	public void setOpacity(double value) {
		opacity = value;
	}

	/**
	 * Specifies visibility of the <see cref="DrawingAttributes"/>.
	 * True if <see cref="DrawingAttributes"/> are visible; otherwise, false.
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double value) {
		scale = value;
	}

	public double getSpacing() {
		return spacing;
	}

	public void setSpacing(double value) {
		spacing = value;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int value) {
		count = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are smoothed; otherwise, false.
	 */
	public boolean isSmooth() {
		return smooth;
	}

	public void setSmooth(boolean value) {
		smooth = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int value) {
		level = value;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean value) {
		bold = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn Italic; otherwise, false.
	 */
	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean value) {
		italic = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn underlined; otherwise, false.
	 */
	public boolean isUnderline() {
		return underline;
	}

	public void setUnderline(boolean value) {
		underline = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn Struck through; otherwise, false.
	 */
	public boolean isStrike() {
		return strike;
	}

	public void setStrike(boolean value) {
		strike = value;
	}

	/**
	 * Specifies the shading of the Pen of the <see cref="DrawingAttributes"/>.
	 */
	public int getShade() {
		return shade;
	}

	public void setShade(int value) {
		shade = value;
	}

	/**
	 * Specifies the color of the <see cref="DrawingAttributes"/>.
	 */
	public Color getColor()
	{
		return color.Clone();
	}

	public void setColor(Color value)
	{
		color = value.Clone();
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn Enabled; otherwise, false.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn Filled; otherwise, false.
	 */
	public boolean isFilled() {
		return filled;
	}

	public void setFilled(boolean value) {
		filled = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn with outlines; otherwise, false.
	 */
	public boolean isOutlined() {
		return outlined;
	}

	public void setOutlined(boolean value) {
		outlined = value;
	}

	/**
	 * True if <see cref="DrawingAttributes"/> are Drawn with clip path; otherwise, false.
	 */
	public boolean isClipped() {
		return clipped;
	}

	public void setClipped(boolean value) {
		clipped = value;
	}

	/**
	 * Describes whether the object is locked for modifications.
	 */
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean value) {
		locked = value;
	}
}
