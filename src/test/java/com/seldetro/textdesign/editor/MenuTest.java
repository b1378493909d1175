/*
 * Exercises the menu screen under Robolectric: the ad slot, the two buttons with and without the
 * storage permission, and the exit prompt on back. Each test opens a fresh MenuScreen after
 * TestSupport.startApp, then checks which activity it asked to start.
 */
package com.seldetro.textdesign.editor;

import static com.seldetro.textdesign.editor.TestSupport.click;
import static com.seldetro.textdesign.editor.TestSupport.grant;
import static com.seldetro.textdesign.editor.TestSupport.idle;
import static com.seldetro.textdesign.editor.TestSupport.open;
import static com.seldetro.textdesign.editor.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MenuScreen menu;

    @Before
    public void setUp() {
        TestSupport.startApp();
        menu = open(MenuScreen.class, new Intent());
    }

    @Test
    public void fancyArtOpensTheEditorAndTheAdFallsBackToTheBanner() {
        ViewGroup adContainer = menu.findViewById(R.id.adContainer);
        // Exactly one child is expected, and it must be the banner AdView rather than another kind
        // of ad.
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        click(menu, R.id.btn_fancy_art);
        started(menu, MyNameArt.class);
    }

    @Test
    public void myArtWithStoragePermissionOpensTheSavedArt() {
        // With the permission granted before the tap, no request is made and the saved-art list
        // opens at once.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(menu, R.id.btn_fancy_myart);
        started(menu, ViewSavedTextArt.class);
    }

    @Test
    public void myArtAsksForPermissionAndADenialLeadsToTheSettings() {
        click(menu, R.id.btn_fancy_myart);
        // Without a grant, the tap asks for permission under request code 123, which the denial
        // below must reuse to reach the same handler.
        assertEquals(123, shadowOf(menu).getLastRequestedPermission().requestCode);

        menu.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is handled through EasyPermissions, whose settings dialog activity starts
        // only after posted main-looper work runs.
        idle();
        started(menu, AppSettingsDialogHolderActivity.class);
    }

    @Test
    public void backAsksBeforeLeaving() {
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must match exactly, including the double space before the question mark.
        assertEquals("Do You Want to Exit  ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // The negative button dismisses the prompt without starting anything or killing the
        // process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button sends the user to the home screen and kills the app's own process.
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
