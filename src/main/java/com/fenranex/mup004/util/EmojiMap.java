/*
 * Maps bracketed text tags to drawable resource ids so that emoji written as text can be shown as
 * images. A static block fills one shared HashMap with 77 entries, tags to R.drawable.emoji0
 * through emoji76, when the class is first initialized, and getEmojiResId looks a tag up,
 * returning -1 when it is absent. EmojiSpanHelper reads the map through getEmojiResId while
 * rendering or inserting emoji, so the keys here are the exact strings it must find in text.
 */
package com.fenranex.mup004.util;

import com.shikongmaocaizhuang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情符映射
 */
public class EmojiMap {
    /**
     * Public and mutable, so entries added or replaced elsewhere affect every later lookup. Keys
     * include the square brackets and are matched exactly and case-sensitively: "[OK]" is found,
     * while "[ok]" and "OK" are not. A second put with an existing key would replace the earlier
     * id.
     */
    public static Map<String,Integer> emojiResIds = new HashMap<String,Integer>();
    static{
        // The drawable index rises by one with each line, from emoji0 here to emoji76 at the end;
        // the order of the puts does not affect lookups, only which id each tag gets.
        emojiResIds.put("[龇牙]", R.drawable.emoji0);
        emojiResIds.put("[调皮]", R.drawable.emoji1);
        emojiResIds.put("[流汗]", R.drawable.emoji2);
        emojiResIds.put("[偷笑]", R.drawable.emoji3);
        emojiResIds.put("[再见]", R.drawable.emoji4);
        emojiResIds.put("[敲打]", R.drawable.emoji5);
        emojiResIds.put("[擦汗]", R.drawable.emoji6);
        emojiResIds.put("[猪头]", R.drawable.emoji7);
        emojiResIds.put("[玫瑰]", R.drawable.emoji8);
        emojiResIds.put("[流泪]", R.drawable.emoji9);
        emojiResIds.put("[大哭]", R.drawable.emoji10);
        emojiResIds.put("[嘘]", R.drawable.emoji11);
        emojiResIds.put("[酷]", R.drawable.emoji12);
        emojiResIds.put("[抓狂]", R.drawable.emoji13);
        emojiResIds.put("[委屈]", R.drawable.emoji14);
        emojiResIds.put("[饥饿]", R.drawable.emoji15);
        emojiResIds.put("[困]", R.drawable.emoji16);
        emojiResIds.put("[咒骂]", R.drawable.emoji17);
        emojiResIds.put("[可爱]", R.drawable.emoji18);
        emojiResIds.put("[色]", R.drawable.emoji19);
        emojiResIds.put("[害羞]", R.drawable.emoji20);
        emojiResIds.put("[得意]", R.drawable.emoji21);
        emojiResIds.put("[吐]", R.drawable.emoji22);
        emojiResIds.put("[微笑]", R.drawable.emoji23);
        emojiResIds.put("[闭嘴]", R.drawable.emoji24);
        emojiResIds.put("[尴尬]", R.drawable.emoji25);
        emojiResIds.put("[惊恐]", R.drawable.emoji26);
        emojiResIds.put("[冷汗]", R.drawable.emoji27);
        emojiResIds.put("[爱心]", R.drawable.emoji28);
        emojiResIds.put("[示爱]", R.drawable.emoji29);
        emojiResIds.put("[白眼]", R.drawable.emoji30);
        emojiResIds.put("[傲慢]", R.drawable.emoji31);
        emojiResIds.put("[难过]", R.drawable.emoji32);
        emojiResIds.put("[惊讶]", R.drawable.emoji33);
        emojiResIds.put("[疑问]", R.drawable.emoji34);
        emojiResIds.put("[睡]", R.drawable.emoji35);
        emojiResIds.put("[么么哒]", R.drawable.emoji36);
        emojiResIds.put("[憨笑]", R.drawable.emoji37);
        // This tag and [OK] use ASCII letters instead of Chinese text, but still sit inside square
        // brackets like the rest.
        emojiResIds.put("[NO]", R.drawable.emoji38);
        emojiResIds.put("[衰]", R.drawable.emoji39);
        emojiResIds.put("[撇嘴]", R.drawable.emoji40);
        emojiResIds.put("[阴险]", R.drawable.emoji41);
        emojiResIds.put("[奋斗]", R.drawable.emoji42);
        emojiResIds.put("[发呆]", R.drawable.emoji43);
        emojiResIds.put("[右哼哼]", R.drawable.emoji44);
        emojiResIds.put("[抱抱]", R.drawable.emoji45);
        emojiResIds.put("[坏笑]", R.drawable.emoji46);
        emojiResIds.put("[乒乓]", R.drawable.emoji47);
        emojiResIds.put("[鄙视]", R.drawable.emoji48);
        emojiResIds.put("[晕]", R.drawable.emoji49);
        emojiResIds.put("[大兵]", R.drawable.emoji50);
        emojiResIds.put("[可怜]", R.drawable.emoji51);
        emojiResIds.put("[强]", R.drawable.emoji52);
        emojiResIds.put("[篮球]", R.drawable.emoji53);
        emojiResIds.put("[握手]", R.drawable.emoji54);
        emojiResIds.put("[胜利]", R.drawable.emoji55);
        emojiResIds.put("[抱拳]", R.drawable.emoji56);
        emojiResIds.put("[吓]", R.drawable.emoji57);
        emojiResIds.put("[米饭]", R.drawable.emoji58);
        emojiResIds.put("[蛋糕]", R.drawable.emoji59);
        emojiResIds.put("[西瓜]", R.drawable.emoji60);
        emojiResIds.put("[啤酒]", R.drawable.emoji61);
        emojiResIds.put("[快哭了]", R.drawable.emoji62);
        emojiResIds.put("[打哈欠]", R.drawable.emoji63);
        emojiResIds.put("[OK]", R.drawable.emoji64);
        emojiResIds.put("[左哼哼]", R.drawable.emoji65);
        emojiResIds.put("[咖啡]", R.drawable.emoji66);
        emojiResIds.put("[月亮]", R.drawable.emoji67);
        emojiResIds.put("[糗大了]", R.drawable.emoji68);
        emojiResIds.put("[抠鼻]", R.drawable.emoji69);
        emojiResIds.put("[鼓掌]", R.drawable.emoji70);
        emojiResIds.put("[拳头]", R.drawable.emoji71);
        emojiResIds.put("[心碎了]", R.drawable.emoji72);
        emojiResIds.put("[太阳]", R.drawable.emoji73);
        emojiResIds.put("[礼物]", R.drawable.emoji74);
        emojiResIds.put("[足球]", R.drawable.emoji75);
        emojiResIds.put("[折磨]", R.drawable.emoji76);
    }

    /**
     * Returns -1 for any tag not in the map, including null, since HashMap.get gives null for a
     * missing key; callers therefore always receive a plain int.
     */
    public static int getEmojiResId(String imgName) {
        Integer resId = emojiResIds.get(imgName);
        // Unboxing a null Integer would throw a NullPointerException, so the missing case is
        // turned into -1 before the conversion.
        return resId == null ? -1 : resId;
    }
}
