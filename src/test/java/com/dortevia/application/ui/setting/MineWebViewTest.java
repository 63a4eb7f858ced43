/*
 * Checks that the help button in the generator screen's top navigation opens the help web view on
 * the bundled asset generatorHelp/help.html, titled Help, and that its back button closes that
 * screen.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class MineWebViewTest extends AppTestBase {

    private static NavView nav(android.app.Activity screen) {
        return screen.findViewById(R.id.top_nav);
    }

    @Test
    public void generatorHelpOpensTheBundledHelpPage() throws Exception {
        UpcsGeneratorActivity generator = open(settingsOf(localHome(), "Home NetZero"), "Generator Port", UpcsGeneratorActivity.class);

        click(nav(generator).getrLeftBtn());
        MineWebViewActivity help = follow(generator, MineWebViewActivity.class);
        assertEquals("Help", nav(help).getTitleTextView().getText().toString());
        WebView page = help.findViewById(R.id.help_webview);
        assertEquals("file:///android_asset/generatorHelp/help.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset directly checks that the file exists in the app assets and has bytes
        // to read.
        assertTrue(help.getAssets().open("generatorHelp/help.html").available() > 0);

        click(nav(help).getBackBtn());
        assertTrue(help.isFinishing());
    }
}
