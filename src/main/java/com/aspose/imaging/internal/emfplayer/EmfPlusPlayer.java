/*
 * Plays an array of EMF+ records by turning each one into calls on an EmfPlusRenderer. play walks
 * the records in order and switches on the record type. Object records are stored in the
 * renderer's object table, and later drawing records look their object ids up in that same table,
 * so an object must be stored before any record that uses it. Transform, clip and saved-state
 * records change the renderer's current state. The line, curve, Bezier and path stroking records
 * also draw the pen's custom start and end caps: copies of the cap paths are moved onto the first
 * or last segment and stroked. Playback stops at an end-of-file record, and the header record sets
 * dual mode.
 */
package com.aspose.imaging.internal.emfplayer;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.emf.emfplus.consts.EmfPlusRecordType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBasePointType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapOptionalData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImageAttributes;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathPointType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPen;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPenOptionalData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegion;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormat;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusBeginContainer;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusBeginContainerNoParams;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawArc;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawBeziers;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawClosedCurve;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawCurve;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawDriverString;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawEllipse;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImage;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImagePoints;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawLines;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawPath;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawPie;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawRects;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawString;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusEndContainer;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillClosedCurve;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillEllipse;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillPath;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillPie;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillPolygon;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusFillRects;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusHeader;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusMultiplyWorldTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusObject;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusOffsetClip;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRestore;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRotateWorldTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSave;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusScaleWorldTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetClipPath;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetClipRect;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetClipRegion;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetPageTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetWorldTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusTranslateWorldTransform;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.emfconvert.EmfPlusBrushConverter;
import com.aspose.imaging.internal.emfconvert.EmfPlusFontConverter;
import com.aspose.imaging.internal.emfconvert.MatrixConverter;
import com.aspose.imaging.internal.emfplus.state.EmfPlusRenderer;
import com.aspose.imaging.internal.emfplus.state.ObjectTable;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PathResult;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.support.TraceWriter;

/**
 * Interprets EMF+ metadata records as GDI+ API calls to a renderer
 */
public class EmfPlusPlayer 
{
    /**
     * Records to replay, in file order; play iterates them once from the start and never modifies
     * the array itself.
     */
    private final EmfPlusRecord[] records;
    private final EmfPlusRenderer renderer;
    /**
     * Taken from the renderer at construction, so objects stored here by EmfPlusObject records are
     * the ones the renderer and the cap helpers look up later.
     */
    private final ObjectTable objects;
    /**
     * Used only to label trace messages for unsupported records, so messages from several players
     * can be told apart.
     */
    private final int playerId;
    /**
     * Set once an EmfPlusGetDC record has been played; it is not reset by play, and the integrity
     * assertion at the top of each loop pass expects it to be false.
     */
    private boolean dcRequested = false;    
    
    /**
     * Copied from the header record's dual-mode value during play; the setter lets a caller
     * override it.
     */
    private boolean dualMode;
    /**
     * Becomes true only when play reaches an EmfPlusEndOfFile record, so it stays false when the
     * array ends without one.
     */
    private boolean endOfFile;

    /**
     * The index argument is stored as playerId and serves only as an identifier in trace output;
     * the object table is fetched from the renderer once here rather than on each record.
     */
    public EmfPlusPlayer(EmfPlusRecord[] records, int index, EmfPlusRenderer renderer)
    {
        this.records = records;        
        this.renderer = renderer;
        this.objects = renderer.getObjectTable();
        this.playerId = index;
        this.dualMode = false;
    }
    
    public EmfPlusRenderer getRenderer() 
    {
        return this.renderer;
    }    
    
    public boolean isDcRequested()
    {
        return this.dcRequested;
    }

    public boolean isDualMode() {
		return dualMode;
	}

	public void setDualMode(boolean dualMode) {
		this.dualMode = dualMode;
	}

	public boolean isEndOfFile() {
		return endOfFile;
	}

	public void setEndOfFile(boolean endOfFile) {
		this.endOfFile = endOfFile;
	}

    /**
     * Apply all the records
     * */
    public void play()
    {
        // Starts at -1 because it is incremented before the switch, so the first record is
        // reported as index 0 in trace messages.
        int index = -1;
        for (EmfPlusRecord entry : this.records)
        {
            // check integrity first
            TraceWriter.assertTrue(!this.dcRequested);
            // The index is advanced before dispatch, so it matches the current record even for
            // records that leave through continue.
            index++;
            
            // Inside this switch, continue and break both move on to the next record; only the
            // end-of-file case and one branch of the draw-path case leave play with return.
            switch (entry.getType()) {
                case EmfPlusRecordType.EmfPlusHeader:
                    EmfPlusHeader header = (EmfPlusHeader)entry;
                    this.renderer.setHeader(header);
                    // The dual-mode flag is read back from the renderer after the header is set,
                    // so the value the renderer stores is the one the player uses.
                    this.dualMode = this.renderer.getHeader().getDualMode();
                    continue;
                case EmfPlusRecordType.EmfPlusEndOfFile:
                	endOfFile = true;
                    // Returning here means any records after the end-of-file record are never
                    // played.
                    return;    
                case EmfPlusRecordType.EmfPlusGetDC:
                	// The flag stays set, so the integrity assertion checked at the start of the
                	// next loop pass does not hold for any record after this one.
                	this.dcRequested = true;
                    break;
                case EmfPlusRecordType.EmfPlusObject:
                    EmfPlusObject obj = (EmfPlusObject)entry;
                    // Only the low 8 bits of the object id select the table slot; for example, an
                    // id of 0x0103 is stored in slot 3.
                    this.objects.setObject(obj.getObjectId() & 0xFF, obj.getObjectData());
                    continue;
                case EmfPlusRecordType.EmfPlusFillRects:
                    EmfPlusFillRects fillRects = (EmfPlusFillRects)entry;
                    // Every rectangle in the record goes to the renderer in one call, together
                    // with the isColor flag and the brush id, which the renderer interprets.
                    this.renderer.fillRectangles(GeometryConverter.toInternalRectFs(fillRects.getRectData()), fillRects.isColor(), fillRects.getBrushId());
                    continue;
                case EmfPlusRecordType.EmfPlusDrawRects:                    
                	EmfPlusDrawRects rects = (EmfPlusDrawRects)entry;
                	// Each rectangle is sent separately, with the low byte of the record's object
                	// id.
                	for (RectangleD rect: GeometryConverter.toInternalRectFs(rects.getRectData()))
                	{                		
                		this.renderer.fillRectangle(rect, rects.getObjectId() & 0xFF);
                	}
                    break;                 
                 case EmfPlusRecordType.EmfPlusFillPolygon:                    
                 	EmfPlusFillPolygon polygon = (EmfPlusFillPolygon)entry;
                 	// The point data is converted to PathPoint form before it is handed to the
                 	// renderer along with the isColor flag and the brush id.
                 	this.renderer.fillPolygon(PointConverter.toPointDataArray(polygon.getPointData()), polygon.isColor(), polygon.getBrushId());
                    break;       
                case EmfPlusRecordType.EmfPlusDrawLines: 
                	EmfPlusDrawLines lines = (EmfPlusDrawLines)entry; 
                	// Lines are drawn first; then the caps are placed using the raw point data,
                	// the start cap from the first two points and the end cap from the last two.
                	this.renderer.drawPolygon(PointConverter.toPointDataArray(lines.getPointData()), lines.getObjectId() & 0xFF, lines.getClosedShape());                 	
                	// The caps look up the pen by the low byte of getObjectIndex, while the lines
                	// above use getObjectId.
                	drawStartCap((lines.getObjectIndex() & 0xFF), lines.getPointData());
                    drawEndCap((lines.getObjectIndex() & 0xFF), lines.getPointData());             	 
                	break;    
                case EmfPlusRecordType.EmfPlusFillEllipse:                    
                	EmfPlusFillEllipse ellipse = (EmfPlusFillEllipse)entry; 
                	// The ellipse's bounding rectangle is passed with the isColor flag and the
                	// brush id.
                	this.renderer.drawRect(GeometryConverter.toInternalRectF(ellipse.getRectData()), ellipse.isColor(), ellipse.getBrushId());
                    break;  
                case EmfPlusRecordType.EmfPlusDrawEllipse:                    
                	EmfPlusDrawEllipse dellipse = (EmfPlusDrawEllipse)entry; 
                	// The bounding rectangle is passed with the low byte of the object id.
                	this.renderer.drawRect(GeometryConverter.toInternalRectF(dellipse.getRectData()), dellipse.getObjectId() & 0xFF);
                    break;                    
                case EmfPlusRecordType.EmfPlusFillPie:                    
                	EmfPlusFillPie pie = (EmfPlusFillPie)entry;
                	// The angles are passed through unchanged, together with the bounding
                	// rectangle, the isColor flag and the brush id.
                	this.renderer.drawEllipse(pie.getStartAngle(), pie.getSweepAngle(), GeometryConverter.toInternalRectF(pie.getRectData()), pie.isColor(), pie.getBrushId());
                    break;      
                case EmfPlusRecordType.EmfPlusDrawPie:                    
                	EmfPlusDrawPie dpie = (EmfPlusDrawPie)entry;
                	// The angles and the bounding rectangle are passed with the low byte of the
                	// object id.
                	this.renderer.fillEllipse(dpie.getStartAngle(), dpie.getSweepAngle(), GeometryConverter.toInternalRectF(dpie.getRectData()), dpie.getObjectId() & 0xFF);
                    break;                     
                case EmfPlusRecordType.EmfPlusDrawArc:                    
                	EmfPlusDrawArc arc = (EmfPlusDrawArc)entry;
                	// The arc rectangle comes from getRectangleData, and the object index is
                	// masked to its low byte.
                	this.renderer.drawEllipse(arc.getStartAngle(), arc.getSweepAngle(), GeometryConverter.toInternalRectF(arc.getRectangleData()), arc.getObjectIndex() & 0xFF);
                    break;                      
                case EmfPlusRecordType.EmfPlusFillRegion:
                    // region fills are not rendered
                    break;
                case EmfPlusRecordType.EmfPlusFillPath:                    
                	EmfPlusFillPath pathF = (EmfPlusFillPath)entry;
                	// tryCast returns null when the table slot holds something other than a path,
                	// and that null case skips the record.
                	EmfPlusPath path = ValueConverter.tryCast(this.objects.getObject(pathF.getObjectId() & 0xFF), EmfPlusPath.class); 
                	if (path == null)
                		continue;
                	// A path whose flags include bit 0x1000 is skipped without drawing; for
                	// example, flags 0x1000 or 0x5000 skip, and 0x4000 draws.
                	int f = path.getPathPointFlags();
                	if ((f & 0x1000) == 0x1000) 
                		continue;   
                	this.renderer.drawPath(path, pathF.isColor(), pathF.getBrushId());
                    break;   
                case EmfPlusRecordType.EmfPlusDrawPath:                    
                	EmfPlusDrawPath pathD = (EmfPlusDrawPath)entry;
                	// The path is resolved through the same table slot rules as for fill-path: the
                	// low byte of the object id, and a non-path entry skips the record.
                	EmfPlusPath path1 = ValueConverter.tryCast(this.objects.getObject(pathD.getObjectId() & 0xFF), EmfPlusPath.class); 
                	if (path1 == null)
                		continue;
                	int f1 = path1.getPathPointFlags();
                	if ((f1 & 0x1000) == 0x1000) 
                		continue;                	
                	// The path is stroked using the pen id from the record; the caps below use the
                	// same pen id and the path's own points.
                	this.renderer.drawPath(path1, pathD.getPenId());
                	
                	// Caps are considered only when the path has at least two point types, and the
                	// decision rests on the type of the last point.
                	EmfPlusBasePointType[] types = path1.getPathPointTypes();
                	if (types != null && types.length > 1)	                		
                	{
                		EmfPlusPathPointType t = ValueConverter.tryCast(types[types.length-1], EmfPlusPathPointType.class); 
                		if (t != null && t.getType() != 0)
                		{            
                			drawStartCap(pathD.getPenId(), path1.getPathPoints());
                			drawEndCap(pathD.getPenId(), path1.getPathPoints());
                		}
                		else
                			return;
                	}	
                             
                    break;  
                case EmfPlusRecordType.EmfPlusFillClosedCurve:                    
                	EmfPlusFillClosedCurve curveF = (EmfPlusFillClosedCurve)entry;                	
                	// The tension, the isColor flag, the brush id and the winding value all pass
                	// straight through to the renderer with the converted points.
                	this.renderer.drawCurveTension(PointConverter.toPointDataArray(curveF.getPointData()), curveF.getTension(),
                			curveF.isColor(), curveF.getBrushId(), curveF.getWinding());  
                	
                	break;  
                case EmfPlusRecordType.EmfPlusDrawClosedCurve:                    
                	EmfPlusDrawClosedCurve curve = (EmfPlusDrawClosedCurve)entry;                
                	// The final argument is true, marking the curve as closed; the open-curve case
                	// below passes false to the same renderer method.
                	this.renderer.drawClosedCurve(PointConverter.toPointDataArray(curve.getPointData()), curve.getTension(), curve.getObjectId() & 0xFF, true);    
                	
                	break;    
                case EmfPlusRecordType.EmfPlusDrawCurve:                    
                	EmfPlusDrawCurve aCurve = (EmfPlusDrawCurve)entry;                
                	// This is the same renderer call as for a closed curve, with false as the last
                	// argument; caps are then added from the record's point data.
                	this.renderer.drawClosedCurve(PointConverter.toPointDataArray(aCurve.getPointData()), aCurve.getTension(), aCurve.getObjectId() & 0xFF, false);  
                	drawStartCap((aCurve.getObjectIndex() & 0xFF), aCurve.getPointData());
                    drawEndCap((aCurve.getObjectIndex() & 0xFF), aCurve.getPointData()); 
                    
                	break;                                         
                case EmfPlusRecordType.EmfPlusDrawBeziers:                    
                	EmfPlusDrawBeziers beziers = (EmfPlusDrawBeziers)entry;                
                	// The Bezier control points are passed as one array with false as the last
                	// argument, followed by the start and end caps taken from the same points.
                	this.renderer.drawCurve(PointConverter.toPointDataArray(beziers.getPointData()), beziers.getObjectId() & 0xFF, false);
                	drawStartCap((beziers.getObjectIndex() & 0xFF), beziers.getPointData());
                    drawEndCap((beziers.getObjectIndex() & 0xFF), beziers.getPointData());
                	
                	break;  
                case EmfPlusRecordType.EmfPlusDrawImage:                    
                	EmfPlusDrawImage image = (EmfPlusDrawImage)entry;  
                	// Records whose object slot does not hold an image are skipped.
                	EmfPlusImage srcImage = ValueConverter.tryCast(this.objects.getObject(image.getObjectId() & 0xFF), EmfPlusImage.class);
                	if (srcImage == null)
                		break;
                	// The image attributes are looked up by their id without masking, unlike the
                	// image id.
                	EmfPlusImageAttributes imageAttrs = this.objects.getImageAttributes(image.getImageAttributesId());
                	RectangleD srcRect = GeometryConverter.toInternalRectF(image.getSrcRect());
                	RectangleD drawRect = GeometryConverter.toInternalRectF(image.getRectData());
                	int srcUnit = image.getSrcUnit();
                	
                	// The renderer receives a destination rectangle and a null point array; the
                	// points case below sends the reverse, so exactly one destination form is set
                	// per call.
                	this.renderer.drawImage(srcImage, imageAttrs, srcRect, drawRect, null, srcUnit);
                	
                	break;  
                case EmfPlusRecordType.EmfPlusDrawImagePoints:                    
                	EmfPlusDrawImagePoints imagePoints = (EmfPlusDrawImagePoints)entry;  
                	EmfPlusImage srcImage1 = ValueConverter.tryCast(this.objects.getObject(imagePoints.getObjectId() & 0xFF), EmfPlusImage.class);
                	if (srcImage1 == null)
                		break;
                	EmfPlusImageAttributes imageAttrs1 = this.objects.getImageAttributes(imagePoints.getImageAttributesId());
                	RectangleD srcRect1 = GeometryConverter.toInternalRectF(imagePoints.getSrcRect());  
                	// The destination is given as points, converted to PathPoint form, instead of
                	// a rectangle.
                	PathPoint[] destPoints = PointConverter.toPointDataArray(imagePoints.getPointData());
                	
                	int srcUnit1 = imagePoints.getSrcUnit();
                	
                	
                	this.renderer.drawImage(srcImage1, imageAttrs1, srcRect1, null, destPoints, srcUnit1);
                	
                	break;                                   

                case EmfPlusRecordType.EmfPlusDrawString:                    
                	EmfPlusDrawString drawString = (EmfPlusDrawString)entry;  
                	// The font comes from the low byte of the object id and is converted to the
                	// internal font metrics type before drawing.
                	FontMetrics2 drawingFont = EmfPlusFontConverter.convertFont(this.objects.getFont(drawString.getObjectId() & 0xFF));
                	int color;
                	// When bit 0x8000 of the record flags is set, the brush id field is used
                	// directly as the color value; otherwise the id names a brush whose color is
                	// looked up.
                	if ((drawString.getFlags() & 0x8000) > 0)
                		color = drawString.getBrushId();
                	else
                	{
                		color = EmfPlusBrushConverter.getBrushColor(this.objects.getBrush(drawString.getBrushId()));
                	}
                	
                	// A format id of -1 means no string format; any other id is looked up
                	// unmasked, and a non-format entry becomes null.
                	EmfPlusStringFormat format = drawString.getFormatId() != -1 ? ValueConverter.tryCast(this.objects.getObject(drawString.getFormatId()), EmfPlusStringFormat.class):null;
                	
                	this.renderer.drawString(drawingFont, 
                			color,
                			format,
                			drawString.getLayoutRect(),
                			drawString.getStringData());
                	
                	break;    
                case EmfPlusRecordType.EmfPlusDrawDriverString:                    
                	EmfPlusDrawDriverString dString = (EmfPlusDrawDriverString)entry;  
                	int optionsFlags = dString.getDriverStringOptionsFlags();
                	FontMetrics2 dDrawingFont = EmfPlusFontConverter.convertFont(this.objects.getFont(dString.getObjectIndex() & 0xFF));
                	PathPoint[] drawPoints = PointConverter.toPointDataArray(dString.getGlyphPos());
                	// A transform is built only when the record reports that a matrix is present;
                	// otherwise null is passed.
                	Matrix2 transform = dString.getMatrixPresent() > 0 ? MatrixConverter.convertMatrix(dString.getTransformMatrix()):null;
                	// The color stays 0 when the referenced brush does not convert to a solid
                	// brush, for example a gradient or texture brush.
                	int dcolor = 0;
                	if (dString.isColor())                		
                		dcolor = dString.getBrushId();                		
                	else
                	{
                		Brush2 b = EmfPlusBrushConverter.convertBrush(this.objects.getBrush(dString.getBrushId()));
                		if (b instanceof SolidBrush2)                		
                			dcolor = ((SolidBrush2)b).getColor().getArgb();                		
                	}
                	
                	short[] raw = dString.getGlyphs();
                	String drawStr;
                	// When option bit 0x1 is set, each 16-bit glyph value is copied out as two
                	// bytes and decoded as ASCII text; otherwise every value is looked up in the
                	// font's glyph table to find its character.
                	if ((optionsFlags & 0x1) == 0x1)
                	{
                		// The byte buffer is twice the glyph count because each short fills two
                		// bytes; for example, 3 glyphs give 6 bytes.
                		byte[] rawBytes = new byte[raw.length * 2];
                		com.aspose.imaging.internal.memory.ArrayCopier.INSTANCE.copyShortsToBytes(raw, rawBytes);
                		drawStr = AsciiEncoding2.getDefault().getString(rawBytes);                		
                	}   
                	else
                	{
                		GlyphTable table = dDrawingFont.getFont().getGlyphTable();
                		char[] chars = new char[raw.length];
                		for (int i=0; i<raw.length;i++)
                			chars[i] = table.getGlyph(raw[i]).getChar();
                		drawStr = StringUtils2.fromChars(chars);
                		
                	}
                	
                	
                	this.renderer.drawGlyphString(drawStr, 
                			drawPoints,
                			dDrawingFont,
                			(optionsFlags & 0x2) == 0x2,
                			dcolor,
                			transform);
                	
                	break;    
                case EmfPlusRecordType.EmfPlusSave:
                    EmfPlusSave save = (EmfPlusSave)entry;
                    // Save and restore are matched by the stack index carried in the records, not
                    // by their order.
                    this.renderer.saveStateIndex(save.getStackIndex());                    
                    break;
                case EmfPlusRecordType.EmfPlusRestore:
                    EmfPlusRestore restore = (EmfPlusRestore)entry;
                    this.renderer.restoreState(restore.getStackIndex());                    
                    break;                
                case EmfPlusRecordType.EmfPlusBeginContainer:
                	EmfPlusBeginContainer beginCont = (EmfPlusBeginContainer)entry;
                	
                	// A container with parameters saves state under its stack index and also
                	// applies the page unit and the mapping from the source rectangle to the
                	// destination rectangle.
                	this.renderer.saveTransformedState(beginCont.getPageUnit(), 
                			GeometryConverter.toInternalRectF(beginCont.getDestRect()), 
                			GeometryConverter.toInternalRectF(beginCont.getSrcRect()), 
                			beginCont.getStackIndex());
                	break;
                case EmfPlusRecordType.EmfPlusBeginContainerNoParams:
                	EmfPlusBeginContainerNoParams beginContNoParams = (EmfPlusBeginContainerNoParams)entry;
                	
                	this.renderer.saveState(beginContNoParams.getStackIndex());
                	break;     
                case EmfPlusRecordType.EmfPlusEndContainer:
                	EmfPlusEndContainer endCont = (EmfPlusEndContainer)entry;
                	
                	// Both container kinds are closed here by the stack index given when the
                	// container began.
                	this.renderer.popState(endCont.getStackIndex());
                	break;                                    
                case EmfPlusRecordType.EmfPlusSetWorldTransform:
                    EmfPlusSetWorldTransform transf = (EmfPlusSetWorldTransform)entry;
                    // The world transform is replaced outright; the multiply, translate, scale and
                    // rotate cases below combine with the current transform instead.
                    this.renderer.getCurrentState().setTransform(MatrixConverter.convertMatrix(transf.getMatrixData()));                   
                    break;                       
                case EmfPlusRecordType.EmfPlusResetWorldTransform:
                	this.renderer.getCurrentState().resetTransform();                    
                    break; 
                case EmfPlusRecordType.EmfPlusMultiplyWorldTransform:
                    EmfPlusMultiplyWorldTransform transfM = (EmfPlusMultiplyWorldTransform)entry;
                    Matrix2 m = MatrixConverter.convertMatrix(transfM.getMatrixData());                    
                    // The converted matrix is combined using order argument 0, while the
                    // translate, scale and rotate records pass their own post-multiply flag.
                    this.renderer.getCurrentState().multiplyTransform(m, 0);                  
                    break;       
                case EmfPlusRecordType.EmfPlusTranslateWorldTransform:
                    EmfPlusTranslateWorldTransform transfT = (EmfPlusTranslateWorldTransform)entry;                   
                    this.renderer.getCurrentState().translate(transfT.getDx(), transfT.getDy(), transfT.getPostMultipliedMatrix());                  
                    break;     
                case EmfPlusRecordType.EmfPlusScaleWorldTransform:
                    EmfPlusScaleWorldTransform transfS = (EmfPlusScaleWorldTransform)entry;                   
                    this.renderer.getCurrentState().scale(transfS.getSx(), transfS.getSy(), transfS.getPostMultipliedMatrix());                  
                    break;        
                case EmfPlusRecordType.EmfPlusRotateWorldTransform:
                    EmfPlusRotateWorldTransform transfR = (EmfPlusRotateWorldTransform)entry;                   
                    this.renderer.getCurrentState().rotate(transfR.getAngle(), transfR.getPostMultipliedMatrix());                  
                    break;       
                case EmfPlusRecordType.EmfPlusSetPageTransform:
                	EmfPlusSetPageTransform setPT = (EmfPlusSetPageTransform)entry;                   
                    // One page scale value serves both axes, and both offsets are 0.
                    this.renderer.getCurrentState().setPageTransform(setPT.getPageUnit(), 0.0F, 0.0F, setPT.getPageScale(), setPT.getPageScale());                  
                    break;                     
                case EmfPlusRecordType.EmfPlusResetClip:
                	// The cast to PathResult chooses which setClip overload gets the null, which
                	// clears the clip.
                	this.renderer.getCurrentState().setClip((PathResult)null);
                	break;
                case EmfPlusRecordType.EmfPlusSetClipRect:
                	EmfPlusSetClipRect setClipRect = (EmfPlusSetClipRect)entry;
                	// The getCm value is passed to the renderer, which combines the rectangle with
                	// the existing clip.
                	this.renderer.setClip(setClipRect.getCm(), GeometryConverter.toInternalRectF(setClipRect.getClipRect()));
                	break;
                case EmfPlusRecordType.EmfPlusSetClipPath:
                	EmfPlusSetClipPath setClipPath = (EmfPlusSetClipPath)entry;
                	// Records whose path is missing or of the wrong type are skipped, leaving the
                	// clip unchanged.
                	EmfPlusPath p = ValueConverter.tryCast(this.renderer.getObjectTable().getObject(setClipPath.getObjectId() & 0xFF), EmfPlusPath.class);                	
                	if (p == null)
                		break;
                	this.renderer.setClip(setClipPath.getCm(), p);
                	break; 
                case EmfPlusRecordType.EmfPlusSetClipRegion:
                	EmfPlusSetClipRegion setClipRegion = (EmfPlusSetClipRegion)entry;
                	// The region is resolved like the clip path above, and a missing or non-region
                	// entry leaves the clip unchanged.
                	EmfPlusRegion reg = ValueConverter.tryCast(this.renderer.getObjectTable().getObject(setClipRegion.getObjectId() & 0xFF), EmfPlusRegion.class);                	
                	if (reg == null)
                		break;
                	this.renderer.setClip(setClipRegion.getCm(), reg);
                	break;
                case EmfPlusRecordType.EmfPlusOffsetClip:
                	EmfPlusOffsetClip offset = (EmfPlusOffsetClip)entry;                	
                	PathElement e = this.renderer.getCurrentState().getClipPath();
                	Matrix2 transform2 = e.getTransform();
                	if (transform2 == null)
                		transform2 = new Matrix2();
                	transform2.translate(offset.getDx(), offset.getDy());
                	this.renderer.getCurrentState().setClipPath(e);                  
                	break;                                           
                default:
                	// Unsupported record types are reported with the player id, the record index
                	// and the type's enum name, and are otherwise ignored.
                	TraceWriter.writeMessage(
                        StringUtils2.concat(new String[]{"Emf+ Player [", IntFormatter.toString(this.playerId), "][", IntFormatter.toString(index), "] NotImplemented record: ", com.aspose.imaging.system.Enum.getName(EmfPlusRecordType.class, entry.getType())}));                    
                    break;
            }             
        }        
    }
    
    /**
     * Draws the pen's custom end cap at the last point; it returns without drawing when there are
     * no points, no pen in that slot, an end cap other than 0xFF, no custom end-cap data, or cap
     * data of another type.
     */
    private void drawEndCap(int objectId, PointF[] points) 
	{		
		  if (points == null) return;  
	      // The pen is looked up again through the renderer's table, which is the same table the
	      // object records filled.
	      EmfPlusPen pen = this.renderer.getObjectTable().getPen(objectId);
		  if (pen == null) return;  
	      EmfPlusPenOptionalData data = pen.getPenData().getOptionalData(); 	
	      int cap = data.getEndCap();
	      if (cap != 0xFF) return;  
	      if (data.getCustomEndCapData() == null) return;      
	      EmfPlusCustomLineCapData capData = ValueConverter.tryCast(data.getCustomEndCapData().getCustomEndCap().getCustomLineCapData(), EmfPlusCustomLineCapData.class);
	      if (capData == null) return;   
	      
	      EmfPlusCustomLineCapOptionalData optData = capData.getOptionalData();	                
	      // take copies of the cap's outline and fill paths so the originals stay untouched
	      EmfPlusPath outPath = optData.getOutlineData() != null?optData.getOutlineData().getLinePath():null;
	      EmfPlusPath fillPath = optData.getFillData() != null? optData.getFillData().getFillPath():null;
	      
	      // The transform changes point arrays in place, and the cap paths belong to a pen in the
	      // object table that later records may reuse, so each draw moves fresh copies.
	      outPath = copyPath(outPath);
	      fillPath = copyPath(fillPath);
	                
	      if (outPath != null)
	      {
	    	  // The outline and fill paths are both stroked with the pen, using drawPath with the
	    	  // object id, and are transformed the same way.
	    	  if (transformEndCap(points, outPath, pen))
	    		  this.renderer.drawPath(outPath, objectId);
	      }
	      if (fillPath != null)
	      {
	    	  if (transformEndCap(points, fillPath, pen))
	    		  this.renderer.drawPath(fillPath, objectId);
	      }		
	  }		



	/**
	 * Mirrors drawEndCap but reads the start-cap fields and anchors the cap at the first point,
	 * with the same early returns.
	 */
	private void drawStartCap(int objectId, PointF[] points) 
	{
		  if (points == null) return; 
		  EmfPlusPen pen = this.renderer.getObjectTable().getPen(objectId);
		  if (pen == null) return;         
	      EmfPlusPenOptionalData data = pen.getPenData().getOptionalData(); 	
	      int cap = data.getStartCap();
	      if (cap != 0xFF) return;  
	      if (data.getCustomStartCapData() == null) return;      
	      EmfPlusCustomLineCapData capData = ValueConverter.tryCast(data.getCustomStartCapData().getCustomStartCap().getCustomLineCapData(), EmfPlusCustomLineCapData.class);
	      if (capData == null) return;   
	      
	      EmfPlusCustomLineCapOptionalData optData = capData.getOptionalData();	                
	      // take copies of the cap's outline and fill paths so the originals stay untouched
	      EmfPlusPath outPath = optData.getOutlineData() != null?optData.getOutlineData().getLinePath():null;
	      EmfPlusPath fillPath = optData.getFillData() != null? optData.getFillData().getFillPath():null;
	      
	      outPath = copyPath(outPath);
	      fillPath = copyPath(fillPath);
	                
	      if (outPath != null)
	      {
	    	  if (transformStartCap(points, outPath, pen))
	    		  this.renderer.drawPath(outPath, objectId);
	      }
	      if (fillPath != null)
	      {
	    	  if (transformStartCap(points, fillPath, pen))
	    		  this.renderer.drawPath(fillPath, objectId);
	      }				
	  }

	 /**
	  * Places an end cap by moving its points to the last point of the line; it returns false when
	  * there are fewer than two points, and then the caller draws nothing.
	  */
	 private static boolean transformEndCap(PointF[] points, EmfPlusPath fillPath, EmfPlusPen pen)
	 {
		 if (points == null || points.length <= 1) return false;
		 
		Matrix m = new Matrix();		
		int index = points.length - 1;
		PointF prev = points[index - 1];                   
		PointF curr = points[index];
		// The angle is the direction of the last segment in degrees minus 90; for example, prev
		// (0,0) and curr (10,10) give atan2(10,10)=45, so the angle is -45.
		float angle = (float)(MathUtils.atan2(curr.getY() - prev.getY(), curr.getX() - prev.getX()) * 180.0 / Math.PI) - 90.0F;
                
		// The offset is the end point, shifted by the pen width along Y, and the cap coordinates
		// are then scaled by the pen width so a cap defined in pen units grows with the pen.
		m.translate(curr.getX(), curr.getY() + pen.getPenData().getPenWidth());
		m.scale(pen.getPenData().getPenWidth(), pen.getPenData().getPenWidth());
		// The rotation is about the end point itself, so the anchor stays fixed while the cap
		// turns to follow the segment.
		m.rotateAt(angle, curr, 1 /* append */);
		// The path points are overwritten in place, which is why the callers pass copies.
		m.transformPoints(fillPath.getPathPoints());        
		
		return true;
	}

	/**
	 * Places a start cap at the first point, facing along the first segment; with fewer than two
	 * points it returns false and nothing is drawn.
	 */
	private static boolean transformStartCap(PointF[] points, EmfPlusPath path, EmfPlusPen pen)
	 {
		 if (points == null || points.length <= 1) return false;
		 
		Matrix m = new Matrix();		
              		        			
		PointF curr = points[0];                   
		PointF next = points[1];
		// The first segment's direction plus 90 degrees; for example, curr (0,0) and next (10,0)
		// give atan2(0,10)=0, so the angle is 90. The end cap subtracts 90 instead.
		float angle = (float)(MathUtils.atan2(next.getY() - curr.getY(), next.getX() - curr.getX()) * 180.0 / Math.PI) + 90.0F;
                
		m.translate(curr.getX(), curr.getY() + pen.getPenData().getPenWidth());
		m.scale(pen.getPenData().getPenWidth(), pen.getPenData().getPenWidth());
		m.rotateAt(angle, curr, 1 /* append */);
		m.transformPoints(path.getPathPoints());        
		
		return true;
	}
	 
	 /**
	  * Makes a copy with each point cloned, so transforming the copy leaves the source points
	  * untouched; a null path returns null.
	  */
	 private static EmfPlusPath copyPath(EmfPlusPath path)
	 {
		 if (path == null) return null;
		 EmfPlusPath copy = new EmfPlusPath();
		 PointF[] points = path.getPathPoints();
		 PointF[] newPoints = new PointF[points.length];
		 copy.setPathPoints(newPoints);
		 
		 int i = 0;
		 for (PointF p: points)
		 {			 
			 newPoints[i++] = p.Clone();
		 }
		 
		 copy.setPathPointFlags(path.getPathPointFlags());
		 // The flags, point types and version are passed through as they are; only the points are
		 // cloned here.
		 copy.setPathPointTypes(path.getPathPointTypes());
		 copy.setVersion(path.getVersion());		 
		 
		 return copy;		 
		 
	 }
}
