/*
 * Builds the main menu: a full-screen background, a centred logo, the saved high score, sound and
 * music toggles, and five buttons laid out from the logo downwards. It then starts the looping
 * menu music. Every helper is fetched as a singleton at the start of createScene, and the toggle
 * callbacks write straight to the shared preferences, so the stored sound and music choices follow
 * the last click. The Play and Help buttons ask the scene manager for the next scene and then
 * dispose this one. disposeScene releases each entity that createScene built.
 */
package com.rz.sea.war.game;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.BaseScene;
import com.rz.sea.war.game.models.SceneType;
import com.rz.sea.war.game.utils.ToggleButtonSprite;
import com.rz.sea.war.game.utils.ToggleButtonSpriteInterface;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MainMenuScene extends BaseScene {

    Sprite mBgSprite;
    Sprite mLogoSprite;
    ButtonSprite mStartMenu, mHelp, mShare, mMoreGames, mExitMenu;
    ToggleButtonSprite mSoundSprite, mMusicSprite;
    Text highScoreText;

    SpriteBackground mBackground;
    Music backgroundMusic ;


    ResourcesManager rm;
    VertexBufferObjectManager vbom;
    SharedPreferenceManager spm;
    SceneManager sm;

    @Override
    public void createScene() {

        // These singletons must be fetched first, because every later step reads textures, fonts,
        // the camera and preferences through them.
        rm = ResourcesManager.getInstance();
        sm = SceneManager.getInstance();
        spm = SharedPreferenceManager.getInstance();
        vbom = rm.vbom;

        //Creating Background
        mBgSprite = new Sprite(0, 0, Constants.screenWidth, Constants.screenHeight,
                rm.mMenuBgTextureRegion, vbom);
        mBackground = new SpriteBackground(mBgSprite);
        setBackground(mBackground);

        // The logo is centred horizontally: on an 800-wide screen with a 400-wide logo, x = 400 -
        // 200 = 200. The Play button is later placed 30 pixels below this logo's bottom edge.
        mLogoSprite = new Sprite(Constants.screenWidth / 2 - rm.mLogoTextureRegion.getWidth() / 2, 5,
                rm.mLogoTextureRegion, vbom);

        attachChild(mLogoSprite);

        // Created with a long placeholder so the text buffer is large enough for any score
        highScoreText = new Text(0, 0,
                rm.mMenuFontastiqueFont, "HIGH SCORE: 1000000000000000000000000000",
                vbom);

        // setText runs before setPosition so that the measured height is that of the final
        // two-line text. This keeps the text's lower edge 10 pixels above the bottom of the
        // screen.
        highScoreText.setText("HIGH SCORE\n" + spm.getInt(Constants.highScoreKey));
        highScoreText.setPosition(10, Constants.screenHeight - highScoreText.getHeight() - 10);

        attachChild(highScoreText);

        mSoundSprite = new ToggleButtonSprite(5, 5, rm.mSoundButtonTextureRegion, vbom) ;

        attachChild(mSoundSprite);
        registerTouchArea(mSoundSprite);

        // The off-click callback sets sound to full volume and stores true, and the on-click
        // callback mutes it and stores false. Either way, the saved preference matches the volume
        // just applied.
        mSoundSprite.setOnToggleClickListener(new ToggleButtonSpriteInterface() {
            @Override
            public void onOffClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                Log.d("SeaWar", "Sound Off clicked");
                rm.activity.getSoundManager().setMasterVolume(1f);
                spm.setBoolean(Constants.soundKey, true);
            }

            @Override
            public void onOnClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                Log.d("SeaWar", "Sound On clicked");
                rm.activity.getSoundManager().setMasterVolume(0f);
                spm.setBoolean(Constants.soundKey, false);

            }
        });


        mMusicSprite = new ToggleButtonSprite(5, mSoundSprite.getHeight()+10,
                rm.mMusicButtonTextureRegion, vbom) ;


        attachChild(mMusicSprite);
        registerTouchArea(mMusicSprite);

        // This follows the same pattern as the sound toggle, but acts on the music manager and the
        // music key.
        mMusicSprite.setOnToggleClickListener(new ToggleButtonSpriteInterface() {
            @Override
            public void onOffClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                Log.d("SeaWar", "Music Off clicked");
                rm.activity.getMusicManager().setMasterVolume(1f);
                spm.setBoolean(Constants.musicKey, true);
            }

            @Override
            public void onOnClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                Log.d("SeaWar", "Music On clicked");
                rm.activity.getMusicManager().setMasterVolume(0f);
                spm.setBoolean(Constants.musicKey, false);
            }
        });

        // The saved preferences are applied at creation, setting both master volumes and each
        // toggle's enabled state. This makes the buttons start out matching what was stored.
        boolean sound = spm.getBoolean(Constants.soundKey);
        boolean music = spm.getBoolean(Constants.musicKey);

        if(!sound) {
            rm.activity.getSoundManager().setMasterVolume(0f);
            mSoundSprite.setEnabled(false);
        }
        else {
            rm.activity.getSoundManager().setMasterVolume(1f);
            mSoundSprite.setEnabled(true);
        }

        if(!music) {
            rm.activity.getMusicManager().setMasterVolume(0f);
            mMusicSprite.setEnabled(false);
        }
        else {
            rm.activity.getMusicManager().setMasterVolume(1f);
            mMusicSprite.setEnabled(true);
        }

        mStartMenu = new ButtonSprite(rm.camera.getWidth() / 2 - rm.mPlayBtnTextureRegion.getWidth() / 2,
                mLogoSprite.getY() + mLogoSprite.getHeight() + 30,
                rm.mPlayBtnTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // The game scene is created before the menu is disposed, so this scene's
                        // fields are still intact while the switch happens.
                        sm.createGameScene(engine);
                        sm.disposeMenuScene();
                    }
                });

        registerTouchArea(mStartMenu);
        attachChild(mStartMenu);


        // Help sits at a quarter of the camera width and Share at three quarters. Both start 5
        // pixels above the Play button's bottom edge, so they overlap it slightly.
        mHelp = new ButtonSprite(rm.camera.getWidth() / 4 - rm.mHelpBtnTextureRegion.getWidth() / 2,
                mStartMenu.getY() + mStartMenu.getHeight()-5,
                rm.mHelpBtnTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        sm.createHelpScene();
                        sm.disposeMenuScene();
                    }
                });

        registerTouchArea(mHelp);
        attachChild(mHelp);

        mShare = new ButtonSprite(3 * rm.camera.getWidth() / 4 - rm.mShareBtnTextureRegion.getWidth() / 2,
                mStartMenu.getY() + mStartMenu.getHeight()-5,
                rm.mShareBtnTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                        // This opens the system share chooser with plain text holding a store
                        // address built from this app's package name.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Final Sea War");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + rm.activity.getPackageName());
                        rm.activity.startActivity(Intent.createChooser(i, "Share"));

                    }
                });

        registerTouchArea(mShare);
        attachChild(mShare);

        // More Games and Exit form a second row, each 10 pixels below the button above it in the
        // same column.
        mMoreGames = new ButtonSprite(rm.camera.getWidth() / 4 - rm.mMoreBtnTextureRegion.getWidth() / 2,
                mHelp.getY() + mHelp.getHeight()+10,
                rm.mMoreBtnTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:examplestudio"));
                        rm.activity.startActivity(i) ;

                    }
                });

        registerTouchArea(mMoreGames);
        attachChild(mMoreGames);

        mExitMenu = new ButtonSprite(3 * rm.camera.getWidth() / 4 - rm.mExitMenuTextureRegion.getWidth() / 2,
                mShare.getY() + mShare.getHeight()+10,
                rm.mExitMenuTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // Exit delegates to the back-key handler, so both paths end the app the
                        // same way.
                        onBackKeyPressed();
                    }
                });

        registerTouchArea(mExitMenu);
        attachChild(mExitMenu);

        //Start Background Music
        backgroundMusic = rm.menuBackgroundMusic;
        // The menu music is started and then set to loop.
        backgroundMusic.play();
        backgroundMusic.setLooping(true);

    }

    @Override
    public void onBackKeyPressed() {
        // This ends the whole process rather than returning to another scene.
        System.exit(0);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Each entity is detached from its parent before it is disposed, and the scene itself goes
        // last, after its children.
        mBgSprite.detachSelf();
        mBgSprite.dispose();

        mLogoSprite.detachSelf();
        mLogoSprite.dispose();

        mHelp.detachSelf();
        mHelp.dispose();

        mStartMenu.detachSelf();
        mStartMenu.dispose();

        mShare.detachSelf();
        mShare.dispose();

        mMoreGames.detachSelf();
        mMoreGames.dispose();

        mExitMenu.detachSelf();
        mExitMenu.dispose();

        highScoreText.detachSelf();
        highScoreText.dispose();

        mSoundSprite.detachSelf();
        mSoundSprite.dispose();

        mMusicSprite.detachSelf();
        mMusicSprite.dispose();

        this.detachSelf();
        this.dispose();

    }


    /**
     * Resuming and pausing need no work for this scene.
     */
    @Override
    public void resumeScene() {

    }



    @Override
    public void pauseScene() {

    }
}
