package dev.b3nedikt.app_locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for dev.b3nedikt app_locale, which no registry serves. Written from this app's callers: resources and
 * contexts passed through it take the desired locale (the first supported one if the desired one is not supported).
 */
public final class AppLocale {
    private static final List<Locale> supportedLocales = new ArrayList<>();
    private static Locale desiredLocale;

    private AppLocale() {}

    public static void setSupportedLocales(List<Locale> locales) {
        supportedLocales.clear();
        supportedLocales.addAll(locales);
    }

    public static void setDesiredLocale(Locale locale) {
        desiredLocale = supportedLocales.isEmpty() || supportedLocales.contains(locale) ? locale : supportedLocales.get(0);
    }

    /** Sets the desired locale on these resources (in place) and returns them. */
    @SuppressWarnings("deprecation")
    public static Resources wrapResources(Context context, Resources resources) {
        if (desiredLocale != null && !desiredLocale.equals(resources.getConfiguration().getLocales().get(0))) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(desiredLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /** The context, its resources set to the desired locale. */
    public static Context wrap(Context context) {
        wrapResources(context, context.getResources());
        return context;
    }
}
