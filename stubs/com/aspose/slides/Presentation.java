// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlideLayout;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;

/**
 * A .pptx deck, read whole into memory.
 */
public class Presentation {

    private final XMLSlideShow slideShow;

    public Presentation(String path) {
        try (InputStream in = new FileInputStream(path)) {
            slideShow = new XMLSlideShow(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read presentation " + path, e);
        }
    }

    public SlideCollection getSlides() {
        return new SlideCollection(slideShow.getSlides());
    }

    public SlideCollection getMasters() {
        return new SlideCollection(slideShow.getSlideMasters());
    }

    /**
     * The layout slides of all masters, master by master.
     */
    public SlideCollection getLayoutSlides() {
        List<XSLFSlideLayout> layouts = new ArrayList<>();
        for (XSLFSlideMaster master : slideShow.getSlideMasters()) {
            layouts.addAll(Arrays.asList(master.getSlideLayouts()));
        }
        return new SlideCollection(layouts);
    }
}
