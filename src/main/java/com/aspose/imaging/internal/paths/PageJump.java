package com.aspose.imaging.internal.paths;

/**
 * Page jump action codes; the integer values are registered with their names for Enum lookup.
 */
public final class PageJump extends com.aspose.imaging.system.Enum
{

	/** 
	 No jump action

	*/
	public static final int NO_JUMP = 0;
	/** 
	 Jump to the next page in the document

	*/
	public static final int NEXT_PAGE = 1;
	/** 
	 Jump to the previous page in the document

	*/
	public static final int PREVIOUS_PAGE = 2;
	/** 
	 Jump to the first page in the document

	*/
	public static final int FIRST_PAGE = 3;
	/** 
	 Jump to the last page in the document

	*/
	public static final int LAST_PAGE = 4;
	/** 
	 Jump to the last slide viewed

	*/
	public static final int LAST_SLIDE_VIEWED = 5;
	/** 
	 End the slide show

	*/
	public static final int END_SHOW = 6;
	/** 
	 Jump to a specific page number

	*/
	public static final int PAGE_NUM = 7;

	private PageJump()
	{
	}

	static
	{
        // Registration runs once when the class is first loaded, so the name-value pairs exist
        // before any Enum lookup on PageJump.
        com.aspose.imaging.system.Enum.register(new PageJumpRegistry());
    }

    private static final class PageJumpRegistry extends SimpleEnum
    {
        PageJumpRegistry()
        {
            super(PageJump.class, Integer.class);

            addConstant("NoJump", NO_JUMP);
            addConstant("NextPage", NEXT_PAGE);
            addConstant("PreviousPage", PREVIOUS_PAGE);
            addConstant("FirstPage", FIRST_PAGE);
            addConstant("LastPage", LAST_PAGE);
            addConstant("LastSlideViewed", LAST_SLIDE_VIEWED);
            addConstant("EndShow", END_SHOW);
            addConstant("PageNum", PAGE_NUM);
        }
    }
}
