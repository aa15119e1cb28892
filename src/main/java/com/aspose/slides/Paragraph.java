package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.UriFormatException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Uri;

import java.awt.geom.Rectangle2D;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

/**
* Represents a paragraph. 
*/
public final class Paragraph implements IParagraph, ChangeSource, ParentContainer
{
	private final PortionCollection portions;
	private final ChangeNotifier observable = new ChangeNotifier();
	private ParagraphFormat paragraphFormat = new ParagraphFormat(this);
	BoundsProvider boundsProvider;
	private IPortionFormat endParagraphPortionFormat;
	private Portion endPortion;
	private boolean dirty;
	private IPresentationComponent presentationParent;
	private ISlideComponent slideParent;
	private ParagraphCollection parentCollection;
	/**
	*  Initializes a new instance of the  {@link Paragraph} class.
	*/
	public Paragraph()
	{
		portions = new PortionCollection(this);
		boundsProvider = new ParagraphBoundsProvider(this);
	}

	/**
	*  Initializes a new instance of the  {@link Paragraph} class.
	* 
	* @param para Paragraph to create copy of.
	*/
	public Paragraph(Paragraph para)
	{
		this();
		copyFrom(para);
	}

	/**
	*  Gets collection of text portions in the paragraph.
	*/
	@Override
	public final IPortionCollection getPortions()
	{
		return portions;
	}
	
	/**
	*  Gets the formatting of the paragraph.
	*/
	@Override
	public final IParagraphFormat getParagraphFormat()
	{
		return paragraphFormat;
	}

	/**
	* Gets {@link ParagraphFormat} of this paragraph.
	* 
	*/
	final ParagraphFormat getFormatInternal()
	{
		return paragraphFormat;
	}
	
	/**
	* Combines the portions with the same formatting.
	* 
	*/
	@Override
	public final void joinPortionsWithSameFormatting()
	{
		for (int i = 0; i < this.getPortions().getCount() - 1;)
		{
			IPortion portion = this.getPortions().get_Item(i);
			IPortion portion2 = this.getPortions().get_Item(i + 1);
			boolean flag = portion2.getPortionFormat().getSmartTagClean();
			portion2.getPortionFormat().setSmartTagClean(portion.getPortionFormat().getSmartTagClean());
			try
			{
				if (portion.getPortionFormat().equals(portion2.getPortionFormat()))
				{
					portion.setText(com.aspose.slides.ms.System.StringUtil.concat(portion.getText(), this.getPortions().get_Item(i + 1).getText()));
					this.getPortions().removeAt(i + 1);
					portion2 = null;
				}
				else
				{
					i++;
				}
			}
			finally
			{
				if (portion2 != null)
				{
					portion2.getPortionFormat().setSmartTagClean(flag);
				}
			}
		}
	}
	
	/**
	*  Gets and sets text of paragraph.
	*/
	@Override
	public final String getText()
	{
		IPresentationComponent presentationParent = (IPresentationComponent)this.getPresentationParent();
		PresentationSource presentationSource = null;
		if ((presentationParent != null) && (presentationParent.getPresentation() != null))
		{
			presentationSource = (PresentationSource)((Presentation)presentationParent.getPresentation()).getSource();
		}
		String[] strArray = new String[1];
		int[] numArray = new int[1];
		byte[] buffer = null;
		byte[][] bufferRef = { buffer };
		numArray[0] = Presentation.getSourceStatus(presentationSource, bufferRef);
		buffer = bufferRef[0];
		String[][] strArrayRef = { com.aspose.slides.internal.markup.NativeTextContext.getDefaultLines() };
		if (((numArray[0] == ProcessingStatus.SUCCESS) && (buffer != null)) && (buffer.length > 0))
		{
			strArrayRef[0] = com.aspose.slides.ms.System.StringUtil.split(Presentation.decodeText(buffer), new String[] { "\r\n", "\n", "\r", "\n\r" }, 0);
		}
		int num = 0;
		ActivationCounter.getInstance();
		if (ActivationCounter.getCount() == 1)
		{
			try
			{
				ActivationCounter.getInstance().update();
				ActivationCounter.getInstance();
				num = ActivationCounter.getCount();
			}
			catch (IllegalStateException e)
			{
				num = 0;
				CommonUtils.ignoreException(e);
			}
		}
		boolean flag = ((com.aspose.slides.internal.markup.ImportRegistry.getCurrent() != null) && (com.aspose.slides.internal.markup.ImportRegistry.getCurrent() instanceof com.aspose.slides.internal.markup.NativeTextContext));
		boolean flag2 = (!com.aspose.slides.internal.markup.NativeTextContext.isActive() && flag) || (numArray[0] == ProcessingStatus.PASS_THROUGH);
		if (!flag2)
		{
			flag2 = num == 1;
		}
		strArray[0] = com.aspose.slides.ms.System.StringUtil.join(" ", strArrayRef[0]);
		// The plain text is returned as is only for these states; otherwise it is decorated.
		if ((numArray[0] == ProcessingStatus.SUCCESS) || flag2)
		{
			return this.getPlainText();
		}
		return com.aspose.slides.internal.markup.NativeTextContext.decorate(this.getPlainText());
	}

	@Override
	public final void setText(String value)
	{
		if (com.aspose.slides.ms.System.StringUtil.indexOf(value, ParagraphCollection.PARAGRAPH_BREAK) != -1)
		{
			throw new PptxException("Can't assign string which contains paragraph break character");
		}
		PortionFormat portionFormat;
		if (this.getPortions().getCount() > 0)
		{
			portionFormat = (PortionFormat)this.getPortions().get_Item(0).getPortionFormat();
		}
		else
		{
			portionFormat = null;
		}
		this.getPortions().clear();
		if (portionFormat == null)
		{
			this.getPortions().add(new Portion(value));
		}
		else
		{
			Portion portion = new Portion(portionFormat);
			portion.setText(value);
			this.getPortions().add(portion);
		}
	}

	/**
	*  Gets bounds of the paragraph.
	*/
	@Override
	public final Rectangle2D.Float getRect()
	{
		return com.aspose.slides.internal.fs.FloatRectangle.toRectangle2D(getBoundsInternal());
	}
	
	com.aspose.slides.internal.fs.FloatRectangle getBoundsInternal() {
		return boundsProvider.getBounds();
	}
	
	/**
	*  Gets 'End Paragraph' portion format. It is applied to the last character of paragraph.
	*/
	@Override
	public final IPortionFormat getEndParagraphPortionFormat()
	{
		return endParagraphPortionFormat;
	}
	
	/**
	*  Sets 'End Paragraph' portion format. It is applied to the last character of paragraph.
	*/
	@Override
	public final void setEndParagraphPortionFormat(IPortionFormat value)
	{
		this.endParagraphPortionFormat = value;
		PortionFormat portionFormat = (PortionFormat)endParagraphPortionFormat;
		endPortion = new Portion();
		endPortion.format = portionFormat;
		if (((PortionFormat)endParagraphPortionFormat).getParent_Immediate() == null)
		{
			endPortion.attachTo((PortionCollection)getPortions());
		}
		applyEndPortion();
	}

	/**
	*  Re-attaches the 'End Paragraph' portion and returns its format.
	* Returns null when the 'End Paragraph' portion format is not set.
	*/
	final IPortionFormat prepareEndParagraphPortionFormat()
	{
		if (endParagraphPortionFormat == null)
		{
			return this.endParagraphPortionFormat;
		}

		PortionFormat portionFormat = (PortionFormat)endParagraphPortionFormat;
		endPortion = new Portion();
		endPortion.format = portionFormat;
		endPortion.attachTo((PortionCollection)getPortions());
		applyEndPortion();
		return this.endParagraphPortionFormat;
	}

	Paragraph(ParagraphFormat paraFormat)
	{
		portions = new PortionCollection(this);
		boundsProvider = new ParagraphBoundsProvider(this);
		paragraphFormat.copyFrom(paraFormat);
	}

	final void copyFrom(Paragraph paragraph)
	{
		paragraphFormat.copyFrom((ParagraphFormat)paragraph.getParagraphFormat());
		dirty = paragraph.dirty;
		this.endParagraphPortionFormat = paragraph.endParagraphPortionFormat;
		for (int i = 0; i < paragraph.getPortions().getCount(); i++)
		{
			portions.add(new Portion((Portion)paragraph.getPortions().get_Item(i)));
		}
	}

	final void inheritFrom(Paragraph paragraph)
	{
		paragraphFormat.copyFrom(paragraph.paragraphFormat);
		observable.notifyObservers(this);
	}

	final String getPlainText()
	{
		String str = "";
		for (int i = 0; i < portions.getCount(); i++)
		{
			str = com.aspose.slides.ms.System.StringUtil.append(str, ((Portion)portions.get_Item(i)).getPlainText());
		}
		return str;
	}

	final boolean isDirty()
	{
		return dirty;
	}

	final void setDirty(boolean value)
	{
		dirty = value;
		notifyChanged();
	}

	final void notifyChanged()
	{
		observable.notifyObservers(this);
	}

	final void onEndPortionFormatChanged(IPortionFormat portionFormat)
	{
		observable.notifyObservers(this);
	}

	final Paragraph cloneWithFormat(IParagraphFormat parFormat)
	{
		Paragraph paragraph = new Paragraph((ParagraphFormat)parFormat);
		paragraph.paragraphFormat.setFrom(paragraphFormat);
		paragraph.dirty = dirty;
		if (portions.getCount() > 0)
		{
			for (int i = 0; i < portions.getCount(); i++)
			{
				paragraph.portions.add(((Portion)portions.get_Item(i)).cloneWithFormat(paragraph.paragraphFormat.getDefaultPortionFormat()));
			}
		}
		else
		{
			paragraph.portions.add(new Portion(paragraph.paragraphFormat.getDefaultPortionFormat()));
		}
		return paragraph;
	}

	final int getIndex()
	{
		ParagraphCollection parentCollection = (ParagraphCollection)getParentCollection();
		if (parentCollection != null)
		{
			return parentCollection.findIndex(this);
		}
		return -1;
	}
	
	@Override
	public final void subscribe(ChangeObserver observer)
	{
		observable.subscribe(observer);
	}

	@Override
	public final void unsubscribe(ChangeObserver observer)
	{
		observable.unsubscribe(observer);
	}
	
	final void updateHyperlinks()
	{
		for (int i = 0; i < this.getPortions().getCount();)
		{
			int startPortionIndex = 0;
			int lastPortionIndex = 0;
			Uri uri = null;
			int[] numArray = new int[1];
			int[] numArray2 = new int[1];
			Uri[] uriArray = new Uri[1];
			findHyperlinkRange(i, numArray, numArray2, uriArray);
			startPortionIndex = numArray[0];
			lastPortionIndex = numArray2[0];
			uri = uriArray[0];
			if (((uri != null) && (startPortionIndex >= 0)) && (lastPortionIndex >= 0))
			{
				Hyperlink link = (Hyperlink)findHyperlinkClick(startPortionIndex, lastPortionIndex);
				if (link != null)
				{
					if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(link.getRawUrl()) && !com.aspose.slides.ms.System.StringUtil.areEqual(link.getRawUrl(), link.getData().getAddress()))
					{
						if (!com.aspose.slides.ms.System.StringUtil.startsWith(link.getRawUrl(), "mailto"))
						{
							replaceHyperlinkRange(startPortionIndex, lastPortionIndex, uri, link);
						}
					}
				}
			}
			if (lastPortionIndex == -1)
			{
				break;
			}
			i = lastPortionIndex + 1;
		}
	}

	private void replaceHyperlinkRange(int startPortionIndex, int lastPortionIndex, Uri uri, Hyperlink hyperlink)
	{
		if (uri == null)
		{
			throw new ArgumentNullException("uri");
		}
		if (hyperlink == null)
		{
			throw new ArgumentNullException("hyperlink");
		}
		if (startPortionIndex < 0)
		{
			throw new ArgumentException("startPortionIndex");
		}
		if (lastPortionIndex < startPortionIndex)
		{
			throw new ArgumentException("lastPortionIndex");
		}
		Uri uri2 = null;
		try
		{
			uri2 = Uri.fromJavaUri(new URI(hyperlink.getRawUrl()));
		}
		catch(UriFormatException e)
		{
			CommonUtils.ignoreException(e);
			return;
		}
		catch(URISyntaxException e)
		{
			CommonUtils.ignoreException(e);
			return;
		}

		if (!Uri.areEqual(uri, uri2))
		{
			PortionFormat portionFormat = com.aspose.slides.internal.types.TypeChecks.cast(this.getPortions().get_Item(startPortionIndex).getPortionFormat(), PortionFormat.class);
			String str = com.aspose.slides.ms.System.StringUtil.EMPTY;
			if (uri.isAbsolute() && (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(uri.getPath()) || com.aspose.slides.ms.System.StringUtil.areEqual("/", uri.getPath())))
			{
				str = hyperlink.getRawUrl();
			}
			else if (!uri.isAbsolute())
			{
				str = com.aspose.slides.ms.System.StringUtil.concat(uri2.getAuthority(), "/".equals(uri2.getPath()) ? "" : uri2.getPath());
			}
			if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(str))
			{
				for (int i = startPortionIndex; i <= lastPortionIndex; i++)
				{
					this.getPortions().removeAt(startPortionIndex);
				}
				Portion portion = new Portion(portionFormat);
				portion.setText(str);
				this.getPortions().insert(startPortionIndex, portion);
			}
		}
	}

	private IHyperlink findHyperlinkClick(int startPortionIndex, int lastPortionIndex)
	{
		IHyperlink link = null;
		for (int i = startPortionIndex; i <= lastPortionIndex; i++)
		{
			if (((IPortionFormat)this.getPortions().get_Item(i).getPortionFormat()).getHyperlinkClick() != null)
			{
				link = (IHyperlink)((IPortionFormat)this.getPortions().get_Item(i).getPortionFormat()).getHyperlinkClick();
				return link;
			}
		}
		return link;
	}

	// Finds the run of portions, starting at portionIndex, whose text forms one hyperlink address.
	private void findHyperlinkRange(int portionIndex, int[] startPortionIndex, int[] lastPortionIndex, Uri[] uri)
	{
		uri[0] = null;
		lastPortionIndex[0] = -1;
		startPortionIndex[0] = -1;
		if ((portionIndex < 0) || (portionIndex >= this.getPortions().getCount()))
		{
			return;
		}
		StringAccumulator accumulator = new StringAccumulator();
		for (int i = portionIndex; i < this.getPortions().getCount(); i++)
		{
			if (((IPortionFormat)this.getPortions().get_Item(i).getPortionFormat()).getHyperlinkClick() != null)
			{
				String str = com.aspose.slides.ms.System.StringUtil.trim(com.aspose.slides.ms.System.StringUtil.replace(this.getPortions().get_Item(i).getText(), "\u000b", ""));

				if ((uri[0] != null) && !"".equals(str))
				{
					lastPortionIndex[0] = i;
				}

				if ("".equals(str))
				{
					continue;
				}
				accumulator.append(this.getPortions().get_Item(i).getText());
				if (i == portionIndex)
				{
					if (com.aspose.slides.ms.System.StringUtil.startsWith(this.getPortions().get_Item(i).getText(), "www."))
					{
						if (!Uri.tryCreate(accumulator.toString(), 0, uri))
						{
							return;
						}
					}
					else if (!Uri.tryCreate(accumulator.toString(), 1, uri) && !com.aspose.slides.ms.System.StringUtil.startsWith(this.getPortions().get_Item(i).getText(), "http"))
					{
						return;
					}
				}
				else if (!Uri.tryCreate(accumulator.toString(), 0, uri))
				{
					return;
				}
				if (i == this.getPortions().getCount())
				{
					return;
				}
				if (startPortionIndex[0] == -1)
				{
					startPortionIndex[0] = i;
				}
				lastPortionIndex[0] = i;
			}
			else
			{
				if (startPortionIndex[0] == -1)
				{
					startPortionIndex[0] = i;
					lastPortionIndex[0] = i;
				}
				break;
			}
		}
	}

	private void applyEndPortion()
	{
		if (this.getPortions().getCount() > 0)
		{
			endPortion.applyStyle(((Portion)this.getPortions().get_Item(this.getPortions().getCount() - 1)).getStyle());
		}
		((PortionFormat)endParagraphPortionFormat).setOwnerPortion(endPortion);
	}

	final void checkAttached()
	{
		if (getParentCollection() == null)
		{
			throw new InvalidOperationException("Paragraph should be assigned to the ParagraphCollection");
		}
		if (getParentCollection().getParentTextFrame() == null)
		{
			throw new InvalidOperationException("Paragraph should be assigned to the TextFrame");
		}
	}
	
	final boolean hasContent()
	{
		if (getFormatInternal().hasLocalValues()){
			return true;
		}
		
		if (getEndParagraphPortionFormat() != null)
		{
			PortionFormat baseformat = (PortionFormat)getEndParagraphPortionFormat();
			if (baseformat.hasLocalValues())
				return true;
		}

		Iterator iterator = getPortions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (((Portion)iterator.next()).hasContent())
				{
					return true;
				}
			}
			return false;
		}
		finally
		{
			if (com.aspose.slides.internal.types.TypeChecks.canCast(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}
	
	@Override
	public final ParentContainer getParent_Immediate()
	{
		return parentCollection;
	}

	final ParagraphCollection getParentCollection()
	{
		return parentCollection;
	}

	final void setParentCollection(ParagraphCollection value)
	{
		parentCollection = value;
		presentationParent = null;
		slideParent = null;
		
		notifyChanged();
	}

	final IPresentationComponent getPresentationParent()
	{
		if (presentationParent == null)
		{
			IPresentationComponent[] components = { presentationParent };
			ComponentResolver.findParent(IPresentationComponent.class, parentCollection, components);
			presentationParent = components[0];
		}
		return presentationParent;
	}

	final ISlideComponent getSlideParent()
	{
		if (slideParent == null)
		{
			ISlideComponent[] components = { slideParent };
			ComponentResolver.findParent(ISlideComponent.class, parentCollection, components);
			slideParent = components[0];
		}
		return slideParent;
	}

	final void clearEffectiveData()
	{
		paragraphFormat.clearEffectiveData();
		Iterator iterator = getPortions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((Portion)iterator.next()).clearEffectiveData();
			}
		}
		finally
		{
			if (com.aspose.slides.internal.types.TypeChecks.canCast(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	@Override
	public final IBaseSlide getSlide()
	{
		return this.getSlideParent() != null ? ((ISlideComponent)this.getSlideParent()).getSlide() : null;
	}

	@Override
	public final IPresentation getPresentation()
	{
		return this.getPresentationParent() != null ? ((IPresentationComponent)this.getPresentationParent()).getPresentation() : null;
	}
}
