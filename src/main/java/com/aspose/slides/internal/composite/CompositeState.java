/*
 * Holds a compositing rule and gamma mode for one GraphicsContext and pushes the matching AWT
 * Composite onto its graphics whenever either value changes. Rule 1 selects Src and any other
 * value selects SrcOver. Gamma modes 2 and 3 wrap that choice in GammaComposite.
 */
package com.aspose.slides.internal.composite;

import com.aspose.slides.internal.fs.GraphicsContext;

import java.awt.AlphaComposite;
import java.awt.Composite;

public class CompositeState {
   private final GraphicsContext graphics;
   private int rule;
   private int gammaMode;

   public CompositeState(GraphicsContext graphics, int rule, int gammaMode) {
      this.graphics = graphics;
      this.rule = rule;
      this.gammaMode = gammaMode;
      // Applied at construction, so the graphics matches this state before any setter is called.
      this.applyComposite(rule, gammaMode);
   }

   public int getRule() {
      return this.rule;
   }

   public void setRule(int rule) {
      this.rule = rule;
      // Each setter reapplies at once, replacing whatever composite the graphics held.
      this.applyComposite(this.rule, this.gammaMode);
   }

   public int getGammaMode() {
      return this.gammaMode;
   }

   public void setGammaMode(int gammaMode) {
      this.gammaMode = gammaMode;
      this.applyComposite(this.rule, this.gammaMode);
   }

   private void applyComposite(int rule, int gammaMode) {
      Composite composite;
      if (this.usesGamma(gammaMode)) {
         composite = new GammaComposite(this.selectComposite(rule));
      } else {
         composite = this.selectComposite(rule);
      }

      this.graphics.getGraphics3().setComposite((Composite)composite);
   }

   private Composite selectComposite(int rule) {
      return rule == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver;
   }

   private boolean usesGamma(int gammaMode) {
      return gammaMode == 3 || gammaMode == 2;
   }
}
