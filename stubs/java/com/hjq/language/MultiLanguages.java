// Stand-in for MultiLanguages (com.hjq.language): keeps the app language in SharedPreferences and
// applies it to the resources of the contexts it is given.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static final String KEY_LOCALE = "app_locale";

    private static Application application;
    private static Locale appLocale;

    private MultiLanguages() {
    }

    /** Remembers the application and applies the saved language to its resources. */
    public static void init(Application app) {
        application = app;
        appLocale = readLocale(app);
        applyTo(app.getResources(), appLocale);
    }

    /** Saves the language and applies it to the given context and to the application. */
    public static void setAppLanguage(Context context, Locale locale) {
        appLocale = locale;
        prefs(context).edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        applyTo(context.getResources(), locale);
        if (application != null && application.getResources() != context.getResources()) {
            applyTo(application.getResources(), locale);
        }
    }

    /** Returns a context whose configuration carries the app language. */
    public static Context attach(Context base) {
        Locale locale = appLocale != null ? appLocale : readLocale(base);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /** The app language: the one last set or saved, else the system's. */
    public static Locale getAppLanguage() {
        if (appLocale == null && application != null) {
            appLocale = readLocale(application);
        }
        return appLocale != null ? appLocale : Locale.getDefault();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale readLocale(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        if (tag == null) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(tag);
    }

    @SuppressWarnings("deprecation")
    private static void applyTo(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
