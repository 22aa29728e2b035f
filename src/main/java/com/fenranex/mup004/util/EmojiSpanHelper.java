/*
 * Turns emoji tags such as [微笑] into inline images, both when displaying stored text and when
 * adding an emoji to an input field. Both methods look the tag up in EmojiMap, decode its
 * drawable, scale it to a square a little larger than the view's text size, and attach it as an
 * ImageSpan over the tag text.
 */
package com.fenranex.mup004.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
public class EmojiSpanHelper {
    /**
     * Matches an opening bracket, one or more ASCII letters, digits or CJK ideographs, and a
     * closing bracket; "[]" or a tag containing spaces is not matched.
     */
    private static String emojiPattern = "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";
    public static SpannableString buildEmojiText(Context context,String text,TextView textView){
        SpannableString sp = new SpannableString(text);
        // 通过正则表达式来匹配字符串
        Pattern pattern = Pattern.compile(emojiPattern);
        Matcher matcher = pattern.matcher(sp);
        while(matcher.find()) {
            String emoji = matcher.group();
            if(emoji == null) continue;

            int startIndex = matcher.start();
            int endIndex = startIndex + emoji.length();

            int emojiResId = EmojiMap.getEmojiResId(emoji);
            Bitmap emojiBitmap = BitmapFactory.decodeResource(context.getResources(), emojiResId);
            // A tag that fits the pattern but yields no bitmap, such as one missing from EmojiMap,
            // stays as plain text.
            if(emojiBitmap == null) continue;

            // Text size is in pixels: a 36px text size gives a 46px square image.
            int size = (int) textView.getTextSize() + 10;
            emojiBitmap = Bitmap.createScaledBitmap(emojiBitmap, size, size, true);
            ImageSpan imageSpan = new ImageSpan(context, emojiBitmap);
            sp.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public static void insertEmoji(Context context,EditText editText,String emoji) {
        // Appends at the end of the field, not at the cursor; the span covers the whole tag, so
        // the field's text still holds the tag string.
        int size = (int) editText.getTextSize() + 10;
        int emojiResId = EmojiMap.getEmojiResId(emoji);
        Bitmap emojiBitmap = BitmapFactory.decodeResource(context.getResources(), emojiResId);
        emojiBitmap = Bitmap.createScaledBitmap(emojiBitmap, size, size, true);
        ImageSpan imageSpan = new ImageSpan(context, emojiBitmap);
        SpannableString sp = new SpannableString(emoji);
        sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.append(sp);
    }
}
