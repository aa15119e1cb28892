/*
 * Renders a sequence of slides as GIF frames and passes each frame, with its display delay, to
 * subscribers of frameEvent. renderSlides walks the slides and draws each one onto a bitmap. It
 * then plays the slide's transition through runAnimationFrames into the shared frameBuffer, and
 * finally emits the slide bitmap itself. Every frame leaves through emitFrame and the
 * frameListener delegate. slideIndex, transitionFps, defaultDelay and exportHiddenSlides are
 * instance state read during rendering, so settings must be applied before renderSlides is called.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Owns frameBuffer, which dispose releases; the presentation passed in is only read, never
 * disposed here.
 */
class GifFrameGenerator implements IDisposable {
    public final Presentation presentation;
    /**
     * Output canvas dimensions, filled by the constructor; renderSlides, every transition object
     * and the exporter's GIF writer read them through int__4().
     */
    public final com.aspose.slides.internal.fs.default_ canvasState = new com.aspose.slides.internal.fs.default_();
    /**
     * Reusable surface that every transition frame is drawn into, sized from the two canvasState
     * dimensions read by if__4 and for__3.
     */
    private final com.aspose.slides.internal.fs.if_ frameBuffer;
    /**
     * Frames per second for transition animations; the default of 25 gives a time step of 0.04
     * seconds.
     */
    private int transitionFps = 25;
    private int defaultDelay;
    private boolean exportHiddenSlides;
    private int slideIndex;
    /**
     * Assigned while frameEvent is constructed; because this field is declared earlier and has no
     * initializer of its own, that assignment is not overwritten later in construction.
     */
    private com.aspose.slides.ms.System.do_<com.aspose.slides.internal.dy.do_> frameListener;
    public final com.aspose.slides.internal.od.do_<com.aspose.slides.ms.System.do_<com.aspose.slides.internal.dy.do_>> frameEvent = new com.aspose.slides.internal.od.do_<com.aspose.slides.ms.System.do_<com.aspose.slides.internal.dy.do_>>() {
        {
            // Forwards each frame to every handler subscribed to this event.
            GifFrameGenerator.this.frameListener = new com.aspose.slides.ms.System.do_() {
                public void dispatch(com.aspose.slides.internal.dy.do_ frame) {
                    // Each handler in the event's if__3 collection receives the same frame object,
                    // in iteration order.
                    for (Iterator iterator = if__3.iterator(); iterator.hasNext();) {
                        com.aspose.slides.ms.System.do_ handler = (com.aspose.slides.ms.System.do_) iterator.next();
                        handler.invoke(frame);
                    }
                }

                @Override
                public void invoke(Object o) {
                    dispatch((com.aspose.slides.internal.dy.do_) o);
                }
            };
        }
    };

    /**
     * canvasState is filled by passing it to canvasSize.int__3, and frameBuffer is then sized from
     * canvasState, so these two steps must stay in this order.
     */
    public GifFrameGenerator(Presentation presentation, com.aspose.slides.internal.fs.default_ canvasSize) {
        if (presentation == null) {
            throw new ArgumentNullException("presentation");
        }
        this.presentation = presentation;
        canvasSize.int__3(canvasState);
        // This 1000 ms delay is used for any slide whose advance-after time is zero or negative,
        // unless a caller changes it.
        setDefaultDelay(1000);
        frameBuffer = new com.aspose.slides.internal.fs.if_(canvasState.if__4(), canvasState.for__3());
    }

    @Override
    public final void dispose() {
        // Only frameBuffer is released; the presentation and the subscribed handlers stay with
        // their owners.
        frameBuffer.dispose();
    }

    public final int getDefaultDelay() {
        return defaultDelay;
    }

    public final void setDefaultDelay(int value) {
        defaultDelay = value;
    }

    public final int getTransitionFps() {
        return transitionFps;
    }

    public final void setTransitionFps(int value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        if (value == transitionFps) {
            return;
        }
        transitionFps = value;
    }

    public final boolean getExportHiddenSlides() {
        return exportHiddenSlides;
    }

    public final void setExportHiddenSlides(boolean value) {
        exportHiddenSlides = value;
    }

    /**
     * Counts slides rendered so far in the current renderSlides call, starting at 0; skipped
     * hidden slides do not advance it. Handlers read it while frames are emitted, so it identifies
     * the slide whose transition or image is being sent.
     */
    public final int getSlideIndex() {
        return slideIndex;
    }

    private void setSlideIndex(int value) {
        slideIndex = value;
    }

    public final void renderSlides(IGenericEnumerable<ISlide> slides) {
        // Resetting here makes every renderSlides call count from zero.
        setSlideIndex(0);
        // Stays null until a slide has been emitted, so the first rendered slide's transition has
        // no previous image.
        com.aspose.slides.internal.fs.if_ lastFrame = null;
        Iterator enumerator = slides.iterator();
        try {
            while (enumerator.hasNext()) {
                ISlide currentSlide = (ISlide) enumerator.next();
                // When the option is off, hidden slides are skipped entirely; lastFrame keeps the
                // previous visible slide, so the next transition starts from it.
                if (currentSlide.getHidden() && !getExportHiddenSlides()) {
                    continue;
                }
                com.aspose.slides.internal.fs.if_ bitmap = ((Slide) currentSlide).do__17(canvasState.int__4());
                ISlideShowTransition transition = currentSlide.getSlideShowTransition();
                // Transition frames go out before the slide's own frame, so the GIF shows the
                // animation and then holds the finished slide.
                renderTransition(transition, bitmap, lastFrame);
                // The advance time is truncated to int and treated as milliseconds; e.g. 2500 is
                // used as is, while 0 falls back to getDefaultDelay().
                int delay = (int) transition.getAdvanceAfterTime();
                emitFrame(bitmap, delay > 0 ? delay : getDefaultDelay());
                lastFrame = bitmap;
                // Incremented only after the slide frame is emitted, so all frames for one slide,
                // its transition included, report the same index.
                setSlideIndex(getSlideIndex() + 1);
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and this happens even
            // when rendering throws.
            if (com.aspose.slides.internal.od.for_.do__5(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
    }

    /**
     * Chooses an animation by transition type and plays it through runAnimationFrames; any type
     * not listed emits no transition frames. lastFrame is null for the first rendered slide.
     */
    private void renderTransition(ISlideShowTransition transition, com.aspose.slides.internal.fs.if_ currentFrame,
            com.aspose.slides.internal.fs.if_ lastFrame) {
        // The speed is mapped by arb.do__4 and scaled by 0.001, so a mapped value of 750 gives
        // 0.75 seconds.
        final double transitionDuration = 0.001 * (double) arb.do__4(transition.getSpeed());
        double halfDuration;
        // With a previous slide, the first half animates lastFrame between the two colors and the
        // remainder animates currentFrame with the colors swapped, e.g. 1.0 s becomes 0.5 + 0.5.
        // For the first slide halfDuration stays 0, so the whole 1.0 s goes to the second phase.
        if (transition.getType() == 9) {
            o6 fadeTransition = new o6(canvasState.int__4());
            halfDuration = 0.0;
            if (lastFrame != null) {
                fadeTransition.do__4(lastFrame);
                fadeTransition.do__7(com.aspose.slides.internal.fs.case_.void__2().ci());
                fadeTransition.if__4(com.aspose.slides.internal.fs.case_.super__2().ci());
                halfDuration = transitionDuration / 2.0;
                runAnimationFrames(fadeTransition, halfDuration);
            }
            fadeTransition.do__4(currentFrame);
            fadeTransition.do__7(com.aspose.slides.internal.fs.case_.super__2().ci());
            fadeTransition.if__4(com.aspose.slides.internal.fs.case_.void__2().ci());
            runAnimationFrames(fadeTransition, transitionDuration - halfDuration);
        } else if (transition.getType() == 40) {
            o6 thunderTransition = new o6(canvasState.int__4());
            thunderTransition.do__7(com.aspose.slides.internal.fs.case_.super__2().ci());
            thunderTransition.if__4(com.aspose.slides.internal.fs.case_.ce().ci());
            runAnimationFrames(thunderTransition, transitionDuration / 2.0);
            thunderTransition.do__4(currentFrame);
            thunderTransition.do__7(com.aspose.slides.internal.fs.case_.ce().ci());
            thunderTransition.if__4(com.aspose.slides.internal.fs.case_.void__2().ci());
            runAnimationFrames(thunderTransition, transitionDuration - transitionDuration / 2.0);
        } else if (transition.getType() == 13) {
            // When the value carries a side direction, the direction's two factors scale the
            // canvas dimensions into an offset, with the do__4 factor negated. On a canvas whose
            // if__4 is 800 and for__3 is 600, factors do__4 = 1 and if__3 = 0 give (-800, 0).
            // Without such a value, no offset is set.
            amf combTransition = new amf();
            combTransition.do__4(lastFrame);
            combTransition.if__4(currentFrame);

            if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), SideDirectionTransition.class)) {
                SideDirectionTransition sideTransition = (SideDirectionTransition) transition.getValue();
                com.aspose.slides.internal.di.class_ offset = arb.if__3(sideTransition.getDirection()).do__6();
                com.aspose.slides.internal.fs.default_ combOffset = canvasState.int__4();
                combOffset.do__7(combOffset.if__4() * -offset.do__4);
                combOffset.if__5(combOffset.for__3() * offset.if__3);
                combTransition.do__7(combOffset.int__4());
            }

            runAnimationFrames(combTransition, transitionDuration);
        } else if (transition.getType() == 5) {
            // Same as the preceding branch, but it also calls do__8(true) and maps an
            // eight-direction value through arb.for__3 instead of arb.if__3.
            amf combTransition = new amf();
            combTransition.do__4(lastFrame);
            combTransition.if__4(currentFrame);
            combTransition.do__8(true);

            if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), EightDirectionTransition.class)) {
                EightDirectionTransition eightDirectionTransition = (EightDirectionTransition) transition.getValue();
                com.aspose.slides.internal.di.class_ offset = arb.for__3(eightDirectionTransition.getDirection()).do__6();
                com.aspose.slides.internal.fs.default_ combOffset = canvasState.int__4();
                combOffset.do__7(combOffset.if__4() * -offset.do__4);
                combOffset.if__5(combOffset.for__3() * offset.if__3);
                combTransition.do__7(combOffset.int__4());
            }

            runAnimationFrames(combTransition, transitionDuration);
        } else if (transition.getType() == 12) {
            // The slides go into the opposite setters here (lastFrame via if__4, currentFrame via
            // do__4), and the offset uses the direction factors without negation.
            ame dissolveTransition = new ame();
            dissolveTransition.if__4(lastFrame);
            dissolveTransition.do__4(currentFrame);

            if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), EightDirectionTransition.class)) {
                EightDirectionTransition eightDirectionTransition = (EightDirectionTransition) transition.getValue();
                com.aspose.slides.internal.di.class_ offset = arb.for__3(eightDirectionTransition.getDirection()).do__6();
                com.aspose.slides.internal.fs.while_ dissolveOffset = com.aspose.slides.internal.fs.default_.do__5(canvasState)
                        .for__4();
                dissolveOffset.do__7(dissolveOffset.do__6() * offset.do__4);
                dissolveOffset.if__4(dissolveOffset.if__3() * offset.if__3);
                dissolveTransition.do__7(dissolveOffset.for__4());
            }

            runAnimationFrames(dissolveTransition, transitionDuration);
        } else if (transition.getType() == 20 || transition.getType() == 17) {
            // The angle starts at 0.0 and is replaced only for the listed codes; a side code
            // outside 1 to 3 or a corner code outside 0 to 3 keeps 0. Corner codes 0 to 3 give
            // -45, 45, -135 and 135 degrees.
            a1h randomTransition = new a1h(canvasState.int__4());
            randomTransition.do__4(currentFrame);
            randomTransition.do__7(0.0);

            if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), SideDirectionTransition.class)) {
                SideDirectionTransition sideTransition = (SideDirectionTransition) transition.getValue();
                switch (sideTransition.getDirection()) {
                    case 1:
                        randomTransition.do__7(Math.PI / 2);
                        break;
                    case 2:
                        randomTransition.do__7(-(Math.PI / 2));
                        break;
                    case 3:
                        randomTransition.do__7(Math.PI);
                        break;
                }
            } else {
                if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), CornerDirectionTransition.class)) {
                    CornerDirectionTransition cornerTransition = (CornerDirectionTransition) transition.getValue();
                    double angle = Math.PI / 4;

                    switch (cornerTransition.getDirection()) {
                        case 0:
                            randomTransition.do__7(-angle);
                            break;
                        case 1:
                            randomTransition.do__7(angle);
                            break;
                        case 2:
                            randomTransition.do__7(-(3 * angle));
                            break;
                        case 3:
                            randomTransition.do__7(3 * angle);
                            break;
                    }
                }
            }

            runAnimationFrames(randomTransition, transitionDuration);
        } else if (transition.getType() == 16) {
            ar0 splitTransition = new ar0(canvasState.int__4());
            splitTransition.do__4(lastFrame);
            splitTransition.if__5(currentFrame);

            if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), SplitTransition.class)) {
                SplitTransition splitValue = (SplitTransition) transition.getValue();
                splitTransition.do__7(splitValue.getDirection());
                // Orientation 0 becomes 1, and every other value becomes 0.
                splitTransition.if__4(splitValue.getOrientation() == 0 ? 1 : 0);
            }

            runAnimationFrames(splitTransition, transitionDuration);
        } else if (transition.getType() == 21) {
            // Without an InOutTransition value, this type produces no transition frames at all.
            if (com.aspose.slides.internal.od.for_.if__4(transition.getValue(), InOutTransition.class)) {
                InOutTransition inOutTransition = (InOutTransition) transition.getValue();
                am5 newsflashTransition = new am5(canvasState.int__4());
                newsflashTransition.do__4(currentFrame);
                newsflashTransition.do__7(inOutTransition.getDirection() == 0);
                runAnimationFrames(newsflashTransition, transitionDuration);
            }
        } else if (transition.getType() == 3 || transition.getType() == 7) {
            hq patternTransition = new hq(canvasState.int__4());
            patternTransition.do__4(currentFrame);
            // Type 3 passes true and type 7 passes false to the same animation class.
            patternTransition.do__7(transition.getType() == 3);
            runAnimationFrames(patternTransition, transitionDuration);
        } else if (transition.getType() == 11) {
            aje wheelTransition = new aje(canvasState.int__4());
            wheelTransition.do__4(currentFrame);
            runAnimationFrames(wheelTransition, transitionDuration);
        }
    }

    /**
     * Steps an animation from progress 0 at transitionFps, emitting frameBuffer after each draw
     * with its delay in milliseconds, then emits a last frame for the overshoot. E.g. at 25 fps
     * over 0.5 s, draws at 0, 0.04 ... 0.44 s go out with about 40 ms each. At frame 13,
     * nextFrameTime is 0.52, so the draw at 0.48 s goes out with the 0.02 s overshoot.
     */
    private void runAnimationFrames(bp transitionAnimation, double duration) {
        double totalElapsedTime = 0.0;
        int frameIndex = 0;

        final double timeScale = 1.0 / duration;
        final double timeStep = 1.0 / (double) getTransitionFps();

        // One drawing context over frameBuffer serves the whole animation and is disposed in the
        // outer finally.
        com.aspose.slides.internal.fs.catch_ context = com.aspose.slides.internal.fs.catch_.do__4(frameBuffer);
        try {
            // do__5 here and if__3 in the finally bracket the animation; if__3 runs even when
            // drawing throws.
            transitionAnimation.do__5();
            try {
                double nextFrameTime;
                while (true) {
                    // Progress is elapsed time divided by duration, so it runs from 0 toward 1.
                    transitionAnimation.do__6(context, (float) (timeScale * totalElapsedTime));
                    ++frameIndex;
                    nextFrameTime = (double) frameIndex * timeStep;
                    if (!(nextFrameTime <= duration)) {
                        break;
                    }
                    double[] frameIntervals = new double[]{nextFrameTime - totalElapsedTime};
                    int interval1 = quantizeDuration(frameIntervals);
                    double elapsedDuration = frameIntervals[0];
                    // Advancing by the quantized value carries each step's rounding remainder into
                    // the next interval. At 30 fps the first step is 0.0333 s, and whatever
                    // quantization drops is added to the second step. A zero interval instead
                    // jumps straight to the scheduled time.
                    if (interval1 > 0) {
                        totalElapsedTime += elapsedDuration;
                    } else {
                        totalElapsedTime = nextFrameTime;
                    }

                    // The same frameBuffer object is emitted every time and is drawn over on the
                    // next pass.
                    emitFrame(frameBuffer, interval1);
                }

                // nextFrameTime is now past duration; that excess becomes the last frame's delay.
                double[] frameIntervals = new double[]{nextFrameTime - duration};
                int interval2 = quantizeDuration(frameIntervals);
                emitFrame(frameBuffer, interval2);
            } finally {
                transitionAnimation.if__3();
            }
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    /**
     * Does nothing when no listener is set; otherwise each call wraps the image and delay in a new
     * event object.
     */
    private void emitFrame(com.aspose.slides.internal.fs.if_ frame, int delay) {
        com.aspose.slides.ms.System.do_ frameHandler = this.frameListener;
        if (frameHandler != null) {
            frameHandler.invoke(new com.aspose.slides.internal.dy.do_(frame, delay));
        }
    }

    /**
     * Scales seconds to milliseconds, rounds through int__3 with 14 and the dx helpers, writes the
     * quantized seconds back into the one-element array, and returns the millisecond count.
     */
    private static int quantizeDuration(double[] durationSeconds) {
        int milliseconds = com.aspose.slides.internal.dx.if_.if__3(com.aspose.slides.internal.dx.if_.do__5(
                com.aspose.slides.internal.od.for_.int__3(1000.0 * durationSeconds[0], 14)));
        durationSeconds[0] = 0.001 * (double) milliseconds;
        return milliseconds;
    }
}
