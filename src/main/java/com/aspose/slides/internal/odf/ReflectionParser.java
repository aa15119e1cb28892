/*
 * Holds the fourteen numeric, alignment and flag settings of a reflection effect, reads them from
 * the attributes of one XML element, and writes them back as attributes. Reading goes from
 * readContent to readAttributes, which fills each field from its attribute and scales raw integers
 * into working units. It then returns the reader to the element, and every child element is
 * skipped. setDefaults supplies the values that writeXml compares against, so a field still at its
 * default is left out of the output. The getters and setters expose the fields directly in working
 * units.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ReflectionParser extends BaseElement {
	/**
	 * Stored in working units, for example a raw blurRad of "25400" becomes 2.0 (25400 / 12700),
	 * and writeXml multiplies by 12700 again.
	 */
	private double blurRadius;
	/**
	 * startAlpha, startPos, endAlpha, endPos, scaleX and scaleY hold plain percent numbers, so
	 * both "50%" and "50000" read as 50.0.
	 */
	private float startAlpha;
	private float startPos;
	private float endAlpha;
	private float endPos;
	private double distance;
	/**
	 * direction, fadeDirection, skewX and skewY hold the raw value divided by 60000, so "5400000"
	 * reads as 90.0.
	 */
	private float direction;
	private float fadeDirection;
	private float scaleX;
	private float scaleY;
	private float skewX;
	private float skewY;
	/**
	 * Holds the byte code produced by AlignmentConverter, not the attribute text.
	 */
	private byte alignment;
	private boolean rotateWithShape;

	/**
	 * Parsed once with the same converter that reads algn, so the equality check in writeXml
	 * compares codes of the same kind.
	 */
	public static final byte defaultAlignment = AlignmentConverter.parse("b");
	/**
	 * indexOf gives a name's position in this list, and the case labels in readAttributes depend
	 * on it: 0 is blurRad and 13 is rotWithShape. Reordering the names would remap every case.
	 */
	private static final NameIndex attributeKeys = new NameIndex("blurRad", "stA", "stPos", "endA", "endPos", "dist",
			"dir", "fadeDir", "sx", "sy", "kx", "ky", "algn", "rotWithShape");

	@Override
	protected void readContent(XmlReader reader) {
		// Saved before readAttributes moves the reader, so the loop can recognize the node that
		// ends this element by its local name.
		String name = reader.getLocalName();

		// Attributes are read first, and readAttributes returns to the element so that
		// isEmptyElement below tests the element itself.
		readAttributes(reader);

		// A self-closing element has no children, so the scan loop is not entered.
		if (reader.isEmptyElement()) {
			return;
		}

		// after a skip the reader already stands on the following node
		boolean skipped = false;
		// Runs until the reader has no more nodes or stands on a type-15 node whose local name
		// equals the saved name. After a skip, read() is bypassed and an end-of-file test takes
		// its place.
		while ((skipped && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), name))) {
			skipped = false;

			if (reader.getNodeType() == 1) {
				// Every child element reaches the default branch, so its whole subtree is skipped
				// and nothing is stored.
				switch (attributeKeys.indexOf(reader.getLocalName())) {

				default: {
					reader.skip();
					// Without this flag, the next loop test would call read() and pass over the
					// node that skip already moved to.
					skipped = true;
					continue;
				}

				}
			}
		}
	}

	/**
	 * Visits each attribute of the current element, trying the raw name first and then the name
	 * from resolveName. It ends by moving back to the element.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations carry no setting and are passed over.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			// Stays true when the raw name matched one of the fourteen keys, and otherwise lets
			// the resolved name have a second try.
			boolean handled = true;
			// percentages come either as "50%" or in thousandths of a percent
			switch (attributeKeys.indexOf(reader.getName())) {

			case 0:
				// Parsed as a double, so fractional raw values are kept, for example "6350" gives
				// 0.5.
				blurRadius = XmlNumberConverter.parseDouble(reader.getValue()) / 12700.0;
				break;
			case 1:
				// With a trailing '%', the suffix is cut off and the rest parsed, so "50%" gives
				// 50.0. Otherwise the integer is divided by 1000, so "75000" gives 75.0. An empty
				// value has no last character, so charAt throws.
				startAlpha = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) XmlNumberConverter
								.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
				break;
			case 2:
				startPos = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) XmlNumberConverter
								.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
				break;
			case 3:
				endAlpha = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) XmlNumberConverter
								.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
				break;
			case 4:
				endPos = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) XmlNumberConverter
								.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
				break;
			case 5:
				distance = XmlNumberConverter.parseDouble(reader.getValue()) / 12700.0;
				break;
			case 6:
				// Parsed as a long and divided in float, for example "2700000" gives 45.0.
				direction = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
				break;
			case 7:
				fadeDirection = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
				break;
			case 8:
				scaleX = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) XmlNumberConverter
								.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
				break;
			case 9:
				scaleY = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
						? (float) XmlNumberConverter
								.parseDouble(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
						: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
				break;
			case 10:
				skewX = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
				break;
			case 11:
				skewY = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
				break;
			case 12:
				alignment = AlignmentConverter.parse(reader.getValue());
				break;
			case 13:
				// rotWithShape is converted by parseBoolean, not compared as text.
				rotateWithShape = XmlNumberConverter.parseBoolean(reader.getValue());
				break;

			default: {
				// An unmatched raw name falls through to the resolved-name switch below.
				handled = false;
				break;
			}
			}

			// unknown name: try again with the resolved attribute name
			if (!handled) {
				// Applies the same conversions as the first switch to the name from resolveName. A
				// name matching neither is ignored, and each case ends the iteration because
				// nothing follows the switch.
				switch (attributeKeys.indexOf(resolveName(reader))) {

				case 0:
					blurRadius = XmlNumberConverter.parseDouble(reader.getValue()) / 12700.0;
					break;
				case 1:
					startAlpha = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
							? (float) XmlNumberConverter.parseDouble(
									StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
							: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
					continue;
				case 2:
					startPos = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
							? (float) XmlNumberConverter.parseDouble(
									StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
							: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
					continue;
				case 3:
					endAlpha = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
							? (float) XmlNumberConverter.parseDouble(
									StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
							: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
					continue;
				case 4:
					endPos = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
							? (float) XmlNumberConverter.parseDouble(
									StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
							: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
					continue;
				case 5:
					distance = XmlNumberConverter.parseDouble(reader.getValue()) / 12700.0;
					continue;
				case 6:
					direction = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
					continue;
				case 7:
					fadeDirection = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
					continue;
				case 8:
					scaleX = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
							? (float) XmlNumberConverter.parseDouble(
									StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
							: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
					continue;
				case 9:
					scaleY = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
							? (float) XmlNumberConverter.parseDouble(
									StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1))
							: XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
					continue;
				case 10:
					skewX = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
					continue;
				case 11:
					skewY = XmlNumberConverter.parseLong(reader.getValue()) / 60000.0f;
					continue;
				case 12:
					alignment = AlignmentConverter.parse(reader.getValue());
					continue;
				case 13:
					rotateWithShape = XmlNumberConverter.parseBoolean(reader.getValue());
					continue;

				default:
					continue;
				}
			}
		}

		// Returns the reader from the last attribute to the owning element, which readContent
		// needs for isEmptyElement and for reading children.
		reader.moveToElement();
	}

	/**
	 * Fills the fields by parsing the element the reader stands on, through the inherited
	 * readFrom.
	 */
	public ReflectionParser(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * Builds an instance without XML through the inherited initialize.
	 */
	public ReflectionParser() {
		initialize();
	}

	/**
	 * These values must match the comparisons in writeXml, because a field equal to its value here
	 * is omitted when written.
	 */
	@Override
	protected void setDefaults() {
		blurRadius = 0d;
		startAlpha = 100.0f;
		startPos = 0.0f;
		endAlpha = 0.0f;
		endPos = 100.0f;
		distance = 0d;
		direction = 0.0f;
		fadeDirection = 90.0f;
		scaleX = 100.0f;
		scaleY = 100.0f;
		skewX = 0.0f;
		skewY = 0.0f;
		alignment = defaultAlignment;
		rotateWithShape = true;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		// Called with the prefix and element name before any attribute and paired with
		// writeEndElement at the end, so every attribute is set between the two calls.
		resolver.addRelationship(prefix, elementName, null);

		// Omitted at the default 0, and otherwise scaled back with roundToEven, so 2.0 becomes
		// "25400".
		if (blurRadius != 0) {
			resolver.setAttributeValue("blurRad", XmlNumberConverter.formatLong(
					TypeChecks.toInt64(MathHelper.roundToEven(blurRadius * 12700d), 14)));
		}

		if (startAlpha != 100.0f) {
			// usePercentSuffix picks the text form, so 50.0 is written either as the formatFloat
			// text followed by '%' or as the integer 50000.
			if (resolver.usePercentSuffix) {
				resolver.setAttributeValue("stA",
						StringUtil.concatAll(XmlNumberConverter.formatFloat(startAlpha), "%"));
			} else {
				resolver.setAttributeValue("stA",
						XmlNumberConverter.formatInt(
								TypeChecks.toInt32(MathHelper.roundToEven(startAlpha * 1000.0f), 14)));
			}
		}

		if (startPos != 0.0f) {
			if (resolver.usePercentSuffix) {
				resolver.setAttributeValue("stPos",
						StringUtil.concatAll(XmlNumberConverter.formatFloat(startPos), "%"));
			} else {
				resolver.setAttributeValue("stPos",
						XmlNumberConverter.formatInt(
								TypeChecks.toInt32(MathHelper.roundToEven(startPos * 1000.0f), 14)));
			}
		}

		if (endAlpha != 0.0f) {
			if (resolver.usePercentSuffix) {
				resolver.setAttributeValue("endA",
						StringUtil.concatAll(XmlNumberConverter.formatFloat(endAlpha), "%"));
			} else {
				resolver.setAttributeValue("endA",
						XmlNumberConverter.formatInt(
								TypeChecks.toInt32(MathHelper.roundToEven(endAlpha * 1000.0f), 14)));
			}
		}

		if (endPos != 100.0f) {
			if (resolver.usePercentSuffix) {
				resolver.setAttributeValue("endPos",
						StringUtil.concatAll(XmlNumberConverter.formatFloat(endPos), "%"));
			} else {
				resolver.setAttributeValue("endPos",
						XmlNumberConverter.formatInt(
								TypeChecks.toInt32(MathHelper.roundToEven(endPos * 1000.0f), 14)));
			}
		}

		if (distance != 0) {
			resolver.setAttributeValue("dist", XmlNumberConverter.formatLong(
					TypeChecks.toInt64(MathHelper.roundToEven(distance * 12700d), 14)));
		}

		// Angles are scaled back by 60000, so 45.0 is written as 2700000.
		if (direction != 0.0f) {
			resolver.setAttributeValue("dir",
					XmlNumberConverter
							.formatInt(TypeChecks.toInt32(MathHelper.roundToEven(direction * 60000.0f), 14)));
		}

		if (fadeDirection != 90.0f) {
			resolver.setAttributeValue("fadeDir",
					XmlNumberConverter
							.formatInt(TypeChecks.toInt32(MathHelper.roundToEven(fadeDirection * 60000.0f), 14)));
		}

		if (scaleX != 100.0f) {
			if (resolver.usePercentSuffix) {
				resolver.setAttributeValue("sx",
						StringUtil.concatAll(XmlNumberConverter.formatFloat(scaleX), "%"));
			} else {
				resolver.setAttributeValue("sx",
						XmlNumberConverter.formatInt(
								TypeChecks.toInt32(MathHelper.roundToEven(scaleX * 1000.0f), 14)));
			}
		}

		if (scaleY != 100.0f) {
			if (resolver.usePercentSuffix) {
				resolver.setAttributeValue("sy",
						StringUtil.concatAll(XmlNumberConverter.formatFloat(scaleY), "%"));
			} else {
				resolver.setAttributeValue("sy",
						XmlNumberConverter.formatInt(
								TypeChecks.toInt32(MathHelper.roundToEven(scaleY * 1000.0f), 14)));
			}
		}

		if (skewX != 0.0f) {
			resolver.setAttributeValue("kx",
					XmlNumberConverter
							.formatInt(TypeChecks.toInt32(MathHelper.roundToEven(skewX * 60000.0f), 14)));
		}

		if (skewY != 0.0f) {
			resolver.setAttributeValue("ky",
					XmlNumberConverter
							.formatInt(TypeChecks.toInt32(MathHelper.roundToEven(skewY * 60000.0f), 14)));
		}

		// Written only when the code differs from the one parsed from "b".
		if (alignment != defaultAlignment) {
			resolver.setAttributeValue("algn", AlignmentConverter.format(alignment));
		}

		// Written only when false, so the value emitted here is always "0", and the default true
		// is left out.
		if (rotateWithShape == false) {
			resolver.setAttributeValue("rotWithShape", rotateWithShape ? "1" : "0");
		}

		resolver.writeEndElement();
	}

	/**
	 * The accessors read and write the fields in working units with no range check or rescaling,
	 * and only writeXml converts back.
	 */
	public final double getBlurRadius() {
		return blurRadius;
	}

	public final void setBlurRadius(double value) {
		blurRadius = value;
	}

	public final float getStartAlpha() {
		return startAlpha;
	}

	public final void setStartAlpha(float value) {
		startAlpha = value;
	}

	public final float getStartPos() {
		return startPos;
	}

	public final void setStartPos(float value) {
		startPos = value;
	}

	public final float getEndAlpha() {
		return endAlpha;
	}

	public final void setEndAlpha(float value) {
		endAlpha = value;
	}

	public final float getEndPos() {
		return endPos;
	}

	public final void setEndPos(float value) {
		endPos = value;
	}

	public final double getDistance() {
		return distance;
	}

	public final void setDistance(double value) {
		distance = value;
	}

	public final float getDirection() {
		return direction;
	}

	public final void setDirection(float value) {
		direction = value;
	}

	public final float getFadeDirection() {
		return fadeDirection;
	}

	public final void setFadeDirection(float value) {
		fadeDirection = value;
	}

	public final float getScaleX() {
		return scaleX;
	}

	public final void setScaleX(float value) {
		scaleX = value;
	}

	public final float getScaleY() {
		return scaleY;
	}

	public final void setScaleY(float value) {
		scaleY = value;
	}

	public final float getSkewX() {
		return skewX;
	}

	public final void setSkewX(float value) {
		skewX = value;
	}

	public final float getSkewY() {
		return skewY;
	}

	public final void setSkewY(float value) {
		skewY = value;
	}

	public final byte getAlignment() {
		return alignment;
	}

	public final void setAlignment(byte value) {
		alignment = value;
	}

	public final boolean getRotateWithShape() {
		return rotateWithShape;
	}

	public final void setRotateWithShape(boolean value) {
		rotateWithShape = value;
	}

	/**
	 * Adds no members to ConversionBase.
	 */
	public static abstract class ReflectionSetter extends ConversionBase {
	}

	/**
	 * Subclasses supply create, which returns a ReflectionParser.
	 */
	public static abstract class ReflectionGetter extends ConversionBase {
		public abstract ReflectionParser create();
	}
}
