/*
 * Base visitor with an empty method for each element kind, so subclasses override only what they
 * need. Enter and leave pairs for blocks, canvases, strokes and fills let a subclass keep state
 * for an element's contents, and canVisit answers true by default.
 */
package com.aspose.imaging.internal.paths;

public class ElementVisitor 
{
	public void visitStartBlock(PageSegment block) 
	{
	}

	public void leaveBlock(PageSegment block) 
	{
	}

	public void visitCanvas(CanvasElement canvas) 
	{
	}

	public void leaveCanvas(CanvasElement canvas) 
	{
	}

	public void visitClip(TextItem clip)
	{
	}

	public void visitStroke(PathElement p) 
	{
	}

	public void leaveStroke(PathElement p) 
	{
	}

	public void visitFill(CurveSegment fill) 
	{
	}

	public void leaveFill(CurveSegment p) 
	{
	}

	public void visitPointList(PolyLineSegment pl)
	{
	}

	public void visitBezierSegment(BezierSegment2 bezierSegment)
	{
	}

	public void visitPoint(RasterPage point)
	{
	}

	public void visitLabel(NamedPoint label)
	{
	}

	public void visitAnchor(LabeledSegment anchor)
	{
	}

	public void visitPolyline(TextPortion polyline)
	{
	}

	public void visitCircle(CircleElement circle)
	{
	}

	public void visitMultiLineText(MultiLineTextElement multiLineText)
	{
	}

	public void visitRing(TextSegment ring)
	{
	}

	public void visitText(TextElement text)
	{
	}
	
	public boolean canVisit(TextContainer container)
	{
		return true;
	}

	public void leaveVisit(TextContainer leave)
	{
	}
}
