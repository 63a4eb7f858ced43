/*
 * Selects the first language row and checks that saving asks for confirmation: Cancel keeps the
 * English locale, while Change applies the new one and closes the screen.
 */
package com.dortevia.application.ui.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Locale;

/** The language screen has no menu row (MoreMenu never adds "Language Setting"), so it is opened by its intent. */
public class LanguageSettingTest extends AppTestBase {

    @Test
    public void changeTheAppLanguage() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        LanguageSettingActivity language = launch(LanguageSettingActivity.class, new Intent());
        RecyclerView list = language.findViewById(R.id.language_setting_recycler);
        // Row 1 starts selected; clicking row 0 only moves the selection until the save is
        // confirmed.
        assertEquals(1, language.getCurrentSelected());

        click(row(list, 0));
        assertEquals(0, language.getCurrentSelected());
        click(language.findViewById(R.id.config_save_btn));
        clickText(language, "Cancel");
        assertEquals(Locale.ENGLISH, login.getResources().getConfiguration().getLocales().get(0));

        click(language.findViewById(R.id.config_save_btn));
        clickText(language, "Change");
        waitUntil("the screen to close", language::isFinishing);
        // The locale is read from the login screen that is still underneath, so the change reaches
        // activities that are already running.
        assertEquals(Locale.TAIWAN, login.getResources().getConfiguration().getLocales().get(0));
    }
}
