/*
 * Produces the source string for a video frame's output. When the "embedImages" global is true, it
 * returns a base64 data URI of the embedded video's bytes; otherwise it returns the video's
 * resource path resolved against the "slidesPath" global.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

class VideoSourceResolver
{
    public static <T> String getVideoSource(VideoFrame videoFrame, TemplateContext<T> ctx)
    {
        if (videoFrame == null)
        {
            throw new InvalidOperationException("Parameter videoFrame can't be null");
        }

        // The value is cast to Boolean and unboxed, so a missing "embedImages" global throws a
        // NullPointerException.
        if ((Boolean)ctx.getGlobal().get("embedImages"))
        {
            return com.aspose.slides.ms.System.Strings.concat("data:video/mp4;base64, ", com.aspose.slides.ms.System.Converter.toBase64String(videoFrame.getEmbeddedVideo().getBinaryData()));
        }

        return PathHelper.resolvePath(ctx.getOutput().getResourcePath(videoFrame.getEmbeddedVideo()), (String)ctx.getGlobal().get("slidesPath"));
    }
}
