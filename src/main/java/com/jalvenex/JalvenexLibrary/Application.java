/*
 * Static helpers that open a URL, show a toast, report the app's package name and version, and
 * check for or launch another installed package. Each method reaches Android through the activity
 * returned by Cfg.sharedActivity(), and UI-bound work is posted to that activity's UI thread. Most
 * methods catch exceptions and return a fixed fallback instead of throwing.
 */
package com.jalvenex.JalvenexLibrary;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.jalvenex.AppSerenityCocos2dxj.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class Application
{
    public static void
    openURL(String urlString)
    {
        Intent
        urlIntent = new Intent(Intent.ACTION_VIEW);

        // Uri.parse does not validate the string, so a URL that no installed app can handle
        // surfaces as an exception from startActivity, which is not caught here.
        urlIntent.setData(Uri.parse(urlString));

        Cfg.sharedActivity().startActivity(urlIntent);
    }

    public static void
    showMessage(final String message)
    {
        // Toasts have to be created on the UI thread, so the message is posted there; the
        // parameter is final so the anonymous Runnable can capture it.
        Cfg.sharedActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(Cfg.sharedActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String
    getApplicationBundleId()
    {
        try
        {
            PackageInfo
            pInfo = Cfg.sharedActivity().getPackageManager().getPackageInfo(Cfg.sharedActivity().getPackageName(), 0);

            return pInfo.packageName;
        }
        catch(Exception e)
        {
            // If the package lookup fails, fall back to the compiled-in Config.APP_BUNDLE_ID, and
            // to "x" if even reading that throws.
            try
            {
                return Config.APP_BUNDLE_ID;
            }
            catch(Exception e2)
            {
                return "x";
            }
        }
    }

    public static String
    getApplicationVersion()
    {
        // Remains "x" whenever the package lookup throws.
        String versionName = "x";

        try
        {
            PackageInfo pInfo = Cfg.sharedActivity().getPackageManager().getPackageInfo(Cfg.sharedActivity().getPackageName(), 0);

            versionName = pInfo.versionName;
        }
        catch(Exception e)
        {
        }

        return versionName;
    }

    public static String
    isAppInstalledBySchemeId(final String appSchemeId)
    {
        try
        {
            // The lookup is wrapped in a FutureTask, run on the UI thread and then awaited with
            // get(), so the caller blocks until it ends; the argument is treated as a package
            // name, giving "1" if it is installed and "0" otherwise.
            FutureTask<String> result = new FutureTask<>(new Callable<String>()
            {
                public String call() throws Exception
                {
                    try
                    {
                        Cfg.sharedActivity().getPackageManager().getPackageInfo(appSchemeId, PackageManager.GET_ACTIVITIES);
                        return "1";
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        return "0";
                    }
                    catch(Exception e)
                    {
                        return "0";
                    }
                }
            });

            Cfg.sharedActivity().runOnUiThread(result);

            return result.get();
        }
        catch (InterruptedException e)
        {
            // An interrupted or failed wait also yields "0", so callers only ever see "1" or "0".
            return "0";
        }
        catch (ExecutionException e)
        {
            return "0";
        }
        catch(Exception e)
        {
            return "0";
        }
    }

    public static void
    runApplicaitonBySchemeId(final String appSchemeId)
    {
        Cfg.sharedActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // getLaunchIntentForPackage can give no intent for a package without a launch
                // entry; any resulting exception is swallowed, so nothing happens.
                try { Cfg.sharedActivity().startActivity(Cfg.sharedActivity().getPackageManager().getLaunchIntentForPackage(appSchemeId)); } catch(Exception e) {}
            }
        });
    }
}
