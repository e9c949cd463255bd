/*
 * Colors the matches of search patterns inside a string by attaching ForegroundColorSpan ranges to
 * a SpannableString, and shortens city names that end with a resource suffix. The search arguments
 * are compiled as regular expressions, so metacharacters act as operators: searching "." in "a.b"
 * colors all three characters, and an invalid pattern throws PatternSyntaxException.
 */
package com.sdk.address.util;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sdk.address.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView 高亮指定的部分文字
 */
public class TextSpanUtils {
  public static SpannableString hightLight(int color, String text, String search) {

    SpannableString spannableString = new SpannableString(text);

    Pattern p = Pattern.compile(search);
    Matcher m = p.matcher(spannableString);

    while (m.find()) {
      int start = m.start();
      int end = m.end();
      //为关键字设置颜色
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
      spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spannableString;
  }

  public static SpannableString hightLightAll(int color, String text, String... search) {

    SpannableString spannableString = new SpannableString(text);

    for (int i = 0; i < search.length; i++) {

      // Patterns are applied in turn to the same string, so a range matched by several patterns
      // gets stacked spans of the same color.
      Pattern p = Pattern.compile(search[i]);
      Matcher m = p.matcher(spannableString);

      while (m.find()) {
        int start = m.start();
        int end = m.end();
        //为关键字设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    return spannableString;
  }


  public static String formatCityName(Context context, CharSequence name) {
    if (TextUtils.isEmpty(name)) {
      return "";
    }

    // Same rule as LocationCache.trimCityName.
    CharSequence lastCharacter = name.subSequence(name.length() - 1, name.length());
    boolean hasEndedWithCity = context.getResources().getString(R.string.poi_one_address_city)
        .equals(lastCharacter);
    if (hasEndedWithCity) {
      boolean twoCharsAtLeast = name.length() > 2;
      if (twoCharsAtLeast) {
        return name.subSequence(0, name.length() - 1).toString();
      }
    }
    return name.toString();
  }
}
