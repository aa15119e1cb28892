package com.aspose.imaging.internal.xmpdm;

import com.aspose.imaging.internal.conversion.StringUtils2;

public final class XmpDmProperties
{
    /**
	 * A URI  that locates a file containing an image of the audio that represents the peak for the extracted audio file.
	 * 
	 */
    public static final String absPeakAudioFilePath = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":absPeakAudioFilePath"});

	/**
	 * The album name.
	 * 
	 */
    public static final String album = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":album"});

	/**
	 * Alternative tape name
	 * 
	 */
    public static final String altTapeName = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":altTapeName"});

	/**
	 * An alternative timecode to be used as an offset. This is provided for cases 
	 * where the source timecode is non-contiguous, such as for tape reloads.
	 * 
	 */
    public static final String altTimecode = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":altTimecode"});

	/**
	 * Contributed performance artist. This is a string data type. For Audio tracks on a CD, this can be the name of the CD track.
	 * 
	 */
    public static final String artist = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":artist"});

	/**
	 * Deprecated.The date the audio was last modified.
	 * 
	 */
    @Deprecated
    public static final String audioModDate = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":audioModDate"});

	/**
	 * Audio channel type. Supported values are Mono, Stereo, 5.1, 7.1, and Other. 
	 * This is a Closed Choice.
	 * 
	 */
    public static final String audioChannelType = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":audioChannelType"});

	/**
	 * Audio Compressor.
	 * 
	 */
    public static final String audioCompressor = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":audioCompressor"});

	/**
	 * The audio sample rate. Can be any value, but commonly 32000, 44100, or 48000.
	 * 
	 */
    public static final String audioSampleRate = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":audioSampleRate"});

	/**
	 * Audio sample type. This is a Closed Choice: 8Int, 16Int, 24Int, 32Int, 32Float.
	 * 
	 */
    public static final String audioSampleType = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":audioSampleType"});

	/**
	 * Beat Splice stretch parameters.
	 * 
	 */
    public static final String beatSpliceParams = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":beatSpliceParams"});

	/**
	 * Describes the angle at which the camera is pointed.
	 * 
	 */
    public static final String cameraAngle = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":cameraAngle"});

	/**
	 * Description of the camera number and Camera Roll.
	 * 
	 */
    public static final String cameraLabel = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":cameraLabel"});

	/**
	 * Describes the movement of the camera.
	 * 
	 */
    public static final String cameraMove = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":cameraMove"});

	/**
	 * The name of the client. This is a String data type.
	 * 
	 */
    public static final String client = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":client"});

	/**
	 * Descriptive comment. This is a String data type.
	 * 
	 */
    public static final String comment = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":comment"});

	/**
	 * Contributing composer. This is a string data type.
	 * 
	 */
    public static final String composer = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":composer"});

	/**
	 * A URI reference to an additional media resource contributing to this composite. This could be a Reel source, Object Source, etc.
	 * 
	 */
    public static final String contributedMedia = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":contributedMedia"});

	/**
	 * Deprecated
	 * 
	 */
    @Deprecated
    public static final String copyright = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":copyright"});

	/**
	 * Contributing director. This is a string data type.
	 * 
	 */
    public static final String director = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":director"});

	/**
	 * Contributing director of photography. This is a string data type.
	 * 
	 */
    public static final String directorPhotography = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":directorPhotography"});

	/**
	 * The total length of the content represented by this object.
	 * 
	 */
    public static final String duration = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":duration"});

	/**
	 * Recorded by. This is a string data type.
	 * 
	 */
    public static final String engineer = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":engineer"});

	/**
	 * The file data rate.
	 * 
	 */
    public static final String fileDataRate = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":fileDataRate"});

	/**
	 * Content Genre.
	 * 
	 */
    public static final String genre = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":genre"});

	/**
	 * A true/false value indicating whether a take is a 'good' take.
	 * 
	 */
    public static final String good = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":good"});

	/**
	 * Musical Instrument. This is a string data type.
	 * 
	 */
    public static final String instrument = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":instrument"});

	/**
	 * The duration of the intro.
	 * 
	 */
    public static final String introTime = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":introTime"});

	/**
	 * Musical Key.
	 * 
	 */
    public static final String key = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":key"});

	/**
	 * An extensible log description of a clip.
	 * 
	 */
    public static final String logComment = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":logComment"});

	/**
	 * Whether the clip is a loop.
	 * 
	 */
    public static final String loop = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":loop"});

	/**
	 * The number of beats for the loop.
	 * 
	 */
    public static final String numberOfBeats = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":numberOfBeats"});

	/**
	 * An ordered array of markers that might be significant to the navigation of the content
	 * 
	 */
    public static final String markers = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":markers"});

	/**
	 * Time of an audio fade-out in timecode format.
	 * 
	 */
    public static final String outCue = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":outCue"});

	/**
	 * The name of the project that this asset belongs to. This is a String Data Type.
	 * 
	 */
    public static final String projectName = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":projectName"});

	/**
	 * A URI reference to a source project.
	 * 
	 */
    public static final String projectRef = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":projectRef"});

	/**
	 * The time format.
	 * 
	 */
    public static final String timeFormat = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":timeFormat"});

	/**
	 * The time of this marker in frames/samples calculated using the tracks framerate/samplerate.
	 * 
	 */
    public static final String timeValue = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":timeValue"});

	/**
	 * Musical Time Scale. This is a Closed Choice that follows the denominator of Time Signature (e.g. 4 if TimeSignature is 2/4).
	 * 
	 */
    public static final String scale = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":scale"});

	/**
	 * The value for this marker. This is a String data type.
	 * 
	 */
    public static final String value = StringUtils2.concat(new String[]{XmpDmNamespace.prefix, ":value"});

    /**
     * Holds only static keys, so the private constructor blocks instantiation.
     */
    private XmpDmProperties()
    {
    }
}
