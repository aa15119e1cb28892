/*
 * Interprets a CFF Type 2 charstring into a Glyph that holds contours, an advance width and, for
 * accented characters, two components. parse resets all of the static state and then runs
 * interpret over the bytes. interpret pushes operands onto one shared stack, and each operator
 * consumes them to move the pen (currentX/currentY) and append points through moveTo, addOnCurve
 * and curveTo. callSubroutine re-enters interpret for local and global subroutines, which share
 * that same state. Because every field is static, parse is synchronized and must reset everything
 * before interpreting.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class CharStringParser
{
	/**
	 * Keys read during parsing are defaultWidthX, nominalWidthX, subrs, gsubrs, subrsBias,
	 * gsubrsBias, charset and encoding; each must hold a value of the type it is cast or unboxed
	 * to.
	 */
	private static Dictionary<String, Object> privateDict;
	/**
	 * Used only to label debug failure messages.
	 */
	private static long glyphIndex;
	/**
	 * Scratch control points shared by the curve operators; each operator overwrites them before
	 * use.
	 */
	private static double x1;
	private static double y1;
	private static double x2;
	private static double y2;
	private static List<Contour> contours = new List<Contour>();
	private static List<Component> components = new List<Component>();
	/**
	 * Drawing operators add points here, so a moveto must come before any line or curve operator.
	 */
	private static Contour currentContour = null;
	/**
	 * Running total of declared stem hints, which sets how many mask bytes follow hintmask and
	 * cntrmask.
	 */
	private static int stemCount = 0;
	/**
	 * Once true, no later operator treats a leading extra operand as the width.
	 */
	private static boolean widthParsed = false;
	private static int width;
	/**
	 * True while currentContour has not yet been added to contours; moveTo and endchar commit it.
	 */
	private static boolean contourOpen = false;
	private static double currentX = 0;
	private static double currentY = 0;
	/**
	 * Operands are consumed from the bottom with removeFirst in argument order, or from the top
	 * with pop.
	 */
	private static ObjectStack<Double> stack = new ObjectStack<Double>(Double.class);
	// Type 2 charstrings allow subroutines to be nested at most 10 levels deep
	private static final int MAX_SUBR_DEPTH = 10;
	private static int subrDepth = 0;

	/**
	 * The charString must be a byte[], and privateDict must contain the keys listed above; the
	 * result is always a new Glyph.
	 */
	public static synchronized Glyph parse(Object charString, Dictionary<String, Object> privateDict, long glyphIndex)
	{
		byte[] data = TypeChecks.cast(charString, byte[].class);
		CharStringParser.privateDict = privateDict;
		CharStringParser.glyphIndex = glyphIndex;
		// Default advance width, kept unless the first stack-clearing operator carries an extra
		// width operand.
		width = TypeChecks.unbox(CharStringParser.privateDict.get_Item("defaultWidthX"), int.class);
		stemCount = 0;
		subrDepth = 0;
		widthParsed = false;
		contourOpen = false;
		currentX = 0;
		currentY = 0;
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = 0;
		// These lists are reused between calls, so without clearing them glyphs would accumulate
		// earlier outlines.
		contours.clear();
		components.clear();
		stack.clear();

		interpret(data);

		// Drop the closing point of a contour when it repeats the first point
		Iterator iterator = contours.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Contour contour = (Contour)iterator.next();
				// The check is an exact coordinate match, so a contour (0,0),(10,0),(0,0) becomes
				// (0,0),(10,0).
				int last = contour.getPointCount() - 1;
				if (contour.getPoints().get_Item(0).getX() == contour.getPoints().get_Item(last).getX() && contour.getPoints().get_Item(0).getY() == contour.getPoints().get_Item(last).getY())
				{
					contour.getPoints().removeAt(last);
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		Glyph glyph = new Glyph();
		glyph.getContours().addRange(contours);
		// Truncate glyph advance width to [0,0xffff]
		glyph.setAdvanceWidth(width & 0xffff);
		// Components exist only when endchar used its accent form, so only those glyphs are marked
		// composite.
		if (components.size() > 0)
		{
			glyph.setComposite(true);
			glyph.getComponents().addRange(components);
		}
		return glyph;
	}

	/**
	 * Bytes below 0x20 are operators and larger bytes are operands. The loop stops at the end of
	 * the data or at return; endchar alone does not stop it.
	 */
	private static void interpret(byte[] data)
	{
		int i = 0;

		while (i < data.length)
		{
			byte op = data[i++];

			switch (op)
			{
				case 0x01: // hstem
					countStems();
					break;
				case 0x03: // vstem
					countStems();
					break;
				case 0x04: // vmoveto
					// vmoveto takes one argument, so a second one is the width: with [50, 20] and
					// nominalWidthX 500, the width is 550 and y increases by 20.
					if (stack.size() > 1 && !widthParsed)
					{
						width = TypeChecks.toInt(stack.removeFirst() + (Integer)privateDict.get_Item("nominalWidthX"), 14);
						widthParsed = true;
					}
					currentY += stack.pop();
					moveTo(currentX, currentY);
					break;

				case 0x05: // rlineto
					while (stack.size() > 0)
					{
						currentX += stack.removeFirst();
						currentY += stack.removeFirst();
						addOnCurve(currentX, currentY);
					}
					break;

				// Segments alternate horizontal and vertical: [10, 20, 30] moves x+10, then y+20,
				// then x+30.
				case 0x06: // hlineto
					while (stack.size() > 0)
					{
						currentX += stack.removeFirst();
						addOnCurve(currentX, currentY);
						if (stack.size() == 0)
							break;
						currentY += stack.removeFirst();
						addOnCurve(currentX, currentY);
					}
					break;

				case 0x07: // vlineto
					while (stack.size() > 0)
					{
						currentY += stack.removeFirst();
						addOnCurve(currentX, currentY);
						if (stack.size() == 0)
							break;
						currentX += stack.removeFirst();
						addOnCurve(currentX, currentY);
					}
					break;
				case 0x08: // rrcurveto
					while (stack.size() > 0)
					{
						x1 = currentX + stack.removeFirst();
						y1 = currentY + stack.removeFirst();
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentX = x2 + stack.removeFirst();
						currentY = y2 + stack.removeFirst();
						curveTo(x1, y1, x2, y2, currentX, currentY);
					}
					break;
				case 0x0A: // callsubr
				{
				    // The operand is biased to form the table index, with the bias read as
				    // unsigned: an operand of -107 with a bias of 107 gives index 0.
				    long calledSubr = TypeChecks.toLong(stack.pop() + ((Long)privateDict.get_Item("subrsBias") & 0xffffffffL), 14);
					callSubroutine(TypeChecks.cast(privateDict.get_Item("subrs"), Object[].class), calledSubr);
					break;
				}
				case 0x0B: // return
					// Ends only the current interpret level and hands control back to
					// callSubroutine.
					return;

				case 0x0E: // endchar
					// A single leftover operand is the width; four or five operands are the accent
					// form adx ady bchar achar, with an optional leading width.
					if (stack.size() == 1 && !widthParsed)
					{
						width = TypeChecks.toInt(stack.removeFirst() + (Integer)privateDict.get_Item("nominalWidthX"), 14);
						widthParsed = true;
					}
					else if (stack.size() == 4 || stack.size() == 5) // SEAC accent composition
					{
						if (stack.size() == 5)
						{
							if (!widthParsed)
							{
								width = TypeChecks.toInt(stack.removeFirst() + (Integer)privateDict.get_Item("nominalWidthX"), 14);
							}
							widthParsed = true;
						}
						// The standard code is mapped to a glyph name through encoding, and the
						// glyph index is that name's position in charset.
						List<String> charset = new List<String>(ArrayHolder.toEnumerable(TypeChecks.cast(privateDict.get_Item("charset"), String[].class)));
						String[] encoding = TypeChecks.cast(privateDict.get_Item("encoding"), String[].class);

						Component accent = new Component();
						// pop reads from the top, so achar is taken first, then bchar, then ady
						// and adx; changing this order would swap those values.
						accent.setGlyphIndex(charset.indexOf(encoding[TypeChecks.toInt(stack.pop(), 14)]));
						accent.getTransform().setM11((byte)1);
						accent.getTransform().setM12((byte)0);
						accent.getTransform().setM21((byte)0);
						accent.getTransform().setM22((byte)1);
						accent.getTransform().setDx((byte)0);
						accent.getTransform().setDy((byte)0);

						Component baseChar = new Component();
						baseChar.setGlyphIndex(charset.indexOf(encoding[TypeChecks.toInt(stack.pop(), 14)]));
						baseChar.getTransform().setM11((byte)1);
						baseChar.getTransform().setM12((byte)0);
						baseChar.getTransform().setM21((byte)0);
						baseChar.getTransform().setM22((byte)1);
						baseChar.getTransform().setDx((byte)0);
						baseChar.getTransform().setDy((byte)0);

						// Only the accent is offset; the base character stays at the origin.
						accent.getTransform().setDy(TypeChecks.toByte(stack.pop(), 14));
						accent.getTransform().setDx(TypeChecks.toByte(stack.pop(), 14));

						components.addItem(baseChar);
						components.addItem(accent);
					}

					// Commits the last contour, which moveTo never adds because no later moveto
					// follows.
					if (contourOpen)
					{
						contours.addItem(currentContour);
						contourOpen = false;
					}
					break;
				case 0x12: // hstemhm
					countStems();
					break;
				case 0x13: // hintmask
				// The implicit vstem operands are counted first, then the mask bytes are skipped:
				// 10 stems need (10+7)>>3 = 2 bytes.
				case 0x14: // cntrmask
					countStems();
					i += ((stemCount + 7) >> 3);
					break;
				case 0x15: // rmoveto
					// rmoveto takes two arguments, so a third one is the width; dy sits on top and
					// is popped before dx.
					if (stack.size() > 2 && !widthParsed)
					{
						width = TypeChecks.toInt(stack.removeFirst() + (Integer)privateDict.get_Item("nominalWidthX"), 14);
						widthParsed = true;
					}
					currentY += stack.pop();
					currentX += stack.pop();
					moveTo(currentX, currentY);
					break;

				case 0x16: // hmoveto
					if (stack.size() > 1 && !widthParsed)
					{
						width = TypeChecks.toInt(stack.removeFirst() + (Integer)privateDict.get_Item("nominalWidthX"), 14);
						widthParsed = true;
					}
					currentX += stack.pop();
					moveTo(currentX, currentY);
					break;
				case 0x17: // vstemhm
					countStems();
					break;
				// Curves repeat while more than two operands remain, and the final pair draws a
				// line.
				case 0x18: // rcurveline
					while (stack.size() > 2)
					{
						x1 = currentX + stack.removeFirst();
						y1 = currentY + stack.removeFirst();
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentX = x2 + stack.removeFirst();
						currentY = y2 + stack.removeFirst();
						curveTo(x1, y1, x2, y2, currentX, currentY);
					}
					currentX += stack.removeFirst();
					currentY += stack.removeFirst();
					addOnCurve(currentX, currentY);
					break;
				// Lines repeat until six operands remain, and those six draw the closing curve.
				case 0x19: // rlinecurve
					while (stack.size() > 6)
					{
						currentX += stack.removeFirst();
						currentY += stack.removeFirst();
						addOnCurve(currentX, currentY);
					}
					x1 = currentX + stack.removeFirst();
					y1 = currentY + stack.removeFirst();
					x2 = x1 + stack.removeFirst();
					y2 = y1 + stack.removeFirst();
					currentX = x2 + stack.removeFirst();
					currentY = y2 + stack.removeFirst();
					curveTo(x1, y1, x2, y2, currentX, currentY);
					break;
				case 0x1A: // vvcurveto
					// An odd count means a leading dx that shifts only the first curve's start;
					// every curve here starts and ends vertically.
					if (stack.size() % 2 == 1)
					{
						currentX += stack.removeFirst();
					}
					while (stack.size() > 0)
					{
						x1 = currentX;
						y1 = currentY + stack.removeFirst();
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentX = x2;
						currentY = y2 + stack.removeFirst();
						curveTo(x1, y1, x2, y2, currentX, currentY);
					}
					break;
				case 0x1B: // hhcurveto
					// An odd count means a leading dy for the first curve only; every curve here
					// starts and ends horizontally.
					if (stack.size() % 2 == 1)
					{
						currentY += stack.removeFirst();
					}
					while (stack.size() > 0)
					{
						x1 = currentX + stack.removeFirst();
						y1 = currentY;
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentX = x2 + stack.removeFirst();
						currentY = y2;
						curveTo(x1, y1, x2, y2, currentX, currentY);
					}
					break;

				case 0x1C: // shortint
				{
					// A signed 16-bit big-endian value: shifting it into the high bits and then
					// arithmetic-shifting right by 16 sign-extends it, so 0xFF 0x38 gives -200.
					byte b0 = data[i];
					byte b1 = data[i + 1];
					stack.push((double)((((b0 & 0xFF) << 24) | ((b1 & 0xFF) << 16)) >> 16));
					i += 2;
					break;
				}
				case 0x1D: // callgsubr
				{
				    long calledSubr = TypeChecks.toLong(stack.pop() + ((Long)privateDict.get_Item("gsubrsBias") & 0xffffffffL), 14);
					callSubroutine(TypeChecks.cast(privateDict.get_Item("gsubrs"), Object[].class), calledSubr);
					break;
				}
				// Curves alternate between starting vertically and starting horizontally; when
				// exactly one operand is left, it becomes the final curve's extra end offset.
				case 0x1E: // vhcurveto
					while (stack.size() > 0)
					{
						x1 = currentX;
						y1 = currentY + stack.removeFirst();
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentX = x2 + stack.removeFirst();
						currentY = y2 + (stack.size() == 1 ? stack.removeFirst() : 0);
						curveTo(x1, y1, x2, y2, currentX, currentY);
						if (stack.size() == 0)
						{
							break;
						}
						x1 = currentX + stack.removeFirst();
						y1 = currentY;
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentY = y2 + stack.removeFirst();
						currentX = x2 + (stack.size() == 1 ? stack.removeFirst() : 0);
						curveTo(x1, y1, x2, y2, currentX, currentY);
					}
					break;

				// Same as vhcurveto, except the first curve starts horizontally.
				case 0x1F: // hvcurveto
					while (stack.size() > 0)
					{
						x1 = currentX + stack.removeFirst();
						y1 = currentY;
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentY = y2 + stack.removeFirst();
						currentX = x2 + (stack.size() == 1 ? stack.removeFirst() : 0);
						curveTo(x1, y1, x2, y2, currentX, currentY);
						if (stack.size() == 0)
						{
							break;
						}
						x1 = currentX;
						y1 = currentY + stack.removeFirst();
						x2 = x1 + stack.removeFirst();
						y2 = y1 + stack.removeFirst();
						currentX = x2 + stack.removeFirst();
						currentY = y2 + (stack.size() == 1 ? stack.removeFirst() : 0);
						curveTo(x1, y1, x2, y2, currentX, currentY);
					}
					break;

				// The next byte selects the operator. Only the four flex forms are handled; other
				// escaped operators are logged and their operands dropped.
				case 0x0C: // two-byte operators
				{
					byte b1 = data[i];
					i++;

					switch (b1)
					{
						// Seven operands make two curves, and the end point returns to the
						// starting y.
						case 0x22: // hflex
							x1 = currentX + stack.removeFirst();
							y1 = currentY;
							x2 = x1 + stack.removeFirst();
							y2 = y1 + stack.removeFirst();
							double x3 = x2 + stack.removeFirst();
							double y3 = y2;
							double x4 = x3 + stack.removeFirst();
							double y4 = y2;
							double x5 = x4 + stack.removeFirst();
							double y5 = currentY;
							currentX = x5 + stack.removeFirst();

							curveTo(x1, y1, x2, y2, x3, y3);
							curveTo(x4, y4, x5, y5, currentX, currentY);
							break;

						// Thirteen operands: twelve coordinates for the two curves, plus a flex
						// depth that is read and discarded.
						case 0x23: // flex
							x1 = currentX + stack.removeFirst();
							y1 = currentY + stack.removeFirst();
							x2 = x1 + stack.removeFirst();
							y2 = y1 + stack.removeFirst();
							x3 = x2 + stack.removeFirst();
							y3 = y2 + stack.removeFirst();
							x4 = x3 + stack.removeFirst();
							y4 = y3 + stack.removeFirst();
							x5 = x4 + stack.removeFirst();
							y5 = y4 + stack.removeFirst();
							currentX = x5 + stack.removeFirst();
							currentY = y5 + stack.removeFirst();
							stack.removeFirst(); // flex depth

							curveTo(x1, y1, x2, y2, x3, y3);
							curveTo(x4, y4, x5, y5, currentX, currentY);
							break;

						// Nine operands; currentY is left unchanged, so the second curve ends at
						// the starting y.
						case 0x24: // hflex1
							x1 = currentX + stack.removeFirst();
							y1 = currentY + stack.removeFirst();
							x2 = x1 + stack.removeFirst();
							y2 = y1 + stack.removeFirst();
							x3 = x2 + stack.removeFirst();
							y3 = y2;
							x4 = x3 + stack.removeFirst();
							y4 = y2;
							x5 = x4 + stack.removeFirst();
							y5 = y2 + stack.removeFirst();
							currentX = x5 + stack.removeFirst();

							curveTo(x1, y1, x2, y2, x3, y3);
							curveTo(x4, y4, x5, y5, currentX, currentY);
							break;

						case 0x25: // flex1
							x1 = currentX + stack.removeFirst();
							y1 = currentY + stack.removeFirst();
							x2 = x1 + stack.removeFirst();
							y2 = y1 + stack.removeFirst();
							x3 = x2 + stack.removeFirst();
							y3 = y2 + stack.removeFirst();
							x4 = x3 + stack.removeFirst();
							y4 = y3 + stack.removeFirst();
							x5 = x4 + stack.removeFirst();
							y5 = y4 + stack.removeFirst();
							// currentX and currentY still hold the start point here. If x5 is 100
							// from it and y5 is 20 from it, the last operand moves x and y returns
							// to its start.
							if (MathHelper.abs(x5 - currentX) > MathHelper.abs(y5 - currentY))
							{
								currentX = x5 + stack.removeFirst();
							}
							else
							{
								currentY = y5 + stack.removeFirst();
							}

							curveTo(x1, y1, x2, y2, x3, y3);
							curveTo(x4, y4, x5, y5, currentX, currentY);
							break;

						default:
							// The code is reported as 1200 plus the escaped byte, so byte 38 logs
							// as 1238.
							DebugLog.fail(StringUtil.concat("Glyph ", IntegerUtil.toString(glyphIndex), ": unknown operator ", IntegerHelper.toString((1200 + (b1 & 0xFF)))));
							stack.clear();
							break;
					}

					break;
				}

				default:
				{
					// Bytes 32 to 246 encode v-139, so 139 gives 0. Bytes 247 to 250 and 251 to
					// 254 take one extra byte: 247,0 gives 108 and 251,0 gives -108.
					if ((op & 0xFF) < 0x20)
					{
						DebugLog.fail(StringUtil.concat("Glyph ", IntegerUtil.toString(glyphIndex), ": unknown operator ", Numbers.toString(op)));
					}
					else if ((op & 0xFF) < 0xF7)
					{
						stack.push((double)((op & 0xFF) - 139));
					}
					else if ((op & 0xFF) < 0xFB)
					{
						byte b1 = data[i];
						i++;
						stack.push(new Long(((op & 0xFF) - 247) * 256 + (b1 & 0xFF) + 108 & 0xffffffffL).doubleValue());
					}
					else if ((op & 0xFF) < 0xFF)
					{
						byte b1 = data[i];
						i++;
						stack.push((double)((-((op & 0xFF) - 251)) * 256 - (b1 & 0xFF) - 108));
					}
					else // 0xFF: 16.16 fixed-point number
					{
						int b0 = data[i + 0];
						int b1 = data[i + 1];
						int b2 = data[i + 2];
						int b3 = data[i + 3];
						i += 4;


						// Four bytes make a 16.16 fixed-point value: 0x00 0x01 0x80 0x00 gives
						// 1.5.
						stack.push((double)((((b0 & 0xFF) << 24) | ((b1 & 0xFF) << 16) | ((b2 & 0xFF) << 8) | (b3 & 0xFF)) / 65536.0F));
					}
					break;
				}
			}
		}
	}

	/**
	 * A null table, an out-of-range index or reaching the depth limit all skip the call silently.
	 * The finally block restores the depth even if interpreting throws.
	 */
	private static void callSubroutine(Object[] subrs, long index)
	{
		if (subrs == null || index < 0 || index >= subrs.length || subrDepth >= MAX_SUBR_DEPTH)
		{
			return;
		}
		Object subrCharstring = subrs[(int)index];
		if (subrCharstring != null)
		{
			subrDepth++;
			try
			{
				interpret(TypeChecks.cast(subrCharstring, byte[].class));
			}
			finally
			{
				subrDepth--;
			}
		}
	}

	private static void addOnCurve(double x, double y)
	{
		// The true flag marks the point as on-curve; this needs a contour already opened by
		// moveTo.
		currentContour.addPoint(new Point2(true, x, y));
	}

	/**
	 * A cubic segment is stored as two off-curve control points followed by its on-curve end
	 * point.
	 */
	private static void curveTo(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		currentContour.addPoint(new Point2(x1, y1));
		currentContour.addPoint(new Point2(x2, y2));
		currentContour.addPoint(new Point2(true, x3, y3));
	}

	private static void moveTo(double x, double y)
	{
		// Any open contour is committed before a new one starts, so each moveto closes the
		// previous outline.
		if (contourOpen)
		{
			contours.addItem(currentContour);
		}

		currentContour = new Contour();
		addOnCurve(x, y);
		contourOpen = true;
	}

	private static void countStems()
	{
		// An odd operand count means a leading width: [30,10,20,40,60] sets the width to 30 plus
		// nominalWidthX and adds 2 stems. widthParsed is set even when no width was found.
		if (stack.size() % 2 != 0 && !widthParsed)
		{
			width = TypeChecks.toInt(stack.removeFirst() + (Integer)privateDict.get_Item("nominalWidthX"), 14);
		}
		stemCount += stack.size() >> 1;
		stack.clear();
		widthParsed = true;
	}
}
