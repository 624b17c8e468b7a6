/*
 * Boots the app as a device start would and checks that it reaches the login screen. It sets the
 * Wi-Fi MAC, creates AliIOTService and waits until the deviceinfo preference is filled. It then
 * starts whichever activity the package's launch intent names. The server URL, the application
 * class and the visible texts of that screen are printed, and the checks require LoginActivity
 * showing the base URL and version.
 */
package com.alrovel.recyclescale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovel.recyclescale.activity.LoginActivity;
import com.alrovel.recyclescale.service.AliIOTService;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start of the program (the README's start command runs this class): the stub server, MyApp,
 * the device start-up service and the manifest's launcher activity; prints the first screen.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startsToTheLoginScreen() throws Exception {
        wifiMac("02:00:00:00:00:01");
        Robolectric.buildService(AliIOTService.class).create();
        // Creating the service only runs onCreate; app requests answer on io threads, so await
        // idles the main looper until deviceinfo is stored.
        await(() -> !SharedPrefUtil.getInstance(null).getString("deviceinfo").isEmpty());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Activity first = start((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);

        System.out.println("Stub server: " + baseUrl() + "  application: " + app.getClass().getName());
        System.out.println("Screen: " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
        assertTrue(first instanceof LoginActivity);
        assertEquals(MyApp.class, app.getClass());
        assertEquals(baseUrl() + "  V.1.0", ((TextView) first.findViewById(R.id.tv_base_url)).getText().toString());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditTexts add their hint in parentheses, so empty fields still show a label.
            String hint = view instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
        } else if (view.getContentDescription() != null) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
