/*
 * Holds mutable effective camera settings, where -1 marks an unset type and NaN an unset field of
 * view or zoom. update first copies another instance and then overlays a Camera on it. getRotation
 * hands out copies so callers cannot change the stored array.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.ObjectExt;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

final class CameraEffectiveData extends EffectData<Camera, CameraEffectiveData> implements ICameraEffectiveData
{
	/**
	 * Stays -1 until a camera with a set type is loaded.
	 */
	private int cameraType;
	private float fieldOfViewAngle;
	private float zoom;
	private float[] rotation;

	CameraEffectiveData()
	{
		this.fieldOfViewAngle = Float.NaN;
		this.zoom = Float.NaN;
		this.cameraType = -1;
		this.rotation = new float[]{0,0,0};
	}

	final void reset()
	{
		this.fieldOfViewAngle = Float.NaN;
		this.zoom = Float.NaN;
		this.cameraType = -1;
		// Resets the rotation in place.
		if (this.rotation != null)
		{
			this.rotation[0] =  0;
			this.rotation[1] =  0;
			this.rotation[2] = 0;
		}
	}

	@Override
	public final int getCameraType()
	{
		return this.cameraType;
	}

	@Override
	public final float getFieldOfViewAngle()
	{
		return this.fieldOfViewAngle;
	}

	@Override
	public final float getZoom()
	{
		return this.zoom;
	}

	@Override
	public final float[] getRotation()
	{
		return this.rotation != null ? ObjectExt.cast(ArrayHolder.wrap(this.rotation).deepClone(), float[].class) : null;
	}

	final void copyFrom(EffectData2 copy)
	{
		// The argument must be a CameraEffectiveData, otherwise the cast throws
		// ClassCastException.
		CameraEffectiveData domData = (CameraEffectiveData)copy;
		this.cameraType = domData.cameraType;
		this.fieldOfViewAngle = domData.fieldOfViewAngle;
		this.zoom = domData.zoom;
		// The rotation array is copied, not shared with the source.
		this.rotation = domData.rotation != null ? domData.rotation.clone() : null;
	}

	@Override
	void update(EffectData2 copy, Camera placeholder)
	{
		// The order matters: values loaded from the placeholder override the copied ones.
		copyFrom(copy);
		loadFrom(placeholder);
	}

	final void loadFrom(Camera camera)
	{
		// A camera type of -1 leaves every value unchanged; otherwise a NaN field of view or zoom
		// keeps the current value, while the rotation is always replaced.
		if (camera.getCameraType() != -1)
		{
			this.cameraType = camera.getCameraType();
			if (!ObjectHelper.isEqual(camera.getFieldOfViewAngle(), Float.NaN))
				this.fieldOfViewAngle = camera.getFieldOfViewAngle();
			if (!ObjectHelper.isEqual(camera.getZoom(), Float.NaN))
				this.zoom = camera.getZoom();
			this.rotation = camera.getRotation();
		}
	}

	@Override
	boolean isEqualTo(CameraEffectiveData camera)
	{
		if (camera == null)
		{
			return false;
		}

		boolean areEqual = CommonUtils.floatArraysEqual(this.rotation, camera.rotation);

		// All four values must match for the data to be equal; a null argument gives false.
		return this.cameraType == camera.cameraType
				&& CommonUtils.floatsEqual(this.fieldOfViewAngle, camera.fieldOfViewAngle)
				&& CommonUtils.floatsEqual(this.zoom, camera.zoom)
				&& areEqual;
	}
}
