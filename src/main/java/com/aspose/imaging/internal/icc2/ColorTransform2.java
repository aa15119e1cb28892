package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

/**
 * The class ColorTransform2 implements transformation of color component values using
 * sequentially connected ICC profiles.
 *
 */
public class ColorTransform2 {
    private boolean forward;
    private int renderingIntent;
    private int requestedIntent;
    private ArrayNodeList profiles;
    private float[] workBuffer;
    private float[] inputBuffer;
    private float[] outputBuffer;

    /**
     * Initializes a instance of ColorTransform2.
     *
     */
    public ColorTransform2() {
        // The unspecified-intent marker lets addProfile take the intent from the first profile
        // added in the forward direction.
        this(true, 1061109567);
    }

    /**
     * Initializes a instance of ColorTransform2.
     *
     * @param forward
     *            if set to <c>true</c> transformation direction is 'forward'
     *            (decode ICC profile). Otherwise direction is 'backward'(encode ICC Profile)
     */
    public ColorTransform2(boolean forward) {
        this(forward, 1061109567);
    }

    /**
     * Constructs an instance of ColorTransform2 with the specified direction and rendering intent.
     *
     * @param forward The transformation direction.
     * @param intent The rendering intent.
     */
    public ColorTransform2(boolean forward, int intent) {
        this.forward = forward;
        this.renderingIntent = intent;
        this.requestedIntent = intent;

        profiles = new ArrayNodeList();

        // Buffers start at 3 channels and are resized by addProfile to match the profiles.
        this.workBuffer = new float[3];
        this.inputBuffer = new float[3];
        this.outputBuffer = new float[3];
    }

    /**
     * Initializes a instance of ColorTransform2.
     *
     * @param streamFrom
     *            The first ICC profile stream.
     * @param streamTo
     *            The second ICC profile stream.
     */
    public ColorTransform2(Stream streamFrom, Stream streamTo) {
        // Order matters: the first stream is the source profile and the second is the destination.
        this();
        this.loadFromStream(streamFrom);
        this.loadFromStream(streamTo);
    }

    /**
     * Initializes a instance of ColorTransform2.
     *
     * @param fileFrom
     *            The first ICC profile file.
     * @param fileTo
     *            The second ICC profile file.
     */
    public ColorTransform2(String fileFrom, String fileTo) {
        this();
        this.loadFromFile(fileFrom);
        this.loadFromFile(fileTo);
    }

    /**
     * Loads a profile and add it to the transformation.
     *
     * @param name The file name.
     */
    public void loadFromFile(String name) {
        FileStream stream = FileUtils2.openRead(name);

        try {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            this.addProfile(profile);
            profile.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Loads a profile and add it to the transformation.
     *
     * @param stream The stream.
     */
    public void loadFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        IccProfile profile = new IccProfile();
        profile.load(stream);
        this.addProfile(profile);
        profile.close();
    }

    /**
     * Add ICC profile to the transformation.
     *
     * @param profile The ICC profile.
     */
    public void addProfile(IccProfile profile) {
        if (profile == null) {
            throw new ArgumentNullException("profile");
        }

        // Only device profiles are accepted. Any other class throws NotSupportedException.
        int deviceClass = profile.getHeader().profileClass;
        // only input ('scnr'), display ('mntr') and output ('prtr') device profiles
        if (deviceClass != 1935896178 && deviceClass != 1835955314 && deviceClass != 1886549106) {
            throw new NotSupportedException(
                    StringUtils2.format("Type of profile {0} is not supported", new Object[]{IccUtils.profileClassName(deviceClass)}));
        }

        int inputColorSpace;
        int outputColorSpace;
        // Direction decides which side of the profile is the input: the color space or the
        // connection space.
        if (this.forward) {
            inputColorSpace = profile.getHeader().colorSpace;
            outputColorSpace = profile.getHeader().connectionSpace;
        } else {
            inputColorSpace = profile.getHeader().connectionSpace;
            outputColorSpace = profile.getHeader().colorSpace;
        }

        // 1061109567 ('????') marks an unspecified rendering intent
        if (renderingIntent == 1061109567) {
            // In the backward direction the header intent is not used, and the intent falls back
            // to 0.
            if (forward) {
                this.renderingIntent = profile.getHeader().renderingIntent;
            }

            if (this.renderingIntent == 1061109567) {
                this.renderingIntent = 0;
            }
        }

        // The chain must be continuous: the previous transform's target space has to match this
        // profile's input space.
        if (this.profiles.size() > 0 && !
                IccUtils.isSameSpace(((ColorTransform) this.profiles.get(this.profiles.size() - 1)).getTargetSpace(), inputColorSpace)) {
            throw new ProfileFormatException();
        }


        // Only the first profile sets the input channel count.
        if (this.profiles.size() == 0) {
            if (this.inputBuffer.length != ValueConverter.toInt(IccUtils.channelCount(inputColorSpace), 6)) {
                this.inputBuffer = new float[IccUtils.channelCount(inputColorSpace)];
            }
        }

        // The output buffer always follows the most recently added profile.
        if (this.outputBuffer.length != ValueConverter.toInt(IccUtils.channelCount(outputColorSpace), 6)) {
            this.outputBuffer = new float[IccUtils.channelCount(outputColorSpace)];
        }

        // workBuffer must hold both the input and the output, since values are transformed in
        // place.
        if (this.workBuffer.length < MathUtils.max(this.inputBuffer.length, this.outputBuffer.length)) {
            this.workBuffer = new float[MathUtils.max(this.inputBuffer.length, this.outputBuffer.length)];
        }


        // The intent is fixed from the first profile on. The direction flips after every profile,
        // so a chain alternates between forward and backward.
        ColorTransform ct = ColorTransform.create(profile, forward, renderingIntent);
        ct.initialize();
        this.profiles.add(ct);
        forward = !forward;
    }

    /**
     * Transforms color component values.
     *
     * @param pixelIn
     *            The pixel color component values in input color space.
     * @param pixelOut
     *            The pixel color component values is output color space.
     */
    public void transform(float[] pixelIn, float[] pixelOut) {
        if (pixelIn == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (pixelOut == null) {
            throw new ArgumentNullException("dstPixel");
        }

        // With no profiles the input is copied through, and pixelOut must be at least as long as
        // pixelIn.
        if (profiles.size() == 0) {
            for (int c = 0; c < pixelIn.length; c++) {
                pixelOut[c] = pixelIn[c];
            }
            return;
        }

        if (pixelIn.length != this.inputBuffer.length) {
            throw new ChannelCountException();
        }

        if (pixelOut.length != this.outputBuffer.length) {
            throw new ChannelCountException();
        }

        // The pixel passes through workBuffer in place. bridge adapts values between adjacent
        // transforms, and finish handles the last one.
        for (int c = 0; c < pixelIn.length; c++) {
            this.workBuffer[c] = pixelIn[c];
        }
        float[] values = workBuffer;
        ColorTransform previous = null;

        for (ColorTransform transform : (Iterable<ColorTransform>) profiles) {
            FloatUtil.bridge(values, previous, transform);
            transform.transform(values);
            previous = transform;
        }
        FloatUtil.finish(values, previous);

        for (int c = 0; c < pixelOut.length; c++) {
            pixelOut[c] = this.workBuffer[c];
        }
    }

    /**
     * Transforms color component values.
     *
     * @param pixelIn
     *            The pixel color component values in input color space.
     * @param pixelOut
     *            The pixel color component values is output color space.
     */
    public void transformDouble(double[] pixelIn, double[] pixelOut) {
        if (pixelIn == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (pixelOut == null) {
            throw new ArgumentNullException("dstPixel");
        }

        if (profiles.size() == 0) {
            for (int c = 0; c < pixelIn.length; c++) {
                pixelOut[c] = pixelIn[c];
            }
            return;
        }

        if (pixelIn.length != this.inputBuffer.length) {
            throw new ChannelCountException();
        }

        if (pixelOut.length != this.outputBuffer.length) {
            throw new ChannelCountException();
        }

        // Uses the shared instance buffers, so calls on one instance must not overlap.
        for (int c = 0; c < pixelIn.length; c++) {
            this.inputBuffer[c] = (float) pixelIn[c];
        }

        this.transform(this.inputBuffer, this.outputBuffer);

        for (int c = 0; c < pixelOut.length; c++) {
            pixelOut[c] = this.outputBuffer[c];
        }
    }

    /**
     * Clears all profiles.
     */
    public void clear() {
        if (profiles.size() % 2 != 0) {
            forward = !forward;
        }
        this.renderingIntent = this.requestedIntent;
        profiles.clear();
    }

    /**
     * Gets a value indicating whether the direction of color transformation is 'forward'.
     *
     * @return True if the direction of color transformation is 'forward'; false otherwise.
     */
    public boolean getForward() {
        return forward;
    }

    /**
     * Sets a value indicating whether the direction of color transformation is 'forward'.
     * Set this value before adding profiles.
     *
     * @param value True if the direction of transformation will be 'forward'.
     */
    public void setForward(boolean value) {
        // Changing the direction after profiles are added would break the alternation that the
        // existing chain was built with.
        if (profiles.size() != 0) {
            throw new ProfileStateException("Set this value before adding profiles.");
        }

        this.forward = value;
    }

    /**
     * Gets the rendering intent.
     *
     * @return The rendering intent.
     */
    public int getRenderingIntent() {
        return renderingIntent;
    }

    /**
     * Sets the rendering intent.
     * Set this value before adding profiles.
     *
     * @param intent The rendering intent.
     */
    public void setRenderingIntent(int intent) {
        if (profiles.size() != 0) {
            throw new ProfileStateException("Set this value before adding profiles.");
        }
        else
        {
        this.renderingIntent = intent;
        this.requestedIntent = intent;
        }
    }

    /**
     * Gets the count of output channels.
     *
     * @return The count of output channels.
     */
    public int getOutputChannelCount() {
        // Reflects the last profile added, or 3 before any profile is added.
        return this.outputBuffer.length;
    }
}
