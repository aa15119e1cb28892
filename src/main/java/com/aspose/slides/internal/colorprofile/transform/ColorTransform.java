/*
 * Builds a chain of ICC profile transforms and runs pixels through it. Profiles alternate
 * direction, starting with the direction given at construction, which by default is device to PCS.
 * The next profile then maps PCS back to its device space, and so on. Each profile's input space
 * is checked against the previous profile's output. addProfile sizes the shared float buffers from
 * the chain's first input and latest output. Transform copies a pixel into the working buffer and
 * lets the PcsConverter fix the PCS encoding before each stage. It then converts the result to the
 * output space. With no profiles added, pixels are copied through unchanged.
 */
package com.aspose.slides.internal.colorprofile.transform;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.colorexceptions.IncompatibleColorSpaceException;
import com.aspose.slides.internal.colorexceptions.InvalidPixelLengthException;
import com.aspose.slides.internal.icc2.IccProfile;
import com.aspose.slides.internal.icctransform.ProfileTransform;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.typecheck.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class ColorTransform {
    /**
     * Direction for the next added profile: true maps device space to PCS, false the reverse. It
     * is flipped after every add.
     */
    private boolean isDirect;
    /**
     * Intent of the last added profile. An inverse stage added with an unset intent reuses it.
     */
    private int renderingIntent;
    private boolean blackPointCompensation;
    private boolean proofing;
    /**
     * Stages in the order they are applied. When empty, both transform overloads copy input to
     * output.
     */
    private final List<ProfileTransform> transforms_rw = new List<>();
    /**
     * Working pixel for the whole chain. It is at least as long as the widest input or output, so
     * every stage can work in place. It only ever grows.
     */
    private float[] sourceBuffer;
    /**
     * Sized to the first profile's input channel count. It fixes the required input length and
     * stages input for the double overload.
     */
    private float[] targetBuffer;
    /**
     * Sized to the last added profile's output channel count. It fixes the required output length.
     */
    private float[] resultBuffer;
    private float[] tempPixel = new float[3];
    /**
     * Holds encoding state across the stages of one pixel; it is reset at the start of each float
     * transform.
     */
    private PcsConverter pcsConverter = new PcsConverter();
    private long initialColorSpace;
    /**
     * Space the final result is converted to. It follows currentColorSpace after each add unless
     * an output space was requested at construction.
     */
    private long outputColorSpace;
    private long requestedColorSpace;
    /**
     * Output space of the last added profile; the next profile's input is checked against it.
     */
    private long currentColorSpace;

    // 1061109567 marks a rendering intent or color space that is not set yet.
    public ColorTransform() {
        this(true, 1061109567, false, false, 1061109567L, 1061109567L);
    }

    public ColorTransform(boolean isDirect, long inputColorSpace, long outputColorSpace) {
        this(isDirect, 1061109567, false, false, inputColorSpace, outputColorSpace);
    }

    public ColorTransform(boolean isDirect, boolean blackPointCompensation, boolean proofing) {
        this(isDirect, 1061109567, blackPointCompensation, proofing, 1061109567L, 1061109567L);
    }

    private ColorTransform(boolean isDirect, int renderingIntent, boolean blackPointCompensation, boolean proofing, long inputColorSpace, long outputColorSpace) {
        this.isDirect = isDirect;
        sourceBuffer = new float[3];
        targetBuffer = new float[3];
        resultBuffer = new float[3];
        this.renderingIntent = renderingIntent;
        this.blackPointCompensation = blackPointCompensation;
        this.proofing = proofing;
        this.initialColorSpace = inputColorSpace;
        this.requestedColorSpace = outputColorSpace;
        this.outputColorSpace = outputColorSpace;
        this.currentColorSpace = inputColorSpace;
    }

    /**
     * The input profile is loaded first and the output profile second. With the default direction,
     * the first maps device to PCS and the second maps PCS to device.
     */
    public ColorTransform(Stream2 input, Stream2 output) {
        this(true, 1061109567, false, false, 1061109567L, 1061109567L);
        loadProfile(input);
        loadProfile(output);
    }

    /**
     * Parses an ICC profile from the stream and appends it with an unset intent and this object's
     * black point and proofing flags.
     */
    public final void loadProfile(Stream2 profileStream) {
        if (profileStream == null) {
            throw new ArgumentNullException("stream");
        }
        IccProfile profile = new IccProfile();
        profile.load(profileStream);
        addProfile(profile);
    }

    /**
     * Values are narrowed to floats in targetBuffer, and the float overload runs on targetBuffer
     * and resultBuffer. Those arrays pass its length checks by construction. The result is then
     * widened back into out.
     */
    public void transform(double[] in, double[] out) {
        if (in == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (out == null) {
            throw new ArgumentNullException("dstPixel");
        }
        if (transforms_rw.size() == 0) {
            // With no profiles, values are copied one for one, so out must be at least as long as
            // in.
            for (int i = 0; i < in.length; i++) {
                out[i] = in[i];
            }
        } else {
            if (in.length != targetBuffer.length) {
                throw new InvalidPixelLengthException();
            }
            if (out.length != resultBuffer.length) {
                throw new InvalidPixelLengthException();
            }
            int i2 = 0;
            while (i2 < in.length) {
                targetBuffer[i2] = (float) in[i2];
                i2++;
            }
            transform(targetBuffer, resultBuffer);
            for (int i3 = 0; i3 < out.length; i3++) {
                out[i3] = resultBuffer[i3];
            }
        }
    }

    final void addProfile(IccProfile profile) {
        addProfile(profile, 1061109567, blackPointCompensation, proofing);
    }

    /**
     * Rejects a null profile and any class other than the three accepted below. It also rejects a
     * source space incompatible with the chain so far. These checks run before the stage is
     * created.
     */
    public final void addProfile(IccProfile profile, int renderingIntent, boolean blackPointCompensation, boolean proofing) {
        if (profile == null) {
            throw new ArgumentNullException("profile");
        }
        long iccProfileClass = profile.getHeader().profileClass;
        // only input, display and output device profiles are accepted
        if (iccProfileClass != 1935896178L && iccProfileClass != 1835955314L && iccProfileClass != 1886549106L) {
            throw new NotSupportedException(StringUtil.format("Type of profile {0} is not supported", ColorUtils.getProfileClassName(iccProfileClass)));
        }
        // A direct stage reads the device space and writes the PCS; an inverse stage does the
        // opposite.
        long sourceSpace;
        long targetSpace;
        if (isDirect) {
            sourceSpace = profile.getHeader().colorSpace;
            targetSpace = profile.getHeader().pcsColorSpace;
        } else {
            sourceSpace = profile.getHeader().pcsColorSpace;
            targetSpace = profile.getHeader().colorSpace;
            if (profile.getHeader().profileClass == 1633842036L) {
                isDirect = true;
                renderingIntent = 0;
            }
        }
        // An unset intent is resolved here. A direct stage takes the profile header's intent, and
        // an inverse stage takes the previous stage's intent. If the result is still unset, 0 is
        // used.
        if (renderingIntent == 1061109567) {
            renderingIntent = isDirect ? profile.getHeader().renderingIntent : this.renderingIntent;
            if (renderingIntent == 1061109567) {
                renderingIntent = 0;
            }
        }
        // The first profile either fixes the chain input or is checked against it. Later profiles
        // must be compatible with the last output. For example, an XYZ-input profile may follow a
        // Lab-output one, since both are PCS spaces.
        if (transforms_rw.size() == 0) {
            if (initialColorSpace == 1061109567L) {
                currentColorSpace = sourceSpace;
                initialColorSpace = sourceSpace;
            } else if (!ColorUtils.isCompatibleSpace(initialColorSpace, sourceSpace)) {
                throw new IncompatibleColorSpaceException();
            }
        } else if (!ColorUtils.isCompatibleSpace(currentColorSpace, sourceSpace)) {
            throw new IncompatibleColorSpaceException();
        }
        if (transforms_rw.size() == 0) {
            // The & 255 reads the byte count as unsigned. Example: a first profile whose device
            // space is 1129142603 gets a 4-entry targetBuffer. With a 3-channel PCS output,
            // resultBuffer gets 3 entries and sourceBuffer gets 4.
            if (targetBuffer.length != (ColorUtils.getChannelCount(sourceSpace) & 255)) {
                targetBuffer = new float[ColorUtils.getChannelCount(sourceSpace)];
            }
        }
        if (resultBuffer.length != (ColorUtils.getChannelCount(targetSpace) & 255)) {
            resultBuffer = new float[ColorUtils.getChannelCount(targetSpace)];
        }
        if (sourceBuffer.length < MathHelper.max(targetBuffer.length, resultBuffer.length)) {
            sourceBuffer = new float[MathHelper.max(targetBuffer.length, resultBuffer.length)];
        }
        // The stage is prepared before it joins the chain. If creation or preparation throws, the
        // chain, the direction and the current space stay as they were.
        ProfileTransform tr = ProfileTransform.create(profile, isDirect, renderingIntent, blackPointCompensation, proofing);
        tr.prepare();
        transforms_rw.addItem(tr);
        // Flips the direction and records the intent and output space that the next addProfile
        // checks against.
        isDirect = !isDirect;
        this.renderingIntent = renderingIntent;
        currentColorSpace = targetSpace;
        if (requestedColorSpace == 1061109567L) {
            outputColorSpace = currentColorSpace;
        }
    }

    public void transform(float[] in, float[] out) {
        if (in == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (out == null) {
            throw new ArgumentNullException("dstPixel");
        }
        if (transforms_rw.size() == 0) {
            for (int i = 0; i < in.length; i++) {
                out[i] = in[i];
            }
        } else {
            if (in.length != targetBuffer.length) {
                throw new InvalidPixelLengthException();
            }
            if (out.length != resultBuffer.length) {
                throw new InvalidPixelLengthException();
            }
            // Only the first in.length entries of sourceBuffer are overwritten; any further
            // entries keep values from earlier calls.
            for (int i2 = 0; i2 < in.length; i2++) {
                sourceBuffer[i2] = in[i2];
            }
            // Resets the converter to the chain input so encoding state from the previous pixel
            // does not carry over. The first stage's path decides whether a Lab input counts as
            // scaled.
            pcsConverter.setSourceSpace(initialColorSpace, transforms_rw.get_Item(0).usesAlternatePath());
            Iterator it = transforms_rw.iterator();
            try {
                while (it.hasNext()) {
                    ProfileTransform cTr = (ProfileTransform) it.next();
                    // Each stage first has its input encoding adjusted to what it expects, then
                    // transforms the buffer in place.
                    pcsConverter.applyTransform(sourceBuffer, cTr);
                    cTr.transformColor(sourceBuffer);
                }
            } finally {
                if (TypeChecks.isAssignableTo(it, IDisposable.class)) {
                    ((IDisposable) it).dispose();
                }
            }
            // Undoes any scaled Lab and converts between XYZ and Lab if the output space asks for
            // it. Other spaces pass unchanged.
            pcsConverter.convertToSpace(sourceBuffer, outputColorSpace);
            // Only the first out.length entries, the last stage's channel count, are returned.
            for (int i3 = 0; i3 < out.length; i3++) {
                out[i3] = sourceBuffer[i3];
            }
        }
    }
}
