/*
 * Health pickup sprite that falls straight down to a given y, flags itself missed when it gets
 * there, and can be reset to a random x for another drop. boostCoords holds the start point, which
 * the fall itself does not change.
 */
package com.rz.sea.war.game.models;

import android.graphics.Point;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HealthBoost {

    private Sprite healthBoost;
    private VertexBufferObjectManager vbom;
    private Point boostCoords = new Point(0, 0);
    private boolean missed = false;

    public HealthBoost(int x, int y, ITextureRegion healthTextureRegion) {
        vbom = ResourcesManager.getInstance().vbom;
        healthBoost = new Sprite(x, y, healthTextureRegion, vbom);
        setBoostPosition(x, y);
    }

    public Sprite getBoost() {
        return healthBoost;
    }

    public void setBoostPosition(int x, int y) {
        boostCoords.set(x, y);
        healthBoost.setPosition(x, y);
    }

    public void fireBoost(int dest) {
        // Moves only the y axis, from the stored start y to dest, over two seconds.
        MoveYModifier mm = new MoveYModifier(2f, boostCoords.y, dest) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                missed = true;
            }
        };
        healthBoost.registerEntityModifier(mm);
    }

    public boolean isMissed() {
        return missed;
    }

    public void setMissed(boolean missed) {
        this.missed = missed;
    }

    public void resetBoost() {
        missed = false;
        // The new x lies in 0 to screenWidth - 1 and y is the stored start, so the sprite jumps
        // back to its drop height; for example, a width of 800 gives x from 0 to 799.
        setBoostPosition(new Random().nextInt(Constants.screenWidth), boostCoords.y);
        healthBoost.clearEntityModifiers();
    }
}
