package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**  Represents animations in slide on a text.    */
public class TextAnimationCollection implements ITextAnimationCollection {

	final List<ITextAnimation> getAnimations() { return m_animations; }
	private final List<ITextAnimation> m_animations = new List<ITextAnimation>();

	/**  Represents count of animations.     */
	@Override
	public final int size() { return m_animations.size(); }

	final void addAnimation(TextAnimation animation) { m_animations.addItem(animation); }

	/**  Return Animation* object for uses.     */
	public final TextAnimation add() { TextAnimation t = new TextAnimation(); addAnimation(t); return t; }

	/**  Indexer.     */
	@Override
	public final ITextAnimation get_Item(int index) { return m_animations.get_Item(index); }

	/// <param name="shape">Need to filter animations.  By this shape. </param>
	/// <returns>Animations for this only shape.     </returns>
	@Override
	public final ITextAnimation[] get_Item(IShape shape) {
		List<ITextAnimation> result = new List<ITextAnimation>();
		// Uses the generic enumerator and disposes of it in finally when it is disposable, even if
		// a cast throws.
		Iterator iterator = iterator();
		try {
			while (iterator.hasNext()) {
				ITextAnimation tAnimation = (ITextAnimation)iterator.next();
				// Every element must be a TextAnimation, or the cast throws.
				final TextAnimation textAnim_tAnimation = (TextAnimation)tAnimation;
				// The match is by reference identity, not equals; if nothing matches, an empty
				// array is returned.
				if (textAnim_tAnimation.getTargetInfo().getShape() == shape)
					result.addItem(tAnimation);
			}
		} finally {
			if (com.aspose.slides.internal.types.TypeChecker.isInstance(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
		return (ITextAnimation[])result.toArray(new ITextAnimation[] { });
	}

	/**  Returns an enumerator that iterates through a collection.     */
	@Override
	public final IGenericEnumerator<ITextAnimation> iterator() { return m_animations.iterator(); }
	@Override
	public final IGenericEnumerator<ITextAnimation> iteratorJava() { return m_animations.iteratorJava(); }

	/**  Copies the elements of the collection to an Array, starting at a particular Array index.     */
	@Override
	public final void copyTo(com.aspose.slides.ms.System.ArrayHolder array, int index) {
		m_animations.copyTo(array, index);
	}

	/**  Gets a value indicating whether access to the collection is synchronized (thread safe).     */
	@Override
	public final boolean isSynchronized() { return false; }

	/**  Gets an object that can be used to synchronize access to the collection.     */
	@Override
	public final Object getSyncRoot() { return this; }


}
