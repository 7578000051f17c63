/*
 * Tests that drive InstallActivity under Robolectric by clicking its views and dialog buttons,
 * then check the dialogs, toasts, started intents and files that result. Each test may first
 * register the target package and build files under an external-storage folder named after
 * main_app_name, and only then launch the activity. Before each test, trapExit swaps in a security
 * manager that turns System.exit into an ExitCalled throw, and restoreSecurityManager puts the old
 * manager back afterwards. A click's effect runs only when the main looper is idled, and any exit
 * it causes surfaces there as ExitCalled.
 */
package com.bravelia.ftthemeinstaller.sevenglass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    /**
     * The activity is expected to open this URI from both the not-installed dialog and the go
     * button.
     */
    private static final String MARKET_PAGE = "market://details?id=com.bravelia.feathertaskbar";
    /**
     * Expected when no activity resolves the market URI. The test at 141 registers a resolver only
     * for this address.
     */
    private static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=com.bravelia.feathertaskbar";

    /** Thrown in place of System.exit, which would end the test JVM. */
    private static final class ExitCalled extends SecurityException {
    }

    private SecurityManager previousSecurityManager;
    /**
     * Tests create themes, temp and theme files beneath this folder before launching, so the
     * activity finds them at startup.
     */
    private File featherTaskbarFolder;

    @Before
    public void trapExit() {
        previousSecurityManager = System.getSecurityManager();
        // Every permission check is allowed, so only exit is blocked. A manager without these
        // overrides would check the test's and Robolectric's own operations against the access
        // policy.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // Unwinds the stack to whoever triggered the exit, so the JVM keeps running and
                // the test can catch the exception.
                throw new ExitCalled();
            }
        });
        // Built in the @Before step, once the Robolectric application exists, because getString
        // needs it.
        featherTaskbarFolder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.main_app_name));
    }

    @After
    public void restoreSecurityManager() {
        System.setSecurityManager(previousSecurityManager);
    }

    /**
     * Registers the package with the shadow package manager. Without this the activity opens with
     * the not-installed dialog, as the test at 128 shows.
     */
    private static void installFeatherTaskbar() {
        PackageInfo featherTaskbar = new PackageInfo();
        featherTaskbar.packageName = "com.bravelia.feathertaskbar";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(featherTaskbar);
    }

    /**
     * setup() runs create, start and resume, so any dialog shown during startup already exists
     * when this returns.
     */
    private static InstallActivity launch() {
        return Robolectric.buildActivity(InstallActivity.class).setup().get();
    }

    private static AlertDialog latestDialog() {
        // Cast so callers can use getButton. This returns null if no dialog has been shown yet.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a dialog button and runs the click, which the dialog posts to the main looper. */
    private static boolean clickExits(AlertDialog dialog, int whichButton) {
        dialog.getButton(whichButton).performClick();
        // Returns true only if the posted click handler reached System.exit.
        return idleExits();
    }

    private static boolean idleExits() {
        try {
            // Runs every task due on the main looper. An ExitCalled thrown by a task propagates
            // out of idle(), and a normal return means no exit happened.
            shadowOf(Looper.getMainLooper()).idle();
            return false;
        } catch (ExitCalled exit) {
            return true;
        }
    }

    @Test
    public void opensWithAdInstallButtonAndStoreButton() {
        installFeatherTaskbar();

        InstallActivity activity = launch();

        LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.adLayout);
        // Exactly one child is expected, so the ad view is added once.
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        Button installButton = (Button) activity.findViewById(R.id.installButton);
        assertEquals(activity.getString(R.string.install_button_text), installButton.getText().toString());
        ImageButton goButton = (ImageButton) activity.findViewById(R.id.goButton);
        // Checks that the image button's drawable was built from the go_button resource.
        assertEquals(R.drawable.go_button, shadowOf(goButton.getDrawable()).getCreatedFromResId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void featherTaskbarMissingOffersStorePageAndExits() {
        // The package is not registered, so startup shows the not-installed dialog.
        InstallActivity activity = launch();

        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.app_not_installed_msg_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.app_not_installed_msg_info), shadowOf(dialog).getMessage().toString());
        // One positive click both starts the store intent and exits. The shadow still records the
        // started intent afterwards.
        assertTrue(clickExits(dialog, DialogInterface.BUTTON_POSITIVE));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(MARKET_PAGE), started.getData());
    }

    @Test
    public void featherTaskbarMissingWithoutStoreAppOpensWebPage() {
        InstallActivity activity = launch();
        // With activity checking on, starting an intent that no registered activity resolves
        // fails, so the market URI cannot be opened but the web URI can.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.BrowserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);

        assertTrue(clickExits(latestDialog(), DialogInterface.BUTTON_POSITIVE));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(WEB_PAGE), started.getData());
    }

    @Test
    public void featherTaskbarMissingDialogCancelledExits() {
        launch();

        // Cancelling, rather than pressing a button, must also lead to an exit once the looper
        // runs.
        latestDialog().cancel();

        assertTrue(idleExits());
    }

    @Test
    public void installCopiesThemeAndHandsItToFeatherTaskbar() throws Exception {
        installFeatherTaskbar();
        // mkdirs returns false if the folder already exists, so a folder left over from another
        // test fails here.
        assertTrue(featherTaskbarFolder.mkdirs());
        InstallActivity activity = launch();
        Button installButton = (Button) activity.findViewById(R.id.installButton);

        installButton.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.info_msg_title), shadowOf(dialog).getTitle().toString());
        assertEquals(String.format(activity.getString(R.string.install_theme_msg_warning), activity.getString(R.string.theme_name)),
                shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog without exiting and without starting anything.
        assertFalse(clickExits(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installButton.performClick();
        // The second click opens a new confirmation dialog, which latestDialog now returns.
        assertTrue(clickExits(latestDialog(), DialogInterface.BUTTON_POSITIVE));

        File copied = new File(featherTaskbarFolder, "temp/theme.ftth");
        try (InputStream asset = activity.getAssets().open("theme.ftth")) {
            // Compares the copy byte for byte with the bundled asset.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copied.toPath()));
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bravelia.feathertaskbar.APPLY_THEME", started.getAction());
        // Passing both sides through File.getPath normalises the separators before the paths are
        // compared.
        assertEquals(copied.getPath(), new File(started.getStringExtra(Intent.EXTRA_TEXT)).getPath());
    }

    @Test
    public void installWithoutFeatherTaskbarFolderStartsNothing() {
        installFeatherTaskbar();
        // The folder is never created, so the copy has no destination.
        InstallActivity activity = launch();

        activity.findViewById(R.id.installButton).performClick();

        // Confirming here neither exits nor starts an activity.
        assertFalse(clickExits(latestDialog(), DialogInterface.BUTTON_POSITIVE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uninstallRemovesThemeAndConfirms() throws Exception {
        installFeatherTaskbar();
        String themeName = RuntimeEnvironment.getApplication().getString(R.string.theme_name);
        // A nested file under images means removing the folder needs a recursive delete.
        File themeFolder = new File(featherTaskbarFolder, "themes/" + themeName);
        assertTrue(new File(themeFolder, "images").mkdirs());
        Files.write(new File(themeFolder, "theme.xml").toPath(), new byte[] {1});
        Files.write(new File(themeFolder, "images/bar.png").toPath(), new byte[] {2});
        // The package file sits beside the theme folder and must be deleted as well.
        File themePackage = new File(featherTaskbarFolder, "themes/" + themeName + ".ftth");
        Files.write(themePackage.toPath(), new byte[] {3});
        InstallActivity activity = launch();
        Button installButton = (Button) activity.findViewById(R.id.installButton);
        // The button shows the uninstall text because theme files are already present at launch.
        assertEquals(activity.getString(R.string.uninstall_button_text), installButton.getText().toString());

        installButton.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(String.format(activity.getString(R.string.uninstall_theme_msg_warning), themeName),
                shadowOf(dialog).getMessage().toString());
        // Confirming the uninstall does not exit. Instead it shows a second dialog.
        assertFalse(clickExits(dialog, DialogInterface.BUTTON_POSITIVE));

        assertFalse(themeFolder.exists());
        assertFalse(themePackage.exists());
        AlertDialog done = latestDialog();
        assertEquals(activity.getString(R.string.theme_uninstalled_msg_warning), shadowOf(done).getMessage().toString());
        // Only the neutral button on the completion dialog ends the app.
        assertTrue(clickExits(done, DialogInterface.BUTTON_NEUTRAL));
    }

    @Test
    public void uninstallOfThemeThatIsNotAFolderShowsError() throws Exception {
        installFeatherTaskbar();
        File themesFolder = new File(featherTaskbarFolder, "themes");
        assertTrue(themesFolder.mkdirs());
        // A plain file takes the theme folder's name, so the uninstall cannot treat it as a
        // folder.
        Files.write(new File(themesFolder, RuntimeEnvironment.getApplication().getString(R.string.theme_name)).toPath(), new byte[] {1});
        InstallActivity activity = launch();

        activity.findViewById(R.id.installButton).performClick();
        AlertDialog dialog = latestDialog();

        assertFalse(clickExits(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.operation_error_toast), ShadowToast.getTextOfLatestToast());
        // No new dialog appears after the error. The latest is still the confirmation dialog.
        assertSame(dialog, latestDialog());
    }

    @Test
    public void storeButtonOpensStorePageAndStaysOpen() {
        installFeatherTaskbar();
        InstallActivity activity = launch();

        activity.findViewById(R.id.goButton).performClick();

        // The go button opens the store without exiting, unlike the not-installed dialog.
        assertFalse(idleExits());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(MARKET_PAGE), started.getData());
    }

    @Test
    public void backExits() {
        installFeatherTaskbar();
        InstallActivity activity = launch();

        // The key-down event must not exit, or the test errors here. The exit is expected only
        // once the key-up event arrives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            fail("back did not exit");
        } catch (ExitCalled expected) {
        }
    }
}
