/*
 * Converts slide audio between the audio frame model and the sound data stored on the slide
 * transition, in both directions. On load, createAudioCdFrame, addAudioFrame and
 * addAudioFrameFromNode add a frame to the slide's shape collection. The source is an audio CD
 * range, an embedded blip, or an audio file node together with the media element that
 * getMediaElement finds in the transition's extension list. On save, saveAudioFrame chooses the
 * audio type, writes package relationships and the matching named sound target, updates the
 * extension's media element, and registers the frame in the slide's timing tree. Both directions
 * treat a relationship whose target is the literal string "NULL" as audio with neither data nor
 * link.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AudioCD;
import com.aspose.slides.internal.odf.AudioFile;
import com.aspose.slides.internal.odf.BlipEmbed;
import com.aspose.slides.internal.odf.ExtLstElement;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.ooxml.ExtensionListUtil;
import com.aspose.slides.internal.ooxml.ExtensionPart;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NarrationMediaNode;
import com.aspose.slides.internal.odf.PictureParser;
import com.aspose.slides.internal.odf.SlideDataBase;
import com.aspose.slides.internal.odf.SlideTimingElement;
import com.aspose.slides.internal.odf.TimeNodeList;
import com.aspose.slides.internal.odf.UnsupportedOuterXmlElementDataParser;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.RelationshipTypeRegistry;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlDocumentFragment;
import com.aspose.slides.ms.System.Xml.XmlElement;

class AudioFrameHelper {
    public static final float[] stopOffsets = new float[]{0, 20, 50, 80};

    /**
     * Copies the CD start and end positions onto a new empty frame. Track numbers are masked with
     * 0xFF, so a stored -1 reads as track 255, and times are narrowed to int. Case 2 of
     * saveAudioFrame performs the reverse mapping.
     */
    static IAudioFrame createAudioCdFrame(IGroupShape slideShapes, AudioCD cdPart) {
        IAudioFrame audio = ((ShapeCollection) slideShapes.getShapes()).addEmptyAudioFrame();
        audio.setAudioCdStartTrack(cdPart.getStart().getTrackNumber() & 0xFF);
        audio.setAudioCdStartTrackTime((int) cdPart.getStart().getTime());
        audio.setAudioCdEndTrack(cdPart.getEnd().getTrackNumber() & 0xFF);
        audio.setAudioCdEndTrackTime((int) cdPart.getEnd().getTime());
        return audio;
    }

    /**
     * Returns null when the blip has no embed id. Otherwise the relationship for that id decides
     * the result: a "NULL" target gives a frame with no data, and any other target gives a frame
     * built from the audio resolved from the related part.
     */
    static IAudioFrame addAudioFrame(IGroupShape slideShapes, BlipEmbed sound, ResourceRegistry context) {
        PackageRelationship2 relationship;
        AudioFrame result = null;

        String relId = sound.getEmbedId();
        if (relId != null && relId.length() > 0) {
            relationship = context.getRelationships().getRelationship(relId);
            if (StringExtensions.equals("NULL", relationship.getTarget())) {
                result = ((ShapeCollection) slideShapes.getShapes()).addAudioFrameFromData(null);
            } else {
                result = ((ShapeCollection) slideShapes.getShapes()).addAudioFrameFromData(context.resolveAudio(relationship.getPart()));
            }
        }

        return result;
    }

    /**
     * An embed id on the transition's media element takes priority and produces a type 0 frame.
     * Otherwise the media element's link id, if present, replaces the node's own link, and that
     * relationship is resolved. Returns null when nothing applies, for example an empty link with
     * no media element, or an internal relationship whose part is null.
     */
    static IAudioFrame addAudioFrameFromNode(IGroupShape slideShapes, SlideDataBase slideData, AudioFile nodeA, ResourceRegistry context) {
        PackageRelationship2 stream;
        AudioFrame result = null;
        String relId = nodeA.getLink();

        ShapeCollection shapes = (ShapeCollection) slideShapes.getShapes();

        XmlElement media = getMediaElement(slideData.getCommonData().getTransition().getExtensionList());
        if (media != null) {
            if (media.hasAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
                String id = media.getAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                if (id != null && id.length() > 0) {
                    result = shapes.addAudioFrameFromData(context.resolveAudio(context.getRelationships().getRelationship(id).getPart()));
                    // 0: audio stored as a media file
                    result.getAudioExtension().setAudioType(0);
                }

            }

            // The link attribute is read even when an embed was already found, but it only has an
            // effect below while result is still null.
            if (media.hasAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
                relId = media.getAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

        }

        if (result == null && relId != null && relId.length() > 0) {
            stream = context.getRelationships().getRelationship(relId);
            if (StringExtensions.equals("NULL", stream.getTarget())) {
                result = shapes.addAudioFrameFromData(null);
            } else if (stream.getTargetMode() == 1) {
                // external target: take the path from the link
                String link;
                // If the Uri constructor throws for the target, the raw target string is used
                // unchanged as the frame's path.
                try {
                    Uri uri = new Uri(stream.getTarget());
                    link = uri.getPath();
                } catch (RuntimeException argEx) {
                    link = stream.getTarget();
                    CommonUtils.ignoreException(argEx);
                }

                result = shapes.addAudioFrameFromPath(link);
            } else if (stream.getPart() != null) {
                result = shapes.addAudioFrameFromData(context.resolveAudio(stream.getPart()));
                result.getAudioExtension().setAudioType(0);
            }

        }

        return result;
    }

    /**
     * Returns null for a missing or empty extension list, or for a document without a root
     * element. Otherwise it returns the "media" element in the PowerPoint 2010 namespace that
     * SmartArtXmlHelper.findElement locates under the extension with the same key that
     * saveAudioFrame reads and writes.
     */
    static XmlElement getMediaElement(ExtensionListBase extensionList) {
        if (extensionList == null || extensionList.getExtensions().length == 0)
            return null;
        XmlElement documentElement = ExtensionListUtil.getDocument(extensionList, "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}").getDocumentElement();

        if (documentElement != null) {
            return (XmlElement) SmartArtXmlHelper.findElement(documentElement, "media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
        } else {
            return null;
        }
    }

    /**
     * Order matters here. The extension list is created first so the lookups below have a list to
     * search. The existing media element is read before the audio type is chosen, because its
     * presence affects that choice.
     */
    static void saveAudioFrame(AudioFrame audio, PictureParser picture, ConnectorWriteArgs context) {
        AudioFrameExtension audioExt = audio.getAudioExtension();

        if (audioExt.getExtLst() == null) {
            audioExt.setExtLst(new ExtLstElement());
        }

        XmlDocument wrongDoc = ExtensionListUtil.getDocument(audioExt.getExtLst(), "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}");
        XmlElement media = null;
        if ((wrongDoc != null))
            media = wrongDoc.getDocumentElement();

        PictureFrameUpdater.applyPictureStyle(audio, picture, context);

        // audio types: 0 media file, 1 embedded wav, 2 audio CD
        if (audioExt.getAudioType() != 2) {
            // Type 1 is chosen only when embedded audio exists, its content type is exactly
            // "audio/wav", and the extension had no media element. An embedded MP3, a WAV whose
            // extension already has a media element, or a frame with no embedded audio all become
            // type 0. A type of 2 is kept as it is.
            if (audio.getEmbeddedAudio() != null && (audio.getEmbeddedAudio() == null || "audio/wav".equals(audio.getEmbeddedAudio().getContentType()) && media == null)) {
                audioExt.setAudioType(1);
            } else {
                audioExt.setAudioType(0);
            }
        }

        (picture.getCommonData().getTransition()).setSoundTarget(null);

        AudioFile file;
        PackageRelationship2 entry;
        switch (audioExt.getAudioType()) {
            // Runs for type 1 and for any type other than 0 or 2. A relationship to the embedded
            // audio's part is obtained, and its id is written onto the wavAudioFile blip.
            default:
                ((BlipEmbed) (picture.getCommonData().getTransition()).getSoundTargets().getNamedElement("wavAudioFile").getElement()).setEmbedId(context.getRelationshipWriter().getOrAddRelationship(
                        context.getOrCreatePart(audio.getEmbeddedAudio())).getId());
                break;
            case 0:
                file = (AudioFile) (picture.getCommonData().getTransition()).getSoundTargets().getNamedElement("audioFile").getElement();

                if (audio.getEmbeddedAudio() != null) {
                    PackagePart2 stream = context.getOrCreatePart(audio.getEmbeddedAudio());
                    // A part whose content type has no namespace value gets an explicit
                    // relationship of the 2007 media type, addressed by part name. Every other
                    // part goes through getOrAddRelationship.
                    if (stream.getContentType().getNamespace().getValue() == null) {
                        entry = context.getRelationshipWriter().addRelationship("http://schemas.microsoft.com/office/2007/relationships/media", stream.getPartName());
                    } else {
                        entry = context.getRelationshipWriter().getOrAddRelationship(stream);
                    }
                } else if (audio.getLinkPathLong() == null || audio.getLinkPathLong().length() == 0) {
                    // With no data and no link, a relationship to the literal target "NULL" is
                    // written. addAudioFrame and addAudioFrameFromNode read this back as a frame
                    // with null data.
                    entry = context.getRelationshipWriter().addRelationship(RelationshipTypeRegistry.Media.getUri(), "NULL");
                } else {
                    // A linked file becomes a mode 1 (external) relationship to the escaped path,
                    // which the external branch of addAudioFrameFromNode turns back into a path.
                    entry = context.getRelationshipWriter().addRelationship(RelationshipTypeRegistry.Media.getUri(), CommonUtils.escapeUri(audio.getLinkPathLong()), (byte) 1);
                }

                file.setLink(entry.getId());

                // Embedded audio also gets a separate mode 0 media relationship, whose id is
                // stored in the embed attribute of the media element. To do this, the extension's
                // stored XML is parsed into a fragment, edited, and written back to the parser as
                // a string.
                if (audio.getEmbeddedAudio() != null) {
                    UnsupportedOuterXmlElementDataParser parser = ExtensionListUtil.getParser(audioExt.getExtLst(), "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}");
                    entry = context.getRelationshipWriter().addRelationship("http://schemas.microsoft.com/office/2007/relationships/media", context.getOrCreatePart(audio.getEmbeddedAudio()).getPartName(), (byte) 0);

                    XmlDocument document = new XmlDocument();
                    XmlDocumentFragment alternate = document.createDocumentFragment();
                    alternate.setInnerXml(parser.getDefaultNamespace());
                    media = (XmlElement) SmartArtXmlHelper.findOrAddElement(alternate.getChildNodes().item(0), "media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
                    media.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", entry.getId());

                    parser.setDefaultNamespace(alternate.getOuterXml());
                } else {
                    // Without embedded audio, any leftover embed attribute is removed, so a later
                    // load does not take the embed branch of addAudioFrameFromNode.
                    ExtensionPart extension = ExtensionListUtil.getExtensionPart(audioExt.getExtLst(), "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}");
                    if (extension != null) {
                        media = (XmlElement) SmartArtXmlHelper.findElement(extension.getDocument().getDocumentElement(), "media", "http://schemas.microsoft.com/office/powerpoint/2010/main");

                        if (media != null) {
                            media.removeAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                        }
                    }
                }

                // The extension is looked up again so the link attribute is edited on whichever
                // media element exists now. A non-empty link path therefore adds a second external
                // relationship here, besides the one on the audioFile element. An empty path
                // removes the attribute.
                ExtensionPart extension = ExtensionListUtil.getExtensionPart(audioExt.getExtLst(), "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}");
                if (extension != null) {
                    media = (XmlElement) SmartArtXmlHelper.findElement(extension.getDocument().getDocumentElement(), "media", "http://schemas.microsoft.com/office/powerpoint/2010/main");

                    if (media != null) {
                        if (audio.getLinkPathLong() != null && audio.getLinkPathLong().length() > 0) {
                            media.setAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", context.getRelationshipWriter().addRelationship("http://schemas.microsoft.com/office/2007/relationships/media", CommonUtils.escapeUri(audio.getLinkPathLong()), (byte) 1).getId());
                        } else {
                            media.removeAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                        }
                    }
                }
                break;
            case 2:
                AudioCD cdPart = (AudioCD) (picture.getCommonData().getTransition()).getSoundTargets().getNamedElement("audioCd").getElement();

                // Track numbers are narrowed to byte, so 300 becomes 44. Times are widened to long
                // without sign extension, so -1 becomes 4294967295. createAudioCdFrame reverses
                // both for values in range.
                cdPart.getStart().setTrackNumber((byte) audio.getAudioCdStartTrack());
                cdPart.getStart().setTime(audio.getAudioCdStartTrackTime() & 0xFFFFFFFFL);
                cdPart.getEnd().setTrackNumber((byte) audio.getAudioCdEndTrack());
                cdPart.getEnd().setTime(audio.getAudioCdEndTrackTime() & 0xFFFFFFFFL);
                break;
        }

        // Only frames on an ISlide are added to timing. The new node id is one above the slide's
        // largest; for example, a maximum of 7 gives 8. The timing element and its node list are
        // created when absent.
        if (audio.getSlide() instanceof ISlide) {
            com.aspose.slides.Slide slide = (com.aspose.slides.Slide) audio.getSlide();
            long nodeId = AnimationTimingUtil.getMaxNodeId(slide) + 1;

            if (slide.getSlideDataStoreInternal().getTiming() == null) {
                slide.getSlideDataStoreInternal().setTiming(new SlideTimingElement());
            }

            TimeNodeList nodeList = slide.getSlideDataStoreInternal().getTiming().getTimeNodeList();
            if (nodeList == null) {
                nodeList = slide.getSlideDataStoreInternal().getTiming().getTimeNodeListAdder().getTimeNodeList();
            }

            // A narration media node already linked to this audio is reused. Otherwise the list's
            // child named "audio" is taken. configureAudioNode then fills the chosen node with the
            // new id and the frame's start time.
            NarrationMediaNode audioElement = null;
            for (NamedElement2 o : PresentationLoader.collectInteractions(nodeList, audio)) {
                if (o.getElement() instanceof NarrationMediaNode) {
                    audioElement = (NarrationMediaNode) o.getElement();
                    break;
                }
            }
            if (audioElement == null) {
                audioElement = (NarrationMediaNode) ((nodeList.getChildren().findChild("audio")).getElement());
            }
            if (audio.getPlayAcrossSlides()) {
                audioElement.getMediaNode().setDelay(999L);
            }
            EffectTimingWriter.configureAudioNode(audioElement, audio, (int) nodeId, audio.getStartTime());
        }
    }
}
