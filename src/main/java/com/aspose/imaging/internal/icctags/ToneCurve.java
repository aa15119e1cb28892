/*
 * Base for tone curves. Subclasses implement evaluate and isIdentity, and inverse finds an input
 * for a given output by bisection over that evaluate.
 */
package com.aspose.imaging.internal.icctags;

public abstract class ToneCurve extends IccTag 
{
	protected float[] samples = null;

	public void prepare() {}	
	
	public abstract float evaluate(float val);	

	public float inverse(float val) {
		// Bisection assumes evaluate does not decrease on [0, 1]; targets outside the curve's end
		// values return 0 or 1.
		return bisect(val, 0f, evaluate(0), 1f, evaluate(1));
	}

	public abstract boolean isIdentity();

	private float bisect(float target, float a, float va, float b, float vb) {
    	if (target <= va) return a;
    	if (target >= vb) return b;

		// The interval halves each step, so about 17 steps reach this width from [0, 1].
		if (b - a <= 0.00001) {
        	if (Math.abs(target - va) < Math.abs(vb - target))
            	return a;    // a is closer than b
        	return b;   // b is closer than a
    	}
    
		float test = (a + b) / 2.0F;
		float vc = evaluate(test);
    
		if (target <= vc)
        	return bisect(target, a, va, test, vc);
   
    	return bisect(target, test, vc, b, vb);
	}
	
	public float[] getSamples() {
		return samples;
	}

	public void setSamples(float[] value) {
		samples = value;
	}
}
