package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Encapsulates the algorithm of the Perlin noise.
 * 
 */
public class PerlinNoise
{
	/// <summary>
	/// Initializes a new instance of the <see cref="PerlinNoise"/> class.
	/// </summary>
	public PerlinNoise()
	{
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PerlinNoise"/> class.
	/// </summary>
	/// <param name="frequency">The frequency of the noise.</param>
	/// <param name="amplitude">The amplitude of the noise.</param>
	/// <param name="persistence">The persistence of the noise.</param>
	/// <param name="octaves">The octaves of the noise.</param>
	public PerlinNoise(double frequency, double amplitude, double persistence, int octaves)
	{
		this.frequency = frequency;
		this.amplitude = amplitude;
		this.persistence = persistence;
		this.octaves = octaves;
	}

	/// <summary>
	/// Gets or sets the frequency of the noise.
	/// </summary>
	/// <value>The frequency of the noise.</value>
	public double getFrequency()
	{
		return frequency;
	}

	public void setFrequency(double value)
	{
		frequency = value;
	}

	private double frequency = 1.0 / 16.0;

	/// <summary>
	/// Gets or sets the amplitude of the noise.
	/// </summary>
	/// <value>The amplitude of the noise; the default is 1.0.</value>
	public double getAmplitude()
	{
		return amplitude;
	}

	public void setAmplitude(double value)
	{
		amplitude = value;
	}

	private double amplitude = 1.0;

	/// <summary>
	/// Gets or sets the persistence of the noise, controlling how quickly the
	/// amplitude diminishes for successive octaves.
	/// </summary>
	/// <value>The persistence of the noise.</value>
	public double getPersistence()
	{
		return persistence;
	}

	public void setPersistence(double value)
	{
		persistence = value;
	}

	private double persistence = 0.65;

	/// <summary>
	/// Gets or sets the octaves of the noise.
	/// </summary>
	/// <value>The octaves of the noise.</value>
	public int getOctaves()
	{
		return octaves;
	}

	public void setOctaves(int value)
	{
		// At least one octave is kept so fractal noise never degenerates to a constant 0.
		octaves = MathUtils.max(1, value);
	}

	private int octaves = 4;

	// ---- instance methods --------------------------------------------------

	/**
	 * Computes the fractal noise for the specified 1D point.
	 * 
	 * @param x
	 *            The x-coordinate of the point.
	 * @return The noise value for the specified point.
	 */
	public double fractalNoise1D(double x)
	{
		double noise = 0;
		double currentFrequency = frequency;
		double currentAmplitude = amplitude;

		// add successively smaller, higher-frequency terms
		for (int octave = 0; octave < octaves; octave++)
		{
			noise += noise1D(x * currentFrequency) * currentAmplitude;

			currentFrequency *= 2.0;
			currentAmplitude *= persistence;
		}

		return noise;
	}

	/**
	 * Computes the fractal noise for the specified 2D point.
	 * 
	 * @param x
	 *            The x-coordinate of the point.
	 * @param y
	 *            The y-coordinate of the point.
	 * @return The noise value for the specified point.
	 */
	public double fractalNoise2D(double x, double y)
	{
		double noise = 0;
		double currentFrequency = frequency;
		double currentAmplitude = amplitude;

		// add successively smaller, higher-frequency terms
		for (int octave = 0; octave < octaves; octave++)
		{
			noise += noise2D(x * currentFrequency, y * currentFrequency) * currentAmplitude;

			currentFrequency *= 2.0;
			currentAmplitude *= persistence;
		}

		return noise;
	}

	/**
	 * Computes the noise for the specified integer.
	 * 
	 * @param n
	 *            The integer.
	 * @return The value of the noise lattice.
	 */
	public double latticeValue1D(int n)
	{
		// The integer hash relies on Java's wrapping int overflow; masking with 0x7fffffff keeps
		// the result non-negative, so the value falls in (-1, 1].
		n = (n << 13) ^ n;

		return (1.0 - ((n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff) / 1073741824.0);
	}

	/**
	 * Computes the noise for the specified integers.
	 * 
	 * @param x
	 *            The first integer.
	 * @param y
	 *            The second integer.
	 * @return The value of the noise lattice.
	 */

	public double latticeValue2D(int x, int y)
	{
		// Multiplying y by 57 folds the pair into one integer for the same hash, so (x, y) and (x
		// + 57, y - 1) share a lattice value.
		int n = (x + y * 57);

		n = (n << 13) ^ n;

		return (1.0 - ((n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff) / 1073741824.0);
	}

	/**
	 * Computes the noise for the specified 1D point.
	 * 
	 * @param x
	 *            The x-coordinate of the point.
	 * @return The noise value for the specified point.
	 */
	public double noise1D(double x)
	{
		// Casting to int truncates toward zero, so for negative x the fraction x - floorX is
		// negative and the interpolation weight is taken from a mirrored t.
		int floorX = (int) x;

		double v0 = latticeValue1D(floorX);
		double v1 = latticeValue1D(floorX + 1);

		return interpolate(v0, v1, x - floorX);
	}

	/**
	 * Smoothly interpolates between two values.
	 * 
	 * @param v0
	 *            The low value of the interpolation range.
	 * @param v1
	 *            The high value of the interpolation range.
	 * @param t
	 *            The interpolation parameter.
	 * @return A value that is interpolated between <paramref name="v0"/> and
	 *         <paramref name="v1"/> according to <paramref name="t"/>.
	 */
	public double interpolate(double v0, double v1, double t)
	{
		// A cosine curve gives a weight of 0 at t = 0, 0.5 at t = 0.5 and 1 at t = 1, with a zero
		// slope at both ends.
		double weight = (1.0 - MathUtils.cos(t * Math.PI)) * 0.5;

		return v0 * (1.0 - weight) + v1 * weight;
	}

	/**
	 * Computes the noise for the specified 2D point.
	 * 
	 * @param x
	 *            The x-coordinate of the point.
	 * @param y
	 *            The y-coordinate of the point.
	 * @return The noise value for the specified point.
	 */
	public double noise2D(double x, double y)
	{
		int floorX = (int) x;
		int floorY = (int) y;
		double fracX = x - floorX;
		double fracY = y - floorY;

		double v00 = latticeValue2D(floorX, floorY);
		double v10 = latticeValue2D(floorX + 1, floorY);
		double v01 = latticeValue2D(floorX, floorY + 1);
		double v11 = latticeValue2D(floorX + 1, floorY + 1);

		// Bilinear blend: interpolate along x on both lattice rows, then between those results
		// along y.
		return interpolate(interpolate(v00, v10, fracX), interpolate(v01, v11, fracX), fracY);
	}
}
