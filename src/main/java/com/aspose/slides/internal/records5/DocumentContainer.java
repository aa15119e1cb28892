/*
 * Container of type 0xF000 that gives typed access to its child records. Two getters cache what
 * they find and may insert a missing child; the rest search on every call and return whatever
 * findChild yields, cast to the expected type.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.util.TypeChecks;

public class DocumentContainer extends EscherContainer
{
	public DocumentContainer()
	{
		super(0xF000); // 61440
		this.getHeader().setInstance((short)0x0);
	}

	/**
	 * Cached after the first lookup, so later changes to the children list are not seen by these
	 * getters.
	 */
	private SlideInfoRecord slideList = null;
	private FidclList documentInfo = null;

	public final FidclList getDocumentInfo()
	{
		if (documentInfo != null) { return documentInfo; }

		documentInfo = TypeChecks.as(findChild(0xF006), FidclList.class);
		// A new record is created only on a loaded container, and it is placed first among the
		// children.
		if (documentInfo == null && isLoaded())
		{
			documentInfo = new FidclList();
			getChildren().insertItem(0, this.documentInfo);
		}

		return documentInfo;
	}

	public final SlideInfoRecord getSlideList()
	{
		if (slideList != null) { return slideList; }

		slideList = TypeChecks.as(findChild(0xF001), SlideInfoRecord.class);
		if (slideList == null)
		{
			slideList = new SlideInfoRecord();
			slideList.getHeader().setInstance((short)0x0);
			// With zero or one child the new list is appended, landing at index 0 or 1; otherwise
			// it is inserted at index 1, right after the first child. Unlike getDocumentInfo, this
			// creates the child even when the container is not loaded.
			if (getChildren().size() > 1)
			{
				getChildren().insertItem(1, slideList);
			}
			else
			{
				getChildren().addItem(slideList);
			}
		}

		return slideList;
	}

	public final ColorSchemeRecord getSlideShowInfo()
	{
		return TypeChecks.as(findChild(0xF00B), ColorSchemeRecord.class);
	}

	public final TertiaryProperties getPersistDirectory()
	{
		return TypeChecks.as(findChild(0xF122), TertiaryProperties.class);
	}

	public final EnvironmentRecord getEnvironment()
	{
		return TypeChecks.as(findChild(0xF11A), EnvironmentRecord.class);
	}

	public final RectangleRecord getMasterSlide()
	{
		return TypeChecks.as(findChild(0xF11E), RectangleRecord.class);
	}
}
