/*
 * Plays a scripted, non-interactive help tutorial. createScene builds the static layout:
 * background, sea, a row of particle emitters, the two ships, the health meter, the score text and
 * the buttons. It then starts a chain of entity modifiers in which each step's onModifierFinished
 * calls the next step, from registerModifier1 to registerModifier6. The steps share the fields
 * created in createScene, so createScene must run first. fingerSprite, helpText and the missiles
 * are attached and detached again across the steps. The last step calls onBackKeyPressed, which
 * returns to the menu and disposes this scene.
 */
package com.rz.sea.war.game;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.BaseScene;
import com.rz.sea.war.game.models.SceneType;
import com.rz.sea.war.game.utils.OutlineRectangle;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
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
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.opengl.GLES20;

public class HelpScene extends BaseScene    
{
	ResourcesManager rm;
	SceneManager sm;
	VertexBufferObjectManager vbom;
	SharedPreferenceManager spm;

	Sprite mTargetSprite;
	Sprite mBackgroundSprite;
	SpriteBackground mBackground;
	Rectangle seaRect;
	
	Sprite fingerSprite;
	
	AnimatedSprite battleShip;
	AnimatedSprite enemyShip;
	AnimatedSprite shipMissile;
	AnimatedSprite enemyMissile;
	
	/**
	 * Spawn rates (particles per second) and capacity used for every horizon emitter built in
	 * createScene.
	 */
	final float minSpawnRate = 50f;
	final float maxSpawnRate = 100f;
	final int maxParticleCount = 300;
	int particleSpawnCenterX = 0;  
	int particleSpawnCenterY = 0;
	PointParticleEmitter particleEmitter ;
	BatchedSpriteParticleSystem particleSystem;
	OutlineRectangle outlineMeter;
	Rectangle healthMeter;
	Text scoreText;
	
	Sprite btnPause;
	Sprite btnExit;
	
	Text helpText;
	Sprite healthBoost;
	
	@Override
	public void createScene() 
	{	
		rm = ResourcesManager.getInstance();
		sm = SceneManager.getInstance();
		spm = SharedPreferenceManager.getInstance();
		vbom = rm.vbom;
		
		mBackgroundSprite = new Sprite(0, 0, Constants.screenWidth, Constants.screenHeight, rm.mHelpBgTextureRegion, vbom);
		mBackground = new SpriteBackground(mBackgroundSprite);
		setBackground(mBackground);
		
		seaRect = new Rectangle(0, Constants.screenHeight/2, Constants.screenWidth, Constants.screenHeight/2, vbom);
		seaRect.setColor(0.0f, 0.0f, 1.0f);
		attachChild(seaRect);
				
		
		// Places one emitter every 10 px when the width is a multiple of 10. For example, a width
		// of 800 gives 80 passes with x = (800 / 80) * i = 10..800, each 30 px above the top of
		// the sea. A width below 10 makes the bound 0, so the loop never runs and the division
		// inside is never reached.
		for (int i = 1; i <= Constants.screenWidth / 10; i++) {
			particleSpawnCenterX = (Constants.screenWidth / (Constants.screenWidth / 10)) * i;
			particleSpawnCenterY = Constants.screenHeight/2 - 30;
			
			particleEmitter = new PointParticleEmitter(particleSpawnCenterX, particleSpawnCenterY);
			// This field is overwritten on every pass, so it only keeps the last system. The
			// others are disposed with the scene's remaining children in disposeScene.
			particleSystem = new BatchedSpriteParticleSystem(particleEmitter, minSpawnRate, maxSpawnRate, maxParticleCount, rm.mHelpBlueTextureRegion, vbom);

			// Each particle gets a random horizontal acceleration between -25 and 25 and a
			// vertical one between 50 and 100.
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(25, -25,
							50, 100));
						
			// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends the particle texture as premultiplied
			// alpha.
			particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA));
			particleSystem.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(4f));
			
			// Over each particle's first 3 seconds its scale grows from 0.5 to 2. Particles expire
			// after 4 seconds.
			particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 3f, 0.5f, 2f));
					
			attachChild(particleSystem); 
		}			
				
		mTargetSprite  = new Sprite((Constants.screenWidth - rm.mHelpTargetTextureRegion.getWidth())/2, 50, rm.mHelpTargetTextureRegion, vbom);
		attachChild(mTargetSprite);
		
		// Created above the screen at y -150 and attached only in registerModifier5.
		healthBoost = new Sprite(Constants.screenWidth/2, -150, rm.mHelpHealthBoostTextureRegion, vbom);
		
		battleShip = new AnimatedSprite(Constants.screenWidth/3, Constants.screenHeight/3, rm.mHelpShipTextureRegion,
				vbom);
		attachChild(battleShip);
		// Tile 0 is shown here and restored in registerModifier5. Tile 1 is set when the enemy
		// missile lands in registerModifier3.
		battleShip.setCurrentTileIndex(0);
		
		// Both missiles use one texture region but show different tiles. Neither is attached until
		// registerModifier3.
		shipMissile = new AnimatedSprite(0f, 0f, rm.mHelpMissileTextureRegion, vbom);
		shipMissile.setCurrentTileIndex(1);
		
		// Starts at x -50, and registerModifier1 slides it to x 50.
		enemyShip = new AnimatedSprite(-50f, Constants.screenHeight/3, rm.mHelpEnemyTextureRegion, vbom);
		enemyMissile = new AnimatedSprite(0f, 0f, rm.mHelpMissileTextureRegion, vbom);
		enemyMissile.setCurrentTileIndex(2);
		attachChild(enemyShip);
								
		outlineMeter = new OutlineRectangle(20, 20,
				Constants.screenWidth / 4, Constants.screenHeight / 8, vbom);
		attachChild(outlineMeter);
		
		// Drawn with the same bounds as the outline, so its width shows the health.
		// registerModifier3 shrinks it by 30 px and registerModifier5 restores it to screenWidth /
		// 4.
		healthMeter = new Rectangle(20, 20,
				Constants.screenWidth / 4, Constants.screenHeight / 8, vbom);
		healthMeter.setColor(0.0f, 0.0f, 1.0f);
		attachChild(healthMeter);
		
		// AndEngine sizes a Text's character capacity from its initial string, so the long
		// placeholder leaves room for later score strings.
		scoreText = new Text(healthMeter.getY() + healthMeter.getWidth() + 20, 20, rm.mHelpLucidaFont,
				"SCORE: 10000000000000000000000", vbom);
		scoreText.setText("SCORE: 0");
		attachChild(scoreText);
		
		fingerSprite = new Sprite(0, 0, rm.mHelpFingerTextureRegion, vbom);
		// The long initial string likewise sets the capacity for every shorter hint shown by the
		// tutorial steps.
		helpText = new Text(0, 0, rm.mHelpLucidaFont, "TOUCH THE ENEMY SHIP TO FIRE ON IT. PRESS TO PAUSE OR EXIT THE GAME ANYTIME. WHEN A MISSILE HITS YOU, YOUR HEALTH WILL DECREASE.", vbom);
				
		// The exit button sits 10 px from the right edge, and the pause button sits 10 px to its
		// left.
		btnExit = new Sprite(Constants.screenWidth
				- rm.mHelpExitGameTextureRegion.getWidth() - 10, 20, rm.mHelpExitGameTextureRegion, vbom);
		attachChild(btnExit);
		
		btnPause = new Sprite(btnExit.getX()
				- rm.mHelpPauseGameTextureRegion.getWidth() - 10, 20,
				rm.mHelpPauseGameTextureRegion, vbom);
		attachChild(btnPause);
		
		
		registerModifier1();
	}
	
	@Override
	public void onBackKeyPressed() 
	{
		// The menu scene is created before this scene is disposed. registerModifier6 also reaches
		// here when the tutorial ends.
		sm.createMenuScene();
		sm.disposeHelpScene();
	}

	@Override
	public SceneType getSceneType() 
	{		
		return SceneType.SCENE_HELP;
	}

	@Override
	public void disposeScene()
	{
		mBackgroundSprite.detachSelf();
		mBackgroundSprite.dispose();
		
		seaRect.detachSelf();
		seaRect.dispose();
		
		mTargetSprite.detachSelf();
		mTargetSprite.dispose();
		fingerSprite.detachSelf();
		fingerSprite.dispose();
		
		healthBoost.detachSelf();
		healthBoost.dispose();

		battleShip.detachSelf();
		battleShip.dispose();
		shipMissile.detachSelf();
		shipMissile.dispose();
				
		enemyShip.detachSelf();
		enemyShip.dispose();
		enemyMissile.detachSelf();
		enemyMissile.dispose();
		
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
		
		particleSystem.detachSelf();
		particleSystem.dispose();
		
		// The children still attached at this point are disposed, including the emitter systems
		// that the particleSystem field no longer references. The scene is then emptied, detached
		// and disposed itself.
		for (int i = 0; i < getChildCount(); i++) getChildByIndex(i).dispose();
		this.detachChildren();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void pauseScene() 
	{
	}

	@Override
	public void resumeScene() 
	{
	}

	/**
	 * Bursts 15 black 15 px squares from (posX, posY) into target. A rate of 500 per second fills
	 * that cap almost at once. Velocities are random within ±50 on both axes. Alpha fades from 1
	 * to 0 over the first 1.2 s (0.6 × 2) while the squares rotate a full turn over 2 s.
	 */
	public void createExplosion(final float posX, final float posY, final IEntity target)
	{
		final int mNumPart = 15;
		final int mTimePart = 2;
		
		PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);
		
		IEntityFactory<Rectangle> recFact = new IEntityFactory<Rectangle>()
		{
			@Override
			public Rectangle create(float pX, float pY) 
			{
				// The factory ignores pX and pY and places every square at the explosion point
				// captured from the enclosing call.
				Rectangle rect = new Rectangle(posX, posY, 15, 15, vbom);
				rect.setColor(0.0f, 0.0f, 0.0f);
				return rect;
			}
		};
			
		final ParticleSystem<Rectangle> particleSystem = new ParticleSystem<Rectangle>(recFact, particleEmitter, 500, 500, mNumPart);
			
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Rectangle>(-50f, 50, -50, 50));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Rectangle>(0, 0.6f * mTimePart, 1, 0));
		particleSystem.addParticleModifier(new RotationParticleModifier<Rectangle>(0, mTimePart, 0, 360));
			
		target.attachChild(particleSystem);
		// After 2 seconds the timer removes the burst, unregisters itself so it fires only once,
		// and detaches shipMissile, the missile whose hit started this explosion in
		// registerModifier3.
		target.registerUpdateHandler(new TimerHandler(mTimePart, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
					
				particleSystem.detachSelf();
				target.sortChildren();
				target.unregisterUpdateHandler(pTimerHandler);
				shipMissile.detachSelf();
			}
		}));
	}

	/**
	 * Step 1: slides the enemy ship from x -50 to x 50 over 2 seconds, then runs step 2.
	 */
	public void registerModifier1()
	{
		MoveXModifier mm = new MoveXModifier(2, -50, 50)
		{
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				registerModifier2();
			}
		};
		enemyShip.registerEntityModifier(mm);
	}
	
	public void registerModifier2()
	{
		// Centres the finger horizontally on the enemy ship, with its top at the ship's vertical
		// middle.
		fingerSprite.setPosition(enemyShip.getX() + enemyShip.getWidth()/2 - fingerSprite.getWidth()/2, enemyShip.getY() + enemyShip.getHeight()/2);
		attachChild(fingerSprite);	
		
		helpText.setText("TOUCH THE ENEMY SHIP TO FIRE ON IT");
		// Centres the hint horizontally at y 100. Each step repeats this after setText, because
		// the width changes with the text.
		helpText.setPosition(Constants.screenWidth/2 - helpText.getWidth()/2, 100);
		attachChild(helpText);
		
		// The delay runs on the scene itself, so the hint stays for 3 seconds before cleanup and
		// step 3.
		DelayModifier dm = new DelayModifier(3)
		{			
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				fingerSprite.detachSelf();
				helpText.detachSelf();
				registerModifier3();	
			}
		};
		registerEntityModifier(dm);
	}
	
	/**
	 * Step 3 runs two flights at once. The player missile reaches the enemy's centre in 2 s, and
	 * the enemy missile reaches the battleship's position in 3 s. The enemy therefore explodes at
	 * t = 2 s, and step 4 starts from the enemy missile's arrival at t = 3 s.
	 */
	public void registerModifier3()
	{
		shipMissile.setPosition(battleShip.getX(), battleShip.getY());
		enemyMissile.setPosition(enemyShip.getX(), enemyShip.getY());
		attachChild(shipMissile);
		attachChild(enemyMissile);
		
		helpText.setText("FIRING MULTIPLE MISSILES WILL DESTROY THE ENEMY SHIP\nENEMY MISSILES CAN ALSO DAMAGE YOUR SHIP");
		helpText.setPosition(Constants.screenWidth/2 - helpText.getWidth()/2, 100);
		attachChild(helpText);
		
		// Start and end points are read once here, so later moves of either ship do not change the
		// flight path.
		MoveModifier mm = new MoveModifier(2, battleShip.getX(), enemyShip.getX() + enemyShip.getWidth()/2, 
					battleShip.getY(), enemyShip.getY() + enemyShip.getHeight()/2)
		{
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				// The explosion is attached to the ship's parent, because the ship is detached
				// right after and would take a child burst with it.
				createExplosion(enemyShip.getX(), enemyShip.getY(), enemyShip.getParent());
				enemyShip.detachSelf();
				scoreText.setText("SCORE: 10");
			}
		};
		
		MoveModifier mm2 = new MoveModifier(3, enemyShip.getX(), battleShip.getX(), 
				enemyShip.getY(), battleShip.getY())
		{
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				helpText.detachSelf();
				// The hit is shown as 30 px less health.
				healthMeter.setWidth(Constants.screenWidth / 4 - 30);	
				battleShip.setCurrentTileIndex(1);
				registerModifier4();	
			}
		};
		
		shipMissile.registerEntityModifier(mm);
		enemyMissile.registerEntityModifier(mm2);
	}
	
	public void registerModifier4()
	{
		enemyMissile.detachSelf();
		
		fingerSprite.setPosition(battleShip.getX() + battleShip.getWidth()/2 - fingerSprite.getWidth()/2, battleShip.getY() + battleShip.getHeight()/2);
		attachChild(fingerSprite);	
		
		helpText.setText("TOUCH AND DRAG YOUR SHIP TO MOVE AND SAVE IT");
		helpText.setPosition(Constants.screenWidth/2 - helpText.getWidth()/2, 100);
		attachChild(helpText);
		
		// Moves the finger 30 px right over 3 s, starting from the ship's centre x. On every frame
		// the ship is re-centred under the finger, so it follows as if dragged. For example, at
		// the start finger x is shipX + w/2, which sets the ship back to shipX, and by the end the
		// ship has moved 30 px.
		MoveXModifier mm = new MoveXModifier(3, battleShip.getX() + battleShip.getWidth()/2, battleShip.getX() + battleShip.getWidth()/2 + 30)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) 
			{
				super.onManagedUpdate(pSecondsElapsed, pItem);
				battleShip.setX(fingerSprite.getX() - battleShip.getWidth()/2);
			}
			
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				helpText.detachSelf();
				registerModifier5();	
			}
		};
		fingerSprite.registerEntityModifier(mm);
	}
	
	public void registerModifier5()
	{
		fingerSprite.detachSelf();
		
		helpText.setText("COLLECT HEALTH BOOST TO REPAIR YOUR SHIP");
		helpText.setPosition(Constants.screenWidth/2 - helpText.getWidth()/2, 100);
		attachChild(helpText);
		
		// The boost appears above the screen at the ship's horizontal centre and falls to the
		// ship's y over 2 s. On landing it restores full health and tile 0.
		healthBoost.setPosition(battleShip.getX() + battleShip.getWidth()/2, -150);
		attachChild(healthBoost);
		
		MoveYModifier mm = new MoveYModifier(2, -150, battleShip.getY())
		{
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				healthMeter.setWidth(Constants.screenWidth / 4);	
				battleShip.setCurrentTileIndex(0);
			}
		};
		
		// This 2-second delay on the scene runs alongside the fall, then removes the boost and
		// hint and starts step 6.
		DelayModifier dm = new DelayModifier(2)
		{			
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				healthBoost.detachSelf();
				helpText.detachSelf();
				registerModifier6();	
			}
		};
		healthBoost.registerEntityModifier(mm);
		registerEntityModifier(dm);
	}
	
	public void registerModifier6()
	{
		// Points the finger at the exit button for the last hint.
		fingerSprite.setPosition(btnExit.getX() + btnExit.getWidth()/2 - fingerSprite.getWidth()/2, btnExit.getY() + btnExit.getHeight()/2);
		attachChild(fingerSprite);	
		
		helpText.setText("TOUCH THE BUTTONS TO PAUSE OR EXIT THE GAME ANYTIME");
		helpText.setPosition(Constants.screenWidth/2 - helpText.getWidth()/2, 100);
		attachChild(helpText);
		
		DelayModifier dm = new DelayModifier(3)
		{			
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				fingerSprite.detachSelf();	
				helpText.detachSelf();
				// Ends the tutorial through the same path as the back key, returning to the menu.
				onBackKeyPressed();
			}
		};
		registerEntityModifier(dm);
	}
}
