package com.rz.sea.war.game.models;

import android.graphics.Point;

import com.rz.sea.war.game.GameScene;
import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.utils.MissilePool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Representation of player battleship
 * Methods for both creating, moving and manipulating ship
 */
public class BattleShip {

    private final int MAX_HEALTH = 20;
    private GameScene gameScreen;
    private AnimatedSprite battleShipSprite;
    private VertexBufferObjectManager vbom;
    private int shipWidth = 0;
    private int shipHeight = 0;
    private int currentHealth = 0;


    private boolean isDead = false;
    private boolean isMoveable = false;
    private Point shipCoords = new Point(0, 0);
    private MissilePool missilePool;

    private BatchedSpriteParticleSystem fireParticleSystem;

    final float minSpawnRate = 50f;
    final float maxSpawnRate = 100f;
    final int maxParticleCount = 100;

    public BattleShip(
            int x, int y,
            TiledTextureRegion shipTextureRegion,
            ITextureRegion redTextureRegion,
            GameScene gameScene) {
        gameScreen = gameScene;
        vbom = ResourcesManager.getInstance().vbom;

        //Set initial properties
        currentHealth = MAX_HEALTH;

        //Set initial Position and values
        battleShipSprite = new AnimatedSprite(x, y, shipTextureRegion, vbom);
        battleShipSprite.setCurrentTileIndex(0);
        // Runs after the sprite exists, because it also moves the sprite.
        setShipPosition(x, y);

        //Set width/height values
        shipWidth = (int) battleShipSprite.getWidth();
        shipHeight = (int) battleShipSprite.getHeight();

        createFireEffect(redTextureRegion);
    }


    /**
     * Return width and height
     */
    public int getWidth() {
        return shipWidth;
    }

    public int getHeight() {
        return shipHeight;
    }

    /**
     * Ship position container
     */
    public void setShipPosition(int x, int y) {
        shipCoords.set(x, y);
        battleShipSprite.setPosition(x, y);
    }

    public Point getShipPosition() {
        return shipCoords;
    }

    public AnimatedSprite getShip() {
        return battleShipSprite;
    }


    public int getCurrentHealth() {
        return currentHealth;
    }

    public void boostHealth() {
        // Adds 5 and caps the result at MAX_HEALTH, e.g. 18 becomes 20, not 23.
        currentHealth += 5;
        if (currentHealth > MAX_HEALTH) {
            currentHealth = MAX_HEALTH;
        }
    }

    /**
     * The ship got hit by enemy projectile, do something
     */
    public boolean gotHit() {
        boolean hit = false;
        // Returns true while health stays above 0. At 1 health a hit returns false, and health
        // keeps dropping below 0 on later hits.
        synchronized (this) {
            currentHealth--;
            if (currentHealth > 0) {
                hit = true;
            }
        }
        return hit;
    }


    /**
     * Bonus methods for enabling missile object pool
     */
    public void setMissilePool(MissilePool mp) {
        missilePool = mp;
    }

    /**
     * Fire new missile according to parameters
     */
    public void fireMissile(float x, float y, int dir) {
        final Missile m = missilePool.obtainPoolItem();
        // The missile starts at the ship centre, e.g. x 100 and width 60 give 130.
        m.setMissilePosition(shipCoords.x + shipWidth / 2, shipCoords.y + shipHeight / 2);
        m.getMissile().setCurrentTileIndex(dir);
        //create tracked modifier
        MoveModifier mm = new MoveModifier(1.5f, shipCoords.x + shipWidth / 2, x, shipCoords.y + shipHeight / 2, y) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                m.setMissed(true);
            }
        };
        m.getMissile().setVisible(true);
        // A pooled missile may still hang under its previous parent, so detach it before attaching
        // it again.
        m.getMissile().detachSelf();
        // The scene must have at least three children. Missiles go to index 2, fire to index 1.
        gameScreen.getChildByIndex(2).attachChild(m.getMissile());
        gameScreen.getMissileList().add(m);
        // The modifier is registered last, once the missile is attached and listed.
        m.getMissile().registerEntityModifier(mm);
    }

    /**
     * Ship cannot escape the camera borders
     */
    public void restrictShip() {
        // Only x is clamped. At the right edge the ship is pushed 10 px further in, e.g. screen
        // 800 and width 100 give 690.
        if (shipCoords.x < 0) {
            setShipPosition(0, shipCoords.y);
        } else if (shipCoords.x > Constants.screenWidth - shipWidth) {
            setShipPosition(Constants.screenWidth - shipWidth - 10, shipCoords.y);
        }
    }

    /**
     * is ship dead
     */
    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean dead) {
        isDead = dead;
    }

    /**
     * is ship moveable
     */
    public boolean isMoveable() {
        return isMoveable;
    }

    public void setMoveable(boolean move) {
        isMoveable = move;
    }


    /**
     * Reusing the battleship object
     */
    public void resetShip() {

        isDead = false;
        currentHealth = MAX_HEALTH;
        // Position and fire effect are left as they are.
        battleShipSprite.setIgnoreUpdate(false);
        battleShipSprite.setVisible(true);
    }

    public void setCurrentTile() {
        // Tile 0 above half health (over 10), tile 1 at 10 or less.
        if (currentHealth > MAX_HEALTH / 2) {
            battleShipSprite.setCurrentTileIndex(0);
        } else {
            battleShipSprite.setCurrentTileIndex(1);
        }
    }

    /**
     * Create fire effect as a particle system
     */
    public void createFireEffect(ITextureRegion redTextureRegion) {
        // The emitter sits at the system's own origin; attachFire moves the system to the sprite's
        // current centre.
        final PointParticleEmitter particleEmitter = new PointParticleEmitter(0, 0);
        //attaching emitter to particle system
        fireParticleSystem = new BatchedSpriteParticleSystem(particleEmitter, minSpawnRate, maxSpawnRate, maxParticleCount, redTextureRegion, vbom);
        //adding intial acceleration so particles can spread over the whole area
        fireParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<>(25, -25, 50, 100));
        fireParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<>(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA));
        // Each particle lives 4 s.
        fireParticleSystem.addParticleInitializer(new ExpireParticleInitializer<>(4));
        //reducing the alpha so particles are not so opaque
        fireParticleSystem.addParticleModifier(new AlphaParticleModifier<>(0, 1.2f, 1, 0));
        //scaling particles for some bigger particle look. we limit maximum scaling so particle faster loose their support. this can reduce number of active particles
        fireParticleSystem.addParticleModifier(new ScaleParticleModifier<>(0, 3, 0.5f, 2));
    }

    /**
     * Attaching the particle effect
     */
    public void attachFire() {
        // The hasParent check makes repeated attach or detach calls harmless.
        if (!fireParticleSystem.hasParent()) {
            //updating particle source position
            fireParticleSystem.setPosition((battleShipSprite.getX() + battleShipSprite.getWidth() / 2), (battleShipSprite.getY() + battleShipSprite.getHeight() / 2));
            gameScreen.getChildByIndex(1).attachChild(fireParticleSystem);
        }
    }

    /**
     * Detaching particle effect
     */
    public void detachFire() {
        if (fireParticleSystem.hasParent()) {
            gameScreen.getChildByIndex(1).detachChild(fireParticleSystem);
        }
    }

}
