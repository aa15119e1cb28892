/*
 * Renders a page only when no page filter is given, or when the filter's page id equals the page's
 * id. A mismatch skips the page and everything under it.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPage;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.cdrsupport.PageFilter;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PageHandler extends ObjectHandler
{
	@Override
	public void render(CdrPageContext context, CdrObject element, PageFilter pageFilter)
	{
		CdrPage page = ValueConverter.<CdrPage>tryCast(element, CdrPage.class);
		if (page == null)
		{
			// Objects that are not pages are ignored entirely rather than rendered as generic
			// containers.
			return;
		}
		if (pageFilter != null && pageFilter.getPageId() != page.getId())
		{
			return;
		}
		super.render(context, element, pageFilter);
	}

	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{		
	}
}
