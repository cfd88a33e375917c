/*
 * Receives transition callbacks for MainMenuScreen. When the fade-in ends it lays out and
 * registers the menu buttons and arms back-key handling. When the fade-out ends it switches the
 * manager to the game screen, type 2.
 */
package com.game.basketballshoot.scene;

import com.game.basketballshoot.GameHost;
import com.dalretec.gbd.graphics.g2d.SpriteListener;
import com.dalretec.gbd.graphics.transition.TransitionListener;

final class ScreenHandler implements TransitionListener, SpriteListener
{
   private MainMenuScreen screen;
   
   ScreenHandler (MainMenuScreen screen)
   {
      this.screen = screen;
   }
   
   @Override
   public final void onFadeInFinished ()
   {
      screen.layoutButtons();
      screen.registerButtons();
      
      screen.exitArmed = true;
   }
   
   @Override
   public final void onTitleShown (int titleId)
   {
   }
   
   @Override
   public final void onFadeOutFinished ()
   {
      // go on to the game screen
      GameHost.input.switchTo(2);
   }
}
