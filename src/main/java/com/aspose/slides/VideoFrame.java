/*
 * Describes a picture frame that plays video. It keeps playback flags, a pair of linked-file paths
 * and an embedded Video, while the play mode lives in the MediaPlaybackSettings object created in
 * the constructor and returned by all three frame-data overrides. Setting the play mode rewrites
 * the slide's timeline, so the frame must already belong to a slide. fitToPlaceholder resizes the
 * frame to its placeholder while keeping the frame's own aspect ratio.
 */
package com.aspose.slides;

import com.aspose.slides.internal.io.LinkPaths;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 Represents frame of video for shape in presentation. 
*/
public class VideoFrame extends PictureFrame implements IVideoFrame
{
    VideoFrame(ParentContainer parentImmediate)
    {
        super(parentImmediate, new MediaPlaybackSettings());

        setRenderer(new PictureFrameRenderer(this));
    }

    /**
     * Calls super.getFrameData rather than the override, because the override calls back here and
     * would otherwise recurse.
     */
    final MediaPlaybackSettings getPlayOptions()
    {
        return (MediaPlaybackSettings)super.getFrameData();
    }
    
    public final boolean getRewindVideo()
    {
        return this.rewindVideo;
    }

    public final void setRewindVideo(boolean value)
    {
        this.rewindVideo = value;
    }
    boolean rewindVideo;
    
    public final boolean getPlayLoopMode()
    {
        return this.playLoopMode;
    }

    public final void setPlayLoopMode(boolean value)
    {
        this.playLoopMode = value;
    }
    boolean playLoopMode;
    
    public final boolean getHideAtShowing()
    {
        return this.hideAtShowing;
    }

    public final void setHideAtShowing(boolean value)
    {
        this.hideAtShowing = value;
    }
    boolean hideAtShowing;
    
    public final int getVolume()
    {
        return this.volume;
    }

    public final void setVolume(int value)
    {
        this.volume = value;
    }
    /**
     * Stored as given with no range check; the setter accepts any int.
     */
    int volume;

    /// 
    /// Gets and sets the play mode.
    /// 
    public final int getPlayMode()
    {
        return getPlayOptions().getPlayMode();
    }

    /**
     * The value is stored first and then read back to choose how the timeline is rebuilt; Mixed or
     * any unlisted value leaves the timeline untouched.
     */
    public final void setPlayMode(int value)
    {
        getPlayOptions().setPlayMode(value);

        //Modify timelines according to "video playing" mode

        switch (getPlayOptions().getPlayMode())
        {
            case VideoPlayModePreset.Auto:
            case VideoPlayModePreset.AllSlides:
                {
                    // Each listed case first strips this shape's effects from the main sequence
                    // and from every interactive sequence, so repeated mode changes replace the
                    // earlier effects instead of piling them up.
                    getSlide().getTimeline().getMainSequence().removeByShape(this);

                    Iterator seqEnum = getSlide().getTimeline().getInteractiveSequences().iterator();
                    try
                    {
                        while (seqEnum.hasNext())
                            ((Sequence)seqEnum.next()).removeByShape(this);
                    }
                    finally
                    {
                        if (TypeChecks.isInstanceOf(seqEnum,IDisposable.class))
                        {
                            ((IDisposable)seqEnum).dispose();
                        }
                    }

                    // Auto and AllSlides build the same timeline: a main-sequence effect whose
                    // last argument is 0, plus a new interactive sequence for this shape holding
                    // effect 55.
                    getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 0);

                    getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 55, 0, 1);

                    break;
                }

            case VideoPlayModePreset.OnClick:
                {
                    getSlide().getTimeline().getMainSequence().removeByShape(this);

                    Iterator seqEnum = getSlide().getTimeline().getInteractiveSequences().iterator();
                    try
                    {
                        while (seqEnum.hasNext())
                            ((Sequence)seqEnum.next()).removeByShape(this);
                    }
                    finally
                    {
                        if (TypeChecks.isInstanceOf(seqEnum,IDisposable.class))
                        {
                            ((IDisposable)seqEnum).dispose();
                        }
                    }

                    // OnClick adds only the interactive sequence and leaves nothing for this shape
                    // in the main sequence.
                    getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 55, 0, 1);

                    break;
                }

            case VideoPlayModePreset.InClickSequence:
                {
                    getSlide().getTimeline().getMainSequence().removeByShape(this);

                    Iterator seqEnum = getSlide().getTimeline().getInteractiveSequences().iterator();
                    try
                    {
                        while (seqEnum.hasNext())
                            ((Sequence)seqEnum.next()).removeByShape(this);
                    }
                    finally
                    {
                        if (TypeChecks.isInstanceOf(seqEnum,IDisposable.class))
                        {
                            ((IDisposable)seqEnum).dispose();
                        }
                    }

                    // Differs from the Auto case only in passing 1 instead of 0 as the last
                    // argument of the main-sequence effect.
                    getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 1);

                    getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 55, 0, 1);

                    break;
                }
        }
    }

    public final boolean getFullScreenMode()
    {
        return this.fullScreenMode;
    }

    public final void setFullScreenMode(boolean value)
    {
        this.fullScreenMode = value;
    }
    boolean fullScreenMode;

    /// 
    /// Long path to the video file	 
    /// 
    public final String getLinkPathLong()
    {
        return this.linkPathLong;
    }

    public final void setLinkPathLong(String value)
    {
        // The short path is derived whenever a long path is set, so the two change together; null
        // clears both.
        if (value != null)
        {
            linkPathLong = value;
            linkPathShort = LinkPaths.getShortPath(linkPathLong);
        }
        else
        {
            linkPathShort = null;
            linkPathLong = null;
        }
    }
    String linkPathLong = "";
    String linkPathShort = "";

    public final IVideo getEmbeddedVideo()
    {
        return embeddedVideo;
    }

    public final void setEmbeddedVideo(IVideo value)
    {
        // Null is accepted and clears the video, while a Video from another presentation is
        // rejected with PptxEditException.
        if (value != null && getPresentation() != ((Video)value).getOwnerPresentation())
            throw new PptxEditException("Can't assign Video object from the another presentation.");

        embeddedVideo = (Video)value;
    }

    Video embeddedVideo = null;
    
    @Override
    void fitToPlaceholder()
    {
        // The ratio is taken before the base fitting can resize the frame. For a 400x300 frame the
        // ratio is 1.333; a landscape 800x600 placeholder then gives height 600 and width 800, and
        // a portrait 300x500 one gives width 300 and height 225.
        float aspectratio = getWidth() / getHeight();
        super.fitToPlaceholder();
        Slide slide = (Slide)getParentBaseSlide();

        // The placeholder is looked up on the slide by this frame's placeholder index.
        ShapeFrame realplaceholder = slide.getPlaceholderManager().findByIndex(getPlaceholder().getIndex()).getFrame();
        if (realplaceholder.getWidth() > realplaceholder.getHeight())
        {
            setHeight(realplaceholder.getHeight());
            setWidth(getHeight() * aspectratio);
        }
        else
        {
            setWidth(realplaceholder.getWidth());
            setHeight(getWidth() / aspectratio);
        }
        // Centers the resized frame on the placeholder's center point.
        setX(realplaceholder.getCenterX() - getWidth() / 2);
        setY(realplaceholder.getCenterY() - getHeight() / 2);
    }

    /**
     * All three views return the same MediaPlaybackSettings instance that was passed to the base
     * constructor.
     */
    @Override
    FrameAnimation getFrameData() {
        return getPlayOptions();
    }

    @Override
    FrameCore getFrameInfo() {
        return getPlayOptions();
    }
    @Override
    FrameState2 getFrameState() {
        return getPlayOptions();
    }
}
