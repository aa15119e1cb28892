/*
 * Exports a presentation, or a chosen list of its slides, as an animated GIF. exportPresentation
 * sizes the canvas, configures a GifFrameGenerator from the options and opens a GIF writer on the
 * output. exportSlides subscribes reportFrame to the generator's frame event, so every frame
 * produced by renderSlides is written out and may trigger a progress report. The writer and the
 * generator are disposed in nested finally blocks, writer first.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.exceptions.ArgumentNullException;

class PresentationGifExporter {
    private final GifFrameGenerator frameGenerator;
    private final GifOptions gifOptions;
    private final com.aspose.slides.internal.dy.if_ gifWriter;
    /**
     * Share of total progress for one slide, set by exportSlides before rendering.
     */
    private double progressStep = 0.0;
    /**
     * Starts at -1 so that the first frame, at slide index 0, produces a report.
     */
    private int lastReportedSlide;

    private PresentationGifExporter(GifFrameGenerator frameGenerator, GifOptions
            gifOptions, com.aspose.slides.internal.dy.if_ gifWriter) {
        this.frameGenerator = frameGenerator;
        this.gifOptions = gifOptions;
        this.gifWriter = gifWriter;
    }

    public static void exportPresentation(Presentation presentation, com.aspose.slides.internal.fy.class_ gifOutput,
            IGenericList<Integer> slideIndexes, GifOptions options) {
        if (presentation == null) {
            throw new ArgumentNullException("presentation");
        }

        if (gifOutput == null) {
            throw new ArgumentNullException("gifOutput");
        }

        com.aspose.slides.internal.fs.default_ frameSize = new com.aspose.slides.internal.fs.default_();
        // With no options, or when options.do__4().do__6() is true, the frame size comes from the
        // presentation's slide size instead.
        if (options == null || options.do__4().do__6()) {
            ((SlideSize) presentation.getSlideSize()).do__4().int__3().int__3(frameSize);
        } else {
            options.do__4().int__3(frameSize);
        }

        GifFrameGenerator frameGenerator = new GifFrameGenerator(presentation, frameSize.int__4());
        // Without options the generator keeps its defaults: 25 fps, a 1000 ms delay and hidden
        // slides skipped.
        if (options != null) {
            frameGenerator.setExportHiddenSlides(options.getExportHiddenSlides());
            frameGenerator.setTransitionFps(options.getTransitionFps());
            frameGenerator.setDefaultDelay(options.getDefaultDelay());
        }

        try {
            com.aspose.slides.internal.dy.if_ gifWriter = new com.aspose.slides.internal.dy.if_(gifOutput,
                    frameGenerator.canvasState.int__4());
            try {
                (new PresentationGifExporter(frameGenerator, options, gifWriter)).exportSlides(slideIndexes);
            } finally {
                if (gifWriter != null) {
                    gifWriter.dispose();
                }
            }
        } finally {
            if (frameGenerator != null) {
                frameGenerator.dispose();
            }
        }
    }

    private void exportSlides(IGenericList<Integer> slideIndexes) {
        Presentation presentation = frameGenerator.presentation;

        IGenericEnumerable slides;
        int slideCount;

        // Null selects all slides. Otherwise the list holds 1-based slide numbers, so 1 selects
        // the first slide, and the list's order and repeats are kept.
        if (slideIndexes == null) {
            slides = presentation.getSlides();
            slideCount = presentation.getSlides().size();
        } else {
            ISlide[] slideList = new ISlide[slideIndexes.size()];

            for (int i = 0; i < slideIndexes.size(); ++i) {
                int slideIndex = slideIndexes.get_Item(i).intValue();
                --slideIndex;
                slideList[i] = presentation.getSlides().get_Item(slideIndex);
            }

            slides = com.aspose.slides.ms.System.int_.do__10(slideList);
            slideCount = slideIndexes.size();
        }

        // E.g. 4 slides give 0.25. slideCount includes hidden slides, while the generator's index
        // counts only rendered ones.
        this.progressStep = slideCount > 0 ? 1.0 / (double) slideCount : 0.0;
        this.lastReportedSlide = -1;

        // The handler is removed in finally by a second delegate whose getDelegateId string equals
        // this one, so both strings must stay identical.
        frameGenerator.frameEvent.if__3(new com.aspose.slides.ms.System.do_() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Export.Gif.PresentationToGifExporter.OnNewFrame(Aspose.Foundation.Gif.Gdi.FrameEventArgs)";
            }

            public void onNewFrame(com.aspose.slides.internal.dy.do_ frame) {
                PresentationGifExporter.this.reportFrame(frame);
            }

            @Override
            public void invoke(Object o) {
                onNewFrame((com.aspose.slides.internal.dy.do_) o);
            }
        });

        try {
            frameGenerator.renderSlides(slides);
        } finally {
            frameGenerator.frameEvent.do__5(new com.aspose.slides.ms.System.do_() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.Export.Gif.PresentationToGifExporter.OnNewFrame(Aspose.Foundation.Gif.Gdi.FrameEventArgs)";
                }

                public void onNewFrame(com.aspose.slides.internal.dy.do_ frame) {
                    PresentationGifExporter.this.reportFrame(frame);
                }

                @Override
                public void invoke(Object o) {
                    onNewFrame((com.aspose.slides.internal.dy.do_) o);
                }
            });
        }

    }

    private void reportFrame(com.aspose.slides.internal.dy.do_ frame) {
        // Each frame is written before any progress is reported for it.
        gifWriter.do__4(frame.do__5());

        if (gifOptions != null && gifOptions.getProgressCallback() != null) {
            int slideIndex = frameGenerator.getSlideIndex();
            // Only the first frame of each slide reports, at progressStep times slideIndex. With 4
            // slides the values are 0, 0.25, 0.5 and 0.75, so 1.0 is never reported here.
            if (slideIndex != lastReportedSlide) {
                double d = progressStep * (double) slideIndex;
                lastReportedSlide = slideIndex;
                gifOptions.getProgressCallback().reporting(d);
            }
        }

    }
}
