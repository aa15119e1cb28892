package com.aspose.slides;

/**
 * 3D camera settings for a chart. Each change bumps a version counter so callers can see that the
 * settings are stale.
 */
class ChartCamera implements ICamera, IDomContainer {
	private float fieldOfViewAngle;
	private float zoom;
	private int cameraType;
	private float[] rotation = null;
	private final CameraChangeNotifier changeNotifier;
	private ParentContainer parent;
	private IPresentationComponent presentationComponent;
	private long version;

	// Initializes a new instance of the ChartCamera class.
	/// <param name="parent">Parent container</param>
	/// <param name="changeNotifier">Camera change notifier</param>
	ChartCamera(ParentContainer parent, CameraChangeNotifier changeNotifier) {
		this.parent = parent;

		// New cameras start from the shared default; rotation is a copy of its array, not the
		// array itself.
		fieldOfViewAngle = defaultCamera.getFieldOfViewAngle();
		zoom = defaultCamera.getZoom();
		cameraType = defaultCamera.getCameraType();
		rotation = defaultCamera.getRotation();

		this.changeNotifier = changeNotifier;
	}

	// Only for default camera object!!!
	/// <summary>
	/// Initializes a new instance of the ChartCamera class.
	/// </summary>
	ChartCamera() {
		// NaN and -1 stand for unset values in the default camera.
		fieldOfViewAngle = Float.NaN;
		zoom = Float.NaN;
		cameraType = -1;
		rotation = null;
		changeNotifier = new CameraChangeNotifier(this);
	}

	/// <summary>
	/// Gets or sets type of the camera
	/// </summary>
	@Override
	public final int getCameraType() {
		return cameraType;
	}

	@Override
	public final void setCameraType(int value) {
		cameraType = value;
		// Only the camera type also notifies listeners; field of view, zoom and rotation only bump
		// the version.
		getChangeNotifier().notifyChanged(true);
		incrementVersion();
	}

	/// <summary>
	/// Gets or sets field of view angle
	/// </summary>
	@Override
	public final float getFieldOfViewAngle() {
		return fieldOfViewAngle;
	}

	@Override
	public final void setFieldOfViewAngle(float value) {
		fieldOfViewAngle = value;
		incrementVersion();
	}

	/// <summary>
	/// Gets or sets zoom value
	/// </summary>
	@Override
	public final float getZoom() {
		return zoom;
	}

	@Override
	public final void setZoom(float value) {
		zoom = value;
		incrementVersion();
	}

	/// <summary>
	/// Sets rotation values
	/// </summary>
	/// 
	/// <param name="latitude">Latitude</param>
	/// <param name="longitude">Longitude</param>
	/// <param name="revolution">Revolution</param>
	@Override
	public final void setRotation(float latitude, float longitude, float revolution) {
		// A NaN in any of the three angles makes the sum NaN, which clears the rotation to null.
		if (!com.aspose.slides.ms.System.FloatHelper.isNaN(latitude + longitude + revolution)) {
			// The existing array is reused, so a reference taken from getRotationValues sees the
			// new angles.
			if (rotation == null)
				rotation = new float[3];
			rotation[0] = latitude;
			rotation[1] = longitude;
			rotation[2] = revolution;
		} else
			rotation = null;
		incrementVersion();
	}

	/// <summary>
	/// Gets rotation values
	/// </summary>
	/// <returns>Copy of rotation values array</returns>
	@Override
	public final float[] getRotation() {
		// Callers get a copy so they cannot alter the stored angles.
		return rotation != null ? (float[]) rotation.clone() : null;
	}

	final CameraChangeNotifier getChangeNotifier() {
		return changeNotifier;
	}

	/**
	 * Returns the stored array itself, for internal comparisons without copying.
	 */
	final float[] getRotationValues() {
		return rotation;
	}

	final void copyFromCamera(ICamera camera) {
		rotation = camera.getRotation();
		// Going through setCameraType fires the change notification; with the final increment the
		// version rises by two.
		setCameraType(camera.getCameraType());
		fieldOfViewAngle = camera.getFieldOfViewAngle();
		zoom = camera.getZoom();
		incrementVersion();
	}

	final void copyFromEffectiveData(ICameraEffectiveData camera) {
		rotation = camera.getRotation();
		setCameraType(camera.getCameraType());
		fieldOfViewAngle = camera.getFieldOfViewAngle();
		zoom = camera.getZoom();
		incrementVersion();
	}

	static final ChartCamera defaultCamera = new ChartCamera();

	/// <summary>
	/// Gets object version
	/// </summary>
	@Override
	public final long getVersion() {
		return version;
	}

	private void incrementVersion() {
		++version;
	}

	/// <summary>
	/// Get parent container
	/// </summary>
	@Override
	public final ParentContainer getParent_Immediate() {
		return parent;
	}

	/// <summary>
	/// Get PresentationComponent
	/// </summary>
	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		// The resolved component is cached; while it stays null, every call resolves it again.
		if (presentationComponent == null) {
			IPresentationComponent[] components = { presentationComponent };
			ParentResolver.resolve(IPresentationComponent.class, parent, components);
			presentationComponent = components[0];
		}
		return presentationComponent;
	}

	@Override
	public boolean equals(Object obj) {
		// A non-camera argument falls back to reference equality.
		ICamera c = (ICamera) com.aspose.slides.internal.operators.Operators.tryCast(obj, ICamera.class);
		if (c == null)
			return super.equals(obj);

		float[] cameraRotation = null;
		if (com.aspose.slides.internal.operators.Operators.isInstanceOf(c, Camera.class)) {
			Camera cd = (Camera) c;
			cameraRotation = cd.getRotationValues();
		} else {
			// Any camera other than Camera is cast to ChartCamera, so another ICamera type throws
			// ClassCastException.
			ChartCamera cd = (ChartCamera) c;
			cameraRotation = cd.getRotationValues();
		}

		if ((rotation == null && cameraRotation != null) || (rotation != null && cameraRotation == null))
			return false;

		if ((rotation != null) && (cameraRotation != null)) {
			if (rotation.length != cameraRotation.length)
				return false;

			for (int i = 0; i < rotation.length; i++)
				if (rotation[i] != cameraRotation[i])
					return false;
		}

		// NaN counts as equal to NaN, so two default-valued cameras compare equal.
		boolean scalarPropertiesIsEquals =
				com.aspose.slides.ms.System.SingleHelper.equals(fieldOfViewAngle, c.getFieldOfViewAngle())
				&& com.aspose.slides.ms.System.SingleHelper.equals(zoom, c.getZoom())
				&& (cameraType == c.getCameraType());

		return scalarPropertiesIsEquals;
	}

	@Override
	public int hashCode() {
		// A constant hash keeps equal cameras in one bucket, since the fields can change after
		// insertion.
		return 23456;
	}
}
