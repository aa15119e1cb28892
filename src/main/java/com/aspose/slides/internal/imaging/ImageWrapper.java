/*
 * Wraps a Metafile read from a stream or a file and presents it as an ImageTypes image. Size,
 * bounds and resolution come straight from the metafile, while getFrame renders it once and caches
 * the result. Records can be enumerated, replaced, appended or replayed through a GraphicsContext.
 * writeTo renders the metafile to a raster image before handing it to the codec's ImageIO writer.
 * Whether the source is placeable decides between WMF and EMF in the reported format and in the
 * frame's resolution.
 */
package com.aspose.slides.internal.imaging;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.codecs.ImageCodec;
import com.aspose.slides.internal.parsing.EmfParseException;
import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.metafile3.WmfMetafile;

import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class ImageWrapper extends ImageTypes
{
	private Metafile source;
	boolean closed = false;
	
	private ImageWrapper(Metafile source)
	{
		this.source = source;
	}
	
	/**
	 * A null stream gives ArgumentException and an empty one gives ExternalException. A parse
	 * failure gives ArgumentException carrying the parser's message and cause.
	 */
	public ImageWrapper(Stream2 stream)
	{
		if (stream == null)
			throw new com.aspose.slides.exceptions.ArgumentException("stream");
		
		if (stream.getLength() == 0)
			throw new com.aspose.slides.exceptions.ExternalException("stream");
		
		try
		{
			source = Metafile.fromStream(stream.toInputStream());
		}
		catch (EmfParseException e)
		{
			throw new com.aspose.slides.exceptions.ArgumentException(e.getMessage(), e);
		}
	}
	
	public ImageWrapper(String filename)
	{
		if (filename == null)
			throw new com.aspose.slides.exceptions.ArgumentException("filename");
		
		try
		{
			// Any failure, not only a parse error, is wrapped as ExternalException with its cause.
			source = com.aspose.slides.internal.metafile3.Metafile.fromFile(filename);
		}
		catch (Throwable e)
		{
			throw new com.aspose.slides.exceptions.ExternalException(e.getMessage(), e);
		}
		
	}
	
	private ImageFrame cachedFrame = null; 
	@Override
	public ImageFrame getFrame()
	{
		// Built on the first call and never cleared in this class, so later addRecord or setRecord
		// calls do not change the frame already returned.
		if (cachedFrame == null)
	   	{
	   		FrameDimension dim = FrameDimension.getResolution();
	   		ImageFormat format = ImageFormat.getWmf();
	   		
	   		if (source.isPlaceable())
	   		{
	   			format = ImageFormat.getWmf();
	   		}
	   		else
	   		{
	   			format = ImageFormat.getEmf();
	   		}
	   		
	   		// A placeable source uses getUnitsPerInch for both axes, otherwise the metafile's DPI.
	   		// The casts assume a placeable source is a WmfMetafile and would throw
	   		// ClassCastException otherwise.
	   		cachedFrame = new ImageFrame((java.awt.Image)source.toImage(), 
	   				(java.awt.Image[])null,
	   				format,
	   				source.isPlaceable() ? ((WmfMetafile)source).getUnitsPerInch() : this.getHorizontalResolution(),
	   				source.isPlaceable() ? ((WmfMetafile)source).getUnitsPerInch() : this.getVerticalResolution(),
					dim);
	   	}
		return cachedFrame;

	}
	
	@Override
	public int getHeight()
	{
		return source.getHeight();
	}
	
	@Override
	public int getWidth()
	{
		return source.getWidth();
	}
	
	@Override
	public FloatRectangle getBounds(int[] gUnit)
	{
		// The origin comes from the source's X and Y, and the size from the integer width and
		// height.
		return new FloatRectangle(source.getX(), source.getY(), this.getWidth(), this.getHeight());
	}
	
	@Override
	public float getHorizontalResolution()
	{
		return source.getDpiX();
	}
	
	@Override
	public float getVerticalResolution()
	{
		return source.getDpiY();
	}
	
	public RecordState getRecordInfo()
	{
		return new RecordState(source);
	}
	
	public IEnumerator<EmfEntry> getRecords(GraphicsContext context)
	{
		Iterator iterator = source.iterate(context);
		
		return new FrameEnumerator(iterator);
	}
	
	public void removeRecords(GraphicsContext context)
	{
		source.dispose(context);
	}
	
	public void setRecord(int index, EmfEntry entry, GraphicsContext context)
	{
		// The index must equal the entry's own type, for example index 5 with an entry of type 5;
		// a mismatch throws before the source is touched.
		if( index != entry.getType())
			throw new com.aspose.slides.exceptions.ArgumentException("wrong record type");
		
		source.playRecord(index, entry, context);
		
	}
	
	public void applyTransform(GraphicsContext context, AffineTransform transform)
	{
		try
		{
			// A parse error is rethrown as ArgumentException with its message only, without the
			// original cause.
			source.playAll(context, transform);
		}
		catch (EmfParseException e)
		{
			throw new com.aspose.slides.exceptions.ArgumentException(e.getMessage());
		}
	}
	
	@Override
	public Object deepClone()
	{
		// Wraps a clone of the source in a new ImageWrapper. The cached frame is not carried over,
		// so the copy renders its own.
		return new ImageWrapper((Metafile) source.clone());
	}
	
	public static ImageTypes open(Stream2 stream)
	{
		return new ImageWrapper(stream);
	}
	
	/**
	 * Adapts a record Iterator to IEnumerator. current fails until hasNext has been called once.
	 * Each call of current or next takes a fresh entry from the iterator and turns exhaustion into
	 * InvalidOperationException.
	 */
	private static class FrameEnumerator implements IEnumerator
	{
		private Iterator<EmfEntry> iterator;
		private boolean started = false;
		
		public FrameEnumerator(Iterator<EmfEntry> iterator)
		{
			this.iterator = iterator;
		}
		
		public EmfEntry current()
		{
			if(!started)
				throw new com.aspose.slides.exceptions.InvalidOperationException("Enumeration has not started.");
			try{
				return iterator.next();
			} catch (NoSuchElementException ex)
			{
				throw new com.aspose.slides.exceptions.InvalidOperationException("Enumeration has already ended");
			}
		}

		@Override
		public boolean hasNext()
		{
			started = true;
			return iterator.hasNext();
		}

		@Override
		public void reset()
		{
			throw new com.aspose.slides.exceptions.NotSupportedException("reset");
		}

		@Override
		public void remove()
		{
			throw new com.aspose.slides.exceptions.NotSupportedException("");
		}

		@Override
		public Object next()
		{
			return this.current();
		}
	}

	@Override
	protected void writeTo(ImageOutputStream imageStream, Stream2 outputStream, ImageCodec codec, CloneableValue parameters)
	{
		// Metafile codecs are refused before any rendering work is done.
		if (codec.getCodecType().isMetafile())
		{
			throw new com.aspose.slides.exceptions.NotImplementedException();
		}
		try
		{
			RenderedImage img = source.toImage();
			
			ImageWriter writer = codec.getWriter();
			// GIF, TIFF, JPEG and PNG writers get the Stream2 output; every other codec writes to
			// the ImageOutputStream.
			if (codec.getCodecType().equals(ImageFormat.getGif())
					|| codec.getCodecType().equals(ImageFormat.getTiff())
					|| codec.getCodecType().equals(ImageFormat.getJpeg())
					|| codec.getCodecType().equals(ImageFormat.getPng()))
				writer.setOutput(outputStream);
			else
				writer.setOutput(imageStream);

			writer.write(img);
		}
		catch (IOException e)
		{
			throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
		}
	}

	@Override
	public ImageFormat getImageFormat()
	{
		// Placeable sources report WMF unless they are a WmfMetafile without a map mode, which
		// reports EMF. Non-placeable sources report EMF.
		ImageFormat wmfFormatSource = ImageFormat.getWmf();
		if (source.isPlaceable())
		{
			if (this.source instanceof WmfMetafile && !((WmfMetafile)this.source).hasMapMode())
			{
				wmfFormatSource = ImageFormat.getEmf();
			}
		}
		else
		{
			wmfFormatSource = ImageFormat.getEmf();
		}

		// A new instance built from the GUID equals the cached format but has no name, so its
		// toString shows the bracketed GUID.
		return new ImageFormat(wmfFormatSource.getGuid());
	}

	@Override
	protected int getColorType()
	{
		return this.source.getPixelFormat();
	}

	public void addRecord(EmfEntry entry) {
		source.addRecord(entry);
	}

	public Metafile getSource() {
		return source;
	}

	@Override
	public ColorPalette2 getPalette()
	{
		// Always throws ExternalException.
		throw new com.aspose.slides.exceptions.ExternalException();
	}
}
