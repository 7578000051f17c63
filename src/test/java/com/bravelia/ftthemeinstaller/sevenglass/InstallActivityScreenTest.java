package com.bravelia.ftthemeinstaller.sevenglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityScreenTest {

    @Test
    public void opensWithAdInstallButtonAndStoreButton() {
        PackageInfo featherTaskbar = new PackageInfo();
        featherTaskbar.packageName = "com.bravelia.feathertaskbar";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(featherTaskbar);

        InstallActivity activity = Robolectric.buildActivity(InstallActivity.class).setup().get();

        LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        View ad = adLayout.getChildAt(0);
        assertTrue(ad instanceof AdView);
        Button installButton = (Button) activity.findViewById(R.id.installButton);
        assertEquals(activity.getString(R.string.install_button_text), installButton.getText().toString());
        ImageButton goButton = (ImageButton) activity.findViewById(R.id.goButton);
        assertEquals(R.drawable.go_button, shadowOf(goButton.getDrawable()).getCreatedFromResId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
