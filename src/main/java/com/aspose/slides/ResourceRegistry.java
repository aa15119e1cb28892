/*
 * Caches the objects resolved from package parts while a presentation loads, so each image, audio,
 * video or custom XML part is added to the presentation's collections once and then marked
 * processed. It also holds lookup tables that other loaders fill: hyperlinks queued by key and by
 * slide index, comment authors, slides by name, shapes and a hyperlink index. resolveHyperlinks
 * later binds the queued hyperlinks to slides. Warnings go to the warning callback on the
 * presentation's own interruption token.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.imaging.CorruptedImageException;
import com.aspose.slides.internal.imaging.ImageLoadException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ConversionWarning;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.VmlStorage;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ResourceRegistry extends VmlStorage
{
	/**
	 * The presentation is cast to Presentation, so any other IPresentation implementation fails
	 * here with a ClassCastException.
	 */
	public ResourceRegistry(IPresentation presentation, InterruptionToken interruptionToken)
	{
		this.presentation = (Presentation)presentation;
		this.interruptionToken = interruptionToken;
		this.imagesByName = new Dictionary();
		this.imagesByPart = new Dictionary();
		this.audiosByPart = new Dictionary();
		this.videosByPart = new Dictionary();
		this.themesByPart = new Dictionary();
		this.customXmlPartsByPart = new Dictionary();
		this.hyperlinksByKey = new Dictionary();
		this.hyperlinksBySlide = new Dictionary();
		this.commentAuthorsById = new Dictionary();
		this.commentAuthorsByKey = new Dictionary();
		this.slidesByName = new Dictionary();
		this.hyperlinkIndex = new SortedList();
	}

	/**
	 * Chooses how resolveHyperlinks turns a key into a slide: 0 or 3 look the key up in
	 * slidesByName, 1 or 2 ask HyperlinkConverter by part name, and any other value throws
	 * ArgumentOutOfRangeException.
	 */
	private int mode = 0;
	private Presentation presentation;
	private byte[] bytes;
	private final InterruptionToken interruptionToken;
	private final Dictionary<String, IPPImage> imagesByName;
	/**
	 * Filled only after a successful load, so a part whose image failed to load is not cached and
	 * is attempted again on the next resolveImage call.
	 */
	private final Dictionary<PackagePart2, IPPImage> imagesByPart;
	private final Dictionary<PackagePart2, IAudio> audiosByPart;
	private final Dictionary<PackagePart2, IVideo> videosByPart;
	private final Dictionary<PackagePart2, ITheme> themesByPart;
	private final Dictionary<PackagePart2, ICustomXmlPart> customXmlPartsByPart;
	/**
	 * Hyperlinks waiting for a target slide, grouped by the key that resolveHyperlinks maps to a
	 * slide through the current mode.
	 */
	private final Dictionary<String, List<IHyperlink>> hyperlinksByKey;
	/**
	 * Hyperlinks waiting for a target slide, grouped by index into the presentation's slide list.
	 */
	private final Dictionary<Integer, List<IHyperlink>> hyperlinksBySlide;
	private final Dictionary<Long, ICommentAuthor> commentAuthorsById;
	private final Dictionary<Guid, ICommentAuthor> commentAuthorsByKey;
	private final Dictionary<String, IBaseSlide> slidesByName;
	private final List<IShape> shapes = new List();
	private final SortedList<String, SortedList<String, PackagePart2>> hyperlinkIndex;
	private boolean done = false;

	/**
	 * Maps each comment author by its id value so later lookups by numeric id find the author
	 * object.
	 */
	final void indexCommentAuthors()
	{
		Iterator iterator = this.getPresentation().getCommentAuthors().iterator();

		try
		{
			while (iterator.hasNext())
			{
				ICommentAuthor author = (ICommentAuthor)iterator.next();
				this.getCommentAuthorsById().addItem(((CommentAuthor)author).getIdData().getValue(), author);
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, and the finally block
			// does so even when adding an author throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}

		}

	}

	final IPPImage getImageByName(String name)
	{
		return ((ImageCollection)this.getPresentation().getImages()).findByName(name, this.imagesByName);
	}

	/**
	 * Extension checks use the lowercased part name, so case does not matter. A null part gives a
	 * warning and the placeholder image, .svg gives null, .pdf and .pict are marked unsupported
	 * and give null, and anything else is loaded or taken from the cache; for example
	 * '/ppt/media/image1.PNG' ends in '.png' after lowercasing and is loaded.
	 */
	final IPPImage resolveImage(PackagePart2 part)
	{
		if (part == null)
		{
			this.reportWarning("Empty image part.", 1);
			return ((ImageCollection)this.getPresentation().getImages()).getPlaceholderImage();
		}
		else if (StringUtil.endsWith(StringUtil.toLowerCase(part.getPartName()), ".svg"))
		{
			return null;
		}
		else if (!StringUtil.endsWith(StringUtil.toLowerCase(part.getPartName()), ".pdf") && !StringUtil.endsWith(StringUtil.toLowerCase(part.getPartName()), ".pict"))
		{
			return !this.imagesByPart.containsKey(part) ? this.loadImage(part) : this.imagesByPart.get_Item(part);
		}
		else
		{
			((ImageCollection)this.getPresentation().getImages()).markUnsupported(part.getPartName());
			return null;
		}
	}

	/**
	 * Reads from the part's bytes when it has no stream, otherwise from the stream. Every failure
	 * returns null without caching: a corrupted image still marks the part processed, a load error
	 * only warns, and any other exception removes the image registered under the part name.
	 */
	private IPPImage loadImage(PackagePart2 part)
	{
		IPPImage image;
		try
		{
			if (part.getStream() == null)
			{
				image = this.getPresentation().getImages().addImage(part.getBytes());
			}
			else
			{
				image = ((ImageCollection)this.getPresentation().getImages()).addImageFromData(part.getStream());
			}
		}
		catch (CorruptedImageException corrupted)
		{
			part.setProcessed(true);
			this.reportWarning(StringUtil.format("Embedded image is corrupted: {0}", part.getPartName()), 1);
			return null;
		}
		catch (ImageLoadException loadError)
		{
			this.reportWarning(StringUtil.format("Error occured loading image: {0}", loadError.getMessage()), 1);
			return null;
		}
		catch (Exception ex)
		{
			CommonUtils.ignoreException(ex);
			((ImageCollection)this.getPresentation().getImages()).removeImage(part.getPartName());
			return null;
		}

		// Caching before marking processed means later resolveImage calls for this part return the
		// same image.
		this.imagesByPart.addItem(part, image);
		part.setProcessed(true);
		return image;
	}

	final Dictionary<PackagePart2, IPPImage> getImagesByPart()
	{
		return this.imagesByPart;
	}

	/**
	 * A part already resolved as a video is not added again; its audio is looked up by the video's
	 * name instead. New or found, the audio then gets the part's content type, extension and file
	 * name and is cached.
	 */
	final IAudio resolveAudio(PackagePart2 part)
	{
		if (this.audiosByPart.containsKey(part))
		{
			return this.audiosByPart.get_Item(part);
		}
		else
		{
			AudioCollection audios = (AudioCollection)this.getPresentation().getAudios();
			Audio audio = null;
			if (this.videosByPart.containsKey(part))
			{
				audio = (Audio)audios.findAudioByName(((Video)this.videosByPart.get_Item(part)).getName());
			}
			else
			{
				if (part.getStream() == null)
				{
					audio = (Audio)audios.addAudio(part.getBytes());
				}
				else
				{
					audio = (Audio)audios.addAudioFromStream(part.getStream());
				}
			}

			audio.setContentType(part.getContentType().getValue());
			// The extension is the text after the last dot, for example 'mp3' from
			// '/ppt/media/media1.mp3'; a name with no dot gives null.
			int dotIndex = StringUtil.lastIndexOf(part.getPartName(), '.');
			audio.setExtension(dotIndex >= 0 ? StringUtil.substring(part.getPartName(), dotIndex + 1) : null);
			// Every occurrence of '/ppt/media/' is removed, so '/ppt/media/media1.mp3' becomes
			// 'media1.mp3', while a name without that text stays unchanged.
			audio.getFile().setFileName(StringUtil.replace(part.getPartName(), "/ppt/media/", ""));
			this.audiosByPart.addItem(part, audio);
			part.setProcessed(true);
			return audio;
		}
	}

	final Dictionary<PackagePart2, IAudio> getAudiosByPart()
	{
		return this.audiosByPart;
	}

	/**
	 * Resolves each part to a video once; bytes are used when the part has no stream, and both
	 * calls pass null for the two extra arguments.
	 */
	final IVideo resolveVideo(PackagePart2 part)
	{
		IVideo video;
		if (!this.videosByPart.containsKey(part))
		{
			if (part.getStream() == null)
			{
				video = ((VideoCollection)this.getPresentation().getVideos()).addOrFindVideo(part.getBytes(), null, null);
			}
			else
			{
				video = ((VideoCollection)this.getPresentation().getVideos()).addVideoFromData(part.getStream(), null, null);
			}

			this.videosByPart.addItem(part, video);
			part.setProcessed(true);
		}
		else
		{
			video = this.videosByPart.get_Item(part);
		}

		return video;
	}

	final Dictionary<PackagePart2, IVideo> getVideosByPart()
	{
		return this.videosByPart;
	}

	/**
	 * The first resolution wraps the part's bytes in a CustomXmlPart with a newly generated GUID
	 * id and an empty string array; later calls return that cached object.
	 */
	final ICustomXmlPart resolveCustomXmlPart(PackagePart2 part)
	{
		ICustomXmlPart customXmlPart;
		if (!this.customXmlPartsByPart.containsKey(part))
		{
			customXmlPart = new CustomXmlPart(this.getPresentation(), part.getBytes(), Guid.newGuid().toIdString(), new String[0]);
			this.customXmlPartsByPart.addItem(part, customXmlPart);
			part.setProcessed(true);
		}
		else
		{
			customXmlPart = this.customXmlPartsByPart.get_Item(part);
		}

		return customXmlPart;
	}

	final int getMode()
	{
		return this.mode;
	}

	final void setMode(int mode)
	{
		this.mode = mode;
	}

	final Dictionary<String, List<IHyperlink>> getHyperlinksByKey()
	{
		return this.hyperlinksByKey;
	}

	final Dictionary<Integer, List<IHyperlink>> getHyperlinksBySlide()
	{
		return this.hyperlinksBySlide;
	}

	final Dictionary<Long, ICommentAuthor> getCommentAuthorsById()
	{
		return this.commentAuthorsById;
	}

	final Dictionary<Guid, ICommentAuthor> getCommentAuthorsByKey()
	{
		return this.commentAuthorsByKey;
	}

	final Dictionary<String, IBaseSlide> getSlidesByName()
	{
		return this.slidesByName;
	}

	final List<IShape> getShapes()
	{
		return this.shapes;
	}

	final SortedList<String, SortedList<String, PackagePart2>> getHyperlinkIndex()
	{
		return this.hyperlinkIndex;
	}

	final Dictionary<PackagePart2, ITheme> getThemesByPart()
	{
		return this.themesByPart;
	}

	final Presentation getPresentation()
	{
		return this.presentation;
	}

	final InterruptionToken getInterruptionToken()
	{
		return this.interruptionToken;
	}

	final byte[] getBytes()
	{
		return this.bytes;
	}

	final void setBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}

	final boolean getDone()
	{
		return this.done;
	}

	/**
	 * Sends only when the presentation's interruption token and its warning callback both exist;
	 * otherwise the warning is dropped. Callers here pass level 1.
	 */
	final void reportWarning(String message, int level)
	{
		if (this.getPresentation().getInterruptionToken() != null && this.getPresentation().getInterruptionToken().getWarningCallback() != null)
		{
			(new ConversionWarning(message, level)).sendWarning(this.getPresentation().getInterruptionToken().getWarningCallback());
		}

	}

	/**
	 * Runs three passes: bind links queued by key, bind links queued by slide index, then drop
	 * slide-jump links left without a target. It needs slidesByName and the slide list filled
	 * first.
	 */
	final void resolveHyperlinks()
	{
		Iterator iterator = this.getHyperlinksByKey().iterator();

		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)iterator.next();
				String key = (String)pair.getKey();
				ISlide slide;
				switch (this.getMode())
				{
					case 0:
					case 3:
						// An unknown key gives a null slide, so that key's links get a null
						// target, which the last pass may then remove when the action type is 8.
						if (this.getSlidesByName().containsKey(key))
						{
							slide = (ISlide)this.getSlidesByName().get_Item(key);
						}
						else
						{
							slide = null;
						}
						break;
					case 1:
					case 2:
						slide = HyperlinkConverter.getSlideByPartName(key, this);
						break;
					default:
						throw new ArgumentOutOfRangeException();
				}

				// Every link under one key receives the same slide.
				Iterator linkIterator = ((List)pair.getValue()).iterator();

				try
				{
					while (linkIterator.hasNext())
					{
						Hyperlink hyperlink = (Hyperlink)((IHyperlink)linkIterator.next());
						hyperlink.getAction().setTargetSlide(slide);
					}
				}
				finally
				{
					if (TypeChecks.isInstance(linkIterator, IDisposable.class))
					{
						((IDisposable)linkIterator).dispose();
					}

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

		iterator = this.getHyperlinksBySlide().iterator();

		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)iterator.next();
				// Indexes at or past the slide count are skipped, leaving those links unbound;
				// with 3 slides, index 3 is ignored.
				if (((Integer)pair.getKey()).intValue() < this.getPresentation().getSlides().size())
				{
					ISlide slide = this.getPresentation().getSlides().get_Item((Integer)pair.getKey());
					Iterator linkIterator = ((List)pair.getValue()).iterator();

					try
					{
						while (linkIterator.hasNext())
						{
							Hyperlink hyperlink = (Hyperlink)((IHyperlink)linkIterator.next());
							hyperlink.getAction().setTargetSlide(slide);
						}
					}
					finally
					{
						if (TypeChecks.isInstance(linkIterator, IDisposable.class))
						{
							((IDisposable)linkIterator).dispose();
						}

					}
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

		// This pass checks for missing targets, so it must follow the two binding passes above.
		iterator = this.getPresentation().getHyperlinkQueries().getHyperlinkClicks().iterator();

		try
		{
			while (iterator.hasNext())
			{
				IHyperlinkContainer container = (IHyperlinkContainer)iterator.next();
				IHyperlink hyperlinkClick = container.getHyperlinkClick();
				// drop slide-jump links whose target slide could not be resolved
				if (hyperlinkClick.getActionType() == 8 && hyperlinkClick.getTargetSlide() == null)
				{
					container.getHyperlinkManager().removeHyperlinkClick();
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

	}
}
