package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;

/// <summary>
/// Adds options to publishing to SWF.
/// </summary>
public class SwfOptions extends SaveOptions implements ISwfOptions {
    /**
     * Every SWF flag, logo setting and JPEG quality lives in this one settings object, so the
     * getters and setters below only forward to it; the reference is final and set in the
     * constructor, so it is never null after construction.
     */
    private final com.aspose.slides.internal.swf.SwfSettings swfSettings;

    @Override 
    public final boolean getShowHiddenSlides() {
        // Unlike the other flags, this one is kept on the options object itself and is not passed
        // to the SWF settings.
        return m_showHiddenSlides;
    }

    @Override 
    public final void setShowHiddenSlides(boolean value) {
        m_showHiddenSlides = value;
    }

    private boolean m_showHiddenSlides;

    /// <summary>
    /// Gets the flag indicating whether the SWF file should be compressed.
    /// </summary>
    @Override 
    public final boolean getCompressed() {
        return swfSettings.getCompressed();
    }

    /// <summary>
    /// Sets the flag indicating whether the SWF file should be compressed.
    /// </summary>
    @Override 
    public final void setCompressed(boolean value) {
        swfSettings.setCompressed(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the viewer should be included in the SWF file.
    /// </summary>
    @Override 
    public final boolean getViewerIncluded() {
        return swfSettings.getViewerIncluded();
    }

    /// <summary>
    /// Sets the flag indicating whether the viewer should be included in the SWF file.
    /// </summary>
    @Override 
    public final void setViewerIncluded(boolean value) {
        swfSettings.setViewerIncluded(value);
    }

    /// <summary>
    /// Gets the flag indicating whether borders should be shown.
    /// </summary>
    @Override 
    public final boolean getShowPageBorder() {
        return swfSettings.getShowPageBorder();
    }

    /// <summary>
    /// Sets the flag indicating whether borders should be shown.
    /// </summary>
    @Override 
    public final void setShowPageBorder(boolean value) {
        swfSettings.setShowPageBorder(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the file should be shown in the full screen mode.
    /// </summary>
    @Override 
    public final boolean getShowFullScreen() {
        return swfSettings.getShowFullScreen();
    }

    /// <summary>
    /// Sets the flag indicating whether the file should be shown in the full screen mode.
    /// </summary>
    @Override 
    public final void setShowFullScreen(boolean value) {
        swfSettings.setShowFullScreen(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the file should be shown step-by-step.
    /// </summary>
    @Override 
    public final boolean getShowPageStepper() {
        return swfSettings.getShowPageStepper();
    }

    /// <summary>
    /// Sets the flag indicating whether the file should be shown step-by-step.
    /// </summary>
    @Override 
    public final void setShowPageStepper(boolean value) {
        swfSettings.setShowPageStepper(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the search function should be available.
    /// </summary>
    @Override 
    public final boolean getShowSearch() {
        return swfSettings.getShowSearch();
    }

    /// <summary>
    /// Sets the flag indicating whether the search function should be available.
    /// </summary>
    @Override 
    public final void setShowSearch(boolean value) {
        swfSettings.setShowSearch(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the top panel should be shown.
    /// </summary>
    @Override 
    public final boolean getShowTopPane() {
        return swfSettings.getShowTopPane();
    }

    /// <summary>
    /// Sets the flag indicating whether the top panel should be shown.
    /// </summary>
    @Override 
    public final void setShowTopPane(boolean value) {
        swfSettings.setShowTopPane(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the bottom panel should be shown.
    /// </summary>
    @Override 
    public final boolean getShowBottomPane() {
        return swfSettings.getShowBottomPane();
    }

    /// <summary>
    /// Sets the flag indicating whether the bottom panel should be shown.
    /// </summary>
    @Override 
    public final void setShowBottomPane(boolean value) {
        swfSettings.setShowBottomPane(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the left panel should be shown.
    /// </summary>
    @Override 
    public final boolean getShowLeftPane() {
        return swfSettings.getShowLeftPane();
    }

    /// <summary>
    /// Sets the flag indicating whether the left panel should be shown.
    /// </summary>
    @Override 
    public final void setShowLeftPane(boolean value) {
        swfSettings.setShowLeftPane(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the left panel should be shown as open at start.
    /// </summary>
    @Override 
    public final boolean getStartOpenLeftPane() {
        return swfSettings.getStartOpenLeftPane();
    }

    /// <summary>
    /// Sets the flag indicating whether the left panel should be shown as open at start.
    /// </summary>
    @Override 
    public final void setStartOpenLeftPane(boolean value) {
        swfSettings.setStartOpenLeftPane(value);
    }

    /// <summary>
    /// Gets the flag indicating whether the context menu should be shown.
    /// </summary>
    @Override 
    public final boolean getEnableContextMenu() {
        return swfSettings.getEnableContextMenu();
    }

    /// <summary>
    /// Sets the flag indicating whether the context menu should be shown.
    /// </summary>
    @Override 
    public final void setEnableContextMenu(boolean value) {
        swfSettings.setEnableContextMenu(value);
    }

    /// <summary>
    /// Gets the logo image data.
    /// </summary>
    @Override 
    public final byte[] getLogoImageBytes() {
        // The array is returned as the settings object gives it back.
        return swfSettings.getLogoImageBytes();
    }

    /// <summary>
    /// Sets the logo image data.
    /// </summary>
    @Override 
    public final void setLogoImageBytes(byte[] value) {
        // The array is passed straight to the settings object.
        swfSettings.setLogoImageBytes(value);
    }

    /// <summary>
    /// Gets the link to be opened when clicking the logo.
    /// </summary>
    @Override 
    public final String getLogoLink() {
        return swfSettings.getLogoLink();
    }

    /// <summary>
    /// Sets the link to be opened when clicking the logo.
    /// </summary>
    @Override 
    public final void setLogoLink(String value) {
        swfSettings.setLogoLink(value);
    }

    /// <summary>
    /// Gets the value in the range [0..100] indicating the quality level of JPEG images.
    /// </summary>
    @Override 
    public final int getJpegQuality() {
        return swfSettings.getJpegQuality();
    }

    /// <summary>
    /// Sets the value in the range [0..100] indicating the quality level of JPEG images.
    /// </summary>
    @Override 
    public final void setJpegQuality(int value) {
        // Both ends are inclusive: 0 and 100 are accepted, while -1 or 101 throws and leaves the
        // stored quality unchanged.
        if (value >= 0 && value <= 100) {
            swfSettings.setJpegQuality(value);
        } else {
            // The exception message is the parameter name "value".
            throw new com.aspose.slides.exceptions.ArgumentException("value");
        }
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="SwfOptions"/> class.
    /// </summary>
    public SwfOptions() {
        // Created once per options instance, so two SwfOptions objects never share settings.
        swfSettings = new com.aspose.slides.internal.swf.SwfSettings();
    }

    ///  Gets the notes layouting in the SWF file.
    ///  <value>The notes layouting.</value>
    private NotesCommentsLayoutingOptions notesCommentsLayouting = new NotesCommentsLayoutingOptions();
    @Override 
    public final INotesCommentsLayoutingOptions getNotesCommentsLayouting() {
        // The same instance is returned on every call, so changes made through it are kept by
        // these options.
        return (INotesCommentsLayoutingOptions)notesCommentsLayouting;
    }

    /**
     * Package-level access to the live settings object, not a snapshot; later setter calls are
     * visible through it.
     */
    final com.aspose.slides.internal.swf.SwfSettings getSettings() {
        return swfSettings;
    }
}
