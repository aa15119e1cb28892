/*
 * Chains ICC profiles into a pipeline that converts one pixel at a time. Each added profile
 * becomes a ColorTransform, and the direction alternates: with two profiles, the first maps its
 * colour space to its connection space and the second maps from connection space back to its own
 * colour space. addProfile checks that each stage's source matches the previous stage's target and
 * sizes the input, output and work buffers. transform then pushes a pixel through every stage in
 * order, so all profiles must be added first; every call on the instance shares the same buffers.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class IccTransform
{
	/**
	 * True while the next added profile runs from colour space to connection space; flipped after
	 * each profile is added.
	 */
	private boolean forward;
	private int renderingIntent;
	private ArrayList transforms;
	/**
	 * Carries the pixel between stages; grown to the larger of the input and output channel counts
	 * and never shrunk.
	 */
	private float[] workBuffer;
	private float[] inputBuffer, outputBuffer;

	public IccTransform()
	{
		this(true, 1061109567);
	}

	public IccTransform(boolean aSource, int renderingIntent)
	{
		forward = aSource;
		this.renderingIntent = renderingIntent;
		transforms = new ArrayList();
		workBuffer = new float[3];
		inputBuffer = new float[3];
		outputBuffer = new float[3];
	}

	public IccTransform(Stream2 stream1, Stream2 stream2)
	{
		this(true, 1061109567);
		loadProfile(stream1);
		loadProfile(stream2);
	}

	public void loadProfile(Stream2 stream)
	{
		if (stream == null) throw new ArgumentNullException("stream");
		IccProfile profile = new IccProfile();
		profile.load(stream);
		addProfile(profile);
		// The profile is closed once its transform has been built.
		profile.close();
	}

	public void addProfile(IccProfile profile)
	{
		if (profile == null) throw new ArgumentNullException("profile");

		int type = profile.getHeader().profileClass;
		// Only three profile class signatures are accepted; any other class raises
		// NotSupportedException naming that class.
		if (type != 1935896178 && type != 1835955314 && type != 1886549106)
		{
			throw new NotSupportedException(StringUtil.format("Type of profile {0} is not supported", IccHelper.getProfileClassName(type)));
		}
		int source;
		int target;
		if (forward)
		{
			source = profile.getHeader().colorSpace;
			target = profile.getHeader().connectionSpace;
		}
		else
		{
			source = profile.getHeader().connectionSpace;
			target = profile.getHeader().colorSpace;
		}
		// 1061109567 marks a rendering intent that has not been set yet
		if (renderingIntent == 1061109567)
		{
			// Only a forward stage takes the intent from the profile header; a backward stage, or
			// a header that also leaves it unset, falls back to intent 0. Once set, the intent is
			// reused for every later profile.
			if (forward)
			{
				renderingIntent = profile.getHeader().renderingIntent;
			}
			if (renderingIntent == 1061109567)
			{
				renderingIntent = 0;
			}
		}
		if (transforms.size() > 0 && !IccHelper.isCompatibleSpace(((ColorTransform)transforms.get_Item(transforms.size() - 1)).getTargetSignature(), source))
			throw new ProfileException();

		ColorTransform ct;

		// The input size follows only the first profile's source space, while the output buffer is
		// resized for every profile and so ends up matching the last stage's target.
		if (transforms.size() == 0 && inputBuffer.length != TypeChecks.toInt(Byte.valueOf(IccHelper.getChannelCount(source)), 6))
			inputBuffer = new float[IccHelper.getChannelCount(source)];
		if (outputBuffer.length != TypeChecks.toInt(Byte.valueOf(IccHelper.getChannelCount(target)), 6))
			outputBuffer = new float[IccHelper.getChannelCount(target)];
		if (workBuffer.length < MathHelper.max(inputBuffer.length, outputBuffer.length))
			workBuffer = new float[MathHelper.max(inputBuffer.length, outputBuffer.length)];
		ct = ColorTransform.create(profile, forward, renderingIntent);
		ct.prepareMatrix();
		transforms.addItem(ct);
		forward = !forward;
	}

	public void transform(float[] srcPixel, float[] dstPixel)
	{
		if (srcPixel == null) throw new ArgumentNullException("srcPixel");
		if (dstPixel == null) throw new ArgumentNullException("dstPixel");
		if (this.transforms.size() == 0)
		{
			// With no profiles the pixel is copied unchanged, so dstPixel must be at least as long
			// as srcPixel.
			for (int ch = 0; ch < srcPixel.length; ch++)
				dstPixel[ch] = srcPixel[ch];
			return;
		}
		if (srcPixel.length != inputBuffer.length) throw new ArrayLengthException();
		if (dstPixel.length != outputBuffer.length) throw new ArrayLengthException();
		for (int ch = 0; ch < srcPixel.length; ++ch)
			workBuffer[ch] = srcPixel[ch];
		ColorTransform prev = null;
		// Each stage first converts the work buffer from the previous stage's space to its own,
		// with prev null for the first stage, and then applies its curves.
		for (ColorTransform ct : (Iterable<ColorTransform>)transforms)
		{
			ColorConversions.convertPixels(workBuffer, prev, ct);
			ct.applyCurve(workBuffer);
			prev = ct;
		}
		// The last stage decides the final encoding.
		ColorConversions.encodeIfNeeded(workBuffer, prev);
		for (int ch = 0; ch < dstPixel.length; ch++)
			dstPixel[ch] = workBuffer[ch];
	}

	public void transform(double[] srcPixel, double[] dstPixel)
	{
		if (srcPixel == null) throw new ArgumentNullException("srcPixel");
		if (dstPixel == null) throw new ArgumentNullException("dstPixel");

		if (transforms.size() == 0)
		{
			for (int ch = 0; ch < srcPixel.length; ch++)
				dstPixel[ch] = srcPixel[ch];
			return;
		}
		if (srcPixel.length != inputBuffer.length) throw new ArrayLengthException();
		if (dstPixel.length != outputBuffer.length) throw new ArrayLengthException();
		// Values are narrowed to float in the instance buffers, whose lengths match the checks
		// above, and then passed to the float overload.
		for (int ch = 0; ch < srcPixel.length; ch++)
			inputBuffer[ch] = (float)srcPixel[ch];
		transform(inputBuffer, outputBuffer);
		for (int ch = 0; ch < dstPixel.length; ch++)
			dstPixel[ch] = outputBuffer[ch];
	}

	public int getOutputChannels()
	{
		return outputBuffer.length;
	}
}
