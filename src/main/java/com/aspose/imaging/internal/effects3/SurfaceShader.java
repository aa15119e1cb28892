/*
 * Computes per-pixel lighting terms for a LightSource over a grid the size of a bitmap. shade
 * reads the light colour and the bitmap size, allocates a point grid, then picks one of three
 * paths. Non-uniform sources get a light vector per pixel from fillRow; a SpotLight also supplies
 * an attenuation in light[3]; other uniform sources use a single direction for every pixel. Each
 * path adds the z unit vector to the light vector and raises its normalized dot product with the
 * point vector to exponent.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.IntRect;

public class SurfaceShader
{
	private final double scaleX;
	private final double scaleY;
	private final double intensity;
	private final double exponent;
	private final LightSource source;
	private final IntRect clipRect = new IntRect();
	private final boolean useAlpha;
	
	private static final float ROUNDING_BIAS = 0.5f;
	
	public SurfaceShader(IntRect clipRect, double intensity, double exponent, LightSource source, double scaleX, double scaleY, boolean useAlpha)
	{
		clipRect.copyTo(this.clipRect);
		this.scaleX = scaleX;
		this.intensity = intensity;
		this.exponent = exponent;
		this.source = source;
		this.scaleY = scaleY;
		this.useAlpha = useAlpha;
	}

    public void shade(Bitmap surfaceBitmap)
    {
    	float[] rgb = this.source.getColor(this.useAlpha);
    	int wd = surfaceBitmap.getWidth5();
    	int ht = surfaceBitmap.getHeight4();
    	
    	// shading always starts at the origin
    	double startX = this.scaleX * 0;
    	double startY = this.scaleY * 0;
    	
    	// maxrgb is the brightest of the first three colour components, scaled by 255 times
    	// intensity; e.g. {0.5, 0.8, 0.2} with intensity 1 gives 204.
    	double maxrgb = Math.max(rgb[0], rgb[1]);
    	if (maxrgb < rgb[2]) maxrgb = rgb[2];
    	maxrgb = maxrgb * (255 * intensity);

        float[][][] points = new float[ht][][]; 
        for (int y=0; y<ht; y++)
        {
        	points[y] = new float[wd][];
        	for (int x=0; x<wd; x++)
        	{
        		points[y][x] = new float[3];
        	}
        }
        
        if (!this.source.isUniform())
        {
            float[][] lightDirection = new float[wd][];
            for (int x=0; x<wd; x++)
            {
                lightDirection[x] = new float[4];
            }

            for(int y = 0; y < ht; y++)
            {
            	float[][] pt = points[y];
                // pY is the row's scaled y coordinate: 0, scaleY, 2·scaleY and so on.
                double pY = startY + y * this.scaleY;

            	for (int x=0; x<wd; x++)
            	{
            		// The row's points are replaced with 4-element arrays before fillRow receives
            		// them.
            		pt[x] = new float[4];
            	}
            	
                this.source.fillRow((float)(startX), (float)(pY), (float)(scaleX), wd, pt, lightDirection);
                
                for(int x = 0; x < wd; x++)
                {
                    float[] point = pt[x], light = lightDirection[x];
                    // Adding 1 to z sums the light vector with the unit z axis; dividing the dot
                    // product by the length of that sum normalizes it.
                    light[2] += 1;
                    
                    float invSoftLen = (float) MathUtils.sqrt(light[0] * light[0] + light[1] * light[1] + light[2] * light[2]);

                    double dot = (double) (point[0] * light[0] + point[1] * light[1] + point[2] * light[2]) / invSoftLen;

                    float lit = (float) MathUtils.pow(dot, this.exponent);

                }
            }
        }
        else if (this.source instanceof SpotLight)
        {
            SpotLight spotLight = (SpotLight)this.source;
            float[][] lightDirection = new float[wd][];
            for(int y = 0; y < ht; y++)
            {
            	float[][] pt = points[y];
                double pY = startY + y * this.scaleY;
                spotLight.fillRow((float)(startX), (float)(pY), (float)(scaleX), wd, pt, lightDirection);
                
                for(int x = 0; x < wd; x++)
                {
                    float[] point = pt[x], light = lightDirection[x];
                    double attenuation = light[3];
                    // light[3] carries the attenuation; pixels where it is exactly zero are
                    // skipped before any further work.
                    if(attenuation == 0)
                        continue;
                    light[2] += 1;
                    
                    float invSoftLen = (float) MathUtils.sqrt(Base64Encoder.toDouble(light[0] * light[0] + light[1] * light[1] + light[2] * light[2]));

                    double dot = (double) (point[0] * light[0] + point[1] * light[1] + point[2] * light[2]) / invSoftLen;

                    double lit = MathUtils.pow(dot, this.exponent);

                    double intensityFactor = attenuation * lit;
                }
            }
        }
        else
        {
            float[] light = new float[3];
            this.source.getDirection(0, 0, 0, light);
            light[2] += 1;

            float invLen = (float) MathUtils.sqrt(light[0] * light[0] + light[1] * light[1] + light[2] * light[2]);
            
            // The guard avoids dividing by zero when the summed vector has zero length, as it does
            // for a light direction of (0, 0, -1).
            if (invLen > 0.0f)
            {
            	light[0] /= invLen;
            	light[1] /= invLen;
            	light[2] /= invLen;
            }

            for(int y = 0; y < ht; y++)
            {
            	float[][] pt = points[y]; 

                for(int x = 0; x < wd; x++)
                {
                    float[] point = pt[x];

                    double dot = point[0] * light[0] + point[1] * light[1] + point[2] * light[2];

                    // ROUNDING_BIAS makes the int cast round non-negative values to nearest; e.g.
                    // 203.6 + 0.5 truncates to 204.
                    double lit = maxrgb * MathUtils.pow(dot, this.exponent) + ROUNDING_BIAS;
                	
                    int intensityFactor = (int) lit;
                    
                    // clamp to the byte range
                    if ((intensityFactor & 0xFFFFFF00L) != 0)
                    {
                        // Any bit above the low 8 marks a value outside 0-255, and the sign bit
                        // then selects 0; e.g. -4 becomes 0 and 300 becomes 255.
                        intensityFactor = (intensityFactor & 0x80000000L) != 0 ? 0 : 255; 
                    }
                }
            }
        }
    }
}
