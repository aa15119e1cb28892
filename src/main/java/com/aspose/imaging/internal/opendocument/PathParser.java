/*
 * Turns a path string into an array of graphic objects, one for each drawing command it finds.
 * parse first runs insertSpaces so that command letters and minus signs become separate tokens. It
 * then walks the tokens and keeps the last command letter, so a bare group of numbers repeats that
 * command. Each command builds its object and hands it to a private helper, which reads that
 * command's numbers, scales them, adds the offset for upper-case absolute commands and returns the
 * index of the next unread token. Most helpers throw on a missing or non-numeric argument, while
 * curve commands stop quietly at the first token that is not a number.
 */
package com.aspose.imaging.internal.opendocument;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdAngleEllipse;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdArc;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdClosePath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCurveTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEllipticalQundrant;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEndPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdGraphicObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLineTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMoveTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdNoFillPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdNoStrokePath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdShortCurveTo;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.parsing.FloatParser;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Path analyzer.
 */
public final class PathParser
{
	/**
	 * Command list
	 */
	private static final StringIndexMap COMMANDS = new StringIndexMap("l", "L", "m", "M", "u", "U", "c", "C", "b", "B", "v", "V", "H", "h", "w", "W", "z", "Z", "n", "N", "f", "F", "s", "S", "y", "Y", "x", "X");
	
	/**
	 * Parse buffer with coordinates and generate object list
	 */
	public static OdGraphicObject[] parse(String data, OdObject parent, double scaleX, double scaleY,
			PointF offset, boolean contextIsValid)
	{
		List<OdGraphicObject> list = new List<OdGraphicObject>();
		// Splitting on single spaces relies on insertSpaces having separated letters and signs;
		// for example "M10 20L30 40" becomes the tokens M, 10, 20, L, 30, 40.
		String[] values = StringUtils2.split(insertSpaces(data), ' ');
		// command lives on from one pass to the next: when a token is a number rather than a
		// letter, the previous command is used again, so "L 1 2 3 4" yields two line-to objects.
		String command = StringUtils2.EMPTY;
		for (int index = 0; index < values.length;)
		{
			int first = index;
			String currentValue = StringUtils2.trim(values[index]);
			// Letters such as A, Q or T pass this test but are not in COMMANDS, so no case builds
			// an item for them and the unknown-character exception follows.
			if (currentValue.length() == 1 && StringUtils2.contains("ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz", currentValue))
			{
				command = currentValue;
				index++;
			}
			
			OdGraphicObject item = null;
			// Case numbers are positions in COMMANDS, which lists each letter pair in turn (H
			// before h), so reordering that list would send letters to the wrong branch; each pair
			// shares one branch, and the upper-case letter marks absolute coordinates.
			switch(COMMANDS.indexOf(command))
			{
			//{"l", "L"}
			case 0:
			case 1:
				{
					OdLineTo lineTo = new OdLineTo(parent);
					item = lineTo;
					// Example: absolute L with "10 20", scale 2 and 3 and offset (5,5) gives the
					// point (25,65); relative l drops the offset and gives (20,60).
					lineTo.setAbsoluteCoordinates("L".equals(command));
					index = parseLineTo(values, index, lineTo, (float)scaleX, (float)scaleY, offset);
				}
				break;
				//{"m", "M"}
			case 2:
			case 3:
				{
					OdMoveTo moveTo = new OdMoveTo(parent);
					item = moveTo;
					moveTo.setAbsoluteCoordinates("M".equals(command));
					index = parseMoveTo(values, index, moveTo, (float)scaleX, (float)scaleY, offset);
				}
				break;
				//{"u", "U"}
			case 4:
			case 5:
				{
					OdAngleEllipse ellipse = new OdAngleEllipse(parent);
					item = ellipse;
					ellipse.setAbsoluteCoordinates("U".equals(command));
					index = parseAngleEllipse(values, index, ellipse, (float)scaleX, (float)scaleY, offset);
					ellipse.setKind(3);
				}
				break;
				//{"c", "C"}
			case 6:
			case 7:
				{
					OdCurveTo curveTo = new OdCurveTo(parent);
					item = curveTo;
					curveTo.setAbsoluteCoordinates("C".equals(command));
					index = parseCurveTo(values, index, curveTo, (float)scaleX, (float)scaleY, offset);
				}
				break;
				//{"b", "B"}
			case 8:
			case 9:
				{
					OdArc arc = new OdArc(parent);
					item = arc;
					arc.setAbsoluteCoordinates("B".equals(command));
					index = parseArc(values, index, arc, (float)scaleX, (float)scaleY, offset);
				}
				break;
				//{"v", "V"}
			case 10:
			case 11:
				{
					// contextIsValid decides what v/V means: either a vertical line-to that reads
					// one number, or the same eight-number arc as b/B, marked clockwise and not
					// arc-to.
					if (contextIsValid)
					{
						OdLineTo lineTo = new OdLineTo(parent);
						item = lineTo;
						lineTo.setAbsoluteCoordinates("V".equals(command));
						lineTo.setVertical(true);
						index = parseVerticalLineTo(values, index, lineTo, (float)scaleX, (float)scaleY, offset);
					}
					else
					{
						OdArc arc = new OdArc(parent);
						item = arc;
						arc.setAbsoluteCoordinates("V".equals(command));
						index = parseArc(values, index, arc, (float)scaleX, (float)scaleY, offset);

						arc.setClockWise(true);
						arc.setArcTo(false);
					}
				}
				break;
				//{"H", "h"}
			case 12:
			case 13:
				{
					OdLineTo lineTo = new OdLineTo(parent);
					item = lineTo;
					lineTo.setAbsoluteCoordinates("H".equals(command));
					lineTo.setHorizontal(true);
					index = parseHorizontalLineTo(values, index, lineTo, (float)scaleX, (float)scaleY, offset);
				}
				break;
				//{"w", "W"}
			case 14:
			case 15:
				{
					// w/W reads the eight-number arc like b/B, then marks it clockwise and arc-to,
					// which is what separates it from the V branch taken without context.
					OdArc arc = new OdArc(parent);
					item = arc;
					arc.setAbsoluteCoordinates("W".equals(command));
					index = parseArc(values, index, arc, (float)scaleX, (float)scaleY, offset);

					arc.setClockWise(true);

					arc.setArcTo(true);
				}
				break;
				//{"z", "Z"}
			case 16:
			case 17:
				{
					// z, n and f take no numbers, so index moves only past the letter; a number
					// right after them leaves index equal to first and is rejected below.
					item = new OdClosePath(parent);
				}
				break;
				//{"n", "N"}
			case 18:
			case 19:
				{
					item = new OdEndPath(parent);
				}
				break;
				//{"f", "F"}
			case 20:
			case 21:
				{
					item = new OdNoFillPath(parent);
				}
				break;
				//{"s", "S"}
			case 22:
			case 23:
				// As with V, contextIsValid decides S: either a short curve that reads point pairs
				// like C, or a no-stroke marker that reads nothing.
				if (contextIsValid)
				{
					OdShortCurveTo curveTo = new OdShortCurveTo(parent);
					item = curveTo;
					curveTo.setAbsoluteCoordinates("S".equals(command));
					index = parseCurveTo(values, index, curveTo, (float)scaleX, (float)scaleY, offset);
				}
				else
				{
					item = new OdNoStrokePath(parent);
				}
				break;
				//{"y", "Y"}
			case 24:
			case 25:
				{
					OdEllipticalQundrant e = new OdEllipticalQundrant(parent);
					item = e;
					e.setAbsoluteCoordinates("Y".equals(command));
					// y/Y and x/X read the same single point and differ only in this axis flag,
					// false here and true for x/X.
					e.setAxisX(false);
					index = parseQuadrant(values, index, e, (float)scaleX, (float)scaleY, offset);
				}
				break;
				//{"x", "X"}
			case 26:
			case 27:
				{
					OdEllipticalQundrant e = new OdEllipticalQundrant(parent);
					item = e;
					e.setAbsoluteCoordinates("X".equals(command));
					e.setAxisX(true);
					index = parseQuadrant(values, index, e, (float)scaleX, (float)scaleY, offset);
				}
				break;
			}

			if (item == null)
			{
				// Also raised when the input starts with a number, since command is still empty
				// then and matches no case.
				throw new com.aspose.imaging.internal.Exceptions.Exception(
						StringUtils2.format("Unknown character - {0}", new Object[] { command }));
			}
			// A token that is neither a command letter nor read as an argument would be met again
			// on the next pass, so it is rejected.
			if (index == first)
			{
				throw new com.aspose.imaging.internal.Exceptions.Exception(
						StringUtils2.format("Unexpected token - {0}", new Object[] { currentValue }));
			}
			list.addItem(item);
		}
		// Objects come out in the order their commands appear in the string.
		return list.toArray(new OdGraphicObject[0]);
	}

	/**
	 * Insert spaces between curve info
	 */
	public static String insertSpaces(String data)
	{
		// Each character of the set, the command letters plus '-', gets its own full pass over the
		// string, so later passes see the spaces added by earlier ones.
		String d = data;
		for (int j = 0; j < "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz-".length(); j++)
		{
			int start = 0, i = 0;
			// start moves past every insertion so the same occurrence is not found twice; in "M 10
			// 20L30 40" the L at index 7 gets a space after it, start becomes 9, then a space goes
			// before it, giving "M 10 20 L 30 40".
			while ((i = StringUtils2.indexOf(d, "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz-".charAt(j), start)) > -1)
			{
				start = i + 1;
				if (d.length() > start)
				{
					// A minus sign gets no space after it, so it stays attached to its number,
					// while the space added before it splits "10-5" into "10" and "-5".
					if (d.charAt(start) != ' ' && d.charAt(i) != '-')
						d = StringUtils2.insert(d, start, " ");
					++start;
				}

				// The space before is added after the space after, because inserting at i shifts
				// the character right and would make i stale for the first step.
				if (i - 1 > 0 && d.charAt(i - 1) != ' ')
					d = StringUtils2.insert(d, i, " ");
			}
		}
		return d;
	}

	/**
	 * LineTo Parser
	 */
	private static int parseLineTo(String[] array, int i, OdLineTo lineTo, float scaleX, float scaleY, PointF offset)
	{
		// Relative commands swap the offset for PointF.getEmpty(), so only absolute coordinates
		// are shifted; scaling applies in both cases.
		if (!lineTo.getAbsoluteCoordinates())
		{
			offset = PointF.getEmpty();
		}

		// Two tokens must remain from i, meaning i + 1 must be a valid index, before either is
		// read.
		if (i + 1 >= array.length)
		{
			throw new ArgumentException("The LineTo have two arguments");
		}
		
		float x = 0, y = 0;

		// FloatParser.tryParse reports success and writes the value into the one-element array,
		// which is why each number gets its own new array.
		float[] parsed = { x };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		x = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The LineTo x argument expected numeric");
		}

		parsed = new float[] { y };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The LineTo y argument expected numeric");
		}

		lineTo.setCoordinates(new PointF(x * scaleX + offset.getX(), y * scaleY + offset.getY()));
		// The returned index points just past y, where parse resumes on its next pass.
		return i;
	}

	/**
	 * LineTo Vertical analyzer
	 */
	private static int parseVerticalLineTo(String[] array, int i, OdLineTo lineTo, float scaleX, float scaleY,
			PointF offset)
	{
		if (!(lineTo.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		// Only one token is needed here, despite the wording of the message.
		if (i >= array.length)
		{
			throw new ArgumentException("The LineTo have two arguments");
		}

		float x = 0, y = 0;

		float[] parsed = { y };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		y = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The LineTo y argument expected numeric");
		}

		// x is left at 0, unscaled and without offset; only y carries the parsed value.
		lineTo.setCoordinates(new PointF(x, y * scaleY + offset.getY()));
		return i;
	}

	/**
	 * LineTo Horizontal Analyzer
	 */
	private static int parseHorizontalLineTo(String[] array, int i, OdLineTo lineTo, float scaleX, float scaleY,
			PointF offset)
	{
		if (!(lineTo.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		if (i >= array.length)
		{
			throw new ArgumentException("The LineTo have two arguments");
		}

		float x = 0, y = 0;

		float[] parsed = { x };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		x = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The LineTo x argument expected numeric");
		}

		// This mirrors the vertical case: y is left at 0, and only x carries the parsed, scaled
		// and offset value.
		lineTo.setCoordinates(new PointF(x * scaleX + offset.getX(), y));
		return i;
	}

	/**
	 * Parse MoveTo opcode
	 */
	private static int parseMoveTo(String[] array, int i, OdMoveTo moveTo, float scaleX, float scaleY, PointF offset)
	{
		if (!(moveTo.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		if (i + 1 >= array.length)
		{
			throw new ArgumentException("The MoveTo have two arguments");
		}

		float x = 0, y = 0;

		float[] parsed = { x };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		x = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The MoveTo x argument expected numeric");
		}

		parsed = new float[] { y };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The MoveTo y argument expected numeric");
		}

		// Uses the same arithmetic as parseLineTo: scale first, then add the offset for absolute
		// commands.
		moveTo.setCoordinates(new PointF(x * scaleX + offset.getX(), y * scaleY + offset.getY()));
		return i;
	}

	/**
	 * Angle ellipse (U) analyzer
	 */
	private static int parseAngleEllipse(String[] array, int i, OdAngleEllipse ellipse, float scaleX, float scaleY,
			PointF offset)
	{
		if (!(ellipse.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		// Six tokens must remain: centre x and y, horizontal and vertical radius, start angle and
		// end angle.
		if (i + 5 >= array.length)
		{
			throw new ArgumentException("The AngleEllipse have six arguments");
		}

		float x = 0, y = 0, fwidth = 0, fheight = 0, fstart = 0, fend = 0;

		float[] parsed = { x };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		x = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse x argument expected numeric");
		}

		parsed = new float[] { y };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse y argument expected numeric");
		}

		parsed = new float[] { fwidth };
		isValid = FloatParser.tryParse(array[i++], parsed);
		fwidth = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse width argument expected numeric");
		}

		parsed = new float[] { fheight };
		isValid = FloatParser.tryParse(array[i++], parsed);
		fheight = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse height argument expected numeric");
		}

		parsed = new float[] { fstart };
		isValid = FloatParser.tryParse(array[i++], parsed);
		fstart = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse startAngle argument expected numeric");
		}

		parsed = new float[] { fend };
		isValid = FloatParser.tryParse(array[i++], parsed);
		fend = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse endAngle argument expected numeric");
		}

		// Each radius is scaled on the same axis as the matching centre coordinate; the angles are
		// kept as read.
		x *= scaleX;
		y *= scaleY;
		fwidth *= scaleX;
		fheight *= scaleY;
		// Example: centre (10,10) with radii 4 and 2, scale 1 and no offset gives a rectangle at
		// (6,8) of size 8 by 4.
		ellipse.setRectangle(new RectangleF(offset.getX() + (x - fwidth), offset.getY() + (y - fheight), fwidth * 2.0f,
				fheight * 2.0f));

		ellipse.setStartAngle(fstart);
		ellipse.setEndAngle(fend);
		return i;
	}

	/**
	 * CurveTo analyzer
	 */
	private static int parseCurveTo(String[] array, int i, OdCurveTo curveTo, float scaleX, float scaleY,
			PointF offset)
	{
		if (!(curveTo.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		List<PointF> list = new List<PointF>();
		// start tracks the first token not taken into a complete point, and it is the value
		// returned.
		int start = i;
		// Unlike the other helpers, this loop takes every following number pair, so one C, c or S
		// object holds all its points and the command letter is not reused for them.
		for (int j = start; j < array.length; j+=2)
		{
			float x = 0, y = 0;

			start = j;
			float[] parsed = { x };
			boolean isValid = FloatParser.tryParse(array[j], parsed);
			x = parsed[0];
			if (!isValid)
			{
				// A non-numeric x ends the points with start on that token, normally the next
				// command letter; tokens C 1 2 3 4 L give points (1,2) and (3,4) and return the
				// index of L.
				break;
			}

			start = j + 1;
			// A lone final number has no y, so it adds no point, and start ends at array.length.
			if (array.length > j + 1)
			{
				parsed = new float[] { y };
				isValid = FloatParser.tryParse(array[j + 1], parsed);
				y = parsed[0];
				if (!isValid)
				{
					// If y is not numeric, start stays on that token and the x before it yields no
					// point.
					break;
				}

				PointF point = new PointF(x * scaleX, y * scaleY);
				list.addItem(new PointF(point.getX() + offset.getX(), point.getY() + offset.getY()));
			}
		}

		// With no numbers after the letter, the object is still added, holding an empty point
		// array.
		curveTo.setPoints(list.toArray(new PointF[0]));
		return start;
	}

	/**
	 * Parse the arc.
	 */
	private static int parseArc(String[] array, int i, OdArc arc, float scaleX, float scaleY, PointF offset)
	{
		if (!(arc.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		// Eight numbers, four x/y pairs, must remain from i.
		if (i + 7 >= array.length)
		{
			throw new ArgumentException("The AngleEllipse have eight arguments");
		}

		float x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0, x4 = 0, y4 = 0;

		float[] parsed = { x1 };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		x1 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse x1 argument expected numeric");
		}

		parsed = new float[] { y1 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y1 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse y1 argument expected numeric");
		}

		parsed = new float[] { x2 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		x2 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse x2 argument expected numeric");
		}

		parsed = new float[] { y2 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y2 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse y2 argument expected numeric");
		}

		parsed = new float[] { x3 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		x3 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse x3 argument expected numeric");
		}

		parsed = new float[] { y3 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y3 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse y3 argument expected numeric");
		}

		parsed = new float[] { x4 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		x4 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse x4 argument expected numeric");
		}

		parsed = new float[] { y4 };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y4 = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse y4 argument expected numeric");
		}

		// All four points get the same scale and offset, so they are transformed alike.
		x1 = x1 * scaleX + offset.getX();
		y1 = y1 * scaleY + offset.getY();
		x2 = x2 * scaleX + offset.getX();
		y2 = y2 * scaleY + offset.getY();
		x3 = x3 * scaleX + offset.getX();
		y3 = y3 * scaleY + offset.getY();
		x4 = x4 * scaleX + offset.getX();
		y4 = y4 * scaleY + offset.getY();

		arc.setPoint1(new PointF(x1, y1));
		arc.setPoint2(new PointF(x2, y2));
		arc.setPoint3(new PointF(x3, y3));
		arc.setPoint4(new PointF(x4, y4));
		return i;
	}

	/**
	 * Analyze the quarter points
	 */
	private static int parseQuadrant(String[] array, int i, OdEllipticalQundrant e, float scaleX, float scaleY,
			PointF offset)
	{
		if (!(e.getAbsoluteCoordinates()))
		{
			offset = PointF.getEmpty();
		}

		// Only two numbers are read here, forming a single point, whatever the message says.
		if (i + 1 >= array.length)
		{
			throw new ArgumentException("The AngleEllipse have eight arguments");
		}

		float x = 0, y = 0;

		float[] parsed = { x };
		boolean isValid = FloatParser.tryParse(array[i++], parsed);
		x = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse x argument expected numeric");
		}

		parsed = new float[] { y };
		isValid = FloatParser.tryParse(array[i++], parsed);
		y = parsed[0];

		if (!isValid)
		{
			throw new ArgumentException("The AngleEllipse y argument expected numeric");
		}
		// The point is scaled first and then shifted by the offset, which is the empty point for
		// relative x and y commands.
		x = x * scaleX + offset.getX();
		y = y * scaleY + offset.getY();
		e.setPoint(new PointF(x, y));
		return i;
	}

	/**
	 * Static class.
	 */
	private PathParser()
	{
	}
}
