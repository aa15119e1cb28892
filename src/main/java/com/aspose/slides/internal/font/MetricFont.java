package com.aspose.slides.internal.font;

/**
   A font class that holds only metric information (no rendering); any access to actual glyphs throws.
  */
public class MetricFont extends TrueTypeFont2
{
	/**
	  *       Initializes the class
	  */
	public MetricFont (FaceRecord record)
	{
		super (record);
	}

	/**
	 * Always throws, because a metric-only font holds no glyph programs.
	 */
	@Override
	public FontProgram getData ()
	{
		throw new FontException ("Metric font doesn't support glyphs retrieval");
	}

	@Override
	public FontEncoding getEncoding ()
	{
		return super.getEncoding ();
	}

	/**
	  
	  Gets the name of the font.
	*/
	@Override
	public String getName ()
	{
		// Assumes the metrics object is a ChartDataCache; any other type makes the cast fail.
		return ((ChartDataCache)getMetrics ()).getTitle ();
	}

	/**
	  
	  Finding a glyph by its name is not supported; always throws.
	  
	  
	  @param glyphName The glyph name.
	*/
	@Override
	public LayoutCache findGlyphByName (String glyphName)
	{
		throw new FontException ("Metric font doesn't support glyphs retrieval");
	}

	/**
	  
	  Glyph retrieval is not supported; always throws.
	  
	  
	  @param id The id.
	*/
	@Override
	public LayoutCache findGlyph (ClassDefinition id)
	{
		throw new FontException ("Metric font doesn't support glyphs retrieval");
	}
}
