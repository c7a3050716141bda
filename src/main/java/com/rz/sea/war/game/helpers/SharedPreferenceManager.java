/*
 * Singleton wrapper over one private Android SharedPreferences file that stores ints and booleans.
 * preparePreferenceManager must supply a Context before the first read or write, because the file
 * is opened lazily on that first call.
 */
package com.rz.sea.war.game.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {


    private static final SharedPreferenceManager INSTANCE = new SharedPreferenceManager();
    private static final String prefs = "GAME_PREFS";

    private Context context;
    SharedPreferences sp;

    public static SharedPreferenceManager getInstance() {
        return INSTANCE;
    }

    public static void preparePreferenceManager(Context ctx){
        getInstance().context = ctx;
    }

    public void getSharedPreferences(){
        // Opens the GAME_PREFS file in private mode and caches it in sp, so later calls skip this
        // step.
        sp = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
    }

    public void setInt(String key, int value){
        if(sp == null){
            getSharedPreferences();
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit writes the change synchronously before returning.
        editor.commit();
    }

    public int getInt(String key){
        if(sp == null){
            getSharedPreferences();
        }
        // A key that was never stored reads as 0.
        return sp.getInt(key, 0);
    }

    public void setBoolean(String key, boolean value){
        if(sp == null){
            getSharedPreferences();
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key){
        if(sp == null){
            getSharedPreferences();
        }
        // A key that was never stored reads as true, so a flag stays on until it is saved as
        // false.
        return sp.getBoolean(key, true);
    }




}
