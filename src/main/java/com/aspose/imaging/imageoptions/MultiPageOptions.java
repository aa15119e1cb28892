package com.aspose.imaging.imageoptions;

import com.aspose.imaging.IntRange;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.collections.BitPlaneTable;

/**
 * Represents multipage image options.
 */
public class MultiPageOptions
{
    private boolean mergeLayers = false;
    private int[] pages;
    private String[] pageTitles;
    private TimeInterval timeInterval;
    private VectorRasterizationOptions[] pageRasterizationOptions;
    private final Rectangle exportArea = Rectangle.getEmpty();
    private String[] outputLayersNames;
    /**
     * The field starts at 4 and the default constructor sets 4 again. validateMode has no check
     * for 4, so it is the only mode that needs neither pages nor titles.
     */
    private int mode = 4;

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class.
     */
    public MultiPageOptions() {
        // Modes other than 0, 1 and 2 pass validateMode without any data, so a bare instance can
        // be built.
        this.setMode(4);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class. 
     *
     * @param pages Multiple frames indices to render.
     */
    public MultiPageOptions(int[] pages) {
        // Pages must be set before the mode, because validateMode(0) rejects a null or empty pages
        // array. An empty array passes setPages but then fails here.
        this.setPages(pages);
        this.setMode(0);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class. 
     *
     * @param pages Multiple frames indices to render.
     * @param exportArea Export area to the image
     */
    public MultiPageOptions(final int[] pages, Rectangle exportArea) {
        // The pages come first, as in the pages-only constructor. The export area is copied in
        // before the mode check, so a mode failure still leaves the area written.
        this.setPages(pages);
        this.setExportArea(exportArea);
        this.setMode(0);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class. 
     * 
     * @param pageTitles Unique titles of layoutes
     */
    public MultiPageOptions(final String[] pageTitles) {
        // Titles are stored directly, with no per-entry check. Mode 1 then rejects a null or empty
        // array.
        this.pageTitles = pageTitles;
        this.setMode(1);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class. 
     * 
     * @param pageTitles Unique titles of layoutes
     * @param exportArea Export area to the image
     */
    public MultiPageOptions(final String[] pageTitles, Rectangle exportArea) {
        this.pageTitles = pageTitles;
        this.setExportArea(exportArea);
        this.setMode(1);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class. 
     * 
     * @param ranges the frames ranges, where 0 is 1st frame
     */
    public MultiPageOptions(final IntRange[] ranges) {
        // initPages fills pages through setPages, and mode 2 then checks that the merged result is
        // not empty.
        this.initPages(ranges);
        this.setMode(2);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class. 
     * 
     * @param ranges the frames ranges, where 0 is 1st frame
     * @param exportArea Export area to the image
     */
    public MultiPageOptions(final IntRange[] ranges, Rectangle exportArea) {
        this.initPages(ranges);
        this.setExportArea(exportArea);
        this.setMode(2);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class.
     * 
     * @param range the frames range, where 0 is 1st frame
     */
    public MultiPageOptions(IntRange range) {
        // A single range is wrapped and handled like the array form, but it selects mode 0, not 2.
        this.initPages(new IntRange[] { range });
        this.setMode(0);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class.
     * 
     * @param range the frames range, where 0 is 1st frame
     * @param exportArea Export area to the image
     */
    public MultiPageOptions(IntRange range, Rectangle exportArea) {
        this.initPages(new IntRange[] { range });
        this.setExportArea(exportArea);
        this.setMode(0);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class.
     * 
     * @param frame the frame index, where 0 is 1st frame
     */
    public MultiPageOptions(int frame) {
        // A single frame is wrapped into a pages array and selects mode 0, like the single-range
        // form.
        this.setPages(new int[] { frame });
        this.setMode(0);
    }

    /**
     * Initializes a new instance of the {@code MultiPageOptions} class.
     * 
     * @param frame the frame index, where 0 is 1st frame
     * @param exportArea Export area to the image
     */
    public MultiPageOptions(int frame, Rectangle exportArea) {
        this.setPages(new int[] { frame });
        this.setExportArea(exportArea);
        this.setMode(0);
    }

    /**
     * Gets the multiple frames indices to render. Can be null.
     *
     * @return The pages.
     */
    public int[] getPages() {
        return pages;
    }

    /**
     * Sets the multiple frames indices to render.
     *
     * @param value The pages.
     * @throws ArgumentException If a page index is lower than 0.
     */
    public void setPages(final int[] value) {
        // A null array throws NullPointerException in the loop before anything is stored. A
        // rejected array leaves the previous pages unchanged.
        validatePageIndices(value);
        this.pages = value;
    }

    private static void validatePageIndices(final int[] value) {
        // Only negative values are rejected. Duplicates, and indices past the last frame, are
        // accepted as given.
        for (int page : value) {
            if (page < 0) {
                throw new ArgumentException("Page index can not be lower than 0");
            }
        }
    }

    /**
     * Gets the names of pages to render it. Can be null.
     *
     * @return The page names.
     */
    public String[] getPageTitles() {
        return pageTitles;
    }

    /**
     * Sets the names of pages to render. Can be null.
     *
     * @param value The page names.
     */
    public void setPageTitles(final String[] value) {
        // This skips the mode check. Clearing titles while in mode 1 leaves that mode in place
        // with no titles.
        pageTitles = value;
    }

    /**
     * Gets or sets the time interval.
     *
     * @return The time interval.
     */
    public final TimeInterval getTimeInterval() {
        return timeInterval;
    }

    /**
     * Gets or sets the time interval.
     *
     * @param value The time interval.
     */
    public final void setTimeInterval(final TimeInterval value) {
        timeInterval = value;
    }

    /**
     * Gets or sets the page rasterization options.
     *
     * @return The page rasterization options.
     */
    public final VectorRasterizationOptions[] getPageRasterizationOptions() {
        return pageRasterizationOptions;
    }

    /**
     * Gets or sets the page rasterization options.
     *
     * @param value The page rasterization options.
     */
    public final void setPageRasterizationOptions(final VectorRasterizationOptions[] value) {
        pageRasterizationOptions = value;
    }

    /**
     * Gets the export area to render image from the page.
     *
     * @return The export area.
     */
    public Rectangle getExportArea() {
        return this.exportArea;
    }

    /**
     * Sets the export area to render image from the page.
     *
     * @param value The export area.
     */
    public void setExportArea(Rectangle value) {
        // The rectangle is copied into the final field rather than stored by reference, so later
        // changes to the caller's rectangle do not reach this object. A null value throws.
        value.CloneTo(this.exportArea);
    }

    /**
     * Gets which frames of page will be exported.
     *
     * @return The mode.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Sets which frames of page will be exported.
     *
     * @param value The mode.
     * @throws ArgumentException If the pages or page titles the mode needs are not set.
     */
    public void setMode(int value) {
        // The subclass hook runs before the built-in check. Either can reject the mode before the
        // field changes.
        this.checkModeAvailability(value);
        this.validateMode(value);
        this.mode = value;
    }

    /**
     * This is an empty hook for subclasses that allow only some modes. It should throw to reject a
     * value.
     */
    protected void checkModeAvailability(int value) {

    }

    // Modes 0 and 2 need page indices, mode 1 needs page titles.
    private void validateMode(int value) {
        switch (value) {
            case 0:
            case 2:
                if (this.pages == null || this.pages.length == 0) {
                    throw new ArgumentException("Pages array must be initialized before mode is changes to Pages");
                }
                break;

            case 1:
                if (this.pageTitles == null || this.pageTitles.length == 0) {
                    throw new ArgumentException("PageTitles array must be initialized before mode is changes to Titles");
                }
                break;
        }
    }

    /**
     * Gets unique names of output layers. If null then all layers will be used.
     *
     * @return The unique names of output layers. If null then all layers will
     * be used.
     */
    public String[] getOutputLayersNames() {
        return this.outputLayersNames;
    }

    /**
     * Sets unique names of output layers. If null then all layers will be used.
     *
     * @param value The unique names of output layers. If null then all layers
     * will be used.
     */
    public void setOutputLayersNames(String[] value) {
        this.outputLayersNames = value;
    }

    /**
     * Gets a value indicating whether result should be merged into one frame.
     *
     * @return true if merge result into one frame; otherwise, false.
     */
    public final boolean getMergeLayers() {
        return mergeLayers;
    }

    /**
     * Sets a value indicating whether result should be merged into one frame.
     *
     * @param value true if merge result into one frame; otherwise, false.
     */
    public final void setMergeLayers(boolean value) {
        mergeLayers = value;
    }

    /// <summary>
    /// Inits the pages.
    /// </summary>
    /// <param name="ranges">The new pages.</param>
    public void initPages(IntRange[] ranges) {
        // Overlapping ranges are merged in the table. For example, [0..2] and [1..3] give pages 0,
        // 1, 2, 3 after removing duplicates.
        BitPlaneTable t = new BitPlaneTable();
        for (IntRange range : ranges) {
            t.addRange(range.getRange());
        }

        // setPages validates the result, so a range that yields a negative index throws here.
        this.setPages(EnumerableUtils.distinctInts(t.toArray()));
    }
}
