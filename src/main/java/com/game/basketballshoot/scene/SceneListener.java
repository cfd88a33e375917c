/*
 * Relays graphics callbacks to its GameScene: after a fade-in it enables input and sets state 1,
 * or 8 in replay; after a fade-out it calls resume; and each layer draw asks the aim controller to
 * draw its bounds.
 */
package com.game.basketballshoot.scene;

import com.dalretec.gbd.graphics.g2d.LayerRenderer;
import com.dalretec.gbd.graphics.transition.TransitionListener;

final class SceneListener implements TransitionListener, LayerRenderer {
    private GameScene owner;

    SceneListener(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onFadeInFinished() {
        this.owner.inputEnabled = true;
        if(!this.owner.replaying) {
            this.owner.state = 1;
        }
        else {
            this.owner.state = 8;
        }
    }

    @Override
    public final void drawLayer(int layer) {
        // aimController is null until the first start.
        if(this.owner.aimController != null) {
            this.owner.aimController.drawBounds(layer);
        }
    }

    @Override
    public final void onFadeOutFinished() {
        this.owner.resume();
    }
}
