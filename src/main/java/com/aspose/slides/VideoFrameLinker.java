/*
 * Links video frames and their media relationships in both directions. createVideoFrame reads a
 * slide's video data and adds an embedded or linked video frame to a group shape. An embed
 * reference in the transition's media element takes precedence over the plain video file link, and
 * a link attribute there replaces that link. updateVideoFrame writes a frame back out: it may
 * embed a linked file found on disk, registers the media relationship, refreshes the media
 * extension XML through writeMediaEmbed or writeMediaLink, and, when the frame sits on a slide,
 * finds or creates a full-screen media timing node and fills it from the frame's playback
 * properties.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Xml.XmlDocument;

class VideoFrameLinker {

    private static float[] fadeThresholds;

    static {
        fadeThresholds = new float[] {
             0F,
             0.2F,
             0.5F,
             0.8F
        };
    }

    /**
     * Returns null when neither the embed reference nor the link leads to a video, so callers must
     * handle a missing frame. Example: an embed attribute with an empty value creates nothing here
     * and falls through to the link path.
     */
    static IVideoFrame createVideoFrame(IGroupShape groupShape, com.aspose.slides.internal.odf.SlideDataBase sd, com.aspose.slides.internal.odf.VideoFileElementData videoFile, ResourceRegistry resourceRegistry) {
        IVideoFrame videoFrame = null;
        String videoRelId = videoFile.getLink();
        // The media element comes from the transition's extension list of the slide data; when it
        // is null, only the video file's own link is used.
        com.aspose.slides.ms.System.Xml.XmlElement mediaElement = MediaElementReader.getMediaElement(sd.getCommonData().getTransition().getExtensionList());
        if (mediaElement != null) {
            if (mediaElement.hasAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
                String videoRelIdP14 = mediaElement.getAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                if (!com.aspose.slides.ms.System.Strings.isNullOrEmpty(videoRelIdP14)) {
                    // The embed relationship id is resolved to a package part, which becomes an
                    // embedded video in a new frame added to the group's shapes.
                    com.aspose.slides.internal.opc.PackageRelationship2 videoRel = resourceRegistry.getRelationships().getRelationship(videoRelIdP14);
                    videoFrame = ((ShapeCollection) groupShape.getShapes()).addVideoFrame(resourceRegistry.resolveVideo(videoRel.getPart()));
                }
            }
            // A link attribute replaces the video file's link id, but it is consulted below only
            // when no embedded frame was created above.
            if (mediaElement.hasAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
                videoRelId = mediaElement.getAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }
        }
        // Fallback path: runs only when no embed produced a frame and a link id is available.
        if (videoFrame == null && !com.aspose.slides.ms.System.Strings.isNullOrEmpty(videoRelId)) {
            com.aspose.slides.internal.opc.PackageRelationship2 videoRel = resourceRegistry.getRelationships().getRelationship(videoRelId);
            // Target mode 1 is handled as an external link: an empty frame is added and only its
            // link path is set.
            if (videoRel.getTargetMode() == 1) {
                String resLink;
                try {
                    com.aspose.slides.ms.System.Uri uri = new com.aspose.slides.ms.System.Uri(videoRel.getTarget());
                    // For http and https the absolute URI string is kept; any other scheme is
                    // stored as the URI's local path form.
                    resLink = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                            ? uri.getAbsoluteUri()
                            : uri.getLocalPath();
                } catch (RuntimeException e) {
                    // When the target cannot be parsed as a URI, the raw target string is kept as
                    // the link path and the exception is discarded.
                    resLink = videoRel.getTarget();
                    com.aspose.slides.internal.markup.CommonUtils.ignoreException(e);
                }
                videoFrame = ((ShapeCollection) groupShape.getShapes()).addEmptyVideoFrame();
                videoFrame.setLinkPathLong(resLink);
            } else if (videoRel.getPart() != null) {
                videoFrame = ((ShapeCollection) groupShape.getShapes()).addVideoFrame(resourceRegistry.resolveVideo(videoRel.getPart()));
            }
        }
        return videoFrame;
    }

    /**
     * The picture style is applied first, for every frame. Relationship and media extension
     * writing happens only when the frame has a link path or an embedded video; timing is written
     * only for frames whose owner is a slide.
     */
    static void updateVideoFrame(VideoFrame videoFrame, com.aspose.slides.internal.odf.PictureParser pictureParser, ConnectorWriteArgs args) {
        MediaPlaybackSettings mediaPlaySettings = videoFrame.getPlayOptions();
        PictureFrameUpdater.applyPictureStyle(videoFrame, pictureParser, args);

        boolean isExternal = !com.aspose.slides.ms.System.Strings.isNullOrEmpty(videoFrame.getLinkPathLong());
        if (isExternal || videoFrame.getEmbeddedVideo() != null) {
            // A linked file that exists on disk and is not yet embedded is read and added to the
            // presentation's videos. isExternal is then cleared, so the relationship below targets
            // the embedded part instead of the path.
            if (videoFrame.getEmbeddedVideo() == null && com.aspose.slides.internal.io.FileStreamFactory.fileExists(videoFrame.getLinkPathLong())) {
                byte[] videoBytes = com.aspose.slides.internal.io.FileStreamFactory.readFileBytes(videoFrame.getLinkPathLong());
                videoFrame.setEmbeddedVideo(((VideoCollection) args.getPresentation().getVideos()).addOrFindVideo(videoBytes, null, null));
                isExternal = false;
            }
            // The videoFile element's link is set to a new media relationship. When external, it
            // targets the escaped link path with mode 1; otherwise it targets the embedded video's
            // part name with mode -1.
            com.aspose.slides.internal.odf.VideoFileElementData videoFile = (com.aspose.slides.internal.odf.VideoFileElementData) pictureParser.getCommonData().getTransition().getTimingAdder().getChild("videoFile").getElement();
            videoFile.setLink(args.getRelationships()
                    .addRelationship(com.aspose.slides.internal.opc.RelationshipTypes.MEDIA_TYPE.getValue(),
                                     isExternal
                                         ? com.aspose.slides.internal.markup.CommonUtils.escapeUri(videoFrame.getLinkPathLong())
                                         : args.getVideoTarget(videoFrame.getEmbeddedVideo()).getPartName(),
                                     isExternal ? (byte) 1 : (byte) -1)
                    .build());

            // An embedded video gets its embed attribute rewritten, plus the link attribute when
            // still external; a frame with only a link path gets just the link attribute.
            if (videoFrame.getEmbeddedVideo() != null) {
                writeMediaEmbed(videoFrame, mediaPlaySettings, pictureParser, isExternal, args);
            }
            else {
                writeMediaLink(videoFrame, mediaPlaySettings, isExternal, args);

            }
        }

        if (com.aspose.slides.internal.types.TypeChecks.isInstanceOf(videoFrame.getSlide(), ISlide.class)) {
            Slide slide = (Slide) videoFrame.getSlide();
            // New node ids are taken by incrementing this maximum, so the node id assigned below
            // exceeds every existing one. Example: a maximum of 7 gives the media node id 8.
            long lastTimeNodeId = AnimationTimingUtil.getMaxNodeId(slide);
            // Timing settings and the time node list are created on demand, so slides without
            // animation still receive a media node.
            if (slide.getSlideDataStoreInternal().getSettings() == null) {
                slide.getSlideDataStoreInternal().setSettings(new com.aspose.slides.internal.odf.SlideTimingElement());
            }
            com.aspose.slides.internal.odf.TimeNodeList seqTrgEl = slide.getSlideDataStoreInternal().getSettings().getTimeNodeList();
            if (seqTrgEl == null) {
                seqTrgEl = slide.getSlideDataStoreInternal().getSettings().getTimeNodeListAdder().getNodeFactory();
            }
            com.aspose.slides.internal.odf.FullScreenMediaNode fsMediaNode = null;
            // An existing full-screen media node for this frame is reused; the first match wins. A
            // new "video" node is created only when none is found.
            for(com.aspose.slides.internal.odf.NamedElement2 item : PresentationLoader.collectInteractions(seqTrgEl, videoFrame))
            {
                if (com.aspose.slides.internal.types.TypeChecks.isInstanceOf(item.getElement(), com.aspose.slides.internal.odf.FullScreenMediaNode.class))
                {
                    fsMediaNode = (com.aspose.slides.internal.odf.FullScreenMediaNode) item.getElement();
                    break;
                }
            }
            if (fsMediaNode == null) {
                fsMediaNode = (com.aspose.slides.internal.odf.FullScreenMediaNode)
                        seqTrgEl.getNodeFactory().createNode("video").getElement();
            }
            // Playback kind 2 sets this fixed delay and also selects the single-condition branch
            // further below.
            if (mediaPlaySettings.getKind() == 2) {
                fsMediaNode.getMediaNode().setDelay(999L);
            }
            fsMediaNode.getMediaNode().getCommonTimeNode().setNodeId((int) ++lastTimeNodeId);
            fsMediaNode.getMediaNode().getCommonTimeNode().setFadeIn(0F);
            fsMediaNode.getMediaNode().getCommonTimeNode().setFadeOut(0F);
            // Restart value 0 is used when the video rewinds and 2 otherwise.
            fsMediaNode.getMediaNode().getCommonTimeNode().setRestart(videoFrame.getRewindVideo() ? (byte) 0 : (byte) 2);
            fsMediaNode.setFullScreen(videoFrame.getFullScreenMode());
            // Zero volume also sets the muted flag; the volume is still written, as the mapped
            // float times 100. Example: if the mapping returns 0.5, the stored volume is 50.
            if (videoFrame.getVolume() == 0) {
                fsMediaNode.getMediaNode().setMuted(true);
            }
            fsMediaNode.getMediaNode().setVolume(PresentationLoader.mapPlayVolumeToFloat(videoFrame.getVolume()) * 100F);
            fsMediaNode.getMediaNode().getCommonTimeNode().setPresetClass((byte) 0);
            // A shape target is added only when the node has none, using the frame's shape id
            // converted to its numeric form.
            if (fsMediaNode.getMediaNode().getTarget().getTarget() == null) {
                com.aspose.slides.internal.odf.TargetShapeElement target = (com.aspose.slides.internal.odf.TargetShapeElement) fsMediaNode.getMediaNode().getTarget().getTargetFactory().createChild("spTgt").getElement();
                target.setShapeId(com.aspose.slides.ms.System.Xml.XmlNumberConverter.getShapeNumericId(videoFrame.getShapeId()));
            }

            fsMediaNode.getMediaNode().setVisible(!videoFrame.getHideAtShowing());
            // Looping playback gives an infinite repeat count; otherwise it repeats once.
            fsMediaNode.getMediaNode().getCommonTimeNode().setRepeatCount(
                    AnimationTimingUtil.formatDuration(videoFrame.getPlayLoopMode()
                            ? Float.POSITIVE_INFINITY
                            : 1F));
            // When no end condition exists, one with an infinite duration is added.
            if (fsMediaNode.getMediaNode().getCommonTimeNode().getEndCondition() == null) {
                fsMediaNode.getMediaNode().getCommonTimeNode().getTimeNodeList().getNodeFactory().getChildList().createCondition().addDuration(
                        AnimationTimingUtil.formatDuration(Float.POSITIVE_INFINITY));
            }
            // Start conditions are built only when the list is absent, so existing ones are
            // preserved. Kind 2 adds one zero-delay slide-targeted condition with event 9; any
            // other kind adds two such conditions, with events 8 and 9.
            if (fsMediaNode.getMediaNode().getCommonTimeNode().getCondList() == null) {
                com.aspose.slides.internal.odf.CondLstElement condLst = fsMediaNode.getMediaNode().getCommonTimeNode().getTiming().getCondList();
                if (mediaPlaySettings.getKind() == 2) {
                    com.aspose.slides.internal.odf.SyncElement condElement = condLst.getChildFactory().createSync();
                    condElement.setDelay(AnimationTimingUtil.formatDuration(0F));
                    com.aspose.slides.internal.odf.TimeTargetElement condTarget = (com.aspose.slides.internal.odf.TimeTargetElement) condElement.getChildFactory().createChild("tgtEl").getElement();
                    condTarget.getTargetFactory().createChild("sldTgt");
                    condElement.setEvent((byte) 9);
                }
                else {
                    com.aspose.slides.internal.odf.SyncElement startElement = condLst.getChildFactory().createSync();
                    startElement.setDelay(AnimationTimingUtil.formatDuration(0F));
                    com.aspose.slides.internal.odf.TimeTargetElement startTarget = (com.aspose.slides.internal.odf.TimeTargetElement) startElement.getChildFactory().createChild("tgtEl").getElement();
                    startTarget.getTargetFactory().createChild("sldTgt");
                    startElement.setEvent((byte) 8);
                    com.aspose.slides.internal.odf.SyncElement endElement = condLst.getChildFactory().createSync();
                    endElement.setDelay(AnimationTimingUtil.formatDuration(0F));
                    com.aspose.slides.internal.odf.TimeTargetElement endTarget = (com.aspose.slides.internal.odf.TimeTargetElement) endElement.getChildFactory().createChild("tgtEl").getElement();
                    endTarget.getTargetFactory().createChild("sldTgt");
                    endElement.setEvent((byte) 9);
                }
            }
        }
    }

    /**
     * Rewrites the media extension's XML through a document fragment. The embed attribute always
     * points to a new relationship for the embedded video; the link attribute is set when external
     * and removed otherwise. The resulting XML is stored back in the extension parser and in the
     * transition's extension list.
     */
    private static void writeMediaEmbed(VideoFrame videoFrame, MediaPlaybackSettings mediaPlaySettings, com.aspose.slides.internal.odf.PictureParser pictureParser, boolean isExternal, ConnectorWriteArgs args) {
        if (mediaPlaySettings.getExtLst() == null) {
            mediaPlaySettings.setExtLst(new com.aspose.slides.internal.odf.ExtLstElement());
        }
        // extension that holds the media element
        com.aspose.slides.internal.odf.UnsupportedOuterXmlElementDataParser media = com.aspose.slides.internal.ooxml.ExtLstUtil.findParser(mediaPlaySettings.getExtLst(), "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}");
        XmlDocument doc = new XmlDocument();
        com.aspose.slides.ms.System.Xml.XmlDocumentFragment fragment = doc.createDocumentFragment();
        // The parser's getDefaultNamespace text is parsed as XML, and the media element is then
        // searched for under the fragment's first child node.
        fragment.setInnerXml(media.getDefaultNamespace());

        com.aspose.slides.ms.System.Xml.XmlElement mediaElement = (com.aspose.slides.ms.System.Xml.XmlElement) XmlElementFinder.findElement(fragment.getChildNodes().item(0), "media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
        mediaElement.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                args.getRelationships().addRelationship("http://schemas.microsoft.com/office/2007/relationships/media",
                        args.getVideoTarget(videoFrame.getEmbeddedVideo()).getPartName(),
                        (byte) -1).build());

        if (isExternal) {
            mediaElement.setAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                    args.getRelationships().addRelationship("http://schemas.microsoft.com/office/2007/relationships/media",
                            com.aspose.slides.internal.markup.CommonUtils.escapeUri(videoFrame.getLinkPathLong()),
                            (byte) 1).build());

        }
        else {
            mediaElement.removeAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        media.setDefaultNamespace(fragment.getOuterXml());
        // The transition's own extension list is used when present; otherwise the one under its
        // transition list is used.
        com.aspose.slides.internal.odf.ExtensionListBase transitionExtLst = (pictureParser.getCommonData().getTransition().getExtensionList() != null)
                ? pictureParser.getCommonData().getTransition().getExtensionList()
                : pictureParser.getCommonData().getTransition().getTransitionList().getExtensionList();
        (transitionExtLst.getChildNames().length > 0
                ? transitionExtLst.getChildNames()[0]
                : transitionExtLst.getChildFactory().getElement()).setDefaultNamespace(fragment.getOuterXml());
    }

    /**
     * Unlike writeMediaEmbed, this edits the extension parser's document directly and touches only
     * the link attribute. It does nothing when the extension or its media element is missing.
     */
    private static void writeMediaLink(VideoFrame videoFrame, MediaPlaybackSettings mediaPlaySettings, boolean isExternal, ConnectorWriteArgs args) {
        if (mediaPlaySettings.getExtLst() == null) {
            mediaPlaySettings
                    .setExtLst(new com.aspose.slides.internal.odf.ExtLstElement());
        }
        com.aspose.slides.internal.odf.UnsupportedOuterXmlElementDataParser media = com.aspose.slides.internal.ooxml.ExtLstUtil
                .findParser(
                        mediaPlaySettings.getExtLst(),
                        "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}");
        if (media != null) {
            com.aspose.slides.ms.System.Xml.XmlElement mediaElement = (com.aspose.slides.ms.System.Xml.XmlElement) XmlElementFinder
                    .findDescendant(
                            media.getDocument().getDocumentElement(),
                            "media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
            if (mediaElement != null) {
                // External frames get a fresh media relationship to the escaped link path with
                // mode 1; otherwise a stale link attribute is removed.
                if (isExternal) {
                    mediaElement
                            .setAttribute(
                                    "link",
                                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                                    args
                                            .getRelationships()
                                            .addRelationship(
                                                    "http://schemas.microsoft.com/office/2007/relationships/media",
                                                    com.aspose.slides.internal.markup.CommonUtils
                                                            .escapeUri(videoFrame.getLinkPathLong()),
                                                    (byte) 1)
                                            .build());
                }
                else {
                    mediaElement
                            .removeAttribute(
                                    "link",
                                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                }
            }
        }
    }
}
