/*
 * Shows the splash screen: a full-screen background, stored mute preferences applied to the sound
 * and music managers, and three logo parts animated towards the screen centre. It then starts a
 * looping splash sound. The back key is ignored, and disposeScene detaches and disposes the four
 * sprites and then the scene itself.
 */
package com.rz.sea.war.game;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.BaseScene;
import com.rz.sea.war.game.models.SceneType;

import org.andengine.audio.music.Music;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SplashScene extends BaseScene {

    Sprite mBgSprite;
    Sprite mLogo1Sprite;
    Sprite mLogo2Sprite;
    Sprite mLogo3Sprite;

    SpriteBackground mBackground;
    Music mBgSound ;

    ResourcesManager rm;
    VertexBufferObjectManager vbom;
    SharedPreferenceManager spm;

    @Override
    public void createScene() {

        rm = ResourcesManager.getInstance();
        spm = SharedPreferenceManager.getInstance();
        vbom = rm.vbom;

        //Creating Background
        mBgSprite = new Sprite(0, 0, Constants.screenWidth, Constants.screenHeight,
                                rm.mSplashBgTextureRegion, vbom);

        mBackground = new SpriteBackground(mBgSprite);
        setBackground(mBackground);

        boolean sound = spm.getBoolean(Constants.soundKey);
        boolean music = spm.getBoolean(Constants.musicKey);

        // This only mutes. When a preference is true, the volume is left as it already is, whereas
        // the menu scene also raises it to full.
        if(!sound) {
            rm.activity.getSoundManager().setMasterVolume(0f);
        }

        if(!music) {
            rm.activity.getMusicManager().setMasterVolume(0f);
        }

        // Logo1 ends at x = screenWidth/2 - width, so its right edge meets the centre (for an
        // 800-wide screen and a 200-wide part, x = 200 and the right edge is at 400). Logo2 ends
        // at x = screenWidth/2, so it starts where logo1 stops. Both finish with their bottom
        // edges at mid-height, because y moves from 0 to screenHeight/2 - height.
        mLogo1Sprite = new Sprite(-50, 0, rm.mLogo1TextureRegion, vbom);

        // Slide the logo parts in from the left, right and bottom towards the centre
        mLogo1Sprite.registerEntityModifier(new MoveModifier(2f, -50,
                                Constants.screenWidth / 2 - rm.mLogo1TextureRegion.getWidth(),
                                0, Constants.screenHeight / 2 - rm.mLogo1TextureRegion.getHeight()));

        attachChild(mLogo1Sprite);

        mLogo2Sprite = new Sprite(Constants.screenWidth + 50, 0, rm.mLogo2TextureRegion, vbom);

        mLogo2Sprite.registerEntityModifier(new MoveModifier(2f, Constants.screenWidth + 50,
                Constants.screenWidth / 2,
                0, Constants.screenHeight / 2 - rm.mLogo2TextureRegion.getHeight()));

        attachChild(mLogo2Sprite);

        mLogo3Sprite = new Sprite(Constants.screenWidth / 2 - rm.mLogo3TextureRegion.getWidth() / 2,
                Constants.screenHeight + 50, rm.mLogo3TextureRegion, vbom);

        attachChild(mLogo3Sprite);

        // Logo3 rises from 50 pixels below the screen to y = screenHeight/2 over 3 seconds, one
        // second longer than the side parts. Its top edge settles on the vertical centre, directly
        // beneath the other two.
        mLogo3Sprite.registerEntityModifier(new MoveYModifier(3f, Constants.screenHeight + 50,
                Constants.screenHeight / 2));

        mBgSound = rm.mSplashBgSound;
        mBgSound.play();
        mBgSound.setLooping(true);

    }

    /**
     * The back key is deliberately consumed with no action while the splash is showing.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        // Each sprite is detached before it is disposed, and the scene is released only after all
        // four logo and background sprites.
        mBgSprite.detachSelf();
        mBgSprite.dispose();
        mLogo1Sprite.detachSelf();
        mLogo1Sprite.dispose();
        mLogo2Sprite.detachSelf();
        mLogo2Sprite.dispose();
        mLogo3Sprite.detachSelf();
        mLogo3Sprite.dispose();

        this.detachSelf();
        this.dispose();

    }



    @Override
    public void pauseScene() {

    }

    @Override
    public void resumeScene() {

    }

}
