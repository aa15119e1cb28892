/*
 * Converts each page of a PDF document into a new slide. The slide size is taken from the first
 * page's media box. Each page is interpreted into pictures, shapes and text boxes. Pictures and
 * shapes are interleaved by their recorded positions, and text boxes are added after them. The
 * returned slides are in page order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SlideImporter
{
	public static ISlide[] importSlides(IPresentation presentation, com.aspose.slides.internal.pdfpages.PdfDocument source)
	{
		List<ISlide> slides = new List<ISlide>();
		
		final int pageCount = source.getPageCount();
		
		// The size is set only when the first item is a PdfPage, but the loop below casts every
		// item to PdfPage.
		if (pageCount > 0
			&& com.aspose.slides.internal.operators.TypeChecks.isInstance(source.getPages().getItems().get_Item(0), com.aspose.slides.internal.pdfpages.PdfPage.class))
		{
			com.aspose.slides.internal.pdfpages.PdfPage firstPage = (com.aspose.slides.internal.pdfpages.PdfPage) source.getPages().getItems().get_Item(0);			
			presentation.getSlideSize().setSize(firstPage.getMediaBox().getWidth(), firstPage.getMediaBox().getHeight(), 0);
		}		
		
		com.aspose.slides.internal.contentstream.ContentInterpreter contentInterpreter = new com.aspose.slides.internal.contentstream.ContentInterpreter();
		// One interpreter is reused for every page.
		for (int i = 0; i < pageCount; i++)
		{
			com.aspose.slides.internal.contentstream.PageContent content = contentInterpreter.processContent((com.aspose.slides.internal.pdfpages.PdfPage) source.getPages().getItems()
					.get_Item(i));

			ISlide slide = createEmptySlide(presentation);		
			
			int shapeIndex = 0;
			int pictureIndex = 0;

			// pictures and shapes are added in their original drawing order
			for (int index = 0; index < content.getShapes().size() + content.getPictures().size(); index++)
			{
				if (pictureIndex < content.getPictures().size()
					&& ((com.aspose.slides.internal.gradient.PictureItem) content.getPictures().get_Item(pictureIndex))
						.getPosition() == index)
				{
					ShapeBuilder.addBitmapPicture(
						slide,
						(com.aspose.slides.internal.gradient.PictureItem) content.getPictures().get_Item(
							pictureIndex));
					
					pictureIndex++;
				}
				else if (shapeIndex < content.getShapes().size()
					&& ((com.aspose.slides.internal.gradient.ShapeItem) content.getShapes().get_Item(shapeIndex))
						.getPosition() == index)
				{
					ShapeBuilder.addRenderedPicture(
						slide,
						(com.aspose.slides.internal.gradient.ShapeItem) content.getShapes().get_Item(shapeIndex));

					shapeIndex++;
				}
			}
			
			// Text boxes are added after every picture and shape, so they sit above them.
			Iterator iterator = content.getTextBoxes().iterator(); 
			try 
			{
				while (iterator.hasNext()) 
				{
					ShapeBuilder.addTextBoxShape(slide, (com.aspose.slides.internal.gradient.ColorStopList) iterator.next());
				}
			} 
			finally 
			{
				// The iterator is disposed only if it implements IDisposable.
				if (com.aspose.slides.internal.operators.TypeChecks.isAssignable(iterator, IDisposable.class)) 
				{
					((IDisposable) iterator).dispose();
				}
			}
			
			slides.addItem(slide);
		}
		
		return slides.toArray(new ISlide[0]);
	}
	
	/**
	 * Appends a slide that uses the layout found for type code 11.
	 */
	private static ISlide createEmptySlide(IPresentation presentation)
	{
		ILayoutSlide layout = presentation.getLayoutSlides().getByType((byte) 11);
		return presentation.getSlides().addEmptySlide(layout);
	}
}
