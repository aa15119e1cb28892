/*
 * Emits the HTML for one video frame: an absolutely positioned table holding a video element with
 * controls, one source and a fallback message.
 */
package com.aspose.slides;

class VideoFrameHtmlWriter extends TemplateWriter<VideoFrame> {

    public VideoFrameHtmlWriter(TemplateContext<VideoFrame> context, com.aspose.slides.internal.io.TextWriter output) {
        super(context, output);
    }

    @Override
    public void reset() {
        VideoFrame videoFrame = getContext().getObject();

        // The origin entry must be in the context's local values; it shifts x and y but not the
        // size, so origin 10,20 with a frame at 100,50 sized 320 by 240 gives left 110, top 70,
        // width 320, height 240.
        com.aspose.slides.internal.fs.IntPoint2 origin = ((com.aspose.slides.internal.fs.IntPoint2) getContext().getLocal().get("origin")).copy();

        String style = com.aspose.slides.ms.System.StringUtil.format(
                "left: {0}px; top: {1}px; width: {2}px; height: {3}px;",
                com.aspose.slides.internal.events2.TypeChecks.toInt(videoFrame.getX(), 13) + origin.getX(),
                com.aspose.slides.internal.events2.TypeChecks.toInt(videoFrame.getY(), 13) + origin.getY(),
                com.aspose.slides.internal.events2.TypeChecks.toInt(videoFrame.getWidth(), 13),
                com.aspose.slides.internal.events2.TypeChecks.toInt(videoFrame.getHeight(), 13));

        com.aspose.slides.internal.events2.TypeChecks.toInt(videoFrame.getWidth(), 13);
        com.aspose.slides.internal.events2.TypeChecks.toInt(videoFrame.getHeight(), 13);
        String videoSrc = VideoSourceResolver.resolve(videoFrame, getContext());
        String videoType = videoFrame.getEmbeddedVideo() != null ? videoFrame.getEmbeddedVideo().getContentType() : null;

        // Element id from the slide id and the shape's unique id, e.g. slide 256 and shape 7 give
        // slide-256-shape-7.
        String videoId = com.aspose.slides.ms.System.StringUtil.concatAll("slide-",
                com.aspose.slides.ms.System.IntegerUtil.toString(videoFrame.getSlide().getSlideId()), "-shape-",
                com.aspose.slides.ms.System.IntegerUtil.toString(videoFrame.getUniqueId()));

        // Optional extra attributes from the context, written as-is into the table tag; empty when
        // the key is absent.
        String animationAttributes = "";
        if (getContext().getLocal().containsKey("animationAttributes")) {
            animationAttributes = (String) getContext().getLocal().get("animationAttributes");
        }

        writeText("\r\n\r\n<table");
        writeText(" class=\"table\"");
        writeFormattedSegments("id", HtmlAttributeBuilder.createSegment(" id=\"", 1078), HtmlAttributeBuilder.createSegment("\"", 1086), HtmlAttributeBuilder.joinSegments(HtmlAttributeBuilder.createSegment("", 1083), HtmlAttributeBuilder.createSegment(videoId, 1083), false));
        // The same style string goes on both the table and the video element, so both fill the
        // frame's rectangle.
        writeFormattedSegments("style", HtmlAttributeBuilder.createSegment(" style=\"", 1087), HtmlAttributeBuilder.createSegment("\"", 1109), HtmlAttributeBuilder.joinSegments(HtmlAttributeBuilder.createSegment("", 1095), HtmlAttributeBuilder.createSegment(style, 1095), false));
        writeText(" ");
        writeLiteral(passThrough(animationAttributes));
        writeText(">\r\n    <tr>\r\n        <td>\r\n        <video");
        writeFormattedSegments("style", HtmlAttributeBuilder.createSegment(" style=\"", 1177), HtmlAttributeBuilder.createSegment("\"", 1199), HtmlAttributeBuilder.joinSegments(HtmlAttributeBuilder.createSegment("", 1185), HtmlAttributeBuilder.createSegment(style, 1185), false));
        writeText(" controls>\r\n            <source");
        writeFormattedSegments("src", HtmlAttributeBuilder.createSegment(" src=\"", 1231), HtmlAttributeBuilder.createSegment("\"", 1246), HtmlAttributeBuilder.joinSegments(HtmlAttributeBuilder.createSegment("", 1237), HtmlAttributeBuilder.createSegment(videoSrc, 1237), false));
        // The type attribute is written only when the frame has an embedded video; otherwise only
        // src is emitted.
        if (videoType != null) {
            writeFormattedSegments("type", HtmlAttributeBuilder.createSegment(" type=\"", 1247), HtmlAttributeBuilder.createSegment("\"", 1266), HtmlAttributeBuilder.joinSegments(HtmlAttributeBuilder.createSegment("", 1254), HtmlAttributeBuilder.createSegment(videoType, 1254), false));
        }
        writeText(com.aspose.slides.ms.System.StringUtil.concatAll(">\r\n            Your browser does not support the video tag.\r\n        </video>\r\n  ", "      </td>\r\n    </tr>\r\n</table>\r\n"));
    }
}
