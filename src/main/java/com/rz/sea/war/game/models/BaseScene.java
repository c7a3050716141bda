/*
 * Base for every game scene: it copies the shared engine, activity, vertex buffer manager and
 * camera from ResourcesManager and builds its content in the constructor.
 */
package com.rz.sea.war.game.models;

import android.app.Activity;

import com.rz.sea.war.game.helpers.ResourcesManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

    protected ResourcesManager resourcesManager = ResourcesManager.getInstance();
    protected Engine engine = resourcesManager.engine;
    protected Activity activity = resourcesManager.activity;
    protected VertexBufferObjectManager vbom = resourcesManager.vbom;
    protected Camera camera = resourcesManager.camera;

    public BaseScene() {
        // The field initializers above run before this call, so createScene can use them, but
        // subclass fields are still unset at this point.
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void pauseScene();

    public abstract void resumeScene();


}
