/*
 * Runs one battle round: the player drags a battleship sideways along the sea and taps an enemy
 * ship to fire missiles at it, while the enemy fires back and a health boost drops from above.
 * createScene builds everything once: three layer entities, a parallax background, a row of sea
 * particle systems, the ships with their missile pools, the HUD and the exit and pause buttons. It
 * then registers a GameUpdateHandler given this scene. The other public methods only read and
 * change the scene's fields; cleaner settles hits, misses and deaths, and updateCurrentValues
 * redraws score and health. Pausing is setIgnoreUpdate(true); resumeScene will not unpause while
 * the popup held in cd is showing.
 */
package com.rz.sea.war.game;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.GameUpdateHandler;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.BaseScene;
import com.rz.sea.war.game.models.BattleShip;
import com.rz.sea.war.game.models.EnemyMissile;
import com.rz.sea.war.game.models.EnemyShip;
import com.rz.sea.war.game.models.HealthBoost;
import com.rz.sea.war.game.models.Missile;
import com.rz.sea.war.game.models.SceneType;
import com.rz.sea.war.game.models.ShipLocation;
import com.rz.sea.war.game.utils.EnemyMissilePool;
import com.rz.sea.war.game.utils.MissilePool;
import com.rz.sea.war.game.utils.OutlineRectangle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

@SuppressLint("all") public class GameScene extends BaseScene implements IOnSceneTouchListener
	{

		// ---------------------------------------------
		// VARIABLES
		// ---------------------------------------------

		Rectangle seaRect, healthMeter;
		/**
		 * Crosshair moved to each tap on the enemy; the battleship's missile is aimed at its
		 * center, which is the tap point itself.
		 */
		Sprite mTargetSprite;
		AutoParallaxBackground mBackground;
		/**
		 * Player missiles in flight, returned as the live list by getMissileList; cleaner recycles
		 * and removes each one that hits or misses.
		 */
		LinkedList<Missile> shipMissiles = new LinkedList<>();
		/**
		 * Enemy missiles in flight, shared through getEnemyMissileList and pruned by cleaner in
		 * the same way as shipMissiles.
		 */
		LinkedList<EnemyMissile> enemyMissiles = new LinkedList<>();
		ArrayList<ShipLocation> shipLocations = new ArrayList<>();
		ArrayList<TiledTextureRegion> enemyShipTextureRegions = new ArrayList<>();
		Sound explosionSound;
		ButtonSprite btnExit, btnPause;
		/**
		 * Scratch values overwritten for each sea emitter in the createScene loop.
		 */
		int particleSpawnCenterX = 0, particleSpawnCenterY = 0;
		// Constants, so they hold their values when BaseScene runs createScene before this class's
		// constructor body.
		final float minSpawnRate = 50.0f, maxSpawnRate = 100.0f;
		/**
		 * Particle cap for each sea system, not for all of them together.
		 */
		final int maxParticleCount = 300;
		/**
		 * Goes up by 10 for each enemy kill in cleaner, is set to 0 by restartGame and is copied
		 * into Constants.score when the player's ship dies.
		 */
		int gameScore;

		/**
		 * After createScene these hold only the last sea emitter and system built in the loop;
		 * disposeScene disposes that system directly and the rest through layer1.
		 */
		PointParticleEmitter particleEmitter;
		BatchedSpriteParticleSystem particleSystem;
		Text scoreText;
		ResourcesManager rm;
		VertexBufferObjectManager vbom;
		OutlineRectangle outlineMeter;
		BattleShip battleShip;
		EnemyShip enemyShip;
		HealthBoost healthBoost;
		MissilePool missilePool;
		EnemyMissilePool enemyMissilePool;
		SceneManager sm;
		/**
		 * The popup now on screen, pause or exit; each show method replaces it, and resumeScene
		 * checks it before unpausing.
		 */
		PopupWindow cd;
		/**
		 * These are the first children attached, so getChildByIndex(0), (1) and (2) return them;
		 * attaching anything to the scene before them would shift those indexes.
		 */
		Entity layer1, layer2, layer3;
		SharedPreferenceManager spm;

		/**
		 * Per the note on the constants, this body runs after createScene has already drawn
		 * "SCORE: " with gameScore.
		 */
		public GameScene()
			{
				gameScore = 0;

			}

		// ---------------------------------------------
		// CREATE SCENE
		// ---------------------------------------------

		@Override public void createScene()
			{

				// Singletons that give the shared textures, sounds, fonts, scene switching and
				// saved settings.
				rm = ResourcesManager.getInstance();
				sm = SceneManager.getInstance();
				spm = SharedPreferenceManager.getInstance();
				vbom = rm.vbom;

				// Black base color; the parallax layers scroll by their factor times 10 per
				// second, so the front layer (-4) moves faster than the back one (-3).
				mBackground = new AutoParallaxBackground(0, 0, 0, 10);
				mBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-3.0f, new Sprite(0, 0, rm.mParallaxLayerBack, vbom)));
				mBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 20, rm.mParallaxLayerFront, vbom)));

				setBackground(mBackground);

				// USING ENTITY FOR LAYER SEPARATION AND ITS BASIC IMPLEMENTATION
				layer1 = new Entity();
				layer1.setZIndex(100);
				layer2 = new Entity();
				layer2.setZIndex(200);
				layer3 = new Entity();
				layer3.setZIndex(300);
				attachChild(layer1);
				attachChild(layer2);
				attachChild(layer3);

				// GAME SETTINGS ON SOUND AND MUSIC
				boolean sound = spm.getBoolean(Constants.soundKey);
				// A setting of true leaves the current master volume as it is; false sets it to
				// zero.
				boolean music = spm.getBoolean(Constants.musicKey);

				// SWITCHES FOR MUTING
				if (!sound) rm.activity.getSoundManager().setMasterVolume(0.0f);
				if (!music) rm.activity.getMusicManager().setMasterVolume(0.0f);

				// INTERACTIVE SEA
				seaRect = new Rectangle(0.0f, Constants.screenHeight / 2, Constants.screenWidth, Constants.screenHeight / 2, vbom);
				seaRect.setColor(0.0f, 0.0f, 1.0f);
				getChildByIndex(0).attachChild(seaRect);

				// INTERACTIVE SEA PARTICLE SYSTEM
				for (int i = 1; i <= Constants.screenWidth / 10; i++)
				{
					// Integer math spaces emitters about 10 px apart: with screenWidth 800 there
					// are 80 of them, the spacing is 800 / 80 = 10 and x runs 10, 20 … 800. When
					// screenWidth is under 10 the loop never runs, so this division by zero is
					// never reached.
					particleSpawnCenterX = (Constants.screenWidth / (Constants.screenWidth / 10)) * i;
					// Emitters sit 30 px above the top edge of the sea rectangle.
					particleSpawnCenterY = (Constants.screenHeight / 2) - 30;
					particleEmitter = new PointParticleEmitter(particleSpawnCenterX, particleSpawnCenterY);
					// Each system spawns 50 to 100 particles per second, up to 300 alive at once.
					particleSystem = new BatchedSpriteParticleSystem(particleEmitter, minSpawnRate, maxSpawnRate, maxParticleCount, rm.mBlueTextureRegion, vbom);
					particleSystem.addParticleInitializer(new AccelerationParticleInitializer<>(25, -25, 50, 100));
					particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<>(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA));
					// Particles live 4 seconds and grow from 0.5 to 2 times their size over the
					// first 3.
					particleSystem.addParticleInitializer(new ExpireParticleInitializer<>(4.0f));
					particleSystem.addParticleModifier(new ScaleParticleModifier<>(0, 3, .5f, 2));
					getChildByIndex(0).attachChild(particleSystem);
				}

				// HEALTH BOOST
				healthBoost = new HealthBoost(new Random().nextInt(Constants.screenWidth), -150,
				                              rm.mHealthBoostTextureRegion);
				// Attached to the scene itself rather than to a layer.
				attachChild(healthBoost.getBoost());

				// SHIP TO BE CONTROLLED BY PLAYER
				battleShip = new BattleShip(Constants.screenWidth / 3, Constants.screenHeight / 3,
				                            rm.mShipTextureRegion, rm.mRedTextureRegion, this);
				missilePool = new MissilePool(rm.mMissileTextureRegion);
				battleShip.setMissilePool(missilePool);
				getChildByIndex(1).attachChild(battleShip.getShip());

				// ENEMY SHIP WHICH WILL SHOOT/HIT TO PLAYERS SHIP
				shipLocations = new ArrayList<>();
				shipLocations.add(0, new ShipLocation(-50, (Constants.screenHeight / 3), 20, (Constants.screenHeight / 3), 2));
				shipLocations.add(1, new ShipLocation(-30, Constants.screenHeight - 170, 20, Constants.screenHeight - 170, 0));
				shipLocations.add(2, new ShipLocation((Constants.screenWidth + 50), Constants.screenHeight / 3,
				                                      Constants.screenWidth - 155, Constants.screenHeight / 3, 3));
				shipLocations.add(3, new ShipLocation((Constants.screenWidth + 30), Constants.screenHeight - 300,
				                                      Constants.screenWidth - 155, Constants.screenHeight - 300, 3));
				shipLocations.add(4, new ShipLocation((Constants.screenWidth + 30), Constants.screenHeight - 300,
				                                      Constants.screenWidth - 155, Constants.screenHeight - 300, 3));

				enemyShipTextureRegions = new ArrayList<>();
				enemyShipTextureRegions.add(rm.mEnemy1TextureRegion);
				enemyShipTextureRegions.add(rm.mEnemy2TextureRegion);
				enemyShipTextureRegions.add(rm.mEnemy3TextureRegion);
				enemyShipTextureRegions.add(rm.mEnemy4TextureRegion);

				enemyShip = new EnemyShip(shipLocations, enemyShipTextureRegions, this);
				enemyMissilePool = new EnemyMissilePool(rm.mMissileTextureRegion);
				enemyShip.setMissilePool(enemyMissilePool);

				//TARGET SIGHT
				mTargetSprite = new Sprite((Constants.screenWidth - rm.mTargetTextureRegion.getWidth()) / 2, 50,
				                           rm.mTargetTextureRegion, vbom);

				// OUTLINE METER
				outlineMeter = new OutlineRectangle(20.0f, 20.0f, Constants.screenWidth / 4, Constants.screenHeight / 8, vbom);

				// HEALTH METER
				healthMeter = new Rectangle(20.0f, 20.0f, Constants.screenWidth / 4, Constants.screenHeight / 8, vbom);
				healthMeter.setColor(0.0f, 0.0f, 1.0f);

				// SCORE
				scoreText = new Text(healthMeter.getY() + healthMeter.getWidth() + 20, 20, rm.mGameLucidaFont,
				                     "SCORE: 1000000000000000000000000000", vbom);
				scoreText.setText("SCORE: " + gameScore);
				attachChild(scoreText);

				// Layer 3 draws above the ships on layer 2.
				getChildByIndex(2).attachChild(mTargetSprite);
				attachChild(outlineMeter);
				attachChild(healthMeter);

				// EXIT AND PAUSE BUTTONS
				btnExit = new ButtonSprite(
						(Constants.screenWidth - rm.mExitGameTextureRegion.getWidth() - 10),
						20, rm.mExitGameTextureRegion, vbom,
						new ButtonSprite.OnClickListener()
						{
							@Override
							public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
								{
									// Updates stop at once, before the exit popup is shown.
									setIgnoreUpdate(true);
									onBackKeyPressed();
								}
						});

				registerTouchArea(btnExit);
				attachChild(btnExit);

				btnPause = new ButtonSprite(
						btnExit.getX() - rm.mPauseGameTextureRegion.getWidth() - 10,
						20, rm.mPauseGameTextureRegion, vbom,
						new ButtonSprite.OnClickListener()
						{
							@Override
							public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
								{
									setIgnoreUpdate(true);
									// Touch callbacks run on the engine's thread, and the Android
									// popup must be built on the UI thread.
									rm.activity.runOnUiThread(new Runnable()
									{
										@Override
										public void run()
											{
												showPauseDialog();
											}
									});

								}
						});

				registerTouchArea(btnPause);
				attachChild(btnPause);

				// TOUCH TO THE SCENE
				setOnSceneTouchListener(this);

				// UPDATE HANDLERS
				registerUpdateHandler(new GameUpdateHandler(this));

				// SOUND EFFECTS
				explosionSound = rm.explosionSound;

			}

		// ---------------------------------------------
		// OTHER METHODS
		// ---------------------------------------------

		@Override public void onBackKeyPressed()
			{
				// Stops updates before the popup appears; the popup's buttons decide whether play
				// resumes.
				pauseScene();
				rm.activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
						{
							showExitDialog();
						}
				});
			}

		@Override public SceneType getSceneType()
			{
				return SceneType.SCENE_GAME;
			}

		@Override public void disposeScene()
			{
				// Any exception stops the remaining steps and is only printed.
				try
				{
					clearEntityModifiers();
					clearUpdateHandlers();
					clearTouchAreas();

					seaRect.detachSelf();
					seaRect.dispose();
					mTargetSprite.detachSelf();
					mTargetSprite.dispose();
					healthBoost.getBoost().detachSelf();
					healthBoost.getBoost().dispose();
					healthBoost = null;
					battleShip.getShip().detachSelf();
					battleShip.getShip().dispose();
					enemyShip.getShip().detachSelf();
					enemyShip.getShip().dispose();
					outlineMeter.detachSelf();
					outlineMeter.dispose();
					healthMeter.detachSelf();
					healthMeter.dispose();
					scoreText.detachSelf();
					scoreText.dispose();
					btnPause.detachSelf();
					btnPause.dispose();
					btnExit.detachSelf();
					btnExit.dispose();

					// Missiles go back to their pools before the pools are dropped and the lists
					// cleared.
					for (Iterator<Missile> iterator = shipMissiles.iterator(); iterator.hasNext(); )
					{
						final Missile missile = iterator.next();
						missilePool.recyclePoolItem(missile);
					}

					for (Iterator<EnemyMissile> iterator = enemyMissiles.iterator(); iterator.hasNext(); )
					{
						final EnemyMissile m = iterator.next();
						enemyMissilePool.recyclePoolItem(m);
					}

					missilePool = null;
					enemyMissilePool = null;

					battleShip = null;
					enemyShip = null;

					shipMissiles.clear();
					enemyMissiles.clear();

					shipLocations.clear();
					enemyShipTextureRegions.clear();

					particleSystem.detachSelf();
					particleSystem.dispose();
					// The other sea particle systems are all that is left in layer1.
					for (int i = 0; i < layer1.getChildCount(); i++) { layer1.getChildByIndex(i).dispose(); }

					layer1.detachSelf();
					layer1.dispose();
					layer2.detachSelf();
					layer2.dispose();
					layer3.detachSelf();
					layer3.dispose();

					// The scene itself goes last, after its children and layers.
					this.detachSelf();
					this.dispose();
				} catch (Exception e) { e.printStackTrace(); }
			}

		@Override public void pauseScene()
			{
				setIgnoreUpdate(true);
			}

		@Override public void resumeScene()
			{
				// A pause or exit popup still showing keeps the game paused.
				if (cd == null || !cd.isShowing()) setIgnoreUpdate(false);
			}

		/**
		 * A press inside the enemy's bounds fires, a press inside the player's ship starts a drag,
		 * a move drags the ship and a release ends the drag. The bounds use strict comparisons, so
		 * a touch exactly on an edge counts as outside. Returning false reports the event as not
		 * consumed.
		 */
		@Override public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
			{
				if (enemyShip != null && battleShip != null)
				{
					final int x = (int) pSceneTouchEvent.getX();
					final int y = (int) pSceneTouchEvent.getY();

					final Point p = enemyShip.getShipPosition();
					final Point p2 = battleShip.getShipPosition();

					switch (pSceneTouchEvent.getAction())
					{
						case MotionEvent.ACTION_DOWN:
							// Example: enemy at (100, 200), 80 wide and 40 high; a tap at (150,
							// 220) fires, a tap at (100, 220) does not.
							if (x > p.x && x < (p.x + enemyShip.getWidth()) && y > p.y && y < (p.y + enemyShip.getHeight())
									&& !enemyShip.isDead())
							{
								mTargetSprite.setPosition(x - mTargetSprite.getWidth() / 2, y - mTargetSprite.getHeight() / 2);
								// Aims at the enemy's current direction as well as the tap point.
								battleShip.fireMissile(mTargetSprite.getX() + mTargetSprite.getWidth() / 2,
								                       mTargetSprite.getY() + mTargetSprite.getHeight() / 2,
								                       enemyShip.getEnemyDirection());
								explosionSound.play();
							} else if (x > p2.x && x < (p2.x + battleShip.getWidth()) && y > p2.y
									&& y < (p2.y + battleShip.getHeight()))
							{
								battleShip.setMoveable(true);
								makeLog("Ship moveable");
							}
							break;
						case MotionEvent.ACTION_UP:
							battleShip.setMoveable(false);
							break;
						case MotionEvent.ACTION_MOVE:
							if (battleShip.isMoveable())
							{
								// Only x changes: a finger at x 300 on a ship 100 wide puts the
								// ship's left edge at 250, and y stays where it was.
								battleShip.setShipPosition(x - battleShip.getWidth() / 2, battleShip.getShipPosition().y);
								makeLog("Ship moving");
							}
							break;
						default:
							break;
					}
				}

				return false;
			}

		public LinkedList<Missile> getMissileList()
			{
				return shipMissiles;
			}

		public LinkedList<EnemyMissile> getEnemyMissileList()
			{
				return enemyMissiles;
			}

		/**
		 * Aims at the battleship's center, and fires only while the enemy is alive, marked as
		 * firing and visible.
		 */
		public void shootBattleShip()
			{
				if (enemyShip != null && battleShip != null)
				{
					if (!enemyShip.isDead() && enemyShip.isFiring() && enemyShip.getShip().isVisible())
					{
						enemyShip.fireMissile(battleShip.getShipPosition().x + battleShip.getWidth() / 2,
						                      (battleShip.getShipPosition().y + battleShip.getHeight() / 2));
						explosionSound.play();
					}
				}
			}

		public void fireHealthBoost()
			{ if (healthBoost != null) { healthBoost.fireBoost(Constants.screenHeight + 20); } }

		public void makeLog(String msg)
			{
				Log.d(Constants.TAG, msg);
			}

		public void restrictShip()
			{
				if (battleShip != null) battleShip.restrictShip();
			}

		/**
		 * Redraws the score and health meter, and switches the ship's fire and tile, from the
		 * ship's current health.
		 */
		public void updateCurrentValues()
			{
				if (battleShip != null && healthMeter != null)
				{
					scoreText.setText("SCORE: " + gameScore);

					if (healthMeter != null && battleShip != null)
					{
						// Each health point is worth (screenWidth / 4) / 20 px in integer math:
						// with screenWidth 800 that is 10 px, so health 20 fills the full 200 px
						// meter and health 7 shows 70 px.
						healthMeter.setWidth(battleShip.getCurrentHealth() * ((Constants.screenWidth / 4) / 20));
					}

					// At 10 or more the meter is blue and the fire is removed; below 10 it turns
					// red and the fire is attached.
					if (battleShip != null && battleShip.getCurrentHealth() >= 10)
					{
						healthMeter.setColor(0.0f, 0.0f, 1.0f);
						battleShip.detachFire();
					} else if (battleShip != null && battleShip.getCurrentHealth() < 10)
					{
						healthMeter.setColor(1.0f, 0.0f, 0.0f);
						battleShip.attachFire();
					}

					if (battleShip != null) { battleShip.setCurrentTile(); }
				}
			}

		public void cleaner()
			{
				// Resolves one round of results in order: player death, enemy death, health boost
				// pickup or miss, ship-to-ship collision, player missiles, then enemy missiles.
				if (battleShip != null && (healthBoost != null || enemyShip != null))
				{
					synchronized (this)
					{
						// Saves the score for the game-over scene, then has the scene manager
						// build that scene and dispose this one.
						if (battleShip != null && battleShip.isDead())
						{
							Constants.score = gameScore;
							sm.createGameOverScene();
							sm.disposeGameScene();
						}

						if (enemyShip != null && enemyShip.isDead())
						{
							// The explosion is attached to the enemy ship's parent at the ship's
							// center, then the ship is hidden and reset for its next pass.
							createExplosion(enemyShip.getShipPosition().x + enemyShip.getWidth() / 2,
							                (enemyShip.getShipPosition().y + enemyShip.getHeight() / 2), enemyShip.getShip().getParent());
							enemyShip.getShip().setVisible(false);
							enemyShip.resetEnemyShip();
						}

						// A pickup adds health and sends the boost back to its start; a boost that
						// went by unused is reset too.
						if (healthBoost != null && healthBoost.getBoost().collidesWith(battleShip.getShip()))
						{
							battleShip.boostHealth();
							healthBoost.resetBoost();
						} else if (healthBoost != null && healthBoost.isMissed()) { healthBoost.resetBoost(); }

						if (enemyShip != null && enemyShip.getShip().collidesWith(battleShip.getShip()))
						{
							// Each ship is set dead only when its gotHit() returns false.
							if (!enemyShip.gotHit()) { enemyShip.setDead(true); }
							if (!battleShip.gotHit()) { battleShip.setDead(true); }
						}

						// Removal goes through the iterator, since removing from the list while
						// iterating it would throw ConcurrentModificationException.
						for (Iterator<Missile> iterator = shipMissiles.iterator(); iterator.hasNext(); )
						{
							Missile m = iterator.next();
							if (m.getMissile().collidesWith(enemyShip.getShip()))
							{
								// Score rises only when gotHit() returns false; a hit missile is
								// recycled either way.
								if (!enemyShip.gotHit())
								{
									gameScore += 10;
									enemyShip.setDead(true);
								}

								missilePool.recyclePoolItem(m);
								iterator.remove();
							} else if (m.isMissed())
							{
								missilePool.recyclePoolItem(m);
								iterator.remove();
							}
						}

						for (Iterator<EnemyMissile> iterator = enemyMissiles.iterator(); iterator.hasNext(); )
						{
							final EnemyMissile m = iterator.next();
							if (m.getMissile().collidesWith(battleShip.getShip()))
							{
								if (!battleShip.gotHit()) { battleShip.setDead(true); }
								enemyMissilePool.recyclePoolItem(m);
								iterator.remove();
							} else if (m.isMissed())
							{
								enemyMissilePool.recyclePoolItem(m);
								iterator.remove();
							}
						}
					}
				}
			}

		/**
		 * Missiles already in flight stay in their lists. resumeScene unpauses here because the
		 * pause popup was dismissed just before.
		 */
		public void restartGame()
			{
				gameScore = 0;
				battleShip.resetShip();
				enemyShip.resetEnemyShip();
				resumeScene();
			}

		/**
		 * Bursts 15 black 15×15 squares from one point and removes them after 2 seconds. They
		 * spread at up to 50 px/s each way, fade out over 1.2 s (0.6 × 2) and turn a full circle
		 * in 2 s.
		 */
		public void createExplosion(float posX, float posY, IEntity target)
			{
				// Part. emitter
				int mNumPart = 15;
				int mTimePart = 2;
				PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);
				IEntityFactory<Rectangle> recFact = new IEntityFactory<Rectangle>()
				{
					@Override
					public Rectangle create(float pX, float pY)
						{
							// Every square starts at the explosion point passed in rather than at
							// pX, pY, which here is the same point as the emitter.
							Rectangle rect = new Rectangle(posX, posY, 15.0f, 15.0f, vbom);
							rect.setColor(0.0f, 0.0f, 0.0f);
							return rect;
						}
				};

				final ParticleSystem<Rectangle> particleSystem = new ParticleSystem<Rectangle>(recFact, particleEmitter,
				                                                                               500, 500, mNumPart);
				particleSystem.addParticleInitializer(new VelocityParticleInitializer<Rectangle>(-50, 50, -50, 50));
				particleSystem.addParticleModifier(new AlphaParticleModifier<Rectangle>(0, 0.6f * mTimePart, 1, 0));
				particleSystem.addParticleModifier(new RotationParticleModifier<Rectangle>(0, mTimePart, 0, 360));

				target.attachChild(particleSystem);
				// register the time handler for this particle effect, timeout set to particle duration
				target.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback()
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
						{
							particleSystem.detachSelf();
							target.sortChildren();
							target.unregisterUpdateHandler(pTimerHandler);
						}
				}));
			}

		/**
		 * Resume unpauses, Menu moves to the exit popup, and Restart resets score and ships; each
		 * dismisses this popup first so resumeScene sees it closed.
		 */
		public void showPauseDialog()
			{
				cd = null;
				View v = activity.getLayoutInflater().inflate(R.layout.dialog_paused, null);
				Button btnResume = v.findViewById(R.id.btnResume);
				btnResume.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
						{
							cd.dismiss();
							resumeScene();
						}
				});

				Button btnMenu = v.findViewById(R.id.btnMenu);
				btnMenu.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
						{
							cd.dismiss();
							// The new exit popup replaces cd, so the game stays paused until it is
							// answered.
							showExitDialog();
						}
				});

				Button btnRestart = v.findViewById(R.id.btnRestart);
				btnRestart.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
						{
							cd.dismiss();
							restartGame();
						}
				});

				cd = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Focusable so the popup takes the touches and key presses while it is shown.
				cd.setFocusable(true);
				cd.showAtLocation(v, Gravity.CENTER, 0, 0);
			}

		/**
		 * Yes leaves for the menu scene and disposes this one; No closes the popup and resumes
		 * play.
		 */
		public void showExitDialog()
			{
				cd = null;
				View v = activity.getLayoutInflater().inflate(R.layout.dialog_exit, null);
				Button btnYes = v.findViewById(R.id.btnYes);
				btnYes.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
						{
							cd.dismiss();
							sm.createMenuScene();
							sm.disposeGameScene();
						}
				});

				Button btnNo = v.findViewById(R.id.btnNo);
				btnNo.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
						{
							cd.dismiss();
							resumeScene();
						}
				});

				cd = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				cd.setFocusable(true);
				cd.showAtLocation(v, Gravity.CENTER, 0, 0);
			}
	}
