/*
 * Builds the game-over screen. It shows Constants.score, compares it with the best score stored
 * through SharedPreferenceManager, and saves the new score when it is higher. It then offers a
 * play-again button and an exit button. Both buttons and the back key ask SceneManager to build
 * the next scene (a new game or the menu) and then dispose this one. All positions come from the
 * screen size in Constants, so that size must be set before createScene runs, and disposeScene
 * relies on the entities createScene made.
 */
package com.rz.sea.war.game;

import com.rz.sea.war.game.helpers.Constants;
import com.rz.sea.war.game.helpers.ResourcesManager;
import com.rz.sea.war.game.helpers.SceneManager;
import com.rz.sea.war.game.helpers.SharedPreferenceManager;
import com.rz.sea.war.game.models.BaseScene;
import com.rz.sea.war.game.models.SceneType;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FinalScene extends BaseScene {

    Text scoreText, highScoreText;
    Sprite gameOverSprite;
    Font mLucidaFont;
    ButtonSprite playAgainBtn, exitBtn;
    SpriteBackground mBackground;

    SceneManager sm;
    ResourcesManager rm;
    VertexBufferObjectManager vbom;
    SharedPreferenceManager spm;
    @Override
    public void createScene() {
        spm = SharedPreferenceManager.getInstance();
        rm = ResourcesManager.getInstance();
        sm =SceneManager.getInstance();
        vbom = rm.vbom;
        mLucidaFont = rm.mLucidaFont;

        mBackground = new SpriteBackground(new Sprite(0, 0,
                Constants.screenWidth, Constants.screenHeight, rm.mDialogBgTextureRegion, vbom));
        this.setBackground(mBackground);
        gameOverSprite = new Sprite((Constants.screenWidth - rm.mGameOverMsgTextureRegion.getWidth()) / 2, 30,
                rm.mGameOverMsgTextureRegion, vbom);
        attachChild(gameOverSprite);

        // The placeholder is long because an AndEngine Text fixes its character capacity at
        // construction, so the later setText with the real score must fit within this length.
        scoreText = new Text(0, 0, mLucidaFont, "YOUR SCORE: 00000000000000000000000000000000",
                vbom);
        attachChild(scoreText);

        // Centred horizontally: for example, an 800 px screen and a 200 px text give x = 300; y
        // sits 20 px below the game-over sprite.
        scoreText.setText("SCORE: " + Constants.score);
        scoreText.setPosition((Constants.screenWidth - scoreText.getWidth()) / 2,
                gameOverSprite.getY() + gameOverSprite.getHeight() + 20);

        // The initial text is the longer of the two messages, so the capacity covers both
        // "CONGRATULATIONS! BEST SCORE" and "HIGH SCORE: " plus any int.
        highScoreText = new Text(0, 0, mLucidaFont, "CONGRATULATIONS! BEST SCORE",
                vbom);
        attachChild(highScoreText);
        // The comparison is strictly greater, so matching the stored best keeps the old record and
        // shows the HIGH SCORE line instead.
        if(Constants.score > spm.getInt(Constants.highScoreKey)) {
            spm.setInt(Constants.highScoreKey, Constants.score);
            highScoreText.setText("CONGRATULATIONS! BEST SCORE");
        }
        else
            highScoreText.setText("HIGH SCORE: " + spm.getInt(Constants.highScoreKey));

        highScoreText.setPosition((Constants.screenWidth - highScoreText.getWidth()) / 2,
                scoreText.getY() + scoreText.getHeight() + 20);

        // The buttons are centred on the quarter points of the screen. On an 800 px screen with
        // 100 px textures, play-again lands at x 150 and exit at x 550, both on one row 20 px
        // below highScoreText.
        playAgainBtn = new ButtonSprite(Constants.screenWidth/4 - rm.mPlayAgainTextureRegion.getWidth() / 2.0f,
                highScoreText.getY() + highScoreText.getHeight() + 20, rm.mPlayAgainTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                        float pTouchAreaLocalY) {

                        // The next scene is created first and this one disposed second, so a
                        // current scene exists at every moment.
                        sm.createGameScene(engine);
                        sm.disposeGameOverScene();
                    }
                });

        // Attaching only draws the button; registering the touch area is what lets clicks reach
        // its listener.
        registerTouchArea(playAgainBtn);
        attachChild(playAgainBtn);

        exitBtn = new ButtonSprite(Constants.screenWidth * 3 / 4 - rm.mExitTextureRegion.getWidth() / 2.0f,
                highScoreText.getY() + highScoreText.getHeight() + 20, rm.mExitTextureRegion, vbom,
                new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                        float pTouchAreaLocalY) {

                        sm.createMenuScene();
                        sm.disposeGameOverScene();
                    }
                });

        registerTouchArea(exitBtn);
        attachChild(exitBtn);

        // With this enabled, the button that received the down event keeps receiving the move and
        // up events even if the finger slides off it.
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void onBackKeyPressed() {
    	// The back key behaves the same as the exit button.
    	sm.createMenuScene();
        sm.disposeGameOverScene();
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_GAMEOVER;
    }

    @Override
    public void disposeScene() {
        // Each entity is detached from the scene graph before its buffers are disposed, and the
        // scene itself is disposed last.
        gameOverSprite.detachSelf();
        gameOverSprite.dispose();
        scoreText.detachSelf();
        scoreText.dispose();
        highScoreText.detachSelf();
        highScoreText.dispose();

        playAgainBtn.detachSelf();
        playAgainBtn.dispose();
        exitBtn.detachSelf();
        exitBtn.dispose();

        this.detachSelf();
        this.dispose();
    }

    /**
     * This scene registers no timers or update handlers, so pausing and resuming have nothing to
     * do.
     */
    @Override
    public void pauseScene() {
    }

    @Override
    public void resumeScene() {
    }
}
