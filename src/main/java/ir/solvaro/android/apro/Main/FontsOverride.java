/*
 * Swaps one static default Typeface field, chosen by its name, for the IRANSansMobile font loaded
 * from assets. setDefaultFont loads the asset and replaceFont writes it through reflection. If the
 * field name is unknown or access is denied, only a stack trace is printed and the field keeps its
 * old font.
 */
package ir.solvaro.android.apro.Main;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

class FontsOverride {
    static void setDefaultFont(Context context,
                               String staticTypefaceFieldName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(),
                "fonts/IRANSansMobile.ttf");
        replaceFont(staticTypefaceFieldName, regular);

    }

    private static void replaceFont(String staticTypefaceFieldName,
                                    final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class
                    .getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The first argument is null because the field is static and has no owning instance.
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
