/*
 * Enemy ship that picks a random texture and route, glides from the route's start to its end over
 * three seconds, and only then turns on its firing flag. Hits lower its health and advance the
 * damage frame, and fireMissile launches pooled missiles at a target. resetEnemyShip rebuilds the
 * sprite on a fresh random route so the object can be reused.
 */
package com.rz.sea.war.game.models;

import android.graphics.Point;
import android.util.Log;

import com.rz.sea.war.game.GameScene;
import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.utils.EnemyMissilePool;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemyShip {


	private GameScene gameScreen;
	private ArrayList<TiledTextureRegion> enemyShipTextureRegions;
	private TiledTextureRegion enemyTextureRegion;
	private AnimatedSprite enemyShipSprite;
	private VertexBufferObjectManager vbom;
	private ShipLocation currentLocation;
	private ArrayList<ShipLocation> shipLocations;


	private final int MAX_HEALTH = 5;
	private int shipWidth = 0;
	private int shipHeight = 0;
	private int currentHealth = 0;

	private boolean dead = false;
	private boolean fire = false;
	private Point shipCoords = new Point(0, 0);
	private EnemyMissilePool missilePool;


	public EnemyShip(ArrayList<ShipLocation> locations, ArrayList<TiledTextureRegion> regions, GameScene gameScene) {

		this.gameScreen = gameScene;
		vbom = ResourcesManager.getInstance().vbom;
		currentHealth = MAX_HEALTH;

		this.enemyShipTextureRegions = regions;
		this.shipLocations = locations;

		initShip();
	}

	/**
	 * Called from the constructor and from resetEnemyShip; each call builds a new sprite and
	 * attaches it to layer 1 of the game scene.
	 */
	public void initShip() {
		Log.d(Constants.TAG, "Ship starting init");
		enemyTextureRegion = enemyShipTextureRegions.get(calculateShipTextureNumber());
		enemyShipSprite = new AnimatedSprite(0, 0, enemyTextureRegion, vbom);
		shipWidth = (int) enemyTextureRegion.getWidth();
		shipHeight = (int) enemyTextureRegion.getHeight();
		currentLocation = shipLocations.get(calculateShipNumber());
		setShipPosition(currentLocation.getStartX(), currentLocation.getStartY());
		Log.d(Constants.TAG, "Ship location: " + shipCoords);
		enemyShipSprite.registerEntityModifier(new MoveModifier(3f,
				currentLocation.getStartX(), currentLocation.getEndX(),
				currentLocation.getStartY(), currentLocation.getEndY()) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				enemyShipSprite.setVisible(true);
				Log.d(Constants.TAG, "Ship started moving");
			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				// Firing is allowed only after arrival; shipCoords stays at the start point during
				// the move, so this resync sets the origin fireMissile uses.
				fire = true;
				setShipPosition(currentLocation.getEndX(), currentLocation.getEndY());
				Log.d(Constants.TAG, "Ship in firing position: " + shipCoords);
			}
		});
		Log.d(Constants.TAG, "Done. Ship initialized");
		gameScreen.getChildByIndex(1).attachChild(getShip());
	}

	/**
	 * value is 0..19 and divisor 1..10, so targetZone is 0..9; only 1 and 2 keep their value and
	 * all others map to 0, so at least three regions are needed. Example: 7 % 3 = 1 picks region
	 * 1, while 19 % 10 = 9 picks region 0.
	 */
	public int calculateShipTextureNumber() {
		Random r = new Random();
		int value = r.nextInt(20);
		int divisor = r.nextInt(10) + 1;
		int targetZone = value % divisor;
		switch (targetZone) {
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				return 0;
		}
	}

	/**
	 * Same draw as the texture choice, but zones 0 to 3 pass through and 4..9 become 4, so at
	 * least five locations are needed. Example: 19 % 10 = 9 gives location 4.
	 */
	public int calculateShipNumber() {
		Random r = new Random();
		int value = r.nextInt(20);
		int divisor = r.nextInt(10) + 1;
		int targetZone = value % divisor;
		switch (targetZone) {
			case 0:
			case 1:
			case 2:
			case 3:
				return targetZone;
			default:
				return 4;
		}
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
		enemyShipSprite.setPosition(x, y);
	}

	public Point getShipPosition() {
		return shipCoords;
	}

	public Sprite getShip() {
		return enemyShipSprite;
	}


	/**
	 * Set missile pool object (for reusing)
	 */
	public void setMissilePool(EnemyMissilePool mp) {
		missilePool = mp;
	}

	/**
	 * Enemy was hit, do something
	 */
	public boolean gotHit() {
		// hit is true while the ship survives: starting from 5 health, the first four calls return
		// true and the fifth, reaching 0, returns false.
		boolean hit = false;
		synchronized (this) {
			currentHealth--;
			if (currentHealth > 0) {
				hit = true;
			}
		}
		setCurrentTile();
		return hit;
	}

	public void setCurrentTile() {
		// Frame equals hits taken, so health 4 shows frame 1 and health 2 shows frame 3; at health
		// 1 or below the frame is left as it was.
		if (currentHealth > 1) {
			enemyShipSprite.setCurrentTileIndex(MAX_HEALTH - currentHealth);
		}
	}


	public int getEnemyDirection() {
		return currentLocation.getDirection();
	}

	/**
	 * Fire a new missile according to received parameters
	 */
	public void fireMissile(float x, float y) {
		final EnemyMissile m = missilePool.obtainPoolItem();
		// Missiles start at the ship's top-left point, not its centre, and reach the target in 1.5
		// seconds.
		m.setMissilePosition(shipCoords.x, shipCoords.y);
		m.getMissile().setCurrentTileIndex(getFireDirection());
		//creating tracked moving modifier
		MoveModifier mm = new MoveModifier(1.5f, shipCoords.x, x, shipCoords.y, y) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				m.setMissed(true);
			}
		};
		m.getMissile().setVisible(true);
		// Detaching first lets a pooled sprite that is still attached from an earlier shot be
		// attached again.
		m.getMissile().detachSelf();
		SceneManager.getInstance().getCurrentScene().getChildByIndex(2).attachChild(m.getMissile());
		gameScreen.getEnemyMissileList().add(m);
		m.getMissile().registerEntityModifier(mm);
	}

	public int getFireDirection() {
		int dir = 0;
		// Maps route direction 0..3 to missile frame 3..0; any other direction falls through to
		// frame 0.
		switch (currentLocation.getDirection()) {
			case 0:
				dir = 3;
				break;
			case 1:
				dir = 2;
				break;
			case 2:
				dir = 1;
				break;
			case 3:
				dir = 0;
				break;
		}
		return dir;
	}


	/**
	 * is the enemy dead
	 */
	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public boolean isFiring() {
		return fire;
	}

	public void setFiring(boolean fire) {
		this.fire = fire;
	}


	/**
	 * Reusing the enemy ship object
	 */
	public void resetEnemyShip() {
		dead = false;
		fire = false;
		currentHealth = MAX_HEALTH;
		// Clearing modifiers stops an unfinished move from running its callbacks on the old route,
		// and the old sprite is detached before initShip builds a new one.
		enemyShipSprite.clearEntityModifiers();
		enemyShipSprite.setIgnoreUpdate(false);
		enemyShipSprite.detachSelf();
		initShip();
	}

}
