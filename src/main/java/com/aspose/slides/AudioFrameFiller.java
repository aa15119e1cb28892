/*
 * Converts between audio-frame shape records of the binary slide format and AudioFrame objects.
 * fillAudioFrame checks the record, initialises the picture-frame part, derives the hidden flag
 * from the blip entry and dispatches on the linked object's record instance to one of four
 * fillers. Those fillers set the link path, embedded audio or CD tracks, the media type and the
 * loop mode. saveAudioFrame reverses this: it takes the next tag number from the tag atom, writes
 * a linked or embedded container, then a text style pointing at that tag and a picture record for
 * frames that are not hidden.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.exceptions.NullReferenceException;

class AudioFrameFiller extends PictureFrameInitializer {
    static void fillAudioFrame(ShapeBlobLoader loader) {
        AudioFrameRecord audioFrameRecord = (AudioFrameRecord)loader.getHandler();
        // A missing linked object stops loading before any property of the frame is touched.
        if (audioFrameRecord.getLinkedObject() == null) {
            throw new InvalidDataException("No linked object for AudioFrame!");
        }

        // TypeChecks.as yields null when the shape object is not an AudioFrame, which is reported
        // as a NullReferenceException.
        AudioFrame audioFrame = com.aspose.slides.internal.runtime.TypeChecks.as(audioFrameRecord.getShapeObject(), AudioFrame.class);
        if (audioFrame == null) {
            throw new NullReferenceException("AudioFrame isn't created!");
        }

        com.aspose.slides.internal.records5.ShapeContainer2 shapeContainer =
                com.aspose.slides.internal.runtime.TypeChecks.as(loader.getDataContainer(), com.aspose.slides.internal.records5.ShapeContainer2.class);
        initializePictureFrame(loader);

        // bse stays null when the client data carries no picture, which selects the hidden = 1
        // branch below.
        com.aspose.slides.internal.records5.BlipStoreEntry bse = null;
        if (shapeContainer.getClientData().getPicture() != null) {
            bse = shapeContainer.getClientData().getPicture().getBlipEntry();
        }

        // 1 when flag 4 is not set on the blip entry
        if (bse != null) {
            audioFrame.hidden = (bse.getPayloadSize() & 4) == 0 ? 1 : 0;
        } else {
            audioFrame.hidden = 1;
        }

        // Every loaded frame gets the media hyperlink and volume 3, whatever kind of audio it
        // refers to.
        audioFrame.setHyperlinkClick(Hyperlink.getMedia());
        audioFrame.setVolume(3);

        // Only the low 16 bits of the record instance pick the filler: 0x100d, 0x100e, 0x100f and
        // 0x1010 go to media reference, audio CD, embedded and linked audio, and any other value
        // throws ArgumentOutOfRangeException.
        switch (audioFrameRecord.getLinkedObject().getRecordInstance() & 0xffff) {
            case 0x100d:
                fillMediaReference(audioFrameRecord);
                break;

            case 0x100e:
                fillAudioCd(audioFrameRecord);
                break;

            case 0x100f:
                fillEmbeddedAudio(audioFrameRecord);
                break;

            case 0x1010:
                fillLinkedAudio(audioFrameRecord);
                break;

            default:
                throw new ArgumentOutOfRangeException("Unknown ExContainer for OleObjectFrame!");
        }
    }

    private static void fillEmbeddedAudio(AudioFrameRecord audioFrameRecord) {
        com.aspose.slides.internal.records5.ObjectListContainer objectListContainer =
                (com.aspose.slides.internal.records5.ObjectListContainer)audioFrameRecord.getLinkedObject();
        AudioFrame audioFrame = com.aspose.slides.internal.runtime.TypeChecks.as(audioFrameRecord.getShapeObject(), AudioFrame.class);
        SlideSerializationContext context = audioFrameRecord.getOwner().getHandler();
        com.aspose.slides.internal.records5.HeaderAtom headerAtom = objectListContainer.getHeaderAtom();
        // Embedded audio has no link, so both link fields are reset to empty strings.
        audioFrame.linkPath = "";
        audioFrame.linkName = "";

        try {
            com.aspose.slides.internal.records5.AudioEntry audioData = null;

            com.aspose.slides.internal.records5.EnvironmentRecord2 environment = context.getRecordContext().getEnvironment();
            if (environment != null) {
                // The object id is narrowed to int for the lookup, and embedded audio is set only
                // when the found entry carries data.
                audioData = environment.getBlipEntry((int)objectListContainer.getObjectIdAtom().getId());
                if (audioData.getData() != null) {
                    audioFrame.setEmbeddedAudio(context.getOrAddAudio(audioData));
                }
            }
            // Reached when the lookup completes or no environment exists; a RuntimeException
            // before this line skips it and is ignored by the catch, while the loop mode below is
            // still applied.
            audioFrame.getMediaSettings().setType(1);

        } catch (RuntimeException e) {
            com.aspose.slides.internal.markup.CommonUtils.ignoreException(e);
        }

        audioFrame.setPlayLoopMode(headerAtom.getLoopMode());
    }

    private static void fillLinkedAudio(AudioFrameRecord audioFrameRecord) {
        com.aspose.slides.internal.records5.TextHeaderContainer textHeaderContainer =
                (com.aspose.slides.internal.records5.TextHeaderContainer)audioFrameRecord.getLinkedObject();
        AudioFrame audioFrame = com.aspose.slides.internal.runtime.TypeChecks.as(audioFrameRecord.getShapeObject(), AudioFrame.class);
        com.aspose.slides.internal.records5.HeaderAtom headerAtom = textHeaderContainer.getHeaderAtom();
        // A linked file whose text info is null gets an empty link path; media type 0 marks it as
        // linked.
        audioFrame.setLinkPathLong(textHeaderContainer.getTextInfo() == null ? "" : textHeaderContainer.getTextInfo().getValue());
        audioFrame.getMediaSettings().setType(0);
        audioFrame.setPlayLoopMode(headerAtom.getLoopMode());
    }

    private static void fillMediaReference(AudioFrameRecord audioFrameRecord) {
        com.aspose.slides.internal.records5.MediaReferenceRecord mediaReferenceRecord =
                (com.aspose.slides.internal.records5.MediaReferenceRecord)audioFrameRecord.getLinkedObject();
        AudioFrame audioFrame = com.aspose.slides.internal.runtime.TypeChecks.as(audioFrameRecord.getShapeObject(), AudioFrame.class);
        com.aspose.slides.internal.records5.HeaderAtom headerAtom = mediaReferenceRecord.getHeaderAtom();
        // Media references also load as media type 0, so saveAudioFrame writes them out as a
        // TextHeaderContainer like linked audio.
        audioFrame.setLinkPathLong(mediaReferenceRecord.getLinkInfo() == null ? "" : mediaReferenceRecord.getLinkInfo().getValue());
        audioFrame.getMediaSettings().setType(0);
        audioFrame.setPlayLoopMode(headerAtom.getLoopMode());
    }

    private static void fillAudioCd(AudioFrameRecord audioFrameRecord) {
        com.aspose.slides.internal.records5.AudioCdRecord audioCdRecord =
                (com.aspose.slides.internal.records5.AudioCdRecord)audioFrameRecord.getLinkedObject();
        AudioFrame audioFrame = com.aspose.slides.internal.runtime.TypeChecks.as(audioFrameRecord.getShapeObject(), AudioFrame.class);
        com.aspose.slides.internal.records5.HeaderAtom headerAtom = audioCdRecord.getHeaderAtom();
        com.aspose.slides.internal.records5.AudioCdInfo audioCdInfo = audioCdRecord.getTrackInfo();

        // The & 0xff keeps the low 8 bits as a value from 0 to 255, so a stored byte of -1 becomes
        // track 255.
        audioFrame.setAudioCdStartTrack(audioCdInfo.getStartTrack() & 0xff);
        audioFrame.setAudioCdStartTrackTime(audioCdInfo.getStartTrackTime());
        audioFrame.setAudioCdEndTrack(audioCdInfo.getEndTrack() & 0xff);
        audioFrame.setAudioCdEndTrackTime(audioCdInfo.getEndTrackTime());
        // Media type 2 has no case in saveAudioFrame, so CD track data is not written back there.
        audioFrame.getMediaSettings().setType(2);
        audioFrame.setPlayLoopMode(headerAtom.getLoopMode());
    }

    static void saveAudioFrame(AudioFrame audioFrame, com.aspose.slides.internal.records5.TagContainerRecord tagContainer, ShapeWrapper shapeWrapper) {
        com.aspose.slides.internal.records5.ShapeContainer2 shapeContainer = shapeWrapper.getShapeContainer();

        // Without a shape container nothing is written and the tag counter stays unchanged.
        if (shapeContainer == null)
            return;

        com.aspose.slides.internal.records5.RecordContext shapeData = shapeContainer.getClientData();
        AudioShape audioShape = shapeWrapper.getParent().getOwner().getAudioShape();

        com.aspose.slides.internal.records5.TagAtomRecord tagAtomRecord = tagContainer.getTagAtom();
        // The current count is this frame's tag and the count moves on by one: with a count of 2
        // this frame uses tag 2 and the next frame gets 3.
        long mediaTag = tagAtomRecord.getCount();
        tagAtomRecord.setCount(mediaTag + 1L);

        // Only types 0 and 1 add a container; other types still get the text style and the picture
        // record below.
        switch (audioFrame.getMediaSettings().getType()) {
            case 0: {
                com.aspose.slides.internal.records5.TextHeaderContainer textHeaderContainer = new com.aspose.slides.internal.records5.TextHeaderContainer();
                tagContainer.getChildren().addItem(textHeaderContainer);
                textHeaderContainer.getHeaderAtom().setInstance(mediaTag);
                textHeaderContainer.getHeaderAtom().setLoopMode(audioFrame.getPlayLoopMode());
                textHeaderContainer.getTextInfo().setText(audioFrame.getLinkPathLong());
                break;
            }
            case 1: {
                com.aspose.slides.internal.records5.ObjectListContainer objectListContainer = new com.aspose.slides.internal.records5.ObjectListContainer();
                tagContainer.getChildren().addItem(objectListContainer);
                objectListContainer.getHeaderAtom().setInstance(mediaTag);
                objectListContainer.getHeaderAtom().setLoopMode(audioFrame.getPlayLoopMode());
                if (audioFrame.getEmbeddedAudio() != null)
                    objectListContainer.getObjectIdAtom().setObjectId((AudioEmbedHelper.addAudio(audioFrame.getEmbeddedAudio(), audioShape) & 4294967295L));
                break;

            }
            default:
                break;
        }

        com.aspose.slides.internal.records5.TextStyle textStyle = new com.aspose.slides.internal.records5.TextStyle();
        // Count minus one, both masked to 32 bits, gives back this frame's tag even when the count
        // wrapped: a count of 3 gives 2, and a tag of 4294967295 gives back 4294967295.
        textStyle.setValue(((tagContainer.getTagAtom().getCount() & 4294967295L) - 1L) & 4294967295L);
        shapeData.addChild(textStyle);

        if (audioFrame.hidden == 0) {
            com.aspose.slides.internal.records5.PictureRecord2 pictureRecord = new com.aspose.slides.internal.records5.PictureRecord2();
            shapeData.addChild(pictureRecord);
            com.aspose.slides.internal.records5.BlipStoreEntry blipStoreEntry = new com.aspose.slides.internal.records5.BlipStoreEntry();
            pictureRecord.getChildren().addItem(blipStoreEntry);
            blipStoreEntry.setDimensions(new com.aspose.slides.internal.records5.ColorIndexStruct(6L, com.aspose.slides.internal.fs.ArgbColor.getDefault().toArgb()));
            // A payload size of 1284 has bit 4 set (1284 & 4 = 4), which fillAudioFrame reads back
            // as hidden = 0.
            blipStoreEntry.setPayloadSize(1284);
            blipStoreEntry.setOffset(0L);
            blipStoreEntry.setIndex((short)shapeWrapper.getIndex());
        }
    }
}
