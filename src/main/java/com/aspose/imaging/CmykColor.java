package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

@SerializableAttribute
public class CmykColor extends CloneableBase<CmykColor>
{
	/**
	 * A shared, uninitialized instance; getEmpty returns a clone so callers can never change this
	 * template.
	 */
	private final static CmykColor emptyColor = new CmykColor();

	/**
	 * Channels are packed into the low 32 bits as C, M, Y, K from high byte to low byte. For
	 * example C=1, M=2, Y=3, K=4 gives 0x01020304.
	 */
	private final static int cShift = 24;
	private final static int mShift = 16;
	private final static int yShift = 8;
	private final static int kShift = 0;

	/**
	 * False only for the no-argument constructor, so an all-zero color made by fromParams is not
	 * empty.
	 */
	private boolean initialized;
	private long packedValue;

	public CmykColor()
	{
		initialized = false;
		packedValue = 0;
	}

	private CmykColor(long packedValue)	{

		this.packedValue = packedValue;
		this.initialized = true;
	}

	public static CmykColor getEmpty(){
		return emptyColor.Clone();
	}

	public byte getC()	{
		// Java bytes are signed, so a channel above 127 reads back negative; callers mask with
		// 0xff to get 0 to 255.
		return (byte)((packedValue >> cShift) & 0xFF);
	}

	public byte getM()	{
		return (byte)((packedValue >> mShift) & 0xFF);
	}

	public byte getY()	{
		return (byte)((packedValue >> yShift) & 0xFF);
	}

	public byte getK()	{
		return (byte)((packedValue >> kShift) & 0xFF);
	}

	/**
	 * Gets a value indicating whether this <see cref="CmykColor"/> is empty.
	 * 
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Create an empty CMYK color.
	 *   CmykColor emptyColor = CmykColor.getEmpty();
	 * 
     * </code></pre>
	 *
	 * @return True if empty; otherwise, false.
	 */
	public boolean isEmpty(){
		return !this.initialized;
	}

	/**
	 * Creates a new instance of the <see cref="CmykColor"/>struct.
	 * 
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Create a new instance of the CMYK
	 *   CmykColor fromParamsColor = CmykColor.getEmpty();
	 *   CmykColor cmykColor = CmykColor.fromParams(fromParamsColor.getC(),fromParamsColor.getM(),fromParamsColor.getY(),fromParamsColor.getK());
	 * 
     * </code></pre>
	 * 
	 * @param c Amount of cyan
	 * @param m Amount of magenta
	 * @param y Amount of yellow
	 * @param k Amount of black
	 */
	@Deprecated
	public static CmykColor fromParams(int c, int m, int y, int k){

		checkRange(c, "cyan");
		checkRange(m, "magenta");
		checkRange(y, "yellow");
		checkRange(k, "black");

		return new CmykColor(pack(c, m, y, k));
	}


	@Override
	public int hashCode() {
		// The initialized flag is mixed in so that an empty color and an initialized all-zero
		// color hash differently.
		return LongConverter.toHashCode(this.packedValue) ^ BooleanUtils2.toInt(this.initialized);
	}

	private static void checkRange(int value, String paramName)
	{
		// Each channel must fit in one byte, 0 to 255 inclusive; otherwise it would spill into the
		// next channel's bits.
		if (value < 0 || value > 255)
			throw new ArgumentOutOfRangeException(paramName);
	}

	private static long pack(int c, int m, int y, int k)
	{
		// Each value is widened to long before shifting, so C shifted by 24 cannot go negative;
		// the mask keeps only 32 bits.
		return ((((long)c) << cShift)
				| (((long)m) << mShift)
				| (((long)y) << yShift)
				| (((long)k) << kShift)) & 0xFFFFFFFFL;
	}

	/**
	 * Converts array of RGB in int32 to CMYK.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert array of RGB in int32 format to CMYK.
	 *   Color sourceColor = Color.fromArgb(20,60,100);
	 *   CmykColor[] cmykColors = CmykColor.toCmyk(new int[]{sourceColor.toArgb()});
	 * 
     * </code></pre>
	 * 
	 * @param argb RGB arrays in int32
	 * @return CmykColor arrays.
	 */
	@Deprecated
	public static CmykColor[] toCmyk(int[] argb){
		CmykColor[] result = new CmykColor[argb.length];
		for (int i = 0; i < argb.length; i++){
			// Red is taken from the lowest byte and blue from bits 16 to 23, which is the opposite
			// of the usual ARGB layout; the alpha byte is ignored.
			int r = 0xff & argb[i];
			int g = 0xff & (argb[i] >> 8);
			int b = 0xff & (argb[i] >> 16);
			// K is the lowest of the three inverted channels. For example r=20, g=60, b=100 gives
			// K = min(235, 195, 155) = 155.
			int k = MathUtils.min(MathUtils.min(255 - r, 255 - g), 255 - b);
			// When K is 255 (black) the divisor 255-K would be zero, so this branch avoids the
			// division and sets C, M and Y to 0.
			if (k < 255){
				// C is derived from b and Y from r, matching the swapped byte order read above.
				// With b=100 and K=155: C = 255*(155-155)/100 = 0.
				int c = 255 * (255 - b - k) / (255 - k);
				int m = 255 * (255 - g - k) / (255 - k);
				int y = 255 * (255 - r - k) / (255 - k);
				result[i] = fromParams(c, m, y, k);
			}
			else{
				result[i] = fromParams(0, 0, 0, k);
			}
		}

		return result;
	}

	/**
	 * Converts array of CmykColor  to Color
	 * Use toColorIcc method for advance convert using ICC profiles.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert array of CmykColor  to Color objects.
	 *   CmykColor cmykColor1 = CmykColor.fromParams(0,20,40,60);
	 *   CmykColor cmykColor2 = CmykColor.fromParams(40,20,0,60);
	 *   Color[] colors = CmykColor.toColor(new CmykColor[]{cmykColor1,cmykColor2});
	 * 
     * </code></pre>
	 * 
	 * @param cmyk Array of Cmyk colors.
	 * @return Cmyk to Color converted array.
	 */
	@Deprecated
	public static Color[] toColor(CmykColor[] cmyk){
		Color[] result = new Color[cmyk.length];
		for (int i = 0; i < cmyk.length; i++){
			// Each channel is (255-X)*(255-K)/255 with integer division. For example M=20, K=60
			// gives 235*195/255 = 179.
			result[i] = Color.fromArgb(
					(255 - (0xff & cmyk[i].getC())) * (255 - (0xff & cmyk[i].getK())) / 255,
					(255 - (0xff & cmyk[i].getM())) * (255 - (0xff & cmyk[i].getK())) / 255,
					(255 - (0xff & cmyk[i].getY())) * (255 - (0xff & cmyk[i].getK())) / 255);
		}
		return result;
	}

	/**
	 * Converts array of CMYK to int32
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert array of CmykColor elements to int32 format array elements.
	 *   CmykColor cmykColor1 = CmykColor.fromParams(0,20,40,60);
	 *   CmykColor cmykColor2 = CmykColor.fromParams(40,20,0,60);
	 *   int[] colors = CmykColor.toArgb32(new CmykColor[]{cmykColor1,cmykColor2});
	 * 
     * </code></pre>
	 * 
	 * @param cmyk Cmyk array.
	 * @return int32 array.
	 */
	@Deprecated
	public static int[] toArgb32(CmykColor[] cmyk){
		int[] result = new int[cmyk.length];
		for (int i = 0; i < cmyk.length; i++){
			// Alpha is always forced to 255. Without parentheses, the shifts bind tighter than the
			// bitwise OR, so each channel lands in its own byte.
			result[i] =
					(0xff << 24) |
					((255 - (0xff & cmyk[i].getC())) * (255 - (0xff & cmyk[i].getK())) / 255) << 16 |
					((255 - (0xff & cmyk[i].getM())) * (255 - (0xff & cmyk[i].getK())) / 255) << 8 |
					((255 - (0xff & cmyk[i].getY())) * (255 - (0xff & cmyk[i].getK())) / 255);
		}
		return result;
	}

	/**
	 * Converts int32 to Cmyk.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert CMYK on int32
	 *   Color sourceColor = Color.fromArgb(20,60,100);
	 *   CmykColor cmykColor = CmykColor.toCmyk(sourceColor.toArgb());
	 * 
     * </code></pre>
	 * 
	 * @param argb 	Input value of color.
	 * @return 		Cmyk color.
	 */
	@Deprecated
	public static CmykColor toCmyk(int argb){
		int r = 0xff & argb;
		int g = 0xff & (argb >> 8);
		int b = 0xff & (argb >> 16);
		// The same math as the array overload; each byte of argb is read as 0 to 255, so every
		// result stays within 0 to 255.
		int k = MathUtils.min(MathUtils.min(255 - r, 255 - g), 255 - b);
		if (k < 255){
			int c = 255 * (255 - b - k) / (255 - k);
			int m = 255 * (255 - g - k) / (255 - k);
			int y = 255 * (255 - r - k) / (255 - k);
			return fromParams(c, m, y, k);
		}
		return fromParams(0, 0, 0, k);
	}

	/**
	 * Converts CMYK to Color.
	 * Use toColorIcc method for advance convert using ICC profiles.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert CMYK to Color
	 *   CmykColor cmykColor = CmykColor.fromParams(0,20,40,60);
	 *   Color sourceColor = CmykColor.toColor(cmykColor);
	 * 
     * </code></pre>
	 * 
	 * @param cmyk 	Input value of color.
	 * @return 		Color.
	 */
	@Deprecated
	public static Color toColor(CmykColor cmyk){
		return Color.fromArgb(
				(255 - (0xff & cmyk.getC())) * (255 - (0xff & cmyk.getK())) / 255,
				(255 - (0xff & cmyk.getM())) * (255 - (0xff & cmyk.getK())) / 255,
				(255 - (0xff & cmyk.getY())) * (255 - (0xff & cmyk.getK())) / 255);
	}

	/**
	 * Converts CMYK to Color using the built-in ICC profiles.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert CMYK to Color using the built-in ICC profiles.
	 *   CmykColor cmykColor = CmykColor.fromParams(0,20,40,60);
	 *   Color sourceColor = CmykColor.toColorIcc(cmykColor);
	 * 
     * </code></pre>
	 * 
	 * @param cmyk 	Input value of color.
	 * @return 		Color.
	 */
	@Deprecated
	public static Color toColorIcc(CmykColor cmyk){
		// Uses the built-in RSWOP profile as the CMYK source and sRGB as the destination.
		return convertToColor(cmyk.Clone(), IccProfiles.getRswopProfile().getStream(), IccProfiles.getSrgbProfile().getStream());
	}

	/**
	 * Converts array of CMYK to Color using the built-in ICC profiles.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert CMYK to Color using the built-in ICC profiles.
	 *   CmykColor cmykColor1 = CmykColor.fromParams(0,20,40,60);
	 *   CmykColor cmykColor2 = CmykColor.fromParams(50,20,40,70);
	 *   Color[] sourceColors = CmykColor.toColorIcc(new CmykColor[]{cmykColor1, cmykColor2});
	 * 
     * </code></pre>
	 * 
	 * @param cmyk 	Array of CMYK colors.
	 * @return       Color array.
	 */
	@Deprecated
	public static Color[] toColorIcc(CmykColor[] cmyk){
		return convertAllToColors(cmyk, IccProfiles.getRswopProfile().getStream(), IccProfiles.getSrgbProfile().getStream());
	}

	/**
	 * Converts CMYK to Color using color profiles.
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert CMYK to Color with using ICC profiles.
	 *   CmykColor cmykColor = CmykColor.fromParams(0,20,40,60);
	 *   InputStream inputStream = new FileInputStream("temp\icc\JapanColor2001Coated.icc");
	 *   InputStream outputStream = new FileInputStream("temp\icc\sRGB Color Space ProfileApple.icm");
	 *   Color sourceColor = CmykColor.toColorIcc(cmykColor,inputStream,outputStream);
	 * 
     * </code></pre>
	 * 
	 * @param cmyk 	Input value of color.
	 * @param source stream of ICC profile source of CMYK.
	 * @param destination stream of ICC profile destination RGB
	 * @return 		Color.
	 */
	@Deprecated
	public static Color[] toColorIcc(CmykColor[] cmyk, InputStream source, InputStream destination){
		return convertAllToColors(cmyk, com.aspose.imaging.system.io.Stream.fromJava(source), com.aspose.imaging.system.io.Stream.fromJava(destination));
	}

	/**
	 * Converts CMYK to Color using color profiles.
	 *
	 * @param cmyk 	Input value of color.
	 * @param source stream of ICC profile source of CMYK.
	 * @param destination stream of ICC profile destination RGB
	 * @return 		Color.
	 */
	public static Color[] convertAllToColors(CmykColor[] cmyk, Stream source, Stream destination){
		// A new transform is built for each call, then reused for every element of the array.
		com.aspose.imaging.internal.color.ColorTransform colorTransform = new com.aspose.imaging.internal.color.ColorTransform(source, destination);
		// The buffers are reused across iterations; each value is overwritten before use, so
		// nothing carries over between colors.
		double[] colors = new double[3];
		double[] cmykColors = new double[4];

		Color[] result = new Color[cmyk.length];
		for (int i = 0; i < cmyk.length; i++){
			long value = cmyk[i].toValue();
			// Each channel is scaled to 0.0 to 1.0 for the transform. For example a byte of 51
			// becomes 0.2.
			cmykColors[0] = ((value >> cShift) & 0xFF) / 255.0;
			cmykColors[1] = ((value >> mShift) & 0xFF) / 255.0;
			cmykColors[2] = ((value >> yShift) & 0xFF) / 255.0;
			cmykColors[3] = ((value >> kShift) & 0xFF) / 255.0;

			colorTransform.transform(cmykColors, colors);

			// The transform output is scaled back to 0 to 255 and converted to a byte; the 0xFF
			// mask turns the signed byte into an unsigned int.
			int r = ValueConverter.toUnsignedByte(colors[0] * 255.0) & 0xFF;
			int g = ValueConverter.toUnsignedByte(colors[1] * 255.0) & 0xFF;
			int b = ValueConverter.toUnsignedByte(colors[2] * 255.0) & 0xFF;

			result[i] = Color.fromArgb(r, g, b);
		}
		return result;
	}


	/**
	 * Converts CMYK to Color using color profiles.
	 * 
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Convert CMYK to Color with using ICC profiles.
	 *    InputStream inputStream = new FileInputStream("temp\icc\JapanColor2001Coated.icc");
	 *    InputStream outputStream = new FileInputStream("temp\icc\sRGB Color Space ProfileApple.icm");
	 *    CmykColor cmykColor = CmykColor.fromParams(0,20,40,60);
	 *    Color sourceColor = CmykColor.toColorIcc(cmykColor,inputStream,outputStream);
	 * 
     * </code></pre>
	 * 
	 * @param cmyk 	Input value of color.
	 * @param source stream of ICC profile source of CMYK.
	 * @param destination stream of ICC profile destination RGB
	 * @return 		Color.
	 */
	@Deprecated
	public static Color toColorIcc(CmykColor cmyk, InputStream source, InputStream destination){
		return convertToColor(cmyk, com.aspose.imaging.system.io.Stream.fromJava(source), com.aspose.imaging.system.io.Stream.fromJava(destination));
	}

	/**
	 * Converts CMYK to Color using color profiles.
	 *
	 * @param cmyk 	Input value of color.
	 * @param source stream of ICC profile source of CMYK.
	 * @param destination stream of ICC profile destination RGB
	 * @return 		Color.
	 */
	public static Color convertToColor(CmykColor cmyk, Stream source, Stream destination){
		com.aspose.imaging.internal.color.ColorTransform colorTransform = new com.aspose.imaging.internal.color.ColorTransform(source, destination);
		double[] colors = new double[3];
		double[] cmykColors = new double[4];
		// An empty color has a packed value of 0, so it converts the same way as C=M=Y=K=0.
		long value = cmyk.toValue();

		cmykColors[0] = ((value >> cShift) & 0xFF) / 255.0;
		cmykColors[1] = ((value >> mShift) & 0xFF) / 255.0;
		cmykColors[2] = ((value >> yShift) & 0xFF) / 255.0;
		cmykColors[3] = ((value >> kShift) & 0xFF) / 255.0;

		colorTransform.transform(cmykColors, colors);

		int r = ValueConverter.toUnsignedByte(colors[0] * 255.0) & 0xFF;
		int g = ValueConverter.toUnsignedByte(colors[1] * 255.0) & 0xFF;
		int b = ValueConverter.toUnsignedByte(colors[2] * 255.0) & 0xFF;

		return Color.fromArgb(r, g, b);
	}

	public long toValue()
	{
		return this.packedValue;
	}

	@Override
	public void CloneTo(CmykColor cloneTo) {
		// Both fields are copied so that a clone keeps the empty or initialized state and the
		// channel values.
		cloneTo.initialized = this.initialized;
		cloneTo.packedValue = this.packedValue;
	}

	@Override
	public CmykColor Clone() {
		CmykColor value = new CmykColor();
		CloneTo(value);
		return value;
	}

	private boolean equalsState(CmykColor other) {

		// The flag is compared too, so an empty color never equals an initialized all-zero one,
		// matching hashCode.
		return	other.initialized == this.initialized &&
				other.packedValue == this.packedValue;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof CmykColor)) return false;
		return equalsState((CmykColor) obj);
	}

	public static boolean isEquals(CmykColor left, CmykColor right) {

		// left must not be null, or this throws NullPointerException; right may be null and then
		// gives false.
		return left.equals(right);
	}
}
