/*
 * Replaces the process-wide default and monospace typefaces with a font loaded from an app asset,
 * by using reflection to overwrite the static DEFAULT and MONOSPACE fields of Typeface. The static
 * applyFontOverride delegates to the shared Companion instance, where the work is done. Because
 * the fields are static, only code that reads Typeface.DEFAULT or Typeface.MONOSPACE after the
 * call sees the new font.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

import kotlin.Unit;

public abstract class FontLoader {

    /**
     * Single shared instance, so callers reach loadFontFromAsset without creating their own
     * Companion.
     */
    public static final Companion Companion = new Companion(null);

    /** The form AppClass calls: the font override of {@link Companion#loadFontFromAsset}. */
    public static void applyFontOverride(Context context, String fontAssetName) {
        Companion.loadFontFromAsset(context, fontAssetName);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final void loadFontFromAsset(Context context, String fontAssetName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fontAssetName, "fontAssetName");
            try {
                // If the asset cannot be loaded, the outer catch logs the exception and neither
                // field is changed.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
                // Each field has its own try, so a failure on MONOSPACE does not stop the DEFAULT
                // override.
                try {
                    Field declaredField = Typeface.class.getDeclaredField("MONOSPACE");
                    declaredField.setAccessible(true);
                    declaredField.set(null, typeface);
                } catch (Exception ignored) {
                }
                try {
                    Field declaredField2 = Typeface.class.getDeclaredField("DEFAULT");
                    declaredField2.setAccessible(true);
                    declaredField2.set(null, typeface);
                } catch (Exception e) {
                    // A failure to replace DEFAULT is swallowed without logging, unlike a failure
                    // to load the asset.
                    Unit unit = Unit.INSTANCE;
                }
            } catch (Exception e2) {
                Log.d("errexcep", String.valueOf(e2));
            }
        }
    }
}
