/*
 * Shades a segment by sampling a color and scaling its alpha. onReset caches the combined world,
 * view and projection transform; createSnapshot projects the vertex origin with it and carries the
 * world-space normal and the weight coordinates; createResult samples kind at those coordinates.
 */
package com.aspose.slides.internal.curves;

public final class UniformStrokeSegment extends Descriptor {
    private Connector transform = new Connector();
    private float scaleX;
    private float scaleY;

    public UniformStrokeSegment(Bounds descriptor, ElementBase profile, Matrix3 normalMap, int pointCount, float thinScale, float thickScale) {
        super(descriptor, profile, normalMap, pointCount);
        scaleX = thinScale;
        scaleY = thickScale;
    }

    @Override
    public Descriptor.Snapshot createSnapshot(Descriptor.VertexInput local) {
        Descriptor.Snapshot result = new Descriptor.Snapshot();
        transform.transformCoordinate(local.origin.copy()).storeTo(result.origin);
        info.getWorld().transformNormal(local.extent.copy()).copyTo(result.size);
        local.weight.copyTo(result.angle);
        info.getWorld().transformPosition(local.origin.copy()).copy();
        return result;
    }

    @Override
    public Color2 createResult(Descriptor.Snapshot snapshot) {
        Color2 baseColor = new Color2();
        Color2[] arr = {baseColor};
        kind.sample(snapshot.angle.getX(), snapshot.angle.getY(), arr);
        arr[0].copyTo(baseColor);
        // The z component of the world-space normal, via its dot with (0,0,1), is passed with
        // thinScale and thickScale to GeometryUtils2.lerp; the result scales alpha only, leaving
        // the color channels as sampled.
        float mixFactor = GeometryUtils2.lerp(scaleX, scaleY, Vector3F.dot(snapshot.size.copy(), new Vector3F(0.0F, 0.0F, 1.0F)));
        baseColor.setAlpha(baseColor.getAlpha() * mixFactor);
        return baseColor;
    }

    @Override
    protected void onReset() {
        Connector.multiply(Connector.multiply(info.getWorld(), info.getView()), info.getProjection()).copyTo(transform);
    }
}
