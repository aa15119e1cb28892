/*
 * Collects the files of a pptxml package before it is written, keyed by their path inside the
 * package, and lets callers tie arbitrary objects to those files. Each add overload checks its
 * input, refuses a path already present, wraps the payload in a file type suited to it (template,
 * image, video, font or text) and stores it in filesByPath. A file must be added before
 * bindResource can link an object to it. After that, getResourcePath maps the object back to the
 * file's path by scanning filesByPath. getFiles hands out the live path map itself.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.FontStyle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.metafilerenderer.MetafileRenderer;
import com.aspose.slides.internal.rendering.RenderSettings;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.image.BufferedImage;
import java.util.Iterator;

/** 
 Represents pptxml output being generated.
 
*/
public final class Output
{
	private final ITemplateEngine templateEngine;
	private final Storage storage;
	/**
	 * Every add path ends here. A path already present makes add throw ArgumentException rather
	 * than replace the entry.
	 */
	private final IGenericDictionary<String, IOutputFile> filesByPath = new Dictionary<String, IOutputFile>();
	/**
	 * Holds the links made by bindResource. Each object may be bound once, and only to a file
	 * already present in filesByPath.
	 */
	private final IGenericDictionary<Object, IOutputFile> filesByResource = new Dictionary<Object, IOutputFile>();
	
	Output(ITemplateEngine templateEngine, Storage global)
	{
		this.templateEngine = templateEngine;
		this.storage = global;
	}
	
	/** 
	 Adds a pptxml file.
	 
	 @param path Path within pptxml package.
	 @param templateKey Template key.
	 @param contextObject Arbitrary context object.
	 @return New pptxml file.
	*/
	public final <TContextObject> IOutputFile add(String path, String templateKey, TContextObject contextObject)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		if (templateKey == null)
		{
			throw new ArgumentNullException("templateKey");
		}
		if (contextObject == null)
		{
			throw new ArgumentNullException("contextObject");
		}
		if (this.filesByPath.containsKey(path))
		{
			throw new ArgumentException("Already added", "path");
		}
		
		// The file gets the shared template engine. Its context carries the caller's context
		// object together with this Output and the storage given to the constructor.
		TemplateOutputFile outputFile = new TemplateOutputFile<TContextObject>(this.templateEngine);
		outputFile.setContext(new TemplateContext<TContextObject>(contextObject, this, this.storage));
		outputFile.setTemplateKey(templateKey);
		this.filesByPath.addItem(path, outputFile);
		return outputFile;
	}
	
	/** 
	 Adds a image file.
	 
	 @param path Path within pptxml package.
	 @param image An image.
	 @return New image file.
	*/
	public final IOutputFile add(String path, IPPImage image)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		if (this.filesByPath.containsKey(path))
		{
			throw new ArgumentException("Already added", "path");
		}
		
		OutputFileBase outputFile;
		// EMF and WMF content is rendered to a bitmap up front, so these two content types are
		// stored as raster files. Any other content type is kept as the image's own binary stream.
		if ("image/x-emf".equals(image.getContentType()) || "image/x-wmf".equals(image.getContentType()))
		{
			outputFile = new RasterImageFile(this.toRasterImage(image));
		}
		else
		{
			outputFile = new ImageBinaryStream(image);
		}
		
		this.filesByPath.addItem(path, outputFile);
		return outputFile;
	}
	
	public final IOutputFile add(String path, BufferedImage image)
	{
			// Converts to the internal bitmap type, then shares the checks and storage of
			// addRasterImage.
			ImageTypes rasterImage = Bitmap.fromBufferedImage(image);
			return addRasterImage(path, rasterImage);
	}
	
	IOutputFile addRasterImage(String path, ImageTypes image)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		if (this.filesByPath.containsKey(path))
		{
			throw new ArgumentException("Already added", "path");
		}
		
		RasterImageFile rasterImageFile = new RasterImageFile(image);
		this.filesByPath.addItem(path, rasterImageFile);
		return rasterImageFile;
	}
	
	/** 
	 Adds a video file.
	 
	 @param path Path within pptxml package.
	 @param video A video.
	 @return New video file.
	*/
	public final IOutputFile add(String path, IVideo video)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		if (video == null)
		{
			throw new ArgumentNullException("video");
		}
		if (this.filesByPath.containsKey(path))
		{
			throw new ArgumentException("Already added", "path");
		}
		
		VideoOutputFile outputFile = new VideoOutputFile(video);
		this.filesByPath.addItem(path, outputFile);
		return outputFile;
	}
	
	/** 
	 Adds a font file.
	 
	 @param path Path within pptxml package.
	 @param fontData A font data.
	 @param fontStyle A code of font style.
	 @return New font file.
	*/
	public final IOutputFile add(String path, IFontData fontData, int fontStyle)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		if (fontData == null)
		{
			throw new ArgumentNullException("fontData");
		}
		if (this.filesByPath.containsKey(path))
		{
			throw new ArgumentException("Already added", "path");
		}
		// Only embedded font data can be written. Any other IFontData type raises
		// NotImplementedException, with the type named in the message.
		if (!TypeChecks.isInstanceOf(fontData, EmbeddedFontData.class))
		{
			throw new NotImplementedException(StringUtil.concat3("Export of ", ObjectHelper.getTypeOf(fontData), " type is not supported"));
		}
		EmbeddedFontData embeddedFontData = (EmbeddedFontData)fontData;
		// The requested style code must be a key in the font's TrueType data map. Asking for a
		// style the font has no data for fails here, and the message names the style.
		if (!embeddedFontData.getTrueTypeDataMap().containsKey(fontStyle))
		{
			throw new InvalidOperationException(StringUtil.concat4(Enums.toEnumString(FontStyle.class, fontStyle), " font style is not available for ", fontData.getFontName(), " font"));
		}
		
		FontOutputFile outputFile = new FontOutputFile(embeddedFontData, fontStyle);
		this.filesByPath.addItem(path, outputFile);
		return outputFile;
	}
	
	/** 
	 Adds a text file.
	 
	 @param path Path within pptxml package.
	 @param textContent Text content.
	 @return New text file.
	*/
	public final IOutputFile add(String path, String textContent)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		// An empty string is rejected the same way as null, so a stored text file always has at
		// least one character.
		if (StringUtil.isNullOrEmpty(textContent))
		{
			throw new ArgumentNullException("textContent");
		}
		if (this.filesByPath.containsKey(path))
		{
			throw new ArgumentException("Already added", "path");
		}
		
		TextOutputFile outputFile = new TextOutputFile(textContent);
		this.filesByPath.addItem(path, outputFile);
		return outputFile;
	}
	
	/** 
	 Binds a pptxml file to an object.
	 
	 @param outputFile PPTXML file.
	 @param obj An object.
	*/
	public final void bindResource(IOutputFile outputFile, Object obj)
	{
		// Delegates to registerResource, which requires the file to have been stored by an add
		// call on this Output first.
		this.registerResource(obj, outputFile);
	}
	
	/** 
	 Returns a path of pptxml file matching an object.
	 
	 @param obj An object.
	 @return Matching pptxml file path.
	*/
	public final String getResourcePath(Object obj)
	{
		if (obj == null)
		{
			throw new ArgumentNullException("obj");
		}
		if (!this.filesByResource.containsKey(obj))
		{
			throw new ArgumentException("Resource not found", "obj");
		}
		
		// The binding keeps only the file, not its path, so the path is recovered by a reverse
		// scan over filesByPath.
		return this.findPath(this.filesByResource.get_Item(obj));
	}
	
	final IGenericDictionary<String, IOutputFile> getFiles()
	{
		return this.filesByPath;
	}
	
	private void registerResource(Object obj, IOutputFile file)
	{
		// Two cases throw InvalidOperationException without a message: binding an object a second
		// time, and binding a file that no add call stored.
		if (this.filesByResource.containsKey(obj))
		{
			throw new InvalidOperationException();
		}
		if (!this.containsFile(file))
		{
			throw new InvalidOperationException();
		}
		
		this.filesByResource.addItem(obj, file);
	}
	
	private boolean containsFile(IOutputFile file)
	{
		// Linear scan comparing each stored file with equals, so its cost grows with the number of
		// files added.
		Iterator iterator = this.filesByPath.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) iterator.next();
				if (((IOutputFile) pair.getValue()).equals(file))
				{
					return true;
				}
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable. This runs on both the
			// found and the not-found exit.
			if (TypeChecks.canCastTo(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		
		return false;
	}
	
	private String findPath(IOutputFile file)
	{
		// Same scan as containsFile, but it returns the key of the first matching entry.
		Iterator iterator = this.filesByPath.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) iterator.next();
				if (((IOutputFile) pair.getValue()).equals(file))
				{
					return (String) pair.getKey();
				}
			}
		}
		finally
		{
			if (TypeChecks.canCastTo(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		
		// Reached when the file is not among the stored values.
		throw new InvalidOperationException();
	}
	
	private Bitmap toRasterImage(IPPImage image)
	{
		// An image without binary data yields a 1 by 1 bitmap instead of a rendering.
		if (image.getBinaryData() != null)
		{
			MetafileImage metafileImage = MetafileImage.openMetafile(new MemoryStream2(image.getBinaryData()));
			try
			{
				// The renderer gets the default background colour and a fixed render-flags value.
				RenderSettings renderSettings = new RenderSettings(ArgbColor.defaultBackground.toArgb());
				renderSettings.setRenderFlags(new Nullable<>(Integer.valueOf(3)));
				// Renders at the metafile's own width and height. The metafile is disposed in
				// finally whether rendering succeeds or throws.
				return MetafileRenderer.createWithSettings(metafileImage, renderSettings).getBounds(metafileImage.getWidth(), metafileImage.getHeight());
			}
			finally
			{
				if (metafileImage != null)
				{
					metafileImage.dispose();
				}
			}
		}
		else
		{
			return new Bitmap(1, 1);
		}
	}
}
