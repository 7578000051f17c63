/*
 * Installs or uninstalls a bundled theme for a separate companion app, and exits the process once
 * each flow finishes. onCreate adds a banner ad and checks that the companion package is
 * installed, offering its store page if not. It then sets the main button to install or uninstall,
 * depending on whether the theme's folder exists under the shared external-storage directory.
 * Install copies the theme asset into a temp folder, then sends the file path to the companion app
 * through a custom intent action. Uninstall deletes the theme's file and folder, and the path
 * helpers build every location from the same storage root.
 */
package com.bravelia.ftthemeinstaller.sevenglass;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallActivity extends ActionBarActivity {


    /**
     * Shared builder that each dialog flow replaces with a new one before use, so only the most
     * recent dialog's builder stays here.
     */
    AlertDialog.Builder msg;
    /**
     * Output path of the latest copyAsset call, set once the asset opens; install reads it back to
     * decide whether the copy produced a file.
     */
    private String lastcopiedassetpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        // The banner is built in code and added to the adLayout container rather than declared in
        // the layout.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //check if Feather Taskbar is installed or not
        try
        {
            // Used only as an existence test: a missing package throws NameNotFoundException, and
            // the returned info is ignored.
            getPackageManager().getPackageInfo("com.bravelia.feathertaskbar", PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            //app is not installed
            msg = new AlertDialog.Builder(this);

            msg.setTitle(getString(R.string.app_not_installed_msg_title));
            msg.setMessage(getString(R.string.app_not_installed_msg_info));
            // The dialog has no negative button, so the user can only go to the store or cancel,
            // and both end the process; show() does not block, so the rest of onCreate still runs
            // meanwhile.
            msg.setPositiveButton(getString(R.string.go_to_the_store_button_msg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bravelia.feathertaskbar")));
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        // Falls back to the web store page when no app handles the market: scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.bravelia.feathertaskbar")));
                    }
                    System.exit(0);
                } }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        System.exit(0);
                    }

            }).show();
        }

        Button installButton = (Button) findViewById(R.id.installButton);
        // Resolves to <external storage>/<main_app_name>/themes/<theme_name>, a folder whose
        // presence means the theme is installed.
        File themeFile = new File(getAbsoluteDirectoryPath("themes") + "/" + getString(R.string.theme_name));

        // The mode is chosen once here; the button is not rebound after install or uninstall,
        // because both successful paths exit the process.
        if(!themeFile.exists())
        {
            installButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    msg = new AlertDialog.Builder(InstallActivity.this);

                    msg.setTitle(getString(R.string.info_msg_title));
                    msg.setMessage(String.format(getString(R.string.install_theme_msg_warning), getString(R.string.theme_name)));
                    msg.setPositiveButton(getString(R.string.yes_button_msg), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            install();
                        } }).setNegativeButton(getString(R.string.no_button_msg), null).show();
                }
            });
        }
        else
        {
            installButton.setText(getString(R.string.uninstall_button_text));
            installButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    msg = new AlertDialog.Builder(InstallActivity.this);

                    msg.setTitle(getString(R.string.info_msg_title));
                    msg.setMessage(String.format(getString(R.string.uninstall_theme_msg_warning), getString(R.string.theme_name)));
                    msg.setPositiveButton(getString(R.string.yes_button_msg), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the boolean from deleteDirectory decides between the exit
                            // dialog and the error toast.
                            if(uninstall())
                            {
                                msg = new AlertDialog.Builder(InstallActivity.this);
                                msg.setMessage(getString(R.string.theme_uninstalled_msg_warning));
                                msg.setNeutralButton(getString(R.string.ok_button_msg), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.exit(0);
                                    }}).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            System.exit(0);
                                        }
                                    }).show();
                            }
                            else
                            {
                                Toast.makeText(InstallActivity.this, getString(R.string.operation_error_toast), Toast.LENGTH_SHORT).show();
                            }
                        } }).setNegativeButton(getString(R.string.no_button_msg), null).show();

                }
            });
        }

        // Opens the companion app's store page whenever pressed, using the same market-then-web
        // fallback as the install prompt.
        ImageButton goButton = (ImageButton)findViewById(R.id.goButton);
        goButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bravelia.feathertaskbar")));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.bravelia.feathertaskbar")));
                }
            }
        });
    }

    /**
     * Back ends the whole process instead of only finishing this activity.
     */
    @Override
    public void onBackPressed()
    {
        System.exit(0);
    }

    /**
     * Nothing is sent if the copied file is absent, and no message is shown in that case either.
     */
    public void install()
    {
        //Copy theme to temp directory then send intent
        createDirectoryIfNotExists("temp");

        // A fixed file name, so each install overwrites the previous temp copy.
        String themepath = getAbsoluteDirectoryPath("temp") + "/" + "theme.ftth";
        copyAsset("theme.ftth", themepath);

        // The check reads the field rather than themepath, so it relies on copyAsset having
        // updated the field for this call.
        if(new File(lastcopiedassetpath).exists()) {
            // The companion app receives the absolute path of the temp file in EXTRA_TEXT;
            // startActivity throws ActivityNotFoundException if nothing handles this action.
            Intent intent = new Intent("com.bravelia.feathertaskbar.APPLY_THEME");
            intent.putExtra(Intent.EXTRA_TEXT, themepath);
            startActivity(intent);
            System.exit(0);
        }
    }

    public boolean uninstall()
    {
        // The .ftth file's delete result is ignored; a missing file has no effect on the return
        // value.
        new File(getAbsoluteDirectoryPath("themes") + "/" + getString(R.string.theme_name) + ".ftth").delete();

        // Returns true when the theme folder can be listed and walked without an exception, even
        // if individual deletes fail.
        return deleteDirectory(getAbsoluteDirectoryPath("themes") + "/" + getString(R.string.theme_name));
    }

    /**
     * Builds the same path as getAbsoluteDirectoryPath.
     */
    public void createDirectoryIfNotExists(String dirpath)
    {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.main_app_name) + "/" + dirpath);
        if(!dir.exists())
        {
            // mkdir creates only the last level, so the <main_app_name> folder must already exist
            // or the call fails without any signal, since its result is ignored.
            dir.mkdir();
        }
    }

    public String getAbsoluteDirectoryPath(String dirpath)
    {
        return Environment.getExternalStorageDirectory() + "/" + getString(R.string.main_app_name) + "/" + dirpath;
    }

    /**
     * Deletes depth-first, removing files and subfolders before their parent.
     */
    public boolean deleteDirectory(String path) {
        boolean result = false;
        try {
            // listFiles returns null for a missing path or a non-directory; the loop then throws,
            // the catch swallows it, and the method returns false.
            File[] files = new File(path).listFiles();
            for (File file : files) {
                if(file.isDirectory()) {
                   // Results of nested calls are discarded, so a failing subfolder does not change
                   // the outer result.
                   deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }

            // Deleting the now-empty folder last is required, since File.delete fails on a
            // non-empty directory.
            new File(path).delete();

            result = true;
        } catch(Exception e) {}

        return result;
    }

    /**
     * Streams one file from the APK's assets to an absolute filesystem path.
     */
    public void copyAsset(String inputpath, String outputpath)
    {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getAssets().open(inputpath);
            // Recorded before the output file is opened; a copy that then fails deletes that file.
            lastcopiedassetpath = outputpath;

            out = new FileOutputStream(outputpath);

            // Copies in 1024-byte chunks, and the read result of -1 marks the end of the asset.
            // Any exception is printed and deletes the output file once opened, so callers check that
            // the file exists.
            byte[] buffer = new byte[1024];
            int read;
            while((read = in.read(buffer)) != -1){
                out.write(buffer, 0, read);
            }
            out.flush();
            in.close();
            out.close();

        } catch(Exception ex)
        {
            ex.printStackTrace();
            // Checking out, not the file, keeps a failure to open the asset from deleting an older
            // file already at outputpath.
            if(out != null) new File(outputpath).delete();
        } finally {
            // Second closes for the failure path; on success the streams are already closed, and
            // any exceptions here are ignored.
            try { if(in != null) in.close(); } catch(Exception ex) {}
            try { if(out != null) out.close(); } catch(Exception ex) {}
        }
    }
}
