/*
 * Holds fixed curve presets as static nested classes, each with two factory methods: one returns
 * control points as (x, y) pairs, the other a boolean array. Every preset starts at (0, 0) and its
 * last point has x = 1, while the final y varies, for example 0.34 in LongEaseCurve and 0.01 in
 * GotoEaseCurve. Each call builds new arrays, so a caller can change what it gets without
 * affecting later calls.
 */
package com.aspose.slides.internal.curves;

public class CurvePresets {
	
	public static class LongEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Twelve points: y climbs to 1 at x = 0.16, then falls back and levels at 0.34, so
			// this curve does not end at y = 1.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.01F, 0.28F), new Vector2F(0.05F, 0.64F), new Vector2F(0.11F, 0.92F), new Vector2F(0.14F, 0.99F), new Vector2F(0.16F, 1F), new Vector2F(0.19F, 0.98F), new Vector2F(0.31F, 0.77F), new Vector2F(0.51F, 0.53F), new Vector2F(0.71F, 0.39F), new Vector2F(0.84F, 0.34F), new Vector2F(1F, 0.34F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			// Twelve flags, one per control point, none of them cleared.
			return new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true };
		}
	}
	
	public static class GotoEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Eleven points that rise to y = 1, hold it from x = 0.26 to 0.6, then drop almost
			// back to 0, ending at (1, 0.01).
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.01F, 0.16F), new Vector2F(0.15F, 0.87F), new Vector2F(0.2F, 0.95F), new Vector2F(0.26F, 1F), new Vector2F(0.6F, 1F), new Vector2F(0.67F, 0.96F), new Vector2F(0.72F, 0.87F), new Vector2F(0.87F, 0.16F), new Vector2F(0.91F, 0.05F), new Vector2F(1F, 0.01F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			return new boolean[] { true, true, true, true, true, true, true, true, true, true, true };
		}
	}
	
	public static class ElseEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Ten points; y rises steadily to 0.92 by x = 0.91 and reaches 1 only at the last
			// point.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.02F, 0.16F), new Vector2F(0.08F, 0.35F), new Vector2F(0.22F, 0.58F), new Vector2F(0.39F, 0.77F), new Vector2F(0.52F, 0.88F), new Vector2F(0.67F, 0.91F), new Vector2F(0.91F, 0.92F), new Vector2F(0.94F, 0.99F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			// Ten flags for the ten points; index 7 is cleared, which is the entry for the point
			// (0.91, 0.92).
			return new boolean[] { true, true, true, true, true, true, true, false, true, true };
		}
	}
	
	public static class CharEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Eleven points peaking at (0.51, 1) and then easing down to 0.65 at x = 1.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.01F, 0.2F), new Vector2F(0.07F, 0.47F), new Vector2F(0.17F, 0.69F), new Vector2F(0.29F, 0.84F), new Vector2F(0.4F, 0.95F), new Vector2F(0.51F, 1F), new Vector2F(0.62F, 0.87F), new Vector2F(0.76F, 0.72F), new Vector2F(0.87F, 0.67F), new Vector2F(1F, 0.65F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			// Index 6 is cleared, the entry for the peak (0.51, 1).
			return new boolean[] { true, true, true, true, true, true, false, true, true, true, true };
		}
	}
	
	public static class CaseEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Twelve points with a flat top at y = 1 from x = 0.21 to 0.66, ending lower at 0.84.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.01F, 0.13F), new Vector2F(0.02F, 0.17F), new Vector2F(0.17F, 0.93F), new Vector2F(0.18F, 0.97F), new Vector2F(0.21F, 1F), new Vector2F(0.24F, 1F), new Vector2F(0.66F, 1F), new Vector2F(0.69F, 0.93F), new Vector2F(0.77F, 0.88F), new Vector2F(0.88F, 0.84F), new Vector2F(1F, 0.84F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			// Index 7 is cleared, the entry for (0.66, 1), the last point of the flat top.
			return new boolean[] { true, true, true, true, true, true, true, false, true, true, true, true };
		}
	}
	
	public static class ByteWaveCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Twenty-two points whose x runs backwards from 0.56 to 0.5 and again from 0.96 down
			// to 0.85, so the path loops back on itself and y is not a function of x here.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.02F, 0.19F), new Vector2F(0.09F, 0.45F), new Vector2F(0.2F, 0.68F), new Vector2F(0.32F, 0.82F), new Vector2F(0.45F, 0.9F), new Vector2F(0.55F, 0.93F), new Vector2F(0.56F, 0.9F), new Vector2F(0.51F, 0.77F), new Vector2F(0.5F, 0.56F), new Vector2F(0.51F, 0.44F), new Vector2F(0.55F, 0.4F), new Vector2F(0.91F, 0.4F), new Vector2F(0.95F, 0.44F), new Vector2F(0.96F, 0.57F), new Vector2F(0.94F, 0.72F), new Vector2F(0.92F, 0.78F), new Vector2F(0.87F, 0.82F), new Vector2F(0.85F, 0.9F), new Vector2F(0.87F, 0.97F), new Vector2F(0.92F, 1F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			return new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true };
		}
	}
	
	public static class TryStepCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Thirteen points forming a step: a short rise to y = 0.09, a flat run to x = 0.44, a
			// vertical section at x = 0.5 from y = 0.16 to 0.94, then a flat run at y = 1.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0F, 0.05F), new Vector2F(0.05F, 0.09F), new Vector2F(0.1F, 0.09F), new Vector2F(0.39F, 0.09F), new Vector2F(0.44F, 0.09F), new Vector2F(0.5F, 0.16F), new Vector2F(0.5F, 0.22F), new Vector2F(0.5F, 0.88F), new Vector2F(0.5F, 0.94F), new Vector2F(0.55F, 1F), new Vector2F(0.6F, 1F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			return new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true, true };
		}
	}
	
	public static class NewEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Nine points reaching y = 1 at x = 0.48 and staying there, so the last segment is
			// flat.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.01F, 0.14F), new Vector2F(0.06F, 0.32F), new Vector2F(0.22F, 0.68F), new Vector2F(0.32F, 0.87F), new Vector2F(0.4F, 0.95F), new Vector2F(0.48F, 1F), new Vector2F(0.52F, 1F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			return new boolean[] { true, true, true, true, true, true, true, true, true };
		}
	}
	
	public static class IntEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Eleven points that start slowly, with y only 0.11 at x = 0.22, and rise steeply near
			// the end.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.02F, 0.07F), new Vector2F(0.08F, 0.1F), new Vector2F(0.22F, 0.11F), new Vector2F(0.42F, 0.22F), new Vector2F(0.62F, 0.39F), new Vector2F(0.77F, 0.58F), new Vector2F(0.88F, 0.81F), new Vector2F(0.91F, 0.94F), new Vector2F(0.94F, 0.99F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			return new boolean[] { true, true, true, true, true, true, true, true, true, true, true };
		}
	}
	
	public static class ForEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Seven points forming a smooth rise whose slope is largest at the start, about 6.5 on
			// the first segment.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.04F, 0.26F), new Vector2F(0.13F, 0.5F), new Vector2F(0.29F, 0.71F), new Vector2F(0.49F, 0.87F), new Vector2F(0.73F, 0.97F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			return new boolean[] { true, true, true, true, true, true, true };
		}
	}
	
	public static class IfEaseCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Eleven points with two rises joined at (0.33, 0.34), where the slope jumps from
			// about 0.23 to 7.5.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(0.02F, 0.13F), new Vector2F(0.09F, 0.23F), new Vector2F(0.2F, 0.31F), new Vector2F(0.33F, 0.34F), new Vector2F(0.35F, 0.49F), new Vector2F(0.42F, 0.68F), new Vector2F(0.54F, 0.82F), new Vector2F(0.7F, 0.93F), new Vector2F(0.86F, 0.99F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			// Index 4 is cleared, the entry for the junction point (0.33, 0.34).
			return new boolean[] { true, true, true, true, false, true, true, true, true, true, true };
		}
	}
	
	public static class LinearCurve {
		/**
		 Curve control points
		 
		*/
		public static Vector2F[] getControlPoints()
		{
			// Only the two end points, which lie on the line y = x.
			return new Vector2F[] { new Vector2F(0F, 0F), new Vector2F(1F, 1F) };
		}
		/**
		 Curve segments belong to main curve
		 
		*/
		public static boolean[] getSegmentFlags()
		{
			// Unlike every other preset here, both flags are false.
			return new boolean[] { false, false };
		}
	}

}
