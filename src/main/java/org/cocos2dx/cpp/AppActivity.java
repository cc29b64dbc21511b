/*
 * Forwards each lifecycle event of the game's activity to AppSerenity, passing the activity
 * itself. On the way up the framework's method runs first, and on the way down AppSerenity runs
 * first, so the shared code only sees an activity the framework has set up and lets go of it
 * before teardown. Back presses and activity results reach the framework only when AppSerenity
 * returns false.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvenex.AppSerenityCocos2dxj.AppSerenity;

public class AppActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppSerenity.onCreate(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        AppSerenity.onStart(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        AppSerenity.onResume(this);
    }

    @Override
    protected void onPause()
    {
        AppSerenity.onPause(this);

        super.onPause();
    }

    @Override
    protected void onStop()
    {
        AppSerenity.onStop(this);

        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        AppSerenity.onDestroy(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Handled here only when no ad consumed the press.
        if (!AppSerenity.onBackPressed(this))
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (!AppSerenity.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
