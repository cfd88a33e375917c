package com.game.basketballshoot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalretec.gbd.Assets;

final class RateAppTask implements Runnable
{
   @Override
   public final void run ()
   {
      Activity a = Assets.app;
      Uri uri = Uri.parse("market://details?id=" + a.getPackageName());
      Intent i = new Intent(Intent.ACTION_VIEW, uri);
      
      // The store opens in its own task.
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      
      a.startActivity(i);
   }
}
