package com.aspose.slides.internal.font;

class GlyphPathBuilder
{
	private FontItemCollection segments;
	private PointCollection points = new PointCollection ();
	private LayoutCache target;

	/*
	  
	  Initializes a new instance of the {@code GlyphPathBuilder} class.
	 
	  @param target Structure of the layout cache.
	  */
	public GlyphPathBuilder (LayoutCache target)
	{
		this.segments = new FontItemCollection ();

		this.target = target;
		// Sets the flags of every target to 1000 when the builder is created.
		this.target.setFlags (1000);
	}

	/*
	  
	  Gets structure of the layout cache.
	  
	*/
	public final LayoutCache getTarget ()
	{
		return this.target;
	}

	/*
	  
	  Sets the width and height of the target.
	  
	 
	  @param x The width.
	  @param y The height.
	  */
	public final void moveTo (double x, double y)
	{
		// Despite the name, this stores x and y as the target's width and height; later segment
		// methods add them as offsets.
		this.getTarget ().setWidth (x);
		this.getTarget ().setHeight (y);
	}

	/*
	  
	  Sets the offsets of the target.
	  
	 
	  @param x The X offset.
	  @param y The Y offset.
	  */
	public final void lineTo (double x, double y)
	{
		this.getTarget ().setOffsetX (x);
		this.getTarget ().setOffsetY (y);
	}

	/*
	  
	  Adds the current segments to the target geometry and stops collecting segments.
	  
	  */
	public final void closePath ()
	{
		// After closePath, segments is null, and add methods throw until flushPath creates a new
		// collection.
		if (segments != null)
			this.getTarget ().getGeometry ().add (segments);
		segments = null;
	}

	public final void offsetAndAddPath (double[][] bezierPoint1, double[][] bezierPoint2)
	{
		for (int bchk = 0; bchk < bezierPoint1.length; bchk++)
		{
			for (int bchkk = 0; bchkk < bezierPoint1[bchk].length; bchkk++)
			{
				// Only even indexes (x coordinates) are shifted; the first set uses height and the
				// second set uses width as offset.
				if ((bchkk % 2 == 0))
				{
					bezierPoint1[bchk][bchkk] = bezierPoint1[bchk][bchkk] + (this.getTarget ().getHeight ());
				}
			}
		}
		for (int bchk = 0; bchk < bezierPoint2.length; bchk++)
		{
			for (int bchkk = 0; bchkk < bezierPoint2[bchk].length; bchkk++)
			{
				if ((bchkk % 2 == 0))
				{
					bezierPoint2[bchk][bchkk] = bezierPoint2[bchk][bchkk] + (this.getTarget ().getWidth ());
				}
			}
		}
		segments.add (new BezierPath (bezierPoint1, bezierPoint2));
	}

	public final void addLine (double x, double y)
	{
		segments.add (new LinePoint (x + this.getTarget ().getHeight (), y));
	}

	public final void addCurveSegment (double b1, double b2)
	{
		segments.add (new CurvePoint (b1 + this.getTarget ().getWidth (), b2));
	}

	public final void flushPath ()
	{
		// Unlike closePath, this adds the collection even when null, then starts a fresh one.
		this.getTarget ().getGeometry ().add (segments);
		segments = new FontItemCollection ();
	}

	/*
	  
	  Method for adding GlyphSegment
	 
	  @param s The segment to write to shape.
	  */
	public final void addGlyphSegment (SizedSegment s)
	{
		// New items share the current segments collection by reference, so later additions show up
		// in them.
		SizedItem c = new SizedItem (s.getWidth (), s.getHeight ());
		c.setPath (segments);
		this.getTarget ().getItems ().getChildren ().add (c);
	}

	public final void addRasterSegment (PositionedSegment arg)
	{
		PositionedItem b = new PositionedItem (arg.getX (), arg.getY ());
		b.setPath (segments);
		this.getTarget ().getItems ().getChildren ().add (b);
	}

	public final void addCubicSpline (CurveSegment s)
	{
		Matrix2D n =
			new Matrix2D (s.getX1 (), s.getY1 (), s.getX2 (), s.getY2 (), s.getX3 (),
				s.getY3 ());
		n.setPath (segments);
		this.getTarget ().getItems ().getChildren ().add (n);
	}

	public final void addSegment (ImageSegment arg)
	{
		ImageItem m = new ImageItem (arg.getImage (), arg.getPosition ());
		m.setPath (segments);
		this.getTarget ().getItems ().getChildren ().add (m);
	}

	/*
	  
	  Method for adding all segments
	 
	  @param l The set of segments to write to shape.
	  */
	final void addAllSegments (ItemList l)
	{
		for (IMatrix v : (Iterable<IMatrix>) l.getEntries ())
		{
			this.getTarget ().getItems ().getChildren ().add (v);
		}
	}

	final void addTransformedSegments (ItemList textureList, double left, double top)
	{
		for (IMatrix t : (Iterable<IMatrix>) textureList.getEntries ())
		{
			// Each entry is copied before translating, so the source list is left unchanged.
			IMatrix segment = t.copy ();
			segment.translate (left, top);
			this.getTarget ().getItems ().getChildren ().add (segment);
		}
	}
}
