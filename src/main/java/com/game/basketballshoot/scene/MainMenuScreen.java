/*
 * Main menu screen. show clears touch state and pending codes, makes ScreenHandler the sprite and
 * transition listener, sets the background and starts a fade-in. The buttons are laid out and
 * registered only once ScreenHandler reports that the fade-in has finished. Each update counts
 * down the back-key delay and dispatches queued touches. It then animates the buttons in state 0
 * or the stage list panel in state 1, acts on every value queued in GameData.scoreBoard and clears
 * it.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.Ad;
import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.core.InputListener;
import com.game.basketballshoot.gameplay.StageListPanel;
import com.game.basketballshoot.view.AnimatedSprite;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.Texture;
import com.dalretec.gbd.graphics.transition.Transition;

public final class MainMenuScreen implements InputListener
{
   /**
    * One row per button, passed column by column to AnimatedSprite.start: columns 5 and 6 stay
    * float, column 8 becomes true when nonzero, and the rest are cast to int. Column 0 is also
    * matched against 7 and 8 to pick the muted look. Row i drives buttons[i], so there can be no
    * more rows than the five sprites.
    */
   private static float[][] buttonLayouts =
   {
      //  0  1       2     3     4     5     6     7     8
         {0, 408,    -108,  408,  292,  0.35f,0.05f,2,    1},
         {12,1327    ,316,  727,  316,  0.35f,0.05f,1,    1},
         {1, 1327    ,384,  727,  384,  0.45f,0.05f,1,    1},
         {7, 1287    ,451,  687,  451,  0.55f,0.05f,1,    1},
         {8, 1368    ,451,  768,  451,  0.55f,0.05f,1,    1},
   };
   
   private AnimatedSprite[] buttons;
   private StageListPanel panel;
   /**
    * 0 while the buttons are updated and shown, 1 while the stage list panel is; the back key
    * returns from 1 to 0.
    */
   private int state;
   /**
    * Seconds during which the back key stays ignored; update lowers it by each frame delta and
    * stops at zero.
    */
   private float backKeyDelay;
   /**
    * Alpha for the first button, swept between 0 and 15 at bounceSpeed per second; the sign of
    * bounceSpeed gives the direction.
    */
   private float bounce;
   private float bounceSpeed;
   
   private ScreenHandler handler = null;
   private Texture background = null;
   
   public MainMenuScreen ()
   {
      handler = new ScreenHandler(this);
      
      panel = new StageListPanel();
      
      buttons = new AnimatedSprite[5];
      for(int i = 0; i < 5; i++) buttons[i] = new AnimatedSprite();
   }
   
   /**
    * ScreenHandler calls this and then registerButtons when the fade-in ends, restarting every
    * button from its row.
    */
   protected final void layoutButtons ()
   {
      final int len = buttonLayouts.length;
      for (int i = 0; i < len; ++i)
      {
         buttons[i].start((int)buttonLayouts[i][0],
                      (int)buttonLayouts[i][1],
                      (int)buttonLayouts[i][2],
                      (int)buttonLayouts[i][3],
                      (int)buttonLayouts[i][4],
                      buttonLayouts[i][5],
                      buttonLayouts[i][6],
                      (int)buttonLayouts[i][7],
                      buttonLayouts[i][8] != 0.0f);
         
         // show the switched-off look when music or sound is disabled
         switch((int)buttonLayouts[i][0])
         {
            case 7:
               if(!Assets.audio.isMusicEnabled()) buttons[i].setKind(9);
            break;
            case 8:
               if(!Assets.audio.isSoundEnabled()) buttons[i].setKind(10);
            break;
         }
      }
   }
   
   protected final void registerButtons ()
   {
      // Runs after the fade-in, and again whenever the stage list closes through code 22 or the
      // back key.
      for(AnimatedSprite b : buttons) ScreenManager.touches.addHandler(b);
   }
   
   public final void show ()
   {
      ScreenManager.touches.reset();
      
      // Drops codes left from before, so update does not act on stale ones.
      GameData.scoreBoard.clear();
      
      for(AnimatedSprite b : buttons) b.hide();
      
      Assets.graphics.setSpriteListener(handler);
      Assets.graphics.setTransitionListener(handler);
      
      background = new Texture(Assets.instance.get("bg/bg_mainmenu.tex"));
      Assets.graphics.setBackground(background);
      
      Assets.graphics.startTransition(Transition.FadeInFromBlack);
      Assets.graphics.setActive(true);
      
      backKeyDelay = 0.0f;
      
      bounce = 0.0f;
      bounceSpeed = 5.0f;
      
      state = 0;
   }
   
   @Override
   public final synchronized void update(float deltaTime)
   {
      if(backKeyDelay > 0.0f)
      {
         backKeyDelay -= deltaTime;
         if(backKeyDelay < 0.0f) backKeyDelay = 0.0f;
      }
      
      ScreenManager.touches.dispatch();
      
      switch(state)
      {
         case 0:
            for(AnimatedSprite b : buttons) b.update(deltaTime);
            if(buttons[0].getState() != -1)
               Assets.graphics.drawImage(95, buttons[0].getDrawX(), buttons[0].getDrawY(), 1);
            
            if(buttons[0].getState() == 1)
            {
               // With bounceSpeed 5 and 1/30 s frames, bounce rises about 0.167 per frame and
               // reaches 15 after about 3 s. It is then clamped and reversed, falls back to 0 and
               // reverses again.
               bounce += bounceSpeed * deltaTime;
               if(bounceSpeed < 0.0f)
               {
                  if(bounce <= -0.0f)
                  {
                     bounce = -0.0f;
                     bounceSpeed = -bounceSpeed;
                  }
               }
               else
               {
                  if(bounce >= 15.0f)
                  {
                     bounce = 15.0f;
                     bounceSpeed = -bounceSpeed;
                  }
               }
               
               buttons[0].setAlpha(bounce);
            }
         break;
         
         case 1:
            panel.update(deltaTime);
         break;
      }
      
      // Records whether any handled code needs an ad refresh, so Ad.refresh runs at most once per
      // update.
      boolean refresh = false;
      for (int i = 0; i < GameData.scoreBoard.getCount(); ++i)
      {
         switch (GameData.scoreBoard.get(i).getValue())
         {
            // reset the game state and fade out
            case 9:
               GameState.reset();
               
               // When this fade-out finishes, ScreenHandler switches the manager to the game
               // screen.
               Assets.graphics.startTransition(Transition.FadeOutToBlack);
               
               refresh = true;
            break;
            
            // more games
            case 10:
               GameHost.openMoreGames();
               // onKeyUp ignores the back key until 1.5 s of update deltas have passed.
               backKeyDelay = 1.5f;
            break;
          
            // open the stage list
            case 21:
               panel.refresh();
               // From the next update on, only the panel is updated, and the buttons are neither
               // updated nor drawn.
               state = 1;
               
               refresh = true;
            break;
            
            // close the stage list
            case 22:
               
               state = 0;
               registerButtons();
               
            break;
            
            // music off
            case 16:
               
               SoundPlayer.stopAll();
               Assets.audio.setMusicEnabled(false);
               GameData.saveMusic();
               refresh = true;
               
            break;
            
            // toggle sound
            case 17:
            case 19:
               
               Assets.audio.setSoundEnabled(!Assets.audio.isSoundEnabled());
               refresh = true;
               GameData.saveSound();
               
            break;
            
            // music on
            case 18:
               Assets.audio.setMusicEnabled(true);
               
               SoundPlayer.playMusic();
               
               GameData.saveMusic();
               
               refresh = true;
            break;
         }
      }
      
      if (refresh) Ad.refresh();
      
      GameData.scoreBoard.clear();
   }

   @Override
   public final void dispose ()
   {
   }

   @Override
   public final boolean onKeyDown (int keyCode, KeyEvent msg)
   {
      return false;
   }

   /**
    * Set by ScreenHandler when the fade-in ends; until then onKeyUp ignores every key.
    */
   boolean exitArmed = false;
   
   @Override
   public final boolean onKeyUp (int keyCode, KeyEvent msg)
   {
      // The key thread and update both lock this screen, so state cannot change between the check
      // and the write.
      synchronized(this)
      {
         // The back key acts only after exitArmed is set and backKeyDelay has reached zero: in
         // state 1 it closes the stage list, and otherwise it ends the process.
         if(exitArmed && !(backKeyDelay > 0.0f ))
         {
            if(keyCode == KeyEvent.KEYCODE_BACK)
            {
               switch(state)
               {
                  case 1:
                  {
                     state = 0;
                     registerButtons();
                  }
                     
                  break;
                  
                  default:
                     // Kills the app's own process at once, without finishing the activity.
                     android.os.Process.killProcess(android.os.Process.myPid());
                  break;
               }
            }
         }
      }
      
      return false;
   }
   
   @Override
   public final boolean onTouchEvent (MotionEvent event)
   {
      return false;
   }
}
