/*
 * Runnable posted by GameHost that notifies the more-games manager and starts the MoreGames
 * activity. It then sets returningFromMoreGames, so that GameHost's next resume resumes the
 * manager.
 */
package com.game.basketballshoot;

import android.app.Activity;
import android.content.Intent;

import com.MoreGames.API.MoreGames;
import com.dalretec.gbd.Assets;

final class OpenMoreGamesTask implements Runnable
{
   @Override
   public final void run ()
   {
      if (GameHost.moreGames != null) GameHost.moreGames.onOpen();
      
      Activity a = Assets.app;
      a.startActivity(new Intent(a, MoreGames.class));
      
      //update the flag
      GameHost.returningFromMoreGames = true;
   }
}
