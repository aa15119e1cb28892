/*
 * Shades a segment with ambient, diffuse and specular terms taken from bounds. onReset caches the
 * world-view-projection transform and the inverted view's translation as origin. createSnapshot
 * projects the vertex, stores its world-space normal and weight, and stores in scale the unit
 * vector from the vertex's world position toward origin. createResult samples a base color,
 * multiplies it by the lit color and adds the specular color.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.ms.System.MathHelper;

public final class VariableWidthSegment extends Descriptor {
    private Connector transform = new Connector();
    private Vector3F origin = new Vector3F();

    public VariableWidthSegment(Bounds descriptor, ElementBase profile, Matrix3 normalMap, int pointCount) {
        super(descriptor, profile, normalMap, pointCount);
    }

    @Override
    public Descriptor.Snapshot createSnapshot(Descriptor.VertexInput local) {
        Descriptor.Snapshot result = new Descriptor.Snapshot();
        transform.transformCoordinate(local.origin.copy()).storeTo(result.origin);
        info.getWorld().transformNormal(local.extent.copy()).copyTo(result.size);
        local.weight.copyTo(result.angle);
        Vector3F worldNormal = info.getWorld().transformPosition(local.origin.copy()).copy();
        // origin minus the world position, normalized, points from the vertex toward origin;
        // createResult uses it in the specular term.
        Vector3F.subtract(origin, worldNormal).normalize().copyTo(result.scale);
        return result;
    }

    @Override
    public Color2 createResult(Descriptor.Snapshot snapshot) {
        Color2 baseColor = new Color2();
        Color2[] arr = {baseColor};
        kind.sample(snapshot.angle.getX(), snapshot.angle.getY(), arr);
        arr[0].copyTo(baseColor);

        Vector3F front = Vector3F.negate(bounds.getDirection()).copy();
        // factor is the normal's dot with the reversed light direction, clamped to 0..1; at 0
        // neither diffuse nor specular is added and the base color is multiplied by ambient alone.
        float factor = GeometryUtils2.clamp01(Vector3F.dot(snapshot.size.copy(), front.copy()));

        Vector3F finalColor = bounds.getAmbient().copy();
        Vector3F specColor = new Vector3F(0.0F);

        if (factor > 0.0F) {
            Vector3F.add(finalColor, Vector3F.multiply(bounds.getDiffuse(), factor)).copyTo(finalColor);
            GeometryUtils2.clampVector3(finalColor.copy()).copyTo(finalColor);
            // 2·factor·normal minus front matches the reflection formula 2(N·L)N − L when the
            // normal has unit length. Its clamped dot with the toward-origin vector is raised to
            // shininess: with shininess 8, a dot of 0.5 gives 1/256 of the specular color.
            Vector3F specDir = Vector3F.subtract(Vector3F.multiply(snapshot.size, 2.0F * factor), front).normalize().copy();
            Vector3F.multiply(bounds.getSpecular(),
                    (float) MathHelper.pow(GeometryUtils2.clamp01(Vector3F.dot(specDir.copy(), snapshot.scale.copy())), bounds.getShininess()))
                    .copyTo(specColor);
        }
        // The specular term is added after the base color is multiplied by the lit color, and the
        // sum is clamped.
        return Color2.add(Color2.multiply(baseColor, finalColor), specColor).clamp();
    }

    @Override
    protected void onReset() {
        Connector.multiply(Connector.multiply(info.getWorld(), info.getView()), info.getProjection()).copyTo(transform);
        info.getView().invert().getTranslation().copyTo(origin);
    }
}
