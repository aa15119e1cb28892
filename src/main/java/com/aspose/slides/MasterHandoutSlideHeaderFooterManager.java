/*
 * Creates the header, footer, date and slide-number placeholder shapes of a master handout slide
 * on demand. The base class decides when applyPlaceholder is needed. This override does nothing if
 * the placeholder already exists, and otherwise asks MasterHandoutSlideManager to build the
 * matching shape with a fixed name.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

/**
 Represents functionality to manage Master Handout Slide Header Footer Manager
*/
public class MasterHandoutSlideHeaderFooterManager extends BaseHandoutNotesSlideHeaderFooterManager implements
		IMasterHandoutSlideHeaderFooterManager {
	/**
     * @param masterHandoutSlide
     *            MasterHandoutSlide
     **/
	MasterHandoutSlideHeaderFooterManager(MasterHandoutSlide masterHandoutSlide) {
		super(masterHandoutSlide);
		masterSlide = masterHandoutSlide;
	}

	private final MasterHandoutSlide masterSlide;

    @Override
    void applyPlaceholder(byte placeholderType) {
        // Returning early keeps repeated calls from creating a second shape of the same type.
        if (hasPlaceholder(placeholderType)) {
            return;
        }
        // Codes 4 to 7 select date, slide number, footer and header in that order; each gets its
        // own fixed shape name.
        switch (placeholderType) {
            case 4:
                MasterHandoutSlideManager.createDateShape(masterSlide, "Date Placeholder 2");
                break;
            case 5:
                MasterHandoutSlideManager.createSlideNumberShape(masterSlide, "Slide Number Placeholder 4");
                break;
            case 6:
                MasterHandoutSlideManager.createFooterShape(masterSlide, "Footer Placeholder 3");
                break;
            case 7:
                MasterHandoutSlideManager.createHeaderShape(masterSlide, "Header Placeholder 1");
                break;
            default: {
                // Any other code, such as 3, is rejected instead of being ignored.
                throw new ArgumentOutOfRangeException("placeholderType");
            }
        }
    }
}
