/*
 * Converts SVG shape elements (path, circle, rect, polygon, polyline, ellipse, line) into
 * PathElement nodes added to a CanvasElement parent. For paths, parsePath first tokenizes the d
 * attribute into PathCommand entries, then walks them while tracking a current point, and builds
 * CurveSegment figures from polylines, arc Béziers and curve segments. The render methods then
 * attach a clip path resolved from the definitions map, apply the element transform, and style the
 * result through SvgStyleParser. Some of them also pass the path on to child, marker and
 * shape-style renderers. A feGaussianBlur filter makes renderElement draw the path into a bitmap,
 * blur it and add it as a PNG raster instead of the vector path. Every render method catches
 * RuntimeException, so an element that fails to convert is dropped or left partly added rather
 * than ending the whole import.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.attributes.AttributeEntry;
import com.aspose.imaging.internal.attributes.AttributeMap;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.brushes.SolidBrushInfo;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.FloatList;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.dom.SvgElement;
import com.aspose.imaging.internal.effects3.GaussianBlur;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.Graphics;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.lookup.BitPlaneTable;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.raster.BrushConverter;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.render4.GraphicsRenderer;
import com.aspose.imaging.internal.render4.PathDrawer;
import com.aspose.imaging.internal.serialization.contracts.ObjectWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * State shared across calls is the definitions map used to resolve clip-path ids, the helper
 * parsers built in the constructor, and the scratch list; everything a single path needs otherwise
 * lives in locals of parsePath.
 */
class ElementRenderer
{
	/**
	 * Positions matter: 0–19 are the twenty path command letters, paired as absolute then
	 * relative; 20–23 are the line endpoint attributes; 24–29 are shape tag names. commandCode,
	 * renderLine, buildClipPath and getElementBounds all switch on these positions, so inserting
	 * or reordering an entry shifts every case label.
	 */
	private static final StringIndexMap KEYWORD_INDEX = new StringIndexMap("M", "m", "Z", "z",
			"L", "l", "H", "h", "V", "v", "C", "c", "S", "s", "Q", "q", "T", "t", "A", "a",
			"x1", "y1", "x2", "y2", "circle", "ellipse", "path", "polygon", "rect",	"polyline");

	/**
	 * The same twenty letters as the first KEYWORD_INDEX entries; parsePath surrounds any of them
	 * with spaces so that input like "M10,20L5 5" splits into separate command and number tokens.
	 */
	private static final List<Character> PATH_COMMANDS = Arrays.asList(new Character[]
            {'M', 'm', 'Z', 'z', 'L', 'l', 'H', 'h', 'V', 'v', 'C', 'c', 'S', 's', 'Q', 'q', 'T', 't', 'A', 'a'});
    private final SvgTransformParser transformParser;
    private final FloatList scratch = new FloatList();
    /**
     * Holds the internal codes 9–16, which commandCode gives to C, c, S, s, Q, q, T and t;
     * parsePath sends commands with these codes to shapeConverter.convertSegment as one Bézier
     * segment each.
     */
    private final BitPlaneTable curveCommandCodes = new BitPlaneTable(new int[]
            {9, 10, 11, 12, 13, 14, 15, 16});
    /**
     * Holds the absolute and relative moveto codes; parsePath tests the command after a curve
     * against them to decide whether the current figure ends there.
     */
    private final BitPlaneTable moveCommandCodes = new BitPlaneTable(new int[]
            {MOVETO, MOVETO_REL});
    private final LengthParser lengthParser;
    private final SvgImporter importer;
    /**
     * Maps an id to its SvgElement template. buildClipPath resolves clip-path ids against it, and
     * getDefinitions hands out this same map object, so entries put through it are seen here.
     */
    private final Dictionary<String, SvgElement> definitions = new Dictionary<>();
    private final ShapeConverter shapeConverter;
    private final SvgStyleParser styleParser;

    /**
     * styleParser is built last because it receives this, so every field it might read is already
     * assigned when the reference is handed over.
     */
    ElementRenderer(SvgImporter importer, LengthParser lengthParser, SvgTransformParser transformParser)
    {
        this.importer = importer;
        this.lengthParser = lengthParser;
        this.shapeConverter = new ShapeConverter(lengthParser, transformParser);
        this.transformParser = transformParser;
        this.styleParser = new SvgStyleParser(this, this.lengthParser, this.transformParser);
    }

	// Moves the trailing value of an overlong command into a new implicit follow-up command.
	static void splitImplicitCommands(IntKeyedMap<PathCommand> commands, int[] commandType)
	{
		// Any RuntimeException raised here is ignored, and the checks that follow it are skipped
		// for this call.
		try
		{
			// The caller runs this after every token, so an overlong command has exactly one
			// surplus value at that moment, and only that one value needs moving.
			PathCommand last = (PathCommand) commands.get(commands.size() - 1);
			// A moveto takes one coordinate pair, and a third value starts an implicit lineto:
			// relative (1) becomes LINETO_REL (4) and absolute (0) becomes absolute lineto (3).
			// Example: for "M 10 20 30 40", after 30 arrives M keeps [10,20] and a new type-3
			// command gets [30]. The 40 then lands in that new command, because numbers always go
			// to the last command.
			if ((commandType[0] == 1 || commandType[0] == 0) && last.values.size() > 2)
			{
				PathCommand newCommand = new PathCommand(commandType[0], new FloatList());
				if (commandType[0] == 1) newCommand.type = 4;
				if (commandType[0] == 0) newCommand.type = 3;
				// The caller's previous type is updated to the new command type. Lineto types
				// never match either rule here, so later pairs accumulate in that command without
				// further splits.
				commandType[0] = newCommand.type;
				newCommand.values.insert(newCommand.values.size(), last.values.get(last.values.size() - 1));
				last.values.removeAt(last.values.size() - 1);
				commands.insert(commands.size(), newCommand);
			}
			// A C or c command takes six values, and the seventh starts another command of the
			// same type. Example: "C 1 2 3 4 5 6 7 8 9 10 11 12" ends as two C commands with six
			// values each. S, s, Q, q, T, t and arcs are never split here and keep all their
			// values in one command.
			if ((commandType[0] == 10 || commandType[0] == 9) && last.values.size() > 6)
			{
				PathCommand newCommand = new PathCommand(commandType[0], new FloatList());
				if (commandType[0] == 10) newCommand.type = CURVETO_REL;
				if (commandType[0] == 9) newCommand.type = CURVETO;
				commandType[0] = newCommand.type;
				newCommand.values.insert(newCommand.values.size(), last.values.get(last.values.size() - 1));
				last.values.removeAt(last.values.size() - 1);
				commands.insert(commands.size(), newCommand);
			}
		}
		catch (RuntimeException ex)
		{
		}
	}

	private static com.aspose.imaging.system.collections.Generic.List<String> splitDecimalNumbers(String[] tokens)
	{
		com.aspose.imaging.system.collections.Generic.List<String> result = new com.aspose.imaging.system.collections.Generic.List<>();
		result.addRange(tokens);
		for (int i = 0; i < result.size(); i++)
		{
			String current = (String) result.get_Item(i);
			int idx = StringUtils2.indexOf(current, '.');
			if (idx >= 0)
			{
				int idx2 = StringUtils2.indexOfFrom(current, '.', idx + 1);
				if (idx2 >= 0)
				{
					String newValue = StringUtils2.substring(current, 0, idx2);
					result.set_Item(i, newValue);
					result.insertItem(i + 1, StringUtils2.substringFrom(current, idx2));
				}
			}
		}
		return result;
	}

    /**
     * Returns the live map rather than a copy, so entries added through it are used by later
     * buildClipPath calls.
     */
    public Dictionary<String, SvgElement> getDefinitions()
    {
        return this.definitions;
    }

    LengthParser getLengthParser() {
        return this.lengthParser;
    }

    public SvgStyleParser getStyleParser() {
        return this.styleParser;
    }

    public SvgImporter getImporter() {
        return this.importer;
    }

    /**
     * Works in two passes. First the d text is turned into PathCommand entries holding a type code
     * and raw values; then the commands are walked with a current point and collected into
     * figures. The lengthParser argument converts each number, and renderSize is used only by the
     * transform step at the end.
     */
    PathElement parsePath(SvgElement element, SizeF2 renderSize, LengthParser lengthParser)
    {
        PathElement path = new PathElement();
        int prevCmdType = NOOP;
        int ctrlPointHint = 0;
        // The element must carry a d attribute, because its value is read with no presence check.
        String dAttr = ((element.getAttributes().get("d")).toString());
        String collector = StringUtils2.EMPTY;
        int dLen = dAttr.length();
        CultureInfo culture = CultureInfo.getInvariantCulture();
        // Rebuilds the text with separators: each command letter becomes " X ", and each '-'
        // becomes " -" unless the collected text ends with an exponent 'e'. Example:
        // "M10-5L3e-2,4" becomes " M 10 -5 L 3e-2,4", so "10-5" splits into two numbers while
        // "3e-2" stays one.
        for (int i = 0; i < dLen; i++)
        {
            char next = dAttr.charAt(i);
            String digitStr = CharUtils.toString(next);
            if (("-".equals(digitStr)) && (!StringUtils2.endsWith(collector, "e", true, culture)))
            {
                digitStr = " -";
            }
            if (PATH_COMMANDS.contains(next))
            {
                collector = collector + " " + digitStr + " ";
            }
            else
            {
                collector = collector + digitStr;
            }
        }
        // Splits on space, comma, CR, LF and tab, drops empty pieces, then separates run-together
        // decimals such as "0.5.5".
        com.aspose.imaging.system.collections.Generic.List<String> tokens = splitDecimalNumbers(splitTokens(collector, "[ ,\r\n\t]"));
        IntKeyedMap<PathCommand> commands = new IntKeyedMap<PathCommand>();
        // Set only when the path opens with a relative moveto. Such a moveto is stored as
        // absolute, because before it the current point is the origin.
        boolean initialized = false;
        int idx = 0;
        Iterator tokenIterator = tokens.iterator();
        while (tokenIterator.hasNext())
        {
            String tok = (String) tokenIterator.next();
            int kwIdx = commandCode(tok);
            // After an opening m, a number in the fourth token (idx 3, right after m and one pair)
            // is an implicit second pair, and it becomes a relative lineto. Example: "m 10 20 5 5"
            // moves to (10,20) and draws to (15,25). This runs before splitImplicitCommands sees a
            // third moveto value, so the absolute-lineto split does not apply here, and clearing
            // the flag limits it to one use.
            if (initialized && idx == 3 && kwIdx == NOOP)
            {
                commands.insert(commands.size(), new PathCommand(LINETO_REL, new FloatList()));
                prevCmdType = LINETO_REL;
                initialized = false;
            }
            if (kwIdx != NOOP)
            {
                // A leading m has no earlier point to be relative to, so it is treated as M.
                if (commands.size() == 0 && kwIdx == MOVETO_REL)
                {
                    initialized = true;
                    kwIdx = MOVETO;
                }
                commands.insert(commands.size(), new PathCommand(kwIdx, new FloatList()));
                prevCmdType = kwIdx;
                ctrlPointHint = 0;
            }
            else
            {
                // Each number is converted and appended to the most recently created command; a
                // command letter must come before the first number.
                PathCommand active = (commands.get(commands.size() - 1));
                int valueIdx = active.values.size();
                if (ctrlPointHint != 0)
                {
                    float val = lengthParser.parse(tok, StringUtils2.EMPTY, element);
                    (commands.get(commands.size() - 1)).values.insert(valueIdx, val);
                    ctrlPointHint = 0;
                }
                else
                {
                    float val = lengthParser.parse(tok, StringUtils2.EMPTY, element);
                    (commands.get(commands.size() - 1)).values.insert(valueIdx, val);
                    if (prevCmdType != ELLIPTICAL_ARC && prevCmdType != ELLIPTICAL_ARC_REL)
                    {
                        ctrlPointHint = 1;
                    }
                }
            }
            // A one-element array carries prevCmdType into splitImplicitCommands and back out,
            // since the split may change the command type that later tokens see.
            int[] commandRefer = {prevCmdType};
            splitImplicitCommands(commands, commandRefer);
            prevCmdType = commandRefer[0];
            idx++;
        }
        // Second-pass state: currX/currY is the current point, pathStartX/pathStartY the start of
        // the current subpath, mainStart the index of the first command of the current subpath (0
        // until a close happens before the last command), group the figure being built, and pts
        // the straight-line points not yet flushed into group.
        PointAccumulator pts = new PointAccumulator();
        float currX = 0f;
        float currY = 0f;
        float pathStartX = 0f;
        float pathStartY = 0f;
        int mainStart = 0;
        CurveSegment group = new CurveSegment();
        PathCommand cmd = null;
        PathCommand nextCmd = null;
        PathCommand prevCmd = null;


        // Each command runs in its own try, so a RuntimeException abandons only the rest of that
        // command, and the walk goes on with the next one.
        for (int cmdIndex = 0; cmdIndex < commands.size(); cmdIndex++)
        {
            scratch.clear();
            prevCmd = null;
            try
            {
                cmd = (PathCommand) commands.get(cmdIndex);
                nextCmd = null;
                if (cmdIndex < commands.size() - 1)
                {
                    nextCmd = (PathCommand) commands.get(cmdIndex + 1);
                }
                if (cmdIndex > 0)
                {
                    prevCmd = (PathCommand) commands.get(cmdIndex - 1);
                }

                if (cmd.type == 0) // moveAbs
                {
                    // A pending run of at least two points is flushed as a closed figure before
                    // the new subpath begins.
                    if (pts.hasSegment())
                    {
                        group.addPolyLine(pts.toPolyLine());
                        group.setClosed(true);
                        pts.clear();
                        if (group.getSegmentCount() > 0)
                        {
                            path.addFigure(group);
                        }
                        group = new CurveSegment();
                    }
                    // Only points that were actually added are recorded in cmd.points. The close
                    // command later reads the first command's recorded points as the start of the
                    // first subpath.
                    for (int j = 0; j < cmd.values.size(); j += 2)
                    {
                        if (pts.addPoint(cmd.values.get(j), cmd.values.get(j + 1)))
                        {
                            currX = pts.lastX();
                            currY = pts.lastY();
                            cmd.points.insert(cmd.points.size(), currX);
                            cmd.points.insert(cmd.points.size(), currY);
                        }
                    }
                    // The subpath start is the last point this moveto reached, which the close
                    // command swaps back in as the current point.
                    pathStartX = currX;
                    pathStartY = currY;
                }
                else if (cmd.type == 1) // moveRel
                {
                    if (pts.hasSegment())
                    {
                        group.addPolyLine(pts.toPolyLine());
                        group.setClosed(true);
                        pts.clear();
                        if (group.getSegmentCount() > 0)
                        {
                            path.addFigure(group);
                        }
                        group = new CurveSegment();
                    }
                    // Each pair is relative to the point reached by the pair before it, since
                    // currX/currY is updated inside the loop.
                    for (int j = 0; j < cmd.values.size(); j += 2)
                    {
                        if (pts.addPoint(currX + cmd.values.get(j), currY + cmd.values.get(j + 1)))
                        {
                            currX = pts.lastX();
                            currY = pts.lastY();
                            cmd.points.insert(cmd.points.size(), currX);
                            cmd.points.insert(cmd.points.size(), currY);
                        }
                    }
                    pathStartX = currX;
                    pathStartY = currY;
                }
                else if (cmd.type == 3) // lineAbs
                {
                    // An L command with fewer than one full pair is rejected with an
                    // ArgumentException.
                    if (cmd.values.size() < 2)
                    {
                        throw new ArgumentException("Path-command 'LineTo' must have at least 2 values of coordinates");
                    }
                    // pts is empty after an arc, a curve or a close; the current point is added
                    // first so the line starts where the previous command ended.
                    if (prevCmd != null && pts.isEmpty())
                    {
                        pts.addPoint(currX, currY);
                    }
                    // Starting from the first pair makes currX/currY end on the last pair even
                    // when addPoint rejects a duplicate point.
                    float endX = cmd.values.get(0);
                    float endY = cmd.values.get(1);
                    for (int j = 0; j < cmd.values.size(); j += 2)
                    {
                        endX = cmd.values.get(j);
                        endY = cmd.values.get(j + 1);
                        if (pts.addPoint(endX, endY))
                        {
                            cmd.points.insert(cmd.points.size(), currX);
                            cmd.points.insert(cmd.points.size(), currY);
                        }
                    }
                    currX = endX;
                    currY = endY;
                }
                else if (cmd.type == 4) // lineRel
                {
                    if (prevCmd != null && pts.isEmpty())
                    {
                        pts.addPoint(currX, currY);
                    }
                    // Example: with the current point at (10,10), "l 5 0 0 5" adds (15,10) and
                    // then (15,15), each pair offset from the point before it.
                    for (int j = 0; j < cmd.values.size(); j += 2)
                    {
                        if (pts.addPoint(currX + cmd.values.get(j), currY + cmd.values.get(j + 1)))
                        {
                            currX = pts.lastX();
                            currY = pts.lastY();
                            cmd.points.insert(cmd.points.size(), currX);
                            cmd.points.insert(cmd.points.size(), currY);
                        }
                    }
                }
                else if (cmd.type == 5) // horizontalAbs
                {
                    // The current point is added first; if it equals the last collected point,
                    // addPoint skips it, so no duplicate vertex appears.
                    if (prevCmd != null)
                    {
                        pts.addPoint(currX, currY);
                    }
                    // Each value is a new x coordinate with y held at the current y; "H 30 50"
                    // from (10,10) adds (30,10) and (50,10).
                    for (int j = 0; j < cmd.values.size(); j++)
                    {
                        if (pts.addPoint(cmd.values.get(j), currY))
                        {
                            currX = pts.lastX();
                            currY = pts.lastY();
                            cmd.points.insert(cmd.points.size(), currX);
                            cmd.points.insert(cmd.points.size(), currY);
                        }
                    }
                }
                else if (cmd.type == 6) // horizontalRel
                {
                    // Like the V and v branches below, this acts only when a previous command
                    // exists; a path that opens with h, V or v adds no points.
                    if (prevCmd != null)
                    {
                        pts.addPoint(currX, currY);
                        for (int j = 0; j < cmd.values.size(); j++)
                        {
                            if (pts.addPoint(currX + cmd.values.get(j), currY))
                            {
                                currX = pts.lastX();
                                currY = pts.lastY();
                                cmd.points.insert(cmd.points.size(), currX);
                                cmd.points.insert(cmd.points.size(), currY);
                            }
                        }
                    }
                }
                else if (cmd.type == 7) // verticalAbs
                {
                    if (prevCmd != null)
                    {
                        pts.addPoint(currX, currY);
                        for (int j = 0; j < cmd.values.size(); j++)
                        {
                            if (pts.addPoint(currX, cmd.values.get(j)))
                            {
                                currX = pts.lastX();
                                currY = pts.lastY();
                                cmd.points.insert(cmd.points.size(), currX);
                                cmd.points.insert(cmd.points.size(), currY);
                            }
                        }
                    }
                }
                else if (cmd.type == 8) // verticalRel
                {
                    if (prevCmd != null)
                    {
                        pts.addPoint(currX, currY);
                        for (int j = 0; j < cmd.values.size(); j++)
                        {
                            if (pts.addPoint(currX, currY + cmd.values.get(j)))
                            {
                                currX = pts.lastX();
                                currY = pts.lastY();
                                cmd.points.insert(cmd.points.size(), currX);
                                cmd.points.insert(cmd.points.size(), currY);
                            }
                        }
                    }
                }
                else if (cmd.type == 17 || cmd.type == 18) // arcAbs / arcRel
                {
                    // Collected straight lines are flushed into the figure first, so the segments
                    // keep their order: lines, then the arc Béziers.
                    if (pts.hasSegment())
                    {
                        group.addPolyLine(pts.toPolyLine());
                    }
                    // Each arc uses seven values: rx, ry, x-axis rotation, large-arc flag, sweep
                    // flag, end x and end y. Extra groups of seven chain from the end of the
                    // previous arc.
                    for (int j = 0; j < cmd.values.size(); j += 7)
                    {
                        float arcStartX = 0f;
                        float arcStartY = 0f;
                        // For a relative arc only the end point is offset; the start is always the
                        // current point.
                        if (cmd.type == ELLIPTICAL_ARC_REL)
                        {
                            arcStartX = currX;
                            arcStartY = currY;
                        }
                        PathPoint st = new PathPoint(currX, currY);
                        PathPoint en = new PathPoint(cmd.values.get(j + 5) + arcStartX, cmd.values.get(j + 6) + arcStartY);
                        SizeF2 rad = new SizeF2(cmd.values.get(j), cmd.values.get(j + 1));
                        // Nonzero flag values count as true. ArcConverter appends the resulting
                        // Bézier segments straight to group, and the end point then becomes the
                        // current point.
                        ArcConverter.arcToBeziers(st, en, rad, cmd.values.get(j + 2), cmd.values.get(j + 3) != 0.0F, cmd.values.get(j + 4) != 0.0F, group);
                        currX = cmd.values.get(j + 5) + arcStartX;
                        currY = cmd.values.get(j + 6) + arcStartY;
                    }
                    // Clearing here makes a following line command seed pts with the arc's end
                    // point again.
                    pts.clear();
                }
                else if (curveCommandCodes.contains(cmd.type)) // curves and smooths
                {
                    if (pts.hasSegment())
                    {
                        group.addPolyLine(pts.toPolyLine());
                    }

                    // convertSegment takes the command in a one-element array, together with the
                    // previous command and the current point, and returns one Bézier segment whose
                    // end becomes the new current point.
                    PathCommand[] commandRef = new PathCommand[] { cmd };
                    BezierSegment2 curve = shapeConverter.convertSegment((element), (commandRef), prevCmd, true, currX, currY);
                    group.addBezier(curve);
                    // A curve empties pts, so a following moveto would find no segment to flush
                    // and could not end this figure; the figure is ended here instead and left
                    // open, whereas the moveto flush marks its figure closed.
                    if (nextCmd != null)
                    {
                        if (moveCommandCodes.contains(nextCmd.type))
                        {
                            if (group.getSegmentCount() > 0)
                            {
                                path.addFigure(group);
                            }
                            group = new CurveSegment();
                        }
                    }
                    pts.clear();
                    currX = curve.getCurve().getEndPoint().getX();
                    currY = curve.getCurve().getEndPoint().getY();
                }
                else if (cmd.type == 2) // close
                {
                    // The current point is added first so the closing edge runs from where drawing
                    // stopped.
                    pts.addPoint(currX, currY);
                    // Only in the first subpath (mainStart 0) is an explicit closing point taken
                    // from the first command's recorded points. Example: "M 0 0 L 10 0 L 10 10 Z"
                    // yields the points (0,0), (10,0), (10,10), (0,0). Later subpaths get no such
                    // point and rely on setClosed.
                    if (mainStart == 0 && pts.addPoint((commands.get(0)).points.get(0), (commands.get(0)).points.get(1)))
                    {
                        currX = pts.lastX();
                        currY = pts.lastY();
                        cmd.points.insert(cmd.points.size(), currX);
                        cmd.points.insert(cmd.points.size(), currY);
                    }

                    if (pts.hasSegment())
                    {
                        group.addPolyLine(pts.toPolyLine());
                    }
                    group.setClosed(true);
                    if (group.getSegmentCount() > 0)
                    {
                        path.addFigure(group);
                    }
                    group = new CurveSegment();
                    // The current point returns to the subpath start; the last point becomes the new start.
                    float lastX = pts.lastX();
                    float lastY = pts.lastY();
                    float backupX = pathStartX;
                    float backupY = pathStartY;
                    pathStartX = lastX;
                    pathStartY = lastY;
                    currX = backupX;
                    currY = backupY;
                    pts.clear();
                    // A close before the last command marks the next command as the start of a new
                    // subpath, which turns off the explicit closing point for later closes.
                    if (cmdIndex < commands.size() - 1)
                    {
                        mainStart = cmdIndex + 1;
                    }
                }
            }
            catch (RuntimeException ex)
            {
            }
        }

        // A trailing unclosed run of lines is added as an open figure; only the moveto and close
        // branches mark figures closed.
        if (pts.hasSegment())
        {
            group.addPolyLine(pts.toPolyLine());
        }
        if (group.getSegmentCount() > 0)
        {
            path.addFigure(group);
        }

        // The transform is applied after all figures exist so that it covers the whole path; a
        // copy of renderSize is passed.
        if (element.getAttributes().containsKey("transform"))
        {
            transformParser.applyTransform(element, path, renderSize.copy());
        }
        return path;
    }

    /**
     * String.split leaves an empty first piece when the input starts with a separator, as in " M
     * 10", and empty pieces between adjacent separators; these are dropped, so only real tokens
     * remain.
     */
    private static String[] splitTokens(String input, String separator)
    {
        String[] rawParts = input.split(separator);
        List<String> clean = new LinkedList<>();
        for (String part : rawParts)
        {
            if (part != null && !part.isEmpty())
            {
                clean.add(part);
            }
        }
        return clean.toArray(new String[0]);
    }

    final void renderElement(SvgElement element, CanvasElement parent, SizeF2 renderSize, ObjectWriter context)
    {
        // Any RuntimeException ends the method quietly; depending on where it happens, the path
        // may already have been added to parent or may be missing.
        try
        {
            PathElement path;
            AttributeMap attrs;
            float shiftX;
            float shiftY;
            String transform;
            attrs = element.getAttributes();
            // The x and y attributes are turned into a translate that is appended to the element's
            // own transform attribute, so parsePath applies it together with any existing
            // transform.
            if (attrs.containsKey("x") || attrs.containsKey("y"))
            {
                shiftX = 0f;
                shiftY = 0f;
                if (attrs.containsKey("x"))
                {
                    shiftX = lengthParser.parse((attrs.get("x")).toString(), "x", element);
                }
                if (attrs.containsKey("y"))
                {
                    shiftY = lengthParser.parse((attrs.get("y")).toString(), "y", element);
                }
                // A zero shift adds nothing. The contains check keeps repeated renders of the same
                // element from appending the same translate twice, because the change is written
                // into the element's attribute map.
                if (shiftX != 0f || shiftY != 0f)
                {
                    transform = StringUtils2.concat(new String[]
                            {" translate(", FloatConverter.toString(shiftX), " ", FloatConverter.toString(shiftY), ")"});
                    if (attrs.containsKey("transform"))
                    {
                        String base = (attrs.get("transform")).toString();
                        if (!StringUtils2.contains(base, transform))
                        {
                            attrs.set("transform", base + transform);
                        }
                    }
                    else
                    {
                        attrs.add("transform", transform);
                    }
                }
            }

            path = parsePath(element, renderSize, lengthParser);
            // buildClipPath reads only clip-path, so an element with view-clip-id alone ends up
            // with a null clip path.
            if (attrs.containsKey("clip-path") || attrs.containsKey("view-clip-id"))
            {
                path.setClipPath(buildClipPath(renderSize, element));
                // The clip path gets the path's transform so that both use the same coordinate
                // mapping.
                if (path.getTransform() != null && path.getClipPath() != null)
                {
                    path.getClipPath().setTransform(path.getTransform());
                }
            }
            styleParser.applyStyle((path),element,renderSize,parent,context);
            // A stroke width of zero after styling is raised to 1 so the pen still draws.
            if ((path.getPen() != null) && (path.getPen().getWidth() == 0f))
            {
                path.getPen().setWidth(1f);
            }

            if (attrs.has("filter"))
            {
                transform = (String) attrs.get("filter");
                // Only the "url(#" form is handled here; other filter values fall through to
                // normal vector rendering.
                if (StringUtils2.startsWith(transform, "url(#"))
                {
                    transform = extractUrlId(transform);
                    // An id not found in the style parser's element index also falls through to
                    // normal rendering.
                    if (styleParser.getElementsById().containsKey(transform))
                    {
                        boolean blurApplied = false;
                        // The children are AttributeEntry items whose values are SvgElements. Only
                        // the first feGaussianBlur found is used, and any other filter children
                        // are passed over.
                        Iterator it = ((SvgElement) styleParser.getElementsById().get_Item(transform)).children.iterator();
                        try
                        {
                            CultureInfo culture = CultureInfo.getInvariantCulture();
                            while (it.hasNext())
                            {
                                AttributeEntry gent = (AttributeEntry) it.next();
                                if ("feGaussianBlur".equals(((SvgElement) gent.getValue()).tagName))
                                {
                                    // We have found a gaussian blur, render entry.
                                    PathDrawer drawer = new PathDrawer();
                                    // Drawing the path into a PathDrawer gives its geometry, which
                                    // supplies the bounds the bitmap is sized from.
                                    path.accept(drawer);
                                    // The bounds are measured after the path's own transform, or
                                    // with an identity matrix when there is none.
                                    Matrix focus = path.getTransform() != null ? MatrixParser.toMatrix((path.getTransform())) : new Matrix();
                                    RectangleD bounds = drawer.getPath().getTransformedBounds(focus);
                                    RectangleD size2 = bounds.copy();
                                    float area = bounds.getWidth() * bounds.getHeight();
                                    // Example: transformed bounds of 2500 × 2000 give an area of
                                    // 5,000,000, above 4,000,000, so the loop ends with
                                    // blurApplied still false and the path is rendered as vectors.
                                    if (area > 4E6F)
                                    {
                                        // Very large areas are drawn without the blur.
                                        break;
                                    }

                                    GraphicsRenderer renderer = new GraphicsRenderer();
                                    // Defaults to 1 when the blur has no stdDeviation; the same
                                    // value sets the inflation margin and the kernel's standard
                                    // deviation.
                                    float stdDev = 1f;
                                    SvgElement filterImpl = (SvgElement) gent.getValue();
                                    if (filterImpl.getAttributes().has("stdDeviation"))
                                    {
                                        stdDev = Base64Encoder.parseFloat((String) filterImpl.getAttributes().get("stdDeviation"), culture);
                                    }
                                    // Enlarges the box by stdDev so the blur has room to spread
                                    // past the shape's edges.
                                    size2.inflate(stdDev, stdDev);

                                    // Apply a bit bigger bitmap area for given element
                                    Bitmap bmpFilter = new Bitmap(ValueConverter.toInt((size2.getWidth()) * 1.25F), ValueConverter.toInt((size2.getHeight()) * 1.25F), 2498570); // PixelFormat.Format32bppArgb
                                    try
                                    {
                                        bmpFilter.setResolution(120.0F, 120.0F);
                                        Graphics gg = Graphics.createPrimary(bmpFilter);
                                        try
                                        {
                                            // The default background is white at alpha 1. For a
                                            // solid fill, the fill's RGB at alpha 1 is used
                                            // instead, so the nearly transparent pixels around the
                                            // shape carry the fill's colour channels into the
                                            // blur.
                                            TransformablePaint brush = new SolidBrush2(ArgbColor.fromArgb(1, 255, 255, 255));
                                            SolidBrushInfo tBrush = ValueConverter.tryCast(path.getBrush(), SolidBrushInfo.class);
                                            if (tBrush != null)
                                            {
                                                SolidBrush2 bb = (SolidBrush2) BrushConverter.fromSolid(tBrush);
                                                bb.setColor(ArgbColor.fromArgb(1, bb.getColor().getRed() & 0xFF, bb.getColor().getGreen() & 0xFF, bb.getColor().getBlue() & 0xFF));
                                                brush = bb;
                                            }
                                            else
                                            {
                                                LinearBrushInfo lBrush = ValueConverter.tryCast(path.getBrush(), LinearBrushInfo.class);
                                                if (lBrush != null)
                                                {
                                                    // Each stop's alpha is saved and set to 0 while the
                                                    // background brush is built, giving a transparent
                                                    // version of the gradient.
                                                    GradientStop[] presets = lBrush.getStops();
                                                    int[] savedAlpha = new int[presets.length];
                                                    for (int i = 0; i < presets.length; i++)
                                                    {
                                                        GradientStop preset = presets[i];
                                                        Color2 c = preset.getColor();
                                                        savedAlpha[i] = c.getAlpha();
                                                        preset.setColor(Color2.fromArgb(0, c.getRed(), c.getGreen(), c.getBlue()));
                                                    }

                                                    brush = BrushConverter.fromLinear(lBrush);

                                                    // The stops belong to the path's own brush, which
                                                    // renderNode uses below; restoring their alpha keeps
                                                    // the path itself from drawing transparent.
                                                    for (int i = 0; i < presets.length; i++)
                                                    {
                                                        GradientStop preset = presets[i];
                                                        Color2 c = preset.getColor();
                                                        preset.setColor(Color2.fromArgb(savedAlpha[i], c.getRed(), c.getGreen(), c.getBlue()));
                                                    }
                                                }
                                            }

                                            // The background brush covers the whole bitmap before
                                            // the path is drawn on top of it.
                                            gg.paintPen(brush, new RectangleD(0.0F, 0.0F, bmpFilter.getWidth(), bmpFilter.getHeight()));
                                            // Maps the inflated box's top-left corner to the
                                            // bitmap origin and scales by 0.75. Example: with a
                                            // box left edge of 40 and width 100, x = 40 maps to 0
                                            // and x = 140 maps to 75 within the 125-pixel-wide
                                            // bitmap.
                                            gg.applyTransform(new Matrix(.75f, 0.0F, 0.0F, .75f, (-(size2.getLeft())) * .75f,
                                                    (-(size2.getTop())) * .75f));
                                            renderer.renderNode(path, gg);
                                        }
                                        finally
                                        {
                                            gg.dispose();
                                        }

                                        // Defaults to 1 when the element has no opacity attribute;
                                        // the value is passed to convolve with the bitmap.
                                        float opacity = 1f;
                                        if (attrs.has("opacity"))
                                        {
                                            opacity = Base64Encoder
                                                    .parseFloat((String) attrs.get("opacity"), culture);
                                        }

                                        int rad;
                                        // The kernel radius depends on the
                                        // untransformed-independent bounds measured above.
                                        // Example: bounds of 8 × 200 give 3 because one side is
                                        // under 10; 1500 × 800 (area 1,200,000) gives 3; 200 × 300
                                        // (area 60,000) gives 17.
                                        if ((bounds.getWidth() < 10f) || (bounds.getHeight() < 10f))
                                        {
                                            rad = 3;
                                        }
                                        else if (area > 1000000f)
                                        {
                                            rad = 3;
                                        }
                                        else if (area > 5000000f)
                                        {
                                            rad = 15;
                                        }
                                        else
                                        {
                                            rad = 17;
                                        }

                                        Bitmap tt = GaussianBlur.convolve((bmpFilter), GaussianBlur.gaussianKernel(rad, stdDev), opacity, 1.0, 0);
                                        try
                                        {
                                            // The blurred bitmap is encoded as PNG into memory and
                                            // placed as a RasterPage at the inflated box's
                                            // location and size, so the 1.25× bitmap is fitted
                                            // back into that box.
                                            MemoryStream ms = new MemoryStream();
                                            tt.save(ms, ImageFormat.getPng());
                                            byte[] buffer = ms.toArray();
                                            parent.addChild(new RasterPage(size2.getLocation(), size2
                                                    .getSize(), buffer));
                                        }
                                        finally
                                        {
                                            tt.dispose();
                                        }
                                    }
                                    finally
                                    {
                                        bmpFilter.dispose();
                                    }
                                    // Once the blur has been rasterized, returning skips adding
                                    // the vector path and the child, marker and shape-style
                                    // renderers.
                                    blurApplied = true;
                                    break;
                                }
                            }
                        }
                        finally
                        {
                            // The iterator is disposed only when it implements IDisposable.
                            if (ValueConverter.isInstance(it, IDisposable.class))
                            {
                                ((IDisposable) it).dispose();
                            }
                        }
                        if (blurApplied)
                        {
                            return;
                        }
                    }
                }
            }

            // The path is added before the child, marker and shape-style renderers run, so their
            // output follows it in parent's child order.
            parent.addChild((PageNode) path);
            new ChildRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
            new MarkerRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
            new ShapeStyleRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
        }
        catch (RuntimeException ignore)
        {
        }
    }

    /**
     * Internal command codes produced by commandCode; NOOP marks a token that is not a command
     * letter and is therefore read as a number.
     */
    static final int NOOP = 19;
    static final int MOVETO = 0;
    static final int MOVETO_REL = 1;
    static final int LINETO_REL = 4;
    static final int CURVETO = 9;
    static final int CURVETO_REL = 10;
    static final int ELLIPTICAL_ARC = 17;
    static final int ELLIPTICAL_ARC_REL = 18;

    /**
     * Maps a token's KEYWORD_INDEX position to an internal command code: M→0, m→1, Z and z→2, and
     * positions 4–19 (L through a) → position minus one, so C→9 and a→18. Any other position,
     * including the attribute and tag names, gives NOOP.
     */
    private static int commandCode(String token)
    {
        int code;
        switch (KEYWORD_INDEX.indexOf(token))
        {
            case 0:
                code = 0;
                break;
            case 1:
                code = 1;
                break;
            case 2:
            case 3:
                code = 2;
                break;
            case 4:
                code = 3;
                break;
            case 5:
                code = 4;
                break;
            case 6:
                code = 5;
                break;
            case 7:
                code = 6;
                break;
            case 8:
                code = 7;
                break;
            case 9:
                code = 8;
                break;
            case 10:
                code = 9;
                break;
            case 11:
                code = CURVETO_REL;
                break;
            case 12:
                code = 11;
                break;
            case 13:
                code = 12;
                break;
            case 14:
                code = 13;
                break;
            case 15:
                code = 14;
                break;
            case 16:
                code = 15;
                break;
            case 17:
                code = 16;
                break;
            case 18:
                code = 17;
                break;
            case 19:
                code = 18;
                break;
            default:
                code = NOOP;
                break;
        }
        return code;

    }

    /**
     * The path is added to parent before its figure, clip, transform and style are set, so an
     * exception later in the method leaves a partly built path in parent. This method passes
     * renderSize itself, not a copy, to applyTransform.
     */
    void renderCircle(SvgElement element, CanvasElement parent, SizeF2 renderSize,
                      boolean filterSupported, ObjectWriter context)
    {
        try
        {
            PathElement pathElement = new PathElement();
            parent.addChild((PageNode) pathElement);
            pathElement.addFigure(shapeConverter.circleToPath(element, filterSupported, renderSize));
            AttributeMap attrs = element.getAttributes();
            if (attrs.containsKey("clip-path") || attrs.containsKey("view-clip-id"))
            {
                pathElement.setClipPath(buildClipPath(renderSize, element));
            }

            if (attrs.containsKey("transform"))
            {
                transformParser.applyTransform(element, pathElement, renderSize);
            }

            styleParser.applyStyle(pathElement, element, renderSize, parent, context);
        }
        catch (RuntimeException ignore)
        {
        }
    }

    /**
     * Styling happens before the path is added to the canvas, and the clip path is attached
     * afterwards to the path object that is already in the canvas.
     */
    void renderRect(SvgElement element, CanvasElement canvas, SizeF2 renderSize,
                    boolean elementParsedImplicitly, ObjectWriter context)
    {
        try
        {
            CurveSegment pathData = shapeConverter.rectToPath(element, renderSize);
            PathElement path = new PathElement();
            path.addFigure(pathData);
            styleParser.applyStyle(path, element, renderSize, canvas, context);
            canvas.addChild((PageNode) path);

            AttributeMap attrs = element.getAttributes();
            if (attrs.containsKey("clip-path") || attrs.containsKey("view-clip-id"))
            {
                path.setClipPath(buildClipPath(renderSize, element));
            }
        }
        catch (RuntimeException ignore)
        {
        }
    }

    /**
     * The closed flag chooses between a closed figure (polygon) and an open one (polyline);
     * polyToPath builds the whole PathElement, including the points.
     */
    void renderPoly(SvgElement element, CanvasElement parent, SizeF2 renderSize,
                    boolean closed, ObjectWriter context)
    {
        try
        {
            // Unlike renderElement, no x/y translate or clip transform copy is done here before
            // styling.
            PathElement path = shapeConverter.polyToPath(element, renderSize, closed);
            AttributeMap attrs = element.getAttributes();
            if (attrs.containsKey("clip-path") || attrs.containsKey("view-clip-id"))
            {
                path.setClipPath(buildClipPath(renderSize, element));
            }
            styleParser.applyStyle(path, element, renderSize, parent, context);
            parent.addChild((PageNode) path);
            new ChildRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
            new MarkerRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
            new ShapeStyleRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
        }
        catch (RuntimeException ignore)
        {
        }
    }

    /**
     * Only the figure, clip, transform and style are set; no child, marker or shape-style
     * renderers run for an ellipse.
     */
    void renderEllipse(SvgElement element, CanvasElement parent, SizeF2 renderSize, ObjectWriter context)
    {
        try
        {
            PathElement path = new PathElement();
            path.addFigure(shapeConverter.ellipseToPath(element, renderSize));
            AttributeMap attrs = element.getAttributes();
            if (attrs.containsKey("clip-path") || attrs.containsKey("view-clip-id"))
            {
                path.setClipPath(buildClipPath(renderSize, element));
            }
            if (attrs.containsKey("transform"))
            {
                transformParser.applyTransform(element, path, renderSize);
            }
            styleParser.applyStyle(path, element, renderSize, parent, context);
            parent.addChild((PageNode) path);
        }
        catch (RuntimeException ignore)
        {
        }
    }

    void renderLine(SvgElement element, CanvasElement parent, SizeF2 renderSize, ObjectWriter context)
    {
        try
        {
            PathElement path = new PathElement();
            // Holds x1, y1, x2, y2 in that order; any coordinate whose attribute is absent stays
            // 0.
            float[] data = new float[4];
            AttributeMap attrs = element.getAttributes();
            Iterator it = attrs.iterator();
            try
            {
                while (it.hasNext())
                {
                    AttributeEntry attr = (AttributeEntry) it.next();
                    // Each attribute key is looked up by its KEYWORD_INDEX position, where 20–23
                    // are x1, y1, x2, y2; every other attribute is skipped.
                    switch (KEYWORD_INDEX.indexOf((attr.getKey()).toString()))
                    {
                        case 20:
                            data[0] = lengthParser.parse((attrs.get("x1")).toString(), "x1", element);
                            break;
                        case 21:
                            data[1] = lengthParser.parse((attrs.get("y1")).toString(), "y1", element);
                            break;
                        case 22:
                            data[2] = lengthParser.parse((attrs.get("x2")).toString(), "x2", element);
                            break;
                        case 23:
                            data[3] = lengthParser.parse((attrs.get("y2")).toString(), "y2", element);
                            break;
                    }
                }
            }
            finally
            {
                if (ValueConverter.isInstance(it, IDisposable.class))
                {
                    ((IDisposable) it).dispose();
                }
            }
            // Example: x1=0 y1=0 x2=10 y2=5 gives the two-point polyline [0, 0, 10, 5].
            PolyLineSegment coords = new PolyLineSegment(data);
            CurveSegment p = new CurveSegment();
            p.addPolyLine(coords);
            path.addFigure(p);

            if (attrs.containsKey("transform"))
            {
                transformParser.applyTransform(element, path, renderSize);
            }
            if (attrs.containsKey("clip-path") || attrs.containsKey("view-clip-id"))
            {
                path.setClipPath(buildClipPath(renderSize, element));
            }
            styleParser.applyStyle(path, element, renderSize, parent, context);
            parent.addChild((PageNode) path);
            // Lines get child and shape-style rendering but no marker rendering.
            new ChildRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
            new ShapeStyleRenderer().render(element, path, parent, renderSize, this, lengthParser, context);
        }
        catch (RuntimeException ignore)
        {
        }
    }

    /**
     * Accepts both the unquoted "url(#id)" form and the single-quoted "url('#id')" form; null
     * gives false.
     */
    public static boolean isUrlReference(String value)
    {
        return ((value != null)) && (StringUtils2.startsWith(value, "url(#") || StringUtils2.startsWith(value, "url('#"));
    }

    /**
     * Example: "url('#clip1')" becomes "'#clip1'" once "url(" is removed and the text is cut at
     * ')', then "#clip1" after the quotes are trimmed, then "clip1". If nothing is left after
     * trimming, charAt(0) throws.
     */
    static String extractUrlId(String url)
    {
        url = StringUtils2.replace(url, "url(", StringUtils2.EMPTY);
        int paren = StringUtils2.indexOf(url, ')');
        if (paren != -1)
        {
            url = StringUtils2.substring(url, 0, paren);
        }
        url = StringUtils2.trim(url, new char[]
                {'\''});
        if (url.charAt(0) == '#')
        {
            url = StringUtils2.remove(url, 0, 1);
        }
        return url;
    }

    /**
     * Builds the clip geometry from the templates named in clip-path. The location of renderSize
     * matters only through the shape converters, and the method returns null when there is no
     * clip-path attribute or no figure was produced.
     */
    PathElement buildClipPath(SizeF2 renderSize, SvgElement element)
    {
        PathElement clipPath = null;
        AttributeMap attrsMap = element.getAttributes();
        if (!attrsMap.containsKey("clip-path"))
        {
            return clipPath;
        }
        // These are the tags whose unit attributes get rescaled for objectBoundingBox clips.
        com.aspose.imaging.system.collections.Generic.List<String> expectedElements = new com.aspose.imaging.system.collections.Generic.List<>(new String[]{"circle", "ellipse", "path", "polygon", "rect"});
        // Several references may be joined with ';'; each is handled in turn.
        String[] ids = splitTokens((attrsMap.get("clip-path")).toString(), "[;]");
        String clipUnit;
        boolean relative;
        for (String elementClip : ids)
        {
            elementClip = extractUrlId(elementClip);

            // Ids missing from definitions are skipped. Each id that is found starts a new clip
            // path, so the result comes from the last id found.
            if (definitions.containsKey(elementClip))
            {
                SvgElement clipTemplate = definitions.get_Item(elementClip);
                AttributeMap clipElementTemplateMap = clipTemplate.getAttributes();
                // Coordinates count as fractions of the element's box only when clipPathUnits is
                // exactly "objectBoundingBox"; any other value, or no attribute, leaves them as
                // given.
                relative = clipElementTemplateMap.containsKey("clipPathUnits");
                if (relative)
                {
                    clipUnit = (clipElementTemplateMap.get("clipPathUnits")).toString();
                    relative = "objectBoundingBox".equals(clipUnit);
                }

                // destBounds stays empty unless units are relative, and getElementBounds fills in
                // only its size.
                RectangleD destBounds = new RectangleD();
                if (relative)
                {
                    getElementBounds(element, renderSize).copyTo((destBounds));
                }

                clipPath = new PathElement();
                Iterator it = (clipTemplate.children.iterator());
                try
                {
                    while (it.hasNext())
                    {
                        AttributeEntry attributeEntry = (AttributeEntry) it.next();
                        SvgElement clipElementTemplate = (SvgElement) attributeEntry.getValue();
                        if (relative && expectedElements.containsItem(clipElementTemplate.tagName))
                        {
                            SvgElement[] clipElementsTemplate = {clipElementTemplate};
                            // The template is passed in a one-element array, and
                            // scaleUnitAttributes replaces its attributes in place.
                            scaleUnitAttributes(clipElementsTemplate, destBounds);
                            clipElementTemplate = (clipElementsTemplate[0]);
                        }

                        // Circle, ellipse and rect add figures to the clip path collected so far,
                        // while path and polygon replace it with a new PathElement, dropping
                        // figures added earlier. Polyline and other tags add nothing.
                        switch (KEYWORD_INDEX.indexOf((clipElementTemplate.tagName)))
                        {
                            case 24:
                            {
                                clipPath.addFigure(shapeConverter.circleToPath(clipElementTemplate, true, renderSize));
                                break;
                            }
                            case 25:
                            {
                                clipPath.addFigure(shapeConverter.ellipseToPath(clipElementTemplate, renderSize));
                                break;
                            }
                            case 26:
                            {
                                clipPath = parsePath(clipElementTemplate, renderSize, lengthParser);
                                break;
                            }
                            case 27:
                            {
                                clipPath = shapeConverter.polyToPath(clipElementTemplate, renderSize, true);
                                break;
                            }
                            case 28:
                            {
                                clipPath.addFigure(shapeConverter.rectToPath(clipElementTemplate, renderSize));
                                break;
                            }
                        }

                    }
                }
                finally
                {
                    if (ValueConverter.isInstance(it, IDisposable.class))
                    {
                        ((IDisposable) it).dispose();
                    }
                }

            }
        }

        // A clip path with no figures is reported as null, the same as no clip at all.
        return (clipPath == null || clipPath.getFigureCount() == 0) ? null : clipPath;
    }

    /**
     * Rewrites a clip template's geometry from bounding-box fractions into absolute values. Only
     * the listed keys survive: every other attribute is left out of the new map, and the new map
     * replaces the attributes of the template itself, which is the same object stored in
     * definitions.
     */
    private static void scaleUnitAttributes(SvgElement[] clipElementsTemplate, RectangleD destBounds)
    {
        // Horizontal keys are multiplied by the box width, vertical keys by its height; r is
        // scaled by the width only.
        List<String> scaledX = Arrays.asList(new String[]{"x", "cx", "r", "width"});
        List<String> scaledY = Arrays.asList(new String[]{"y", "cy", "height"});
        Dictionary<String, String> newAttrs = new Dictionary<>();
        float value;
        Iterator it = ((clipElementsTemplate[0]).getAttributes().iterator());
        try
        {
            CultureInfo culture = CultureInfo.getInvariantCulture();
            StringBuilder stringBuilder = new StringBuilder(50);
            while (it.hasNext())
            {
                AttributeEntry attr = (AttributeEntry) it.next();
                String strKey = (attr.getKey()).toString();
                if (scaledX.contains(strKey) || (scaledY.contains(strKey)))
                {
                    value = Base64Encoder.parseFloat((attr.getValue()).toString(), culture);
                    if (scaledX.contains(strKey))
                    {
                        value *= destBounds.getWidth();
                    }
                    if (scaledY.contains(strKey))
                    {
                        value *= destBounds.getHeight();
                    }
                    // Example: cx="0.5" with a box 200 wide gives 0.5 × 200 = 100.0, stored as
                    // "100.0pt".
                    stringBuilder.delete(0, stringBuilder.length()).append(value).append("pt");
                    newAttrs.addItem(strKey, stringBuilder.toString());
                }
            }
        }
        finally
        {
            if (ValueConverter.isInstance(it, IDisposable.class))
            {
                ((IDisposable) it).dispose();
            }
        }

        AttributeMap newAttrsMap = new AttributeMap();
        Iterator itNewAttrs = (newAttrs.iterator());
        while (itNewAttrs.hasNext())
        {
            KeyValuePair e = (KeyValuePair) itNewAttrs.next();
            newAttrsMap.add(e.getKey(), e.getValue());
        }
        clipElementsTemplate[0].setAttributes(newAttrsMap);
    }

    /**
     * Returns only a size, taken from the element's own untransformed geometry; the location stays
     * at its default, and tags outside the shape list give an empty rectangle.
     */
    RectangleD getElementBounds(SvgElement element, SizeF2 renderSize)
    {
        RectangleD dBounds = new RectangleD();
        switch (KEYWORD_INDEX.indexOf((element.tagName)))
        {
            case 24:
            {
                PathElement path = new PathElement();
                path.addFigure(shapeConverter.circleToPath(element, true, renderSize));
                dBounds.setSize(getPathBounds(path).getSize());
                break;
            }
            case 25:
            {
                PathElement path = new PathElement();
                path.addFigure(shapeConverter.ellipseToPath(element, renderSize));
                dBounds.setSize(getPathBounds(path).getSize());
                break;
            }
            case 26:
                dBounds.setSize(getPathBounds(parsePath(element, renderSize, lengthParser)).getSize());
                break;
            case 27:
            // Polygon and polyline are both measured as closed shapes, which does not change their
            // box.
            case 29:
                dBounds.setSize(getPathBounds(shapeConverter.polyToPath(element, renderSize, true)).getSize());
                break;
            case 28:
            {
                CurveSegment pointCoords = shapeConverter.rectToPath(element, renderSize);
                PathElement path = new PathElement();
                path.addFigure(pointCoords);
                dBounds.setSize(getPathBounds(path).getSize());
                break;
            }
            default:
                break;
        }

        return dBounds;
    }

    /**
     * Draws the path into a PathDrawer and returns its bounds without applying the path's
     * transform, unlike the transformed bounds used for blur sizing.
     */
    static RectangleD getPathBounds(PathElement element)
    {
        PathDrawer pathDrawer = new PathDrawer();
        element.accept(pathDrawer);
        return pathDrawer.getPath().getBounds();
    }

    /**
     * Collects straight-line vertices as flat x,y pairs, rejecting a point equal to the previous
     * one, until parsePath flushes them into a PolyLineSegment.
     */
    private static class PointAccumulator
    {
        private final FloatList points = new FloatList();
        private int count;

        // At least two points (four coordinates) are collected.
        public final boolean hasSegment()
        {
            return this.points.size() >= 4;
        }

        public final boolean isEmpty()
        {
            return this.count == 0;
        }

        public final float lastX()
        {
            // Reading the last point requires at least one collected point; parsePath reads it
            // only right after a successful add or after adding the current point.
            return this.points.get(this.count - 2);
        }

        public final float lastY()
        {
            return this.points.get(this.count - 1);
        }

        public final void clear()
        {
            this.points.clear();
            this.count = 0;
        }

        public final boolean addPoint(float x, float y)
        {
            // Only consecutive duplicates are rejected: adding (5,5) twice in a row stores it
            // once, but (5,5), (6,6), (5,5) keeps all three. The false result tells callers not to
            // advance the current point or record it.
            if (this.count != 0 && ((this.points.get(this.count - 2)) == x) && ((this.points.get(this.count - 1)) == y)) {
                return false;
            }

            this.points.insert(this.count++, x);
            this.points.insert(this.count++, y);
            return true;
        }

        public final PolyLineSegment toPolyLine()
        {
            // The points are copied into a new array of exactly count values, so clearing the
            // accumulator afterwards leaves the segment intact.
            float[] parts = new float[this.count];
            for (int p = 0; p < this.count; p++) {
                parts[p] = this.points.get(p);
            }

            return new PolyLineSegment(parts);
        }

    }
}
