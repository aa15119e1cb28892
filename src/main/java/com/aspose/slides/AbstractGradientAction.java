/*
 * Abstract base whose subclasses implement one no-argument execute() action.
 */
package com.aspose.slides;

abstract class AbstractGradientAction extends com.aspose.slides.ms.System.e_2 {

    public abstract void execute();

}
