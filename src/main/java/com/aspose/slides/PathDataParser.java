/*
 * Turns whitespace-separated path text into PatternEntry records while appending coordinates to
 * the caller's point list; each entry refers to its points by their index in that list.
 * parsePathData moves the token cursor it shares with parseCommand, and parseCommand pulls the
 * coordinate tokens each command needs. The kind codes written here (M 0, Q 1, L 2, T 3, Z 4, H 5,
 * V 6) are the ones PatternEntry.buildPath switches on.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;

class PathDataParser
{
	private final String[] tokens;
	
	private int tokenIndex = 0;
	
	private PointF2 lastPoint = PointF2.EMPTY.copy();
	
	private PointF2 startPoint = PointF2.EMPTY.copy();
	
	private final IGenericList<PointF2> points;
	
	private PathDataParser(String[] tokens, IGenericList<PointF2> points)
	{
		this.tokens = tokens;
		this.points = points;
	}

	public static PatternEntry[] parsePathData(String pathData, IGenericList<PointF2> points)
	{
		List<PatternEntry> entries = new List<PatternEntry>();
		PathDataParser parser = new PathDataParser(com.aspose.slides.ms.System.StringUtil.splitWhitespace(pathData), points);
		char lastCommand = ' ';
		
		do
		{
			
			String[] nextToken = {null};
			if (!parser.tryNextToken(nextToken))
			{
				break;
			}
			String t = nextToken[0];
			char currentCommand = ' ';
			// Only a one-character token can be a command; any other token becomes ' ', which
			// parseCommand rejects.
			if (t.length() == 1)
			{
				currentCommand = t.charAt(0);
			}
			PatternEntry[] e = {null};
			if (!parser.parseCommand(currentCommand, e))
			{
				// Not a command: step back and repeat the previous command with this token
				parser.tokenIndex--;
				// For example, in "m 1 2 l 3 4 5 6" the token 5 is not a command, so l repeats and
				// reads (5, 6). A first token that is not a command, or coordinates after z or Z,
				// throw NotImplementedException.
				if (lastCommand != 'z' && lastCommand != 'Z' && parser.parseCommand(lastCommand, e))
				{
					entries.addItem(e[0]);
					continue;
				}
				throw new NotImplementedException();
			}
			PatternEntry entry = e[0];
			if (entry != null)
			{
				entries.addItem(entry);
				lastCommand = currentCommand;
			}
			else
				break;
		} while (true);
		return entries.toArray(new PatternEntry[0]);
	}
	
	private String nextToken()
	{
		// Unchecked: a command that is missing coordinates runs past the array and throws
		// ArrayIndexOutOfBoundsException.
		return tokens[tokenIndex++];
	}
	private boolean tryNextToken(String[] outToken)
	{
		if (tokenIndex < tokens.length)
		{
			outToken[0] = tokens[tokenIndex++];
			return true;
		}
		else
		{
			outToken[0] = null;
			return false;
		}
	}
	
	private int readPointFlagged(boolean isStandalone)
	{
		return readPoint(isStandalone, true);
	}
	private int readPoint(boolean isStandalone, boolean independent)
	{
		float x = parseFloat(nextToken());
		float y = parseFloat(nextToken());
		return addPathPoint(new PointF2(x, y).copy(), isStandalone, independent);
	}
	
	private int addPathPoint(PointF2 point, boolean isStandalone, boolean independent)
	{
		// Upper-case commands add startPoint to the coordinates read; lower-case commands store
		// them as read.
		if (isStandalone)
		{
			PointF2.add(point,startPoint).copyTo(point);
		}
		point.copyTo(lastPoint);
		// Every point except the Q control point becomes the new startPoint, so later upper-case
		// coordinates are offset from the last end point.
		if (independent)
		{
			lastPoint.copyTo(startPoint);
		}
		points.addItem(point.copy());
		// Index of the point just appended; entries store this index instead of the point itself.
		return points.size() - 1;
	}
	
	private boolean parseCommand(char command, PatternEntry[] outEntry)
	{
		boolean isStandalone = com.aspose.slides.ms.System.CharUtil.isUpperCase(command);
		switch (command)
		{
			case 'M':
			case 'm':
				outEntry[0] = new PatternEntry(0, readPointFlagged(isStandalone));
				return true;
			case 'L':
			case 'l':
				outEntry[0] = new PatternEntry(2, readPointFlagged(isStandalone));
				return true;
			case 'H':
			case 'h':
			{
				// H stores (x, 0) and V stores (0, y), before any startPoint offset is added.
				float x = parseFloat(nextToken());
				int pointKey = addPathPoint(new PointF2(x, 0).copy(), isStandalone, true);
				outEntry[0] = new PatternEntry(5, pointKey);
				return true;
			}
			case 'V':
			case 'v':
			{
				float y = parseFloat(nextToken());
				int pointKey = addPathPoint(new PointF2(0, y).copy(), isStandalone, true);
				outEntry[0] = new PatternEntry(6, pointKey);
				return true;
			}
			case 'Q':
			case 'q':
			{
				int controlPointKey = readPoint(isStandalone, false);
				int pointKey = readPointFlagged(isStandalone);
				outEntry[0] = new PatternEntry(1, controlPointKey, pointKey);
				return true;
			}
			case 'T':
			case 't':
			{
				// Add a point, use another point reflection as a control point 
				outEntry[0] = new PatternEntry(3, readPointFlagged(isStandalone));
				return true;
			}
			case 'z':
			case 'Z':
				outEntry[0] = new PatternEntry(4);
				return true;
		}
		outEntry[0] = null;
		return false;
	}
	
	private static float parseFloat(String text)
	{
		return com.aspose.slides.ms.System.SingleHelper.parseWith(text, com.aspose.slides.internal.globalization.DefaultFormat.getInstance());
	}
}
