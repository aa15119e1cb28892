package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;

public class SolidColorBlock extends ResourceBase {
	private ClassId classId;
	private String name;

	public static final int TYPE_ID = 0x536F436F;

	private Color color = new Color();

	public SolidColorBlock() {
		name = new String(new char[] { '\u0000' });
		classId = new ClassId("null");
	}

	public final Color getColor() {
		return color.Clone();
	}

	public final void setColor(Color value) {
		color = value.Clone();
	}

	@Override
	public int getSignature() {
		return 0x3842494D;
	}

	@Override
	public int getId() {
		return TYPE_ID;
	}

	@Override
	public int getLength() {
		return 112;
	}

	@Override
	public int getVersion() {
		return 6;
	}

	@Override
	public void writeTo(StreamContainer stream, int version) {
		writeTo(stream);

		long endPosition = stream.getPosition();
		stream.write(BigEndianReader.toBytes(16));
		StringCodec.writeString(stream, name);
		classId.write(stream);
		stream.write(BigEndianReader.toBytes(1));

		Color rgb = getColor();
		EffectDescriptors.createRgbColor(rgb.getR(), rgb.getG(), rgb.getB()).write(stream);

		PaddingUtils.writePadding(stream, endPosition);
	}

	public final void setNameAndClassId(String name, ClassId classId) {
		this.name = name;
		this.classId = classId;
	}
}
