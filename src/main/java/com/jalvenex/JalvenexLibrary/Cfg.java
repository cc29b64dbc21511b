package com.jalvenex.JalvenexLibrary;

import android.app.Activity;

import com.jalvenex.AppSerenityCocos2dxj.AppSerenity;

/**
 * The activity the JalvenexLibrary helpers act through: AppSerenity's shared one.
 */
public class Cfg
{
    public static Activity
    sharedActivity()
    {
        return AppSerenity.activity();
    }
}
