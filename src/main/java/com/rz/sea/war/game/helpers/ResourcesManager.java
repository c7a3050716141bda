/*
 * Holds, in one shared instance, the textures, texture regions, fonts, music and sounds that the
 * splash, main menu, help, game and final dialog scenes draw or play, each kept in a public field.
 * prepareManager must run before any load method, because the loaders read activity for its
 * texture, font, music and sound managers and its assets. Each scene has a load method that fills
 * its fields and a matching unload method that frees them and nulls the regions, and callers read
 * the fields directly between those two calls. Single images go through loadTexture, load and
 * extractTextureRegion, while sprite sheets are placed in fixed-size atlases and cut into equal
 * tiles.
 */
package com.rz.sea.war.game.helpers;

import android.graphics.Color;

import com.rz.sea.war.game.GameActivity;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Scene code shares one instance reached through getInstance, so the loaders and the scenes see
 * the same fields.
 */
public class ResourcesManager {

	// -------------------------------------------
	// INSTANCE
	// -------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	// -------------------------------------------
	// START LEVEL SCENE's RESOURCE
	// -------------------------------------------

	public ITexture mSplashBgTexture;
	/**
	 * Region spanning the whole splash background texture; set by loadSplashResources and set back
	 * to null by unloadSplashResources.
	 */
	public ITextureRegion mSplashBgTextureRegion;

	public ITexture mLogo1Texture;
	public ITextureRegion mLogo1TextureRegion;

	public ITexture mLogo2Texture;
	public ITextureRegion mLogo2TextureRegion;

	public ITexture mLogo3Texture;
	public ITextureRegion mLogo3TextureRegion;

	/**
	 * Stays null if MusicFactory throws in loadSplashResources, because that exception is only
	 * printed.
	 */
	public Music mSplashBgSound;
	
	// -------------------------------------------
	// MAIN MENU SCENE's RESOURCE
	// -------------------------------------------

	public ITexture mMenuBgTexture;
	public ITextureRegion mMenuBgTextureRegion;

	public ITexture mLogoTexture;
	public ITextureRegion mLogoTextureRegion;

	public ITexture mPlayBtnTexture;
	public ITextureRegion mPlayBtnTextureRegion;

	public ITexture mHelpBtnTexture;
	public ITextureRegion mHelpBtnTextureRegion;

	public ITexture mShareBtnTexture;
	public ITextureRegion mShareBtnTextureRegion;

	public ITexture mMoreBtnTexture;
	public ITextureRegion mMoreBtnTextureRegion;

	public ITexture mExitMenuTexture;
	public ITextureRegion mExitMenuTextureRegion;

	/**
	 * 256x128 atlas that holds sound_btn.png at its top-left corner, split into the two tiles of
	 * mSoundButtonTextureRegion.
	 */
	public BitmapTextureAtlas mSoundButtonTexture;
	public TiledTextureRegion mSoundButtonTextureRegion;

	/**
	 * Laid out the same way as the sound button: a 256x128 atlas with music_btn.png cut into two
	 * tiles side by side.
	 */
	public BitmapTextureAtlas mMusicButtonTexture;
	public TiledTextureRegion mMusicButtonTextureRegion;

	/**
	 * Fontastique at size 30 in blue, used only while the menu resources are loaded.
	 */
	public Font mMenuFontastiqueFont;

	/**
	 * Set to loop when created, so it plays until it is stopped and released by
	 * unloadMenuResources.
	 */
	public Music menuBackgroundMusic;


	// -------------------------------------------
	// HELP LEVEL SCEEN's RESOURCE
	// -------------------------------------------
	
	public ITexture mHelpBgTexture;
	/**
	 * Built from the same game_bg.png asset as the game scene's back layer, but as its own
	 * texture, so the help and game scenes can unload independently.
	 */
	public ITextureRegion mHelpBgTextureRegion;

	public ITexture mHelpHealthBoostTexture;
	public ITextureRegion mHelpHealthBoostTextureRegion;

	public ITexture mHelpBlueTexture;
	public ITextureRegion mHelpBlueTextureRegion;

	/**
	 * 1024x256 atlas for battleship.png, cut into two tiles in one row, matching mShipTexture.
	 */
	public BitmapTextureAtlas mHelpShipTexture;
	public TiledTextureRegion mHelpShipTextureRegion;

	/**
	 * 512x128 atlas with missile.png split into four tiles in one row.
	 */
	public BitmapTextureAtlas mHelpMissileTexture;
	public TiledTextureRegion mHelpMissileTextureRegion;
	
	/**
	 * Uses pirate_ship_1.png, the same sheet as mEnemy1Texture, cut into four tiles.
	 */
	public BitmapTextureAtlas mHelpEnemyTexture;
	public TiledTextureRegion mHelpEnemyTextureRegion;

	public ITexture mHelpTargetTexture;
	public ITextureRegion mHelpTargetTextureRegion;

	public ITexture mHelpPauseGameTexture;
	public ITextureRegion mHelpPauseGameTextureRegion;

	public ITexture mHelpExitGameTexture;
	public ITextureRegion mHelpExitGameTextureRegion;
	
	public ITexture mHelpFingerTexture;
	public ITextureRegion mHelpFingerTextureRegion;
	
	public Font mHelpFontastiqueFont;
	/**
	 * Lucida at size 20, smaller than the size 30 used for the game and final scenes.
	 */
	public Font mHelpLucidaFont;
	
	// --------------------------------------------------
	// GAME LEVEL SCENE's RESOURCE
	// --------------------------------------------------

	public ITexture mGameBackgroundTexture;
	/**
	 * Region covering the whole of game_bg.png; the back layer is drawn from it.
	 */
	public ITextureRegion mParallaxLayerBack;

	public ITexture mCloudsTexture;
	/**
	 * Region covering the whole of clouds_bg.png; the front layer is drawn from it.
	 */
	public ITextureRegion mParallaxLayerFront;

	public ITexture mHealthBoostTexture;
	public ITextureRegion mHealthBoostTextureRegion;

	public ITexture mBlueTexture;
	public ITextureRegion mBlueTextureRegion;

	public ITexture mRedTexture;
	public ITextureRegion mRedTextureRegion;

	public BitmapTextureAtlas mShipTexture;
	/**
	 * Two tiles taken from battleship.png placed at the atlas origin.
	 */
	public TiledTextureRegion mShipTextureRegion;

	public BitmapTextureAtlas mMissileTexture;
	public TiledTextureRegion mMissileTextureRegion;

	public ITexture mTargetTexture;
	public ITextureRegion mTargetTextureRegion;

	/**
	 * The four enemy atlases are each 512x128 and each hold one pirate ship sheet cut into four
	 * tiles, so every enemy type has its own texture.
	 */
	public BitmapTextureAtlas mEnemy1Texture;
	public TiledTextureRegion mEnemy1TextureRegion;

	public BitmapTextureAtlas mEnemy2Texture;
	public TiledTextureRegion mEnemy2TextureRegion;

	public BitmapTextureAtlas mEnemy3Texture;
	public TiledTextureRegion mEnemy3TextureRegion;

	public BitmapTextureAtlas mEnemy4Texture;
	public TiledTextureRegion mEnemy4TextureRegion;

	public ITexture mPauseGameTexture;
	public ITextureRegion mPauseGameTextureRegion;

	public ITexture mExitGameTexture;
	public ITextureRegion mExitGameTextureRegion;

	/**
	 * Both game fonts are size 30 and blue; only the file differs.
	 */
	public Font mGameLucidaFont;
	public Font mGameFontastiqueFont;

	/**
	 * A Sound rather than a Music, so it comes from the sound manager; it stays null if loading
	 * throws.
	 */
	public Sound explosionSound;

	
	// --------------------------------------------------
	// FINAL SCENE RESOURCEs
	// --------------------------------------------------

	public ITexture mDialogBgTexture;
	public ITextureRegion mDialogBgTextureRegion;

	public ITexture mGameOverMsgTexture;
	public ITextureRegion mGameOverMsgTextureRegion;

	public ITexture mPlayAgainTexture;
	public ITextureRegion mPlayAgainTextureRegion;

	public ITexture mExitTexture;
	public ITextureRegion mExitTextureRegion;

	/**
	 * Lucida at size 30 in yellow, loaded only with the final scene.
	 */
	public Font mLucidaFont;

	// --------------------------------------------------
	// CLASS LOGIC
	// --------------------------------------------------

	public Engine engine;
	/**
	 * Set by prepareManager; loadTexture and all load methods call this to reach the asset and
	 * resource managers.
	 */
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	/**
	 * Returns the instance created when the class is initialised; its engine, activity, camera and
	 * vbom fields stay null until prepareManager runs.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Stores the engine objects on the shared instance, and must run before any load method, since
	 * they all dereference activity.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	// --------------------------------------------------
	// START LEVEL SCENE's RESOURCE
	// --------------------------------------------------

	public void loadSplashResources() {
		
		// Each single image follows the same order: build the texture, upload it with load, then
		// take a region over the full image for sprites to use.
		mSplashBgTexture = loadTexture("gfx/splash/splash_bg.png");
		mSplashBgTexture.load();
		mSplashBgTextureRegion = extractTextureRegion(mSplashBgTexture);
		
		mLogo1Texture = loadTexture("gfx/splash/logo_1.png");
		mLogo1Texture.load();
		mLogo1TextureRegion = extractTextureRegion(mLogo1Texture);
		
		mLogo2Texture = loadTexture("gfx/splash/logo_2.png");
		mLogo2Texture.load();
		mLogo2TextureRegion = extractTextureRegion(mLogo2Texture);
		
		mLogo3Texture = loadTexture("gfx/splash/logo_3.png");
		mLogo3Texture.load();
		mLogo3TextureRegion = extractTextureRegion(mLogo3Texture);
		
		try {
			// Any failure here is printed and swallowed, leaving mSplashBgSound null while the
			// textures above stay loaded.
			mSplashBgSound = MusicFactory.createMusicFromAsset(
					activity.getMusicManager(), activity, "mfx/bg_sound.wav");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects loadSplashResources to have run, since every texture and the music are used without
	 * null checks.
	 */
	public void unloadSplashResources() {
		
		mSplashBgTexture.unload();
		mSplashBgTextureRegion = null;
		
		mLogo1Texture.unload();
		mLogo1TextureRegion = null;
		
		mLogo2Texture.unload();
		mLogo2TextureRegion = null;
		
		mLogo3Texture.unload();
		mLogo3TextureRegion = null;
		
		// Stops playback first, then releases the player; after release this Music object cannot
		// be played again, and a later loadSplashResources creates a new one.
		mSplashBgSound.stop();
		mSplashBgSound.release();
	}

	// --------------------------------------------------
	// MAIN MENU SCENE's RESOURCE
	// --------------------------------------------------

	public void loadMenuResources() {

		// Builds the menu images in the same texture, load, region order as the splash images.
		mMenuBgTexture = loadTexture("gfx/menu/main_bg.png");
		mMenuBgTexture.load();
		mMenuBgTextureRegion = extractTextureRegion(mMenuBgTexture);

		mLogoTexture = loadTexture("gfx/menu/game_logo.png");
		mLogoTexture.load();
		mLogoTextureRegion = extractTextureRegion(mLogoTexture);

		mPlayBtnTexture = loadTexture("gfx/menu/play_menu.png");
		mPlayBtnTexture.load();
		mPlayBtnTextureRegion = extractTextureRegion(mPlayBtnTexture);

		mHelpBtnTexture = loadTexture("gfx/menu/help_btn.png");
		mHelpBtnTexture.load();
		mHelpBtnTextureRegion = extractTextureRegion(mHelpBtnTexture);

		mShareBtnTexture = loadTexture("gfx/menu/share_btn.png");
		mShareBtnTexture.load();
		mShareBtnTextureRegion = extractTextureRegion(mShareBtnTexture);

		mMoreBtnTexture = loadTexture("gfx/menu/more_btn.png");
		mMoreBtnTexture.load();
		mMoreBtnTextureRegion = extractTextureRegion(mMoreBtnTexture);

		mExitMenuTexture = loadTexture("gfx/menu/exit_menu.png");
		mExitMenuTexture.load();
		mExitMenuTextureRegion = extractTextureRegion(mExitMenuTexture);

		// The region is registered on the atlas before load, so the image is already placed at the
		// atlas origin when the atlas is uploaded.
		mSoundButtonTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		mSoundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mSoundButtonTexture,
						activity.getAssets(), "gfx/menu/sound_btn.png", 0, 0, 2, 1);
		mSoundButtonTexture.load();

		mMusicButtonTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		// Columns 2 and rows 1 split the image width in half, so a 200-pixel-wide sheet gives two
		// 100-pixel tiles.
		mMusicButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mMusicButtonTexture,
						activity.getAssets(), "gfx/menu/music_btn.png", 0, 0, 2, 1);
		mMusicButtonTexture.load();

		// The glyphs go into a 256x256 font texture with nearest filtering, size 30, anti-aliasing
		// on, drawn in blue; load must be called before the font renders text.
		mMenuFontastiqueFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(),
				256, 256, TextureOptions.NEAREST, activity.getAssets(),
				"fonts/fontastique.ttf", 30f, true, Color.BLUE);
		mMenuFontastiqueFont.load();

		try {
			// The music object is created here but not started; starting playback is left to the
			// caller.
			menuBackgroundMusic = MusicFactory.createMusicFromAsset(
					activity.getMusicManager(), activity, "mfx/main_theme.mp3");
			menuBackgroundMusic.setLooping(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects loadMenuResources to have run; each region is nulled after its texture is unloaded.
	 */
	public void unloadMenuResources() {
		
		mMenuBgTexture.unload();
		mMenuBgTextureRegion = null;

		mLogoTexture.unload();
		mLogoTextureRegion = null;

		mPlayBtnTexture.unload();
		mPlayBtnTextureRegion = null;

		mHelpBtnTexture.unload();
		mHelpBtnTextureRegion = null;

		mShareBtnTexture.unload();
		mShareBtnTextureRegion = null;

		mMoreBtnTexture.unload();
		mMoreBtnTextureRegion = null;

		mExitMenuTexture.unload();
		mExitMenuTextureRegion = null;

		// Unloading the atlas also frees the tiled region's pixels, so the region field is cleared
		// to null.
		mSoundButtonTexture.unload();
		mSoundButtonTextureRegion = null;

		mMusicButtonTexture.unload();
		mMusicButtonTextureRegion = null;

		mMenuFontastiqueFont.unload();

		// Stops and releases the looping theme; loadMenuResources must run again before it can be
		// played.
		menuBackgroundMusic.stop();
		menuBackgroundMusic.release();
	}

	// --------------------------------------------------
	// HELP RESOURCE
	// --------------------------------------------------

	public void loadHelpResources() {
		
		// The help scene loads its own copies of the game images, so it can be shown without
		// loadGameResources.
		mHelpBgTexture = loadTexture("gfx/game/game_bg.png");
		mHelpBgTexture.load();
		mHelpBgTextureRegion = extractTextureRegion(mHelpBgTexture);

		mHelpHealthBoostTexture = loadTexture("gfx/game/health.png");
		mHelpHealthBoostTexture.load();
		mHelpHealthBoostTextureRegion = extractTextureRegion(mHelpHealthBoostTexture);

		mHelpBlueTexture = loadTexture("gfx/game/water.png");
		mHelpBlueTexture.load();
		mHelpBlueTextureRegion = extractTextureRegion(mHelpBlueTexture);

		// Here the tiled factory is given the activity itself as context, while the menu buttons
		// pass its asset manager; both read from the same asset folder.
		mHelpShipTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR);
		mHelpShipTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mHelpShipTexture, activity,
						"gfx/game/battleship.png", 0, 0, 2, 1);
		mHelpShipTexture.load();

		mHelpMissileTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mHelpMissileTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mHelpMissileTexture, activity,
						"gfx/game/missile.png", 0, 0, 4, 1);
		mHelpMissileTexture.load();

		mHelpEnemyTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mHelpEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mHelpEnemyTexture, activity,
						"gfx/game/pirate_ship_1.png", 0, 0, 4, 1);
		mHelpEnemyTexture.load();

		mHelpTargetTexture = loadTexture("gfx/game/target.png");
		mHelpTargetTexture.load();
		mHelpTargetTextureRegion = extractTextureRegion(mHelpTargetTexture);

		mHelpPauseGameTexture = loadTexture("gfx/game/pause.png");
		mHelpPauseGameTexture.load();
		mHelpPauseGameTextureRegion = extractTextureRegion(mHelpPauseGameTexture);

		mHelpExitGameTexture = loadTexture("gfx/game/exit_btn.png");
		mHelpExitGameTexture.load();
		mHelpExitGameTextureRegion = extractTextureRegion(mHelpExitGameTexture);
		
		// The only help asset taken from the gfx/help folder; the rest come from gfx/game.
		mHelpFingerTexture = loadTexture("gfx/help/finger.png");
		mHelpFingerTexture.load();
		mHelpFingerTextureRegion = extractTextureRegion(mHelpFingerTexture);
		
		// Same settings as the menu font, loaded again as a separate font object.
		mHelpFontastiqueFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(),
				256, 256, TextureOptions.NEAREST, activity.getAssets(),
				"fonts/fontastique.ttf", 30f, true, Color.BLUE);
		mHelpFontastiqueFont.load();
		
		// Lucida at size 20 in blue, in its own 256x256 font texture.
		mHelpLucidaFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(),
				256, 256, TextureOptions.NEAREST, activity.getAssets(),
				"fonts/lucida.ttf", 20f, true, Color.BLUE);
		mHelpLucidaFont.load();
	}

	/**
	 * Frees the help textures and fonts; it has no sound to release.
	 */
	public void unloadHelpResources() {
		
		mHelpBgTexture.unload();
		mHelpBgTextureRegion = null;

		mHelpHealthBoostTexture.unload();
		mHelpHealthBoostTextureRegion = null;

		mHelpBlueTexture.unload();
		mHelpBlueTextureRegion = null;

		mHelpShipTexture.unload();
		mHelpShipTextureRegion = null;

		mHelpMissileTexture.unload();
		mHelpMissileTextureRegion = null;

		mHelpEnemyTexture.unload();
		mHelpEnemyTextureRegion = null;

		mHelpTargetTexture.unload();
		mHelpTargetTextureRegion = null;

		mHelpPauseGameTexture.unload();
		mHelpPauseGameTextureRegion = null;
		
		mHelpExitGameTexture.unload();
		mHelpExitGameTextureRegion = null;
		
		mHelpFingerTexture.unload();
		mHelpFingerTextureRegion = null;
		
		mHelpFontastiqueFont.unload();
		mHelpLucidaFont.unload();
	}

	// --------------------------------------------------
	// GAME LEVEL SCENE's RESOURCE
	// --------------------------------------------------

	public void loadGameResources() {
		
		// Loads the background, cloud layer, pickups, player ship, missile, target, four enemy
		// sheets, buttons, fonts and the explosion sound.
		mGameBackgroundTexture = loadTexture("gfx/game/game_bg.png");
		mGameBackgroundTexture.load();
		mParallaxLayerBack = extractTextureRegion(mGameBackgroundTexture);

		mCloudsTexture = loadTexture("gfx/game/clouds_bg.png");
		mCloudsTexture.load();
		mParallaxLayerFront = extractTextureRegion(mCloudsTexture);
		
		mHealthBoostTexture = loadTexture("gfx/game/health.png");
		mHealthBoostTexture.load();
		mHealthBoostTextureRegion = extractTextureRegion(mHealthBoostTexture);

		mBlueTexture = loadTexture("gfx/game/water.png");
		mBlueTexture.load();
		mBlueTextureRegion = extractTextureRegion(mBlueTexture);

		mRedTexture = loadTexture("gfx/game/red.png");
		mRedTexture.load();
		mRedTextureRegion = extractTextureRegion(mRedTexture);

		// Wider atlas than the 512x128 sheets, since the battleship is cut into two tiles rather
		// than four.
		mShipTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR);
		mShipTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mShipTexture, activity,
						"gfx/game/battleship.png", 0, 0, 2, 1);
		mShipTexture.load();

		mMissileTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mMissileTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mMissileTexture, activity,
						"gfx/game/missile.png", 0, 0, 4, 1);
		mMissileTexture.load();

		mTargetTexture = loadTexture("gfx/game/target.png");
		mTargetTexture.load();
		mTargetTextureRegion = extractTextureRegion(mTargetTexture);
		
		// Each enemy sheet follows the same pattern: a new 512x128 atlas, four tiles in one row,
		// then load.
		mEnemy1Texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mEnemy1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mEnemy1Texture, activity,
						"gfx/game/pirate_ship_1.png", 0, 0, 4, 1);
		mEnemy1Texture.load();

		mEnemy2Texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mEnemy2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mEnemy2Texture, activity,
						"gfx/game/pirate_ship_2.png", 0, 0, 4, 1);
		mEnemy2Texture.load();

		mEnemy3Texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mEnemy3TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mEnemy3Texture, activity,
						"gfx/game/pirate_ship_3.png", 0, 0, 4, 1);
		mEnemy3Texture.load();

		mEnemy4Texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		mEnemy4TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mEnemy4Texture, activity,
						"gfx/game/pirate_ship_4.png", 0, 0, 4, 1);
		mEnemy4Texture.load();

		mPauseGameTexture = loadTexture("gfx/game/pause.png");
		mPauseGameTexture.load();
		mPauseGameTextureRegion = extractTextureRegion(mPauseGameTexture);

		mExitGameTexture = loadTexture("gfx/game/exit_btn.png");
		mExitGameTexture.load();
		mExitGameTextureRegion = extractTextureRegion(mExitGameTexture);
		
		// Fontastique at size 30 in blue, created apart from the menu and help fonts so each scene
		// can unload its own.
		mGameFontastiqueFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(),
				256, 256, TextureOptions.NEAREST, activity.getAssets(),
				"fonts/fontastique.ttf", 30f, true, Color.BLUE);
		mGameFontastiqueFont.load();
		
		mGameLucidaFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(),
				256, 256, TextureOptions.NEAREST, activity.getAssets(),
				"fonts/lucida.ttf", 30f, true, Color.BLUE);
		mGameLucidaFont.load();

		// SoundFactory is used for the short effect, so it goes through the sound manager rather
		// than the music manager.
		try {
			explosionSound = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "mfx/explosion.ogg");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects loadGameResources to have run; frees each texture in load order, then the fonts,
	 * then the sound.
	 */
	public void unloadGameResources() {
		
		mGameBackgroundTexture.unload();
		mParallaxLayerBack = null;

		mCloudsTexture.unload();
		mParallaxLayerFront = null;

		mHealthBoostTexture.unload();
		mHealthBoostTextureRegion = null;

		mBlueTexture.unload();
		mBlueTextureRegion = null;

		mRedTexture.unload();
		mRedTextureRegion = null;

		mShipTexture.unload();
		mShipTextureRegion = null;

		mMissileTexture.unload();
		mMissileTextureRegion = null;

		mTargetTexture.unload();
		mTargetTextureRegion = null;

		mEnemy1Texture.unload();
		mEnemy1TextureRegion = null;

		mEnemy2Texture.unload();
		mEnemy2TextureRegion = null;

		mEnemy3Texture.unload();
		mEnemy3TextureRegion = null;

		mEnemy4Texture.unload();
		mEnemy4TextureRegion = null;

		mPauseGameTexture.unload();
		mPauseGameTextureRegion = null;
		
		mExitGameTexture.unload();
		mExitGameTextureRegion = null;

		mGameFontastiqueFont.unload();
		mGameLucidaFont.unload();
		
		// Stops any playing instance before releasing the sound's resources.
		explosionSound.stop();
		explosionSound.release();
	}

	// --------------------------------------------------
	// FINAL SCENE RESOURCE
	// --------------------------------------------------

	public void loadFinalSceneResources() {
		
		// Loads the dialog background, game-over message, play-again and exit images, and a yellow
		// font.
		mDialogBgTexture = loadTexture("gfx/game/dialog_scene_bg.png");
		mDialogBgTexture.load();
		mDialogBgTextureRegion = extractTextureRegion(mDialogBgTexture);

		mGameOverMsgTexture = loadTexture("gfx/game/game_over.png");
		mGameOverMsgTexture.load();
		mGameOverMsgTextureRegion = extractTextureRegion(mGameOverMsgTexture);

		mPlayAgainTexture = loadTexture("gfx/game/play_again.png");
		mPlayAgainTexture.load();
		mPlayAgainTextureRegion = extractTextureRegion(mPlayAgainTexture);

		mExitTexture = loadTexture("gfx/game/exit.png");
		mExitTexture.load();
		mExitTextureRegion = extractTextureRegion(mExitTexture);

		mLucidaFont = FontFactory.createFromAsset(
				activity.getFontManager(), activity.getTextureManager(),
				256, 256, TextureOptions.NEAREST, activity.getAssets(),
				"fonts/lucida.ttf", 30f, true, Color.YELLOW);
		mLucidaFont.load();
	}

	/**
	 * Frees the final scene's four textures and font; this scene loads no audio.
	 */
	public void unloadFinalSceneResources() {

		mDialogBgTexture.unload();
		mDialogBgTextureRegion = null;

		mGameOverMsgTexture.unload();
		mGameOverMsgTextureRegion = null;

		mPlayAgainTexture.unload();
		mPlayAgainTextureRegion = null;

		mExitTexture.unload();
		mExitTextureRegion = null;

		mLucidaFont.unload();
	}

	// --------------------------------------------------
	// HELPER FUNCTION
	// --------------------------------------------------

	public ITexture loadTexture(final String fileName) {
		// Returns null if BitmapTexture construction throws, since the error is only printed;
		// callers call load on the result right away.
		ITexture texture = null;
		try {
			// The opener is handed to BitmapTexture, which calls it when it needs the image bytes,
			// so the asset is opened again from its path instead of being held open.
			texture = new BitmapTexture(activity.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							// fileName is a path under the app's assets folder, such as
							// gfx/game/target.png.
							return activity.getAssets().open(fileName);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return texture;
	}

	/**
	 * Returns a region spanning the whole texture, from its origin to its full width and height,
	 * so a 480x320 image gives a 480x320 region.
	 */
	public ITextureRegion extractTextureRegion(ITexture texture) {
		return TextureRegionFactory.extractFromTexture(texture);
	}
	
}
