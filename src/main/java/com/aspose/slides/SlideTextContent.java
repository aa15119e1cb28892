package com.aspose.slides;

/**
 * Immutable holder for the four texts of a slide. Each value is returned exactly as passed to the
 * constructor, null included.
 */
class SlideTextContent implements ISlideText
{
    private final String text;
    private final String masterText;
    private final String layoutText;
    private final String notesText;

    SlideTextContent(String text, String masterText, String layoutText, String notesText)
    {
        this.text = text;
        this.masterText = masterText;
        this.layoutText = layoutText;
        this.notesText = notesText;
    }

    /**
     * Gets all texts in the slide.
     * 
     * @return porperty value.
    */
    @Override
    public final String getText()
    {
        return this.text;
    }

    /**
     * Gets all texts in the master slide.
     * 
     * @return porperty value.
    */
    @Override
    public final String getMasterText()
    {
        return this.masterText;
    }

    /**
     * Gets all texts in the layout slide.
     * 
     * @return porperty value.
    */
    @Override
    public final String getLayoutText()
    {
        return this.layoutText;
    }

    /**
     * Gets all texts in the notes slide.
     * 
     * @return porperty value.
    */
    @Override
    public final String getNotesText()
    {
        return this.notesText;
    }
}
