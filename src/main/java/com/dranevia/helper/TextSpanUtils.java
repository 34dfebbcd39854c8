/*
 * Builds styled text for TextViews. Small factories return common spans, the apply and spannable
 * methods attach given spans to every regex match in a string, and prependLogo puts a centred
 * image before a TextView's text. The case-ignoring and case-keeping variants both lead into
 * applySpans; the case-ignoring one lowercases the text and the pattern first. spannableIgnoreCase
 * and spannableKeepCase first wrap the text in a new SpannableString. colorMatches works on its
 * own, always ignores case and creates one colour span per match.
 */
package com.dranevia.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.dranevia.widget.VerticalAdjustSpan;
import com.nj.baijiayun.basic.provider.InitContextProvider;
import com.nj.baijiayun.basic.utils.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView setText 增强工具
 *
 */
public class TextSpanUtils {

    public static StyleSpan boldSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    public static VerticalAdjustSpan createCustomSpan(int adjustYPX) {
        return new VerticalAdjustSpan(adjustYPX);
    }

    /**
     * Matches are found in text, but the spans are set on spannableString at the same offsets, so
     * both must hold the same characters at the same positions. If nothing matches, the passed
     * object comes back unchanged.
     */
    public static SpannableString applySpans(SpannableString spannableString, String text, String patternLiteral, Object[] spans) {
        Matcher matcher = Pattern.compile(patternLiteral).matcher(text);
        boolean first = true;

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 不同的 Span 实例可以独立作用在同一区间
            for (Object span : spans) {
                // A span object can sit at only one range of a Spannable, and setting it again
                // moves it. For that reason every match after the first gets a CharacterStyle.wrap
                // copy of each CharacterStyle span.
                Object target = !first && span instanceof CharacterStyle ? CharacterStyle.wrap((CharacterStyle) span) : span;
                spannableString.setSpan(target, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            first = false;
        }
        return spannableString;
    }

    public static ForegroundColorSpan foregroundColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    /**
     * 以dp为单位设置文本大小
     * @param sizeDp 字体大小（dp）
     * @return AbsoluteSizeSpan
     */
    public static AbsoluteSizeSpan absoluteSizeSpanDip(int sizeDp) {
        // true makes the size count as dip, scaled by the screen density.
        return new AbsoluteSizeSpan(sizeDp, true);
    }

    /**
     * 以px为单位设置文本大小
     * @param sizePx 字体大小（像素）
     * @return AbsoluteSizeSpan
     */
    public static AbsoluteSizeSpan absoluteSizeSpanPx(int sizePx) {
        return new AbsoluteSizeSpan(sizePx, false); // false 表示单位为像素
    }
    public static StyleSpan normalStyleSpan() {
        return new StyleSpan(Typeface.NORMAL);
    }
    public static UnderlineSpan underlineSpan() {
        return new UnderlineSpan();
    }

    public static void prependLogo(TextView textView, int logoResId, float logoWidth, float logoHeight, String paddingText) {
        // The bitmap's bounds come from logoWidth and logoHeight, converted from dp to px;
        // CenteredImageSpan uses them for both its width and its centring.
        Bitmap myBitmap = BitmapFactory.decodeResource(textView.getContext().getResources(), logoResId);
        BitmapDrawable bd = new BitmapDrawable(InitContextProvider.getContext().getResources(), myBitmap);
        bd.setBounds(0, 0, DensityUtils.dp2px(logoWidth), DensityUtils.dp2px(logoHeight)); // 使用传入的宽高
        ImageSpan is = new CenteredImageSpan(bd, CenteredImageSpan.alignCenter);
        // The four placeholder characters carry the image span and are drawn as the logo. The
        // padding text and the view's current text follow, so each call adds one more logo in
        // front.
        SpannableStringBuilder builder = new SpannableStringBuilder("logo");
        builder.setSpan(is, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//附加了logo头像
        builder.append(paddingText);
        builder.append(textView.getText());
        textView.setText(builder);
    }

    // 宽高相同的logo
    public static void prependLogoSquare(TextView textView, int logoResId, int size, String paddingText) {
        // E.g. size 20 gives a 20×20 dp logo.
        prependLogo(textView, logoResId, size, size, paddingText);
    }

    /***
     * 查找符合正则表达式的所有字符串，设置对应的颜色
     * @param color
     * @param text
     * @param pattern
     * @return
     */
    public static  SpannableString colorMatches(int color,String text,String pattern) {
        // Both the text and the pattern are lowercased so that matching ignores case, while the
        // spans go on the original text at the same offsets. Each match gets its own
        // ForegroundColorSpan.
        String parseTxt = text.toLowerCase();
        Matcher mat = Pattern.compile(pattern.toLowerCase()).matcher(parseTxt);
        SpannableString builder = new SpannableString(text);
        while (mat.find()) {
            int start = mat.start();
            int end = mat.end();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return  builder;
    }


    /**
     * 查找符合正则表达式的所有字符串，设置对应的span，查找过程中忽略大小写
     *
     * @param spannableString
     * @param text
     * @param patternString
     * @param spans
     * @return
     */
    public static SpannableString applySpansIgnoreCase(SpannableString spannableString, String text, String patternString, Object... spans) {
        String text2 = text.toLowerCase();
        String patternString2 = patternString.toLowerCase();
        // Offsets come from the lowercased copy and are applied to the caller's spannableString.
        return applySpans(spannableString, text2, patternString2, spans);
    }

    public static SpannableString spannableIgnoreCase(String text, String patternString, Object... spans) {
        SpannableString spannableString = new SpannableString(text);
        return applySpansIgnoreCase(spannableString, text,patternString, spans);
    }

    /**
     * 查找符合正则表达式的所有字符串，设置对应的span，查找过程中区分大小写
     *
     * @param spannableString
     * @param text
     * @param patternString
     * @param spans
     * @return
     */
    public static SpannableString applySpansKeepCase(SpannableString spannableString, String text, String patternString, Object... spans) {
        // Passes the text and the pattern through unchanged, so matching is case-sensitive.
        String text2 = text;
        String patternString2 = patternString;
        return applySpans(spannableString, text2, patternString2, spans);
    }

    public static SpannableString spannableKeepCase(String text, String patternString, Object... spans) {
        SpannableString spannableString = new SpannableString(text);
        return applySpansKeepCase(spannableString, text,patternString, spans);
    }
}
