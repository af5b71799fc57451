package com.lordatix.banglaquran.MyApp;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of the system typefaces named in Typeface (such as "SERIF") with a font from the
 * app's assets, so that text drawn in that typeface uses the chosen font.
 */
public class TypefaceUtil {

    public static void overrideFont(Context context, String defaultFontName, String fontAssetPath) {
        try {
            Field defaultFontField = Typeface.class.getDeclaredField(defaultFontName);
            defaultFontField.setAccessible(true);
            defaultFontField.set(null, Typeface.createFromAsset(context.getAssets(), fontAssetPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
