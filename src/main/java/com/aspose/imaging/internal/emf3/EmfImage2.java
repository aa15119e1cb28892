package com.aspose.imaging.internal.emf3;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.affine.AffineFactory;
import com.aspose.imaging.internal.records3.BitmapRecord;
import com.aspose.imaging.internal.bitmaprecords.BitmapSetRecord;
import com.aspose.imaging.internal.records3.DualBitmapRecord;
import com.aspose.imaging.internal.bitmaprecords.MaskedBitmapRecord;
import com.aspose.imaging.internal.bitmaprecords.PaintImageRecord;
import com.aspose.imaging.internal.records3.ParallelogramRecord;
import com.aspose.imaging.internal.records3.RasterDrawRecord;
import com.aspose.imaging.internal.awtbridge.AwtConverter;
import com.aspose.imaging.internal.graphicsRecords.PointFieldRecord;
import com.aspose.imaging.internal.graphicsRecords.ShortWordRecord;
import com.aspose.imaging.internal.drawingrecords.SizeRecord;
import com.aspose.imaging.internal.emfrecords.EmfHeaderRecord;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.geometry.TransformAdapter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics3.RectangleRenderRequest;
import com.aspose.imaging.internal.metafiletext.EncodedBytes;
import com.aspose.imaging.internal.metafiletext.HintedRenderedImage;
import com.aspose.imaging.internal.metafiletext.ImageData;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.TextRun;
import com.aspose.imaging.internal.emfplus3.ErrorAwareIterator;
import com.aspose.imaging.internal.emfplus3.RecordIterator;
import com.aspose.imaging.internal.records.AbstractBitmapRecord;
import com.aspose.imaging.internal.records.ExtendedBitmapRecord;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.registerrecords.RegisterRecord;
import com.aspose.imaging.internal.registers.ExtendedRegister;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.system.io.Stream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EmfImage2 extends Metafile {
	
	private com.aspose.imaging.internal.emfplus3.RecordSequence metafile;
	private com.aspose.imaging.internal.kJ.RenderOperation renderer;
	private com.aspose.imaging.internal.emfplus3.RecordIterator recordIterator;

	private EmfImage2() {
	}

	public EmfImage2(InputStream stream) throws com.aspose.imaging.internal.errors.ImageException2 {
		this();
		readAll(stream);
	}

	public EmfImage2(String fileName) throws com.aspose.imaging.internal.errors.ImageException2, FileNotFoundException {
		this(new FileInputStream(fileName));
	}

	public EmfImage2(Record[] records) {
		metafile = new com.aspose.imaging.internal.emfplus3.RecordSequence(records);

		// Compute initial bounds
		
		double dx = ensureLoaded().deviceSize.getWidth() / ensureLoaded().millimeterSize.getWidth();
		double dy = ensureLoaded().deviceSize.getHeight() / ensureLoaded().millimeterSize.getHeight();		
		bounds = new Rectangle2D.Float(
				(float)(ensureLoaded().frame.getX()/100.0*dx),
				(float)(ensureLoaded().frame.getY()/100.0*dy),
				(float)(ensureLoaded().frame.getWidth()/100.0*dx),
				(float)(ensureLoaded().frame.getHeight()/100.0*dy));

		//  Calculate maximal bounds by running through all of the records using bounds calculator
		
        com.aspose.imaging.internal.measurement.BoundsCalculator calc = new  com.aspose.imaging.internal.measurement.BoundsCalculator();
        // Measuring runs every record through a bounds calculator; a failing record ends measuring
        // but keeps what was measured so far.
        try {
        	playAll(GraphicsRenderer.wrapNew(calc));
        }
        catch (com.aspose.imaging.internal.errors.ImageException2 ex) {
            // ignore exception and return partially measured metafile.
        }

        Rectangle2D cb = calc.getBounds();
        // An empty drawing yields a zero-size rectangle at the frame origin.
        if (cb == null)
        {
        	// Nothing was drawn; use the frame origin
        	cb = new Rectangle2D.Float(
        		ensureLoaded().frame.x,
        		ensureLoaded().frame.y,
        		0, 0);
        }
        

        // Compute inflated integer bounds
        int x0 = (int)Math.floor(cb.getX() );
        int y0 = (int)Math.floor(cb.getY() );
        int x1 = (int)Math.ceil(cb.getX() + cb.getWidth() );
        int y1 = (int)Math.ceil(cb.getY() + cb.getHeight() );
        
        ensureLoaded().bounds = new Rectangle(x0,y0,x1-x0,y1-y0);
	}

	private void readAll(InputStream stream) throws com.aspose.imaging.internal.errors.ImageException2 {
		com.aspose.imaging.internal.emfescape.EmfReader reader = new com.aspose.imaging.internal.emfescape.EmfReader();
		reader.setStream(stream);
		EmfHeaderRecord header;
		try {
			header = (EmfHeaderRecord) reader.readRecord();

			// If total size is valid - use it to check records length.
			if (header.totalSize > 0) {
				reader.setMaxRecordSize(header.totalSize);
			} else {
				// Else use max record size as 16 Mb.
				reader.setMaxRecordSize((int) (16 * Math.pow(2, 20)));
			}
		} catch (Exception e) {
			throw new com.aspose.imaging.internal.errors.ImageException2("EMF header not found.");
		}

		metafile = new com.aspose.imaging.internal.emfplus3.RecordSequence(header);

		Record record;
		// Reading stops at the end-of-file record or when the reader returns null, whichever comes
		// first.
		do {
			record = reader.readRecord();
			if (record != null) {
				metafile.addRecord(record);
			} else {
				break;
			}
		} while (!(record instanceof com.aspose.imaging.internal.emfrecords.EofRecord));
		// Flush any pending record
		metafile.flushPending();
		
		// Device pixels per millimetre; frame units are 1/100 mm, so frame/100*dx gives pixels.
		// The width and height are rounded up after adding 0.5, so a 10.2-pixel frame becomes 11.
		double dx = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
		double dy = header.deviceSize.getHeight() / header.millimeterSize.getHeight();
		
		bounds = new Rectangle2D.Float(
				(float)(header.frame.getX()/100.0*dx),
				(float)(header.frame.getY()/100.0*dy),
				(float)Math.ceil(Math.abs(header.frame.getWidth())/100.0*dx + 0.5),
				(float)Math.ceil(Math.abs(header.frame.getHeight())/100.0*dy + 0.5));
	}
	
	public EmfHeaderRecord ensureLoaded() {
		return metafile.getHeader();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public int getType() {
		ExtendedRegister er = metafile.getNestedObject();
		if (er != null) {
			// 5 or 4 when an extended register is nested, depending on its flag; 3 otherwise.
			return er.isFlag0() ? 5 : 4;
		} else {
			return 3;
		}
	}

	/**
	 * @return  Horizontal resolution.
	 */
	@Override
	public float getDpiX() {
		// Pixels per millimetre times 25.4 mm per inch gives dots per inch, e.g. 1280/333*25.4 is
		// about 97.6.
		return (float)((ensureLoaded().deviceSize.getWidth()/ensureLoaded().millimeterSize.getWidth()) * 25.4f);
	}

	/**
	 * @return Vertical resolution.
	 */
	@Override
	public float getDpiY() {
		return   (float)(ensureLoaded().deviceSize.getHeight()/ensureLoaded().millimeterSize.getHeight() *25.4f);
	}

	@Override
	public Rectangle2 getFormatInfo() {
		return new Rectangle2(
				ensureLoaded().bounds.x,
				ensureLoaded().bounds.y,
				ensureLoaded().bounds.width,
				ensureLoaded().bounds.height);
	}

	/***
	 * Retrieves pixel format.
	 * @return PixelFormat
	 */
	
	public int getPixelFormat() {
		// Read register records and try to find specific records
		for (EmfRecord2 rd : metafile.getRecords()) {
			if (rd instanceof com.aspose.imaging.internal.registerrecords.RegisterRecord) {
				com.aspose.imaging.internal.registerrecords.RegisterRecord rr = (com.aspose.imaging.internal.registerrecords.RegisterRecord) rd;
				if (rr.isEnabled() && rr.getRegisters() != null && !rr.getRegisters().isEmpty()) {
					com.aspose.imaging.internal.registers.Register first = (com.aspose.imaging.internal.registers.Register) rr.getRegisters().get(0);
					if (first instanceof com.aspose.imaging.internal.registers.ExtendedRegister) {
						com.aspose.imaging.internal.registers.ExtendedRegister pf = (com.aspose.imaging.internal.registers.ExtendedRegister) first;
						// The high part occupies bits from 12 upward and the low part the bits
						// below it.
						return (pf.getTable().getHighPart() << 12) + pf.getTable().getLowPart();
					}
				}
				// Only the first register record is examined
				break;
			}
		}

		return ensureLoaded().colorDepth;
	}

	/***
     * Gets the width of the image used in scaling transformations.
	 * @return The width, or the horizontal resolution if it was not defined in metafile.
	 */
	public float getImageWidth() {
		ExtendedRegister er = metafile.getNestedObject();
		if (er != null) {
			return er.getWidth();
		} else {
			return getDpiX();
		}
	}

	/***
	 * Gets the height of the image used in scaling transformations.
	 * @return The height, or the vertical resolution if it was not defined in metafile.
	 */
	public float getImageHeight() {
		ExtendedRegister er = metafile.getNestedObject();
		if (er != null) {
			return er.getHeight();
		} else {
			return getDpiY();
		}
	}
	
	
	private AffineTransform createScaleTransform()
	{
		// Scale to the target size for type 3 metafiles or when both resolutions
		// are below the factory minimums.

		boolean isScaleRequired = getType() == 3 || (getDpiY() < AffineFactory.getMinDpiY() && getDpiX() < AffineFactory.getMinDpiX());
		
		if (isScaleRequired)
		{
			com.aspose.imaging.internal.emfrecords.EmfHeaderRecord hdr = ensureLoaded();
			
			// Compute bounds in pixel , the same as in java.awt drawings.
			// One unit in frame is 1/100 millimeter.
		
			double dx = hdr.deviceSize.getWidth() / hdr.millimeterSize.getWidth();
			double dy = hdr.deviceSize.getHeight() / hdr.millimeterSize.getHeight();	
			
			float width =  (float)(hdr.frame.getWidth()/100.0*dx);
			float height =  (float)(hdr.frame.getHeight()/100.0*dy);

			// Maps the frame size in pixels onto the target size; a zero-width or zero-height
			// frame makes the scale infinite.
			return  AffineTransform.getScaleInstance(getTargetWidth()/width, getTargetHeight()/height);
		}
		else
		{
			return new AffineTransform();
		}
	}

	
	// Creates EMF renderer used for enumerateRecords
	private com.aspose.imaging.internal.kJ.RenderOperation createRenderer(
			GraphicsRenderer dest,
			AffineTransform transform)
	{
		AffineTransform scaler = createScaleTransform();

		if (transform == null)
		{
			transform = scaler;
		}
		else {
			// The scale is applied after the caller's transform, and the caller's transform object
			// is modified in place.
			transform.preConcatenate(scaler);
		}
		return new  com.aspose.imaging.internal.kJ.RenderOperation(dest, TransformAdapter.wrap(transform));		
	}
	
	@Override
	public Iterator<EmfRecord2> enumerateRecords(GraphicsRenderer dest) 
	{
		renderer = createRenderer(dest, null);
		recordIterator = (RecordIterator) metafile.createIterator();

		return recordIterator;
	}
    
	@Override
	public void clearContext(GraphicsRenderer dest) 
	{
		// Requires enumerateRecords to have been called first, since renderer is set there.
		renderer.flushState();
	}

	@Override
	public void playRecord(int index, EmfRecord2 record, GraphicsRenderer dest) 
	{
		// Plays against the renderer and iterator created by enumerateRecords; the index and
		// destination arguments are not used, and record number 0 is always passed.
		playRecordSafely(record, renderer, recordIterator, 0);
	}

	/**
	 * Draw the entire image using specified renderer
	 * @param dest - a renderer
	 * @throws ImageException2 
	 */
	@Override
	public void playAll(GraphicsRenderer dest) throws com.aspose.imaging.internal.errors.ImageException2 {
		playTransformed(dest, null);
	}

	/**
	 * Draw the entire image using specified renderer
	 * @param  dest - a renderer
	 * @throws ImageException2 
	 */
	@Override
	public void playTransformed(GraphicsRenderer dest, AffineTransform transform) throws com.aspose.imaging.internal.errors.ImageException2 {

		com.aspose.imaging.internal.rendering.RecordPlayer resolver = new com.aspose.imaging.internal.kJ.RenderOperation(dest, TransformAdapter.wrap(transform));
		ErrorAwareIterator recs = metafile.createIterator();
		EmfRecord2 r;
		int n = 0;
		try {
			while (recs.hasNext()) {
				r = recs.next();
				// n is incremented before playing, so on failure n-1 is the index of the failing
				// record.
				playRecordSafely(r, resolver, recs, n++);
			}
		} catch (com.aspose.imaging.internal.errors.ImageException2 iex) {
			throw new com.aspose.imaging.internal.errors.ImageException2("Error playing metafile",
					new com.aspose.imaging.internal.errors.ImageException2("Error rendering record number " + (n - 1), iex));
		}
		finally
		{
			// Renderer state is flushed even when a record fails.
			resolver.flushState();
		}
		// Text runs collected during playback replace the records array only when the renderer
		// gathered any.
		if (resolver.textRuns != null) {
            int count;
            count = resolver.textRuns.size();
            records = new TextRun[count];
            for (int i = 0; i < count; i++) {
            	records[i] = resolver.textRuns.get(i);
            }
        }

	}

	@Override
	public Iterator<EmfRecord2> getRecordIterator() {
		return metafile.createIterator();
	}

	@Override
	public void addRecord(EmfRecord2 r) {
		throw new NotImplementedException();
	}
	
	/**
	 * Stores metafile to EMF format.
	 * @param out
	 * @throws IOException
	 */
	public void save(OutputStream out) throws IOException
	{
		writeRecords(out);
	}
	
	/**
	 * Stores metafile to EMF format.
	 * @param stream
	 * @throws IOException
	 */
	public void save(Stream stream) throws IOException
	{
		OutputStream out = stream.toOutputStream();
		writeRecords(out);
	}

	/**
	 * Stores metafile to EMF format.
	 * @param file
	 * @throws IOException
	 */
	public void save(File file)  throws IOException
	{
		FileOutputStream s = null;

		try {
			s = new FileOutputStream(file);
			writeRecords(s);
		} finally
		{
			if (s != null)
				s.close();
		}
	}

	/**
	 * Stores metafile to EMF format.
	 * @param fileName
	 * @throws IOException
	 */
	public void save(String fileName)  throws IOException
	{
		FileOutputStream s = null;

		try {
			s = new FileOutputStream(fileName);
			writeRecords(s);
		} finally
		{
			if (s != null)
				s.close();
		}
	}

	/**
	 * Writes all records in EMF format.
	 * @param out
	 * @throws IOException
	 */
	protected void writeRecords(OutputStream out) throws IOException {
		// First loop computes the total size, the record count and the
		// largest aligned record size, which sets the buffer size.
		
		int tsize = 0;
		int bsize = 0;
		int n = 0;
		// First pass: sums aligned sizes and counts records, and keeps the largest aligned size to
		// size the reusable buffer.
		for (EmfRecord2 rec: metafile.getRecords()) {
			int siz = com.aspose.imaging.internal.binary.BinaryConverter.alignedSize(rec.getSize());
			if (siz > bsize)
				bsize = siz;
			tsize += siz;
			++n;
		}
		
		// Header totals are overwritten from the loop above, so a header read from a file with
		// stale totalSize or recordCount is corrected on save.
		metafile.getHeader().totalSize = tsize;
		metafile.getHeader().recordCount = n;
		
		// The buffer holds the largest aligned record plus 4 spare bytes, so every record can be
		// staged in it one at a time.
		byte[] bbuf = new byte[bsize + 4];

		for (EmfRecord2 rec: metafile.getRecords())
		{
			int rsiz = rec.getSize();
			int size = com.aspose.imaging.internal.binary.BinaryConverter.alignedSize(rsiz);
			
			com.aspose.imaging.internal.binary.BinaryConverter.writeInt(bbuf, 0, rec.getType()); 
			com.aspose.imaging.internal.binary.BinaryConverter.writeInt(bbuf, 4, size);
			
			// Padding
			if (rsiz < size)
			{
				// Clears the pad bytes before the aligned length is written; the buffer is reused,
				// so stale bytes from a longer earlier record would otherwise leak into the
				// output.
				Arrays.fill(bbuf, rsiz, rsiz+4, (byte) 0);
			}
			
			// writeData returns the index after the last byte, so starting at 8 (after the type
			// and size words) it must land exactly on getSize(), which already counts those two
			// words.
			if ( rec.writeData(bbuf, 8) != rsiz)
			{
				throw new AssertionError("Internal error: EMF record size does not match actual number of bytes written.");
			}
			
			out.write(bbuf, 0, size);
		}		
	}

	
	/***
	 * Draws metafile to buffered image.
	 */
	public RenderedImage render(RenderContext context)
	{
		AffineTransform t = context.getTransform();
		Shape rgn = null;

		Rectangle piece;
		// rgn is never assigned a non-null value here, so without a transform the piece is the
		// bounds, and with one it is the transformed bounds.
		if (t == null)
		{   
			if (rgn != null)
				piece = rgn.getBounds();
			else
				piece = bounds.getBounds();
		}
		else 
		{
			if (rgn == null) {
				rgn = bounds;
			}
    		Shape bb = t.createTransformedShape(rgn);
			piece = bb.getBounds();
		}		

		Bitmap b = new Bitmap(piece.width, piece.height, 2498570);
		GraphicsRenderer c = GraphicsRenderer.createPrimary(b);

		Graphics2D g = c.getGraphics2();

 		RenderingHints no_use = new RenderingHints(new HashMap<RenderingHints.Key, Object>());
		if (_renderingHints != null)
			no_use.add(_renderingHints);
		if (context.getRenderingHints() != null)
			no_use.add(context.getRenderingHints());
		
		g.addRenderingHints(no_use);
		
		HintedRenderedImage bi = new HintedRenderedImage(b.toBufferedImage(), piece.x, piece.y, context.getRenderingHints()); 
		try {
			if (t == null)
			{
				// Shifts drawing so the piece's top-left corner lands at bitmap origin (0,0); the
				// image reports that offset through its min x and y.
				t = AffineTransform.getTranslateInstance(-piece.x, -piece.y);
			}
			else
			{
				t.preConcatenate( AffineTransform.getTranslateInstance(-piece.x, -piece.y) );
			}
			
			// Fill background
			Color bg = backgroundColor;
			// Fully transparent backgrounds are skipped, leaving the bitmap unfilled.
			if (bg != null && bg.getAlpha() > 0)
			{
				g.setPaint(bg);
				g.fill(t.createTransformedShape(bounds));
			}

			playTransformed(c, t);
		} catch (com.aspose.imaging.internal.errors.ImageException2 iex) {
			// Rendering failures produce null rather than a partially drawn image.
			return null;
		}
		return bi;		
	}
	


	private static byte[] templateBytes = null; 
	
    
	/**
	 * Creates an EMF containing the given image.
	 * @param image
	 * @return EMF with one defined frame
	 * @throws ImageException2
	 */

	public static EmfImage2 fromImage(BufferedImage image) throws ImageException2
	{
		int[] result = new int[1];
		PaintImage wmfBmp = new PaintImage(image, false, result);
		
    	Rectangle r1 = new Rectangle(image.getMinX(),image.getMinY(),image.getWidth(),image.getHeight());

    	// Images with alpha use the 0x72 path, which builds a bitmap record; others use the 0x51
    	// paint-image record.
    	int code = wmfBmp.getImage().getColorModel().hasAlpha() ? 114 : 81;
		return fromTemplate(wmfBmp, r1, r1, code);
	}

	/**
	 * Make an image from bytes and templates.
	 * @param bytes -  image bytes
	 * @return EMF with defined frame
	 * @throws ImageException2
	 */
	public static EmfImage2 fromBytes(byte[] bytes) throws ImageException2
	{
		int[] result = new int[1];
		PaintImage wmfBmp = new PaintImage(bytes, result);
    	Rectangle r1 = new Rectangle(wmfBmp.getImage().getMinX(),wmfBmp.getImage().getMinY(),wmfBmp.getImage().getWidth(),wmfBmp.getImage().getHeight());

    	int code = wmfBmp.getImage().getColorModel().hasAlpha() ? 114 : 81;
		return fromTemplate(wmfBmp, r1, r1, code);
	}

	private static EmfImage2 fromTemplate(PaintImage wmfBmp, Rectangle Destination, Rectangle Clip, int code) {
		try {
			EmfImage2 wmfImg = new EmfImage2(new ByteArrayInputStream(loadTemplate()));

			ArrayList items = new ArrayList();
			int records = 0;
			
			EmfHeaderRecord h = wmfImg.ensureLoaded();
			
			// Fixes the reference device so the frame maps pixels consistently: 1280/333 is about
			// 3.84 pixels per mm, so a 100-pixel-wide image gives a frame width of
			// round(100*100/3.84) = 2602.
			h.deviceSize =  new Dimension(1280, 1024);
			h.millimeterSize = new  Dimension(333, 266);

			// Compute bounds in pixel , the same as in java.awt drawings.
			// One unit in frame is 1/100 millimeter.
			
			double scalex = h.deviceSize.getWidth() / h.millimeterSize.getWidth();
			double scaley = h.deviceSize.getHeight() / h.millimeterSize.getHeight();
			
			h.frame = new Rectangle(0, 0, (int)Math.round(wmfBmp.getImage().getWidth()* 100/scalex), (int)Math.round(wmfBmp.getImage().getHeight()* 100/scaley));
			wmfImg.bounds = new Rectangle2D.Float(
					(float)(h.frame.getX()/100.0*scalex),
					(float)(h.frame.getY()/100.0*scaley),
					(float)(h.frame.getWidth()/100.0*scalex),
					(float)(h.frame.getHeight()/100.0*scaley));

			
			// Copies the template records up to the first register record, then the image record
			// goes after a short-word record; the second loop appends the remaining template records,
			// repositioning points to the origin and resizing sizes to the image.
			for (EmfRecord2 rd : wmfImg.metafile.getRecords()) {
				// Copy the records preceding the first register record
				if (rd instanceof com.aspose.imaging.internal.registerrecords.RegisterRecord)
					break;
				items.add(rd);
				++records;
			}
			items.add(new ShortWordRecord());
			
			switch (code) {
				case (int) 0x51:
					items.add(new com.aspose.imaging.internal.bitmaprecords.PaintImageRecord(wmfBmp, Destination, Clip));
					break;
				case (int) 0x72:
					items.add(
						new com.aspose.imaging.internal.records3.BitmapRecord(wmfBmp, Destination, Clip, (byte)0xFF));
					break;
				default:
						throw new AssertionError("com.aspose.metafiles internal error.");
			}

			for (EmfRecord2 rd : wmfImg.metafile.getRecords()) {
				if (rd instanceof PointFieldRecord) {
					PointFieldRecord md = (PointFieldRecord) rd;
					md.setPosition(new Point(0,0));
				} else if (rd instanceof SizeRecord) {
					((SizeRecord) rd).setSize(new Dimension(wmfBmp.getImage().getWidth(), wmfBmp.getImage().getHeight()));
				}
				if (--records < 0)
					items.add(rd);
			}
			return new EmfImage2((Record[]) items.toArray(new Record[items.size()]));
		} catch (com.aspose.imaging.internal.errors.ImageException2 iex) {
			// A template that fails to parse is treated as an internal error, not an input error.
			throw new AssertionError("Error reading template EMF");
		}		
		
	}



	//
	// Facilities to compute frame using metafile with its target shape and
	// size defined in both inches and mapping of pixels to dpi units.
	//
	
	public static RectangleRenderRequest createFrame(Rectangle size, Dimension dimension, float dpiX, float dpiY) {
		return createFrame(size, dimension, dpiX, dpiY, null);
	}
	
	// bdsize size of the object in device units.
	// extentPixel size defined to scale the object
	// dpix dpiy resolution used to convert pixels
	public static RectangleRenderRequest createFrame(
			Rectangle bdsize,
			Dimension extentPixel,
			float dpix, float dpiy,
			AwtConverter converter)
	{
		// Zero or negative resolutions are rejected before dividing by them.
		if (dpix <= 0 || dpiy <= 0)
			throw new IllegalArgumentException("Both dpiX and dpiY must be greater than 0");

		// One unit in emf is 1/100 mm; dpi = pixels/inch
		// sx, sy convert pixels to 1/100 mm
		float sx = 2540.0f / dpix;
		float sy = 2540.0f / dpiy;


		return new  RectangleRenderRequest(
				new Rectangle(
						Math.round(bdsize.x * sx), Math.round(bdsize.y * sy),
						Math.round(bdsize.width * sx), Math.round(bdsize.height * sy)),
				extentPixel,
				new Dimension(
						(int)Math.round(extentPixel.width / dpix * 25.4),
						(int)Math.round(extentPixel.height / dpiy * 25.4)),
				converter);
	}

	@Override
	public EncodedBytes[] getRecordTypes() {
		int n = 0;
		List<EncodedBytes> rtypes = new ArrayList<EncodedBytes>();
		for (EmfRecord2 r : metafile.getRecords())
		{
			if (r instanceof RegisterRecord)
			{
				rtypes.add(new EncodedBytes((RegisterRecord)r));
			}
		}
		
		// Copy into an array
		
		EncodedBytes[] rest = new EncodedBytes[rtypes.size()];
		rtypes.toArray(rest);
		return rest;
	}
	
	/**
	 *	Initialize palette.
	 *  Collects palette entries from bitmap records.
	 * 
	 */
	
	protected void initPalette()
	{
		ArrayList<ImageData> pals = new ArrayList<ImageData>();

		// The instanceof chain is order-sensitive: a record matching an earlier type never reaches
		// a later branch.
		for (EmfRecord2 r : metafile.getRecords()){
			if (r instanceof BitmapSetRecord)
				addPaletteEntry(pals,((BitmapSetRecord)r).getBitmap());
			else if (r instanceof PaintImageRecord)
				addPaletteEntry(pals,((PaintImageRecord)r).getBitmap());
			else if (r instanceof AbstractBitmapRecord)
				addPaletteEntry(pals,((AbstractBitmapRecord)r).getBitmap());
			else if (r instanceof RasterDrawRecord)
				addPaletteEntry(pals,((RasterDrawRecord)r).getBitmap());
			else if (r instanceof ExtendedBitmapRecord)
				addPaletteEntry(pals,((com.aspose.imaging.internal.records.ExtendedBitmapRecord)r).getBitmap());
			else if (r instanceof DualBitmapRecord)
				addPaletteEntry(pals,((DualBitmapRecord)r).getBitmap());
			else if (r instanceof ParallelogramRecord)
				addPaletteEntry(pals,((com.aspose.imaging.internal.records3.ParallelogramRecord)r).getBitmap());
			else if (r instanceof MaskedBitmapRecord)
				addPaletteEntry(pals,((MaskedBitmapRecord)r).getBitmap());
			else if (r instanceof BitmapRecord)
				addPaletteEntry(pals,((BitmapRecord)r).getBitmap());
		}
		palette = new ImageData[pals.size()];
	    pals.toArray(palette);
	}

	private static byte[] loadTemplate() { 
		// The template is read once and cached; a read failure leaves the cache null, so a later
		// call retries.
		if (templateBytes == null) {
			try {
		    	InputStream ss = EmfImage2.class.getResourceAsStream("/com/aspose/imaging/internal/template.emf");
		    	ByteArrayOutputStream os = new ByteArrayOutputStream();
		    	byte[] buf = new byte[4096];
		    	int n;
		    	// Copies the resource in 4096-byte chunks until read returns -1.
		    	while ((n = ss.read(buf, 0, buf.length)) >= 0)
		    		os.write(buf, 0, n);
		    	templateBytes = os.toByteArray();
			} catch (IOException ioe) {}
	    }
    	return templateBytes;
	}
}
