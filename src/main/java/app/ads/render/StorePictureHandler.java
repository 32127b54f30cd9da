/*
 * Handler for the storePicture command that keeps its ad container's activity, read once at
 * construction.
 */
package app.ads.render;

import android.app.Activity;

import app.ads.commands.CommandHandler;

import java.util.Map;

public final class StorePictureHandler extends CommandHandler {
   public final Activity activity;

   public StorePictureHandler(AdContainer container, Map params) {
      super(container, "storePicture");
      this.activity = container.getActivity();
   }
}
