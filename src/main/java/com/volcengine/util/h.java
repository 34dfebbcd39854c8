package com.volcengine.util;

import java.util.Iterator;
import java.util.Objects;

/**
 * Library for String.
 */
public class h {
    /**
     * 空字符串。
     */
    public static final String a = "";
    /**
     * 默认构建器容量。
     */
    public static final int b = 256;

     /**
     * <p>检查 CharSequence 是否为 null 或空字符串 ("")。</p>
     *
     * <pre>
     * h.b(null)      = true
     * h.b("")        = true
     * h.b(" ")       = false
     * h.b("bob")     = false
     * h.b("  bob  ") = false
     * </pre>
     *
     * @param cs 要检查的字符序列，可能为空。
     * @return 如果 {@code cs} 为 null 或空字符串，则返回 {@code true}。
     */
    public static boolean b(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * 如果 CharSequence 不为空 (""), 则返回 true。
     *
     * <pre>
     * h.d(null)      = false
     * h.d("")        = false
     * h.d(" ")       = true
     * h.d("bob")     = true
     * h.d("  bob  ") = true
     * </pre>
     *
     * @param cs 要检查的字符序列，可能为空
     * @return 如果 CharSequence 不为空 (""), 则返回 true
     * @see #b(CharSequence)
     */
    public static boolean d(final CharSequence cs) {
        return !b(cs);
    }

    /**
     * <p>检查 CharSequence 是否为空 ("")、为 null 或仅包含空格。</p>
     *
     * <pre>
     * h.a(null)      = true
     * h.a("")        = true
     * h.a(" ")       = true
     * h.a("bob")     = false
     * h.a("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace only
     */
    public static boolean a(final CharSequence cs) {
        // j maps null to 0, so null and "" both return true before the loop.
        int strLen = j(cs);
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Character.isWhitespace decides here. A non-breaking space (U+00A0) is not whitespace
            // to it, so such a string returns false.
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 如果 CharSequence 不为空、不为 null 且不只包含空格，则返回 true。
     *
     * <pre>
     * h.c(null)      = false
     * h.c("")        = false
     * h.c(" ")       = false
     * h.c("bob")     = true
     * h.c("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is
     * not empty and not null and not whitespace only
     */
    public static boolean c(final CharSequence cs) {
        return !a(cs);
    }

    /**
     * 返回 CharSequence 的长度，输入为 null 时返回 0。
     *
     * <pre>
     * h.j(null)  = 0
     * h.j("")    = 0
     * h.j("abc") = 3
     * </pre>
     *
     * @param cs 要检查长度的 CharSequence，可能为空
     * @return CharSequence 的长度，如果输入为空则为零
     */
    public static int j(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * <p>使用可迭代项和分隔符连接元素。</p>
     *
     * <pre>
     * h.e(["a", "b", "c"], ',') = "a,b,c"
     * h.e(["a", "b ", null, "c"], ',') = "a,b ,,c"
     * </pre>
     *
     * @param iterable 要连接的可迭代项
     * @param separator 分隔符字符
     * @return 已连接的字符串。如果输入可迭代项为 null，则返回 {@code null}
     */
    public static String e(final Iterable<?> iterable, final char separator) {
        if (iterable == null) {
            return null;
        }
        // The char separator becomes a one-character string and is joined exactly as f joins.
        return g(iterable.iterator(), String.valueOf(separator));
    }


    /**
     * <p>使用可迭代项和分隔符连接元素。</p>
     *
     * <pre>
     * h.f(["a", "b", "c"], ",") = "a,b,c"
     * h.f(["a", "b ", null, "c"], ",") = "a,b ,,c"
     * </pre>
     *
     * @param iterable 要连接的可迭代项。
     * @param separator 分隔符字符。
     * @return 连接的字符串。如果输入的可迭代项为 null，则返回 {@code null}。
     */
    public static String f(final Iterable<?> iterable, final String separator) {
        if (iterable == null) {
            return null;
        }
        return g(iterable.iterator(), separator);
    }

    /**
     * <p>使用迭代器和分隔符连接元素。</p>
     *
     * <pre>
     * h.g(["a", "b", "c"].iterator(), ",") = "a,b,c"
     * h.g(["a", "b ", null, "c"].iterator(), ",") = "a,b ,,c"
     * </pre>
     *
     * @param iterator 要连接的迭代器。
     * @param separator 分隔符字符。
     * @return 连接的字符串。如果输入的迭代器为 null，则返回 {@code null}。
     */
    public static String g(final Iterator<?> iterator, final String separator) {

        // handle null, zero and one elements before building a buffer
        if (iterator == null) {
            return null;
        }
        // No elements gives the empty string a, never null.
        if (!iterator.hasNext()) {
            return a;
        }
        final Object first = iterator.next();
        // A single element returns its toString, or "" when it is null, with no separator and no
        // buffer.
        if (!iterator.hasNext()) {
            return Objects.toString(first, "");
        }

        // two or more elements
        final StringBuilder buf = new StringBuilder(b);
        // A null element adds nothing, but its separator still appears, e.g. [a, null, c] gives
        // "a,,c".
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            // A null separator joins the elements with nothing between them.
            if (separator != null) {
                buf.append(separator);
            }
            final Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }


    /**
     * <p>使用数组和分隔符连接元素。</p>
     *
     * <pre>
     * h.h(null, ",")               = null
     * h.h(["a", "b", "c"], ",")    = "a,b,c"
     * h.h(["a", "b"], ",")         = "a,b"
     * h.h(["a"], ",")              = "a"
     * h.h([null, null, null], ",") = ",,"
     * h.h([], ",")                 = ""
     * </pre>
     *
     * @param array 要连接的值的数组。
     * @param separator 分隔符字符。
     * @return 连接的字符串。如果输入的数组为 null，则返回 {@code null}。
     */
    public static String h(final Object[] array, final String separator) {
        // Joins the whole array, indexes 0 to length.
        return array == null ? null : i(array, separator, 0, array.length);
    }

    /**
     * <p>使用数组和分隔符连接数组的子集元素。</p>
     *
     * <pre>
     * h.i(null, ",", *, *)                  = null
     * h.i([], ",", 0, 0)                    = ""
     * h.i(["a", "b", "c"], ",", 0, 3)       = "a,b,c"
     * h.i(["a", "b", "c"], ",", 1, 3)       = "b,c"
     * h.i(["a", "b", "c"], ",", 2, 3)       = "c"
     * h.i(["a", "b", "c"], ",", 2, 2)       = ""
     * h.i([null, null, null], ",", 0, 3)    = ",,"
     * h.i([null, null, null], ",", 1, 3)    = ","
     * h.i([null, null, null], ",", 2, 3)    = ""
     * </pre>
     *
     * @param array 要连接的值的数组。
     * @param separator 分隔符字符串。
     * @param startIndex 要使用的数组的第一个索引。
     * @param endIndex 要使用的数组的最后一个索引（非包容）。
     * @return 连接的字符串。如果输入的数组为 null，则返回 {@code null}。
     * @throws IndexOutOfBoundsException 开始 Index/end Index 超出数组的限制。
     */

    public static String i(
            final Object[] array,
            final String separator,
            final int startIndex,
            final int endIndex) {
        if (array == null) {
            return null;
        }
        // A null separator is treated as the empty string.
        final String sound = separator == null ? a : separator;
        final int len = endIndex - startIndex;
        // An empty or reversed range (end <= start) returns "" without reading the array.
        // Otherwise an index outside the array throws ArrayIndexOutOfBoundsException.
        if (len <= 0) {
            return a;
        }
        // Capacity is len * 16, e.g. 3 elements give 48 characters.
        final StringBuilder out = k(len);
        Object obj = array[startIndex];
        if (obj != null) {
            out.append(obj);
        }
        // The separator goes before every element after the first, so n elements give n - 1
        // separators.
        for (int i = startIndex + 1; i < endIndex; i++) {
            out.append(sound);
            obj = array[i];
            if (obj != null) {
                out.append(obj);
            }
        }
        return out.toString();
    }

    /**
     * 创建具有给定元素数量估计容量的新的 StringBuilder。
     *
     * @param elementCount 要 {@link  StringBuilder#append(Object) 追加} 的元素数量。
     * @return 新的 string 构建器。
     */
    public static StringBuilder k(final int elementCount) {
        // Assumes about 16 characters per element, e.g. 10 elements give capacity 160.
        return new StringBuilder(elementCount * 16);
    }

    /**
     * 转义字符串中的换行和制表符
     * \n → \\n（转义字符串）
     * \r → \\r
     * \t → \\t
     *
     * @param value - string (可以为 null)
     * @return 换行被转义的 string
     */
    public static String l(final String value) {
        // Null in, null out.
        if (value == null) return null;

        // Only these three characters change. Other control characters and existing backslashes
        // pass through unchanged.
        return value
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

}
