/*
 * Stores an audio clip as a sound record in the document's environment record and returns the
 * numeric id given to it. addAudio finds or creates the environment record. addAudioItem then
 * takes the next id from the environment's seed atom, appends a new sound record, and fills in its
 * name, extension, id and binary data. Each call advances the shared seed, so a freshly created
 * environment hands out ids 1, 2, 3 in call order.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.DocumentRecord;
import com.aspose.slides.internal.records5.EnvironmentRecord2;
import com.aspose.slides.internal.records.SoundRecord;

class AudioEntryWriter {
    public static int addAudio(IAudio audio, AudioShape audioShape) {
        EnvironmentRecord2 environmentRecord = getOrCreateSoundList(audioShape);
        return addAudioItem((Audio) audio, environmentRecord);
    }

    private static EnvironmentRecord2 getOrCreateSoundList(AudioShape audioShape) {
        DocumentRecord docRecord = audioShape.getPresentation().getPptDocument().getDocumentRecord();
        EnvironmentRecord2 environmentRecord = docRecord.getEnvironment();
        // A newly created environment starts its seed at 0, so the first id that nextAudioId hands
        // out is 1.
        if (environmentRecord == null) {
            environmentRecord = new EnvironmentRecord2();
            environmentRecord.getSeedAtom().setSeed(0);
            docRecord.setEnvironment(environmentRecord);
        }

        return environmentRecord;
    }

    private static int addAudioItem(Audio audio, EnvironmentRecord2 environmentRecord) {
        int id = nextAudioId(environmentRecord);
        SoundRecord soundRecord = new SoundRecord();
        // The record is appended before its fields are filled in; the later setters all act on
        // this same object.
        environmentRecord.getSounds().addItem(soundRecord);
        String audioName = audio.getSourceInfo().getFileName();
        if (audioName == null) {
            audioName = com.aspose.slides.ms.System.StringHelper.EMPTY;
        }

        soundRecord.getNameAtom().setText(audioName);
        // The extension comes from the same file name as the stored name, and a null result is
        // replaced by the empty string.
        String suffix = com.aspose.slides.internal.io.PathHelper.getExtension(audio.getSourceInfo().getFileName());
        if (suffix == null) {
            suffix = com.aspose.slides.ms.System.StringHelper.EMPTY;
        }

        // Only suffixes ending in ".wav" or ".aif" are kept as they are, and any other suffix,
        // including an empty one, is stored as "wave". For example, "clip.mp3" yields ".mp3",
        // which is stored as "wave".
        if (!com.aspose.slides.ms.System.StringHelper.endsWith(suffix, ".wav", (short) 5) && !com.aspose.slides.ms.System.StringHelper.endsWith(suffix, ".aif", (short) 5)) {
            soundRecord.getExtensionAtom().setText("wave");
        } else {
            soundRecord.getExtensionAtom().setText(suffix);
        }

        soundRecord.setSoundId(id);
        soundRecord.getDataAtom().setData(audio.getBinaryData());
        return id;
    }

    /**
     * Pre-increments the seed and writes it back before returning it. For example, a seed of 3
     * returns 4 and leaves the seed at 4.
     */
    private static int nextAudioId(EnvironmentRecord2 environmentRecord) {
        int currentId = environmentRecord.getSeedAtom().getSeed();
        ++currentId;
        environmentRecord.getSeedAtom().setSeed(currentId);
        return currentId;
    }
}
