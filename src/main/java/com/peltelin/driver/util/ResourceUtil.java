package com.peltelin.driver.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * Thin wrappers over Resources. Each call with an unknown id throws Resources.NotFoundException.
 */
public class ResourceUtil {

    public static int getInteger(Context context, int resId){
        return context.getResources().getInteger(resId);
    }

    public static String getString(Context context, int resId){
        return context.getResources().getString(resId);
    }

    public static int getColor4(Context context, int resId){
        // The deprecated Resources.getColor takes no theme, so theme attributes are not resolved.
        return context.getResources().getColor(resId);
    }

    /**
     * Returns the raw float, already scaled by the display density.
     */
    public static float getDimension3(Context context, int resId){
        return context.getResources().getDimension(resId);
    }

    /**
     * formatArg is substituted into the resource's format string.
     */
    public static String getStringWithArg(Context context, int resId, String formatArg){
        return context.getResources().getString(resId, formatArg);
    }

    public static String getStringWithArgs(Context context, int resId, int arg1, int arg2){
        return context.getResources().getString(resId, arg1, arg2);
    }

    public static String[] getStringArray2(Context context, int resId){
        return context.getResources().getStringArray(resId);
    }

    public static int[] getIntArray(Context context, int resId){
        return context.getResources().getIntArray(resId);
    }

    /**
     * Rounds to whole pixels, and a nonzero dimension is never reduced to 0.
     */
    public static int getPixelSize(Context context, int resId){
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Behaves the same as getPixelSize.
     */
    public static int getPixelSizeAlt(Context context, int resId){
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable4(Context context, int resId){
        return context.getResources().getDrawable(resId);
    }

    public static ColorStateList getColorStateList2(Context context, int resId){
        return context.getResources().getColorStateList(resId);
    }

    public static Configuration getConfiguration2(Context context){
        return context.getResources().getConfiguration();
    }

    public static DisplayMetrics getDisplayMetrics2(Context context){
        return context.getResources().getDisplayMetrics();
    }

    public static XmlResourceParser getXml2(Context context, int resId){
        return context.getResources().getXml(resId);
    }
}
