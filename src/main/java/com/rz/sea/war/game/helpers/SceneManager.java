/*
 * Keeps one instance of each game scene, loads and unloads the resources each one needs, and tells
 * the engine which scene to show. Each create method loads resources, builds the scene and, except
 * for the splash scene, shows it through setScene(BaseScene), which also records the current scene
 * and its type. Dispose methods reverse the loading, so a scene's create must run before its
 * dispose or before setScene(SceneType) selects it.
 */
package com.rz.sea.war.game.helpers;

import com.rz.sea.war.game.FinalScene;
import com.rz.sea.war.game.GameScene;
import com.rz.sea.war.game.HelpScene;
import com.rz.sea.war.game.MainMenuScene;
import com.rz.sea.war.game.SplashScene;
import com.rz.sea.war.game.models.BaseScene;
import com.rz.sea.war.game.models.SceneType;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

/**
 * This class holds all the scene logic
 * Creation and Disposing of scenes in here
 */
public class SceneManager {

    /**
     * Single shared instance, built when the class loads; every caller reaches it through
     * getInstance.
     */
    private final static SceneManager INSTANCE = new SceneManager();
    /**
     * Starts as the splash type because createSplashScene records the splash scene but never sets
     * this field.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene helpScene;
    private BaseScene gameScene;
    private BaseScene gameOverScene;
    private BaseScene currentScene;
    /**
     * Read once at construction, so it can be null if ResourcesManager has no engine yet; setScene
     * covers that by reading it again.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    public void setScene(final BaseScene scene) {
        // Fetches the engine lazily so scene switching still works when this singleton was built
        // before the engine existed.
        if (engine == null) {
            engine = ResourcesManager.getInstance().engine;
        }
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = currentScene.getSceneType();
    }

    public void setScene(final SceneType sceneType) {
        // Each case shows the instance saved by the matching create method, so that method must
        // have run and the scene must not have been disposed since.
        switch (sceneType) {
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_HELP:
                setScene(helpScene);
                break;
            case SCENE_GAME:
                setScene(gameScene);
                break;
            case SCENE_GAMEOVER:
                setScene(gameOverScene);
                break;
        }
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    /**
     * Create the Splash Scene
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // Resources load first because the BaseScene constructor calls createScene straight away
        // and builds the content from them.
        ResourcesManager.getInstance().loadSplashResources();
        splashScene = new SplashScene();
        currentScene = splashScene;
        // The splash scene reaches the engine through this creation callback instead of through
        // setScene.
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void disposeSplashScene() {
        ResourcesManager.getInstance().unloadSplashResources();
        splashScene.disposeScene();
        // Clearing the field drops the reference to the disposed scene; currentScene is left
        // pointing at whatever was last shown.
        splashScene = null;
    }

    public void createMenuScene() {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        setScene(menuScene);
    }

    public void disposeMenuScene() {
        ResourcesManager.getInstance().unloadMenuResources();
        menuScene.disposeScene();
        menuScene = null;
    }

    public void createHelpScene() {
        ResourcesManager.getInstance().loadHelpResources();
        helpScene = new HelpScene();
        setScene(helpScene);
    }

    public void disposeHelpScene() {
        ResourcesManager.getInstance().unloadHelpResources();
        helpScene.disposeScene();
        helpScene = null;
    }

    public void createGameScene(Engine engine) {
        ResourcesManager.getInstance().loadGameResources();
        gameScene = new GameScene();
        setScene(gameScene);
    }

    public void disposeGameScene() {
        ResourcesManager.getInstance().unloadGameResources();
        gameScene.disposeScene();
        gameScene = null;
    }

    public void createGameOverScene() {
        ResourcesManager.getInstance().loadFinalSceneResources();
        gameOverScene = new FinalScene();
        setScene(gameOverScene);
    }

    public void disposeGameOverScene() {
        ResourcesManager.getInstance().unloadFinalSceneResources();
        gameOverScene.disposeScene();
        gameOverScene = null;
    }


}
