/*
 * Static string helpers that split on a delimiter character, extract double-quoted segments,
 * replace substrings and parse decimal or hex integers with a fallback; TextUtil uses split to
 * break its markup into text and color ranges.
 */
package com.callenia.tools;

import java.util.Vector;

public class StringTools {
    
    /**
     * Pieces are trimmed and empty ones dropped, and null is returned for null input or when
     * nothing survives, as with ",,". Example: " a, ,b " split on ',' gives ["a", "b"].
     */
    public static String[] split(String value, char regex) {
        String[] retString = null;
        if (value != null) {
            int start = 0;
            Vector container = new Vector();
	        int i = value.indexOf(regex);
            // With no delimiter present the whole value comes back untrimmed, even when it is
            // empty.
            if (i < 0) {
                return new String[] {value};
            }
	        while (i >= 0) {
                String s = value.substring(start, i).trim();
                if (s.length() > 0) {
                    container.addElement(s);
                }
	            start = i + 1;
	            i = value.indexOf(regex, start);
            }
            // Skipped when the delimiter is the last character, since the tail would be empty.
            if (start <= (value.length() - 1)) {
                String s = value.substring(start).trim();
                if (s.length() > 0) {
                    container.addElement(s);
                }
            }
            retString = null;
            if (container.size() > 0) {
                retString = new String[container.size()];
                container.copyInto(retString);
            }
        }
        return retString;
    }
    
    /**
     * Keeps only the text between unescaped double quotes; text outside quotes and an unclosed
     * final segment are discarded. Example: x "a\"b" y gives one element, a"b.
     */
    public static String[] splitStrings(String string) {
        Vector result = new Vector();
        boolean inside = false;
        char preChar = 0;
        String tmp = "";
        for (int i=0; i<string.length(); i++) {
            char c = string.charAt(i);
            // A quote preceded by a backslash stays in the segment and is unescaped when the
            // segment closes.
            if (c == '"' && preChar != '\\') {//双引号
                if (inside) {
                    inside = false;
                } else {
                    inside = true;
                }
                if (!inside) {
                    tmp = replace(tmp, "\\\"", "\"");
                    result.addElement(tmp);
                }
                tmp = "";
            } else {
                tmp += c;
            }
            preChar = c;
        }
        String[] retString = new String[result.size()];
        result.copyInto(retString);
        return retString;
    }
    
    /**
     * Each pass rebuilds the string around the first match and searches again from index 0, so
     * every occurrence is replaced.
     */
    public static String replace(String string, String oldString, String newString) {
        int i = string.indexOf(oldString);
        while (i >= 0) {
            String s = string.substring(0,i);
            s = s + newString;
            s = s + string.substring(i + oldString.length(),string.length());
            string = s;
            i = string.indexOf(oldString);
        }
        return string;
    }
    
    /**
     * Text with an 'x' after its first character, such as "0x1F", is read as hex after the x,
     * giving 31; anything unparsable, including null, returns defaultValue.
     */
    public static int parseInt(String v, int defaultValue) {
        try {
            int i = v.toLowerCase().indexOf('x');
            if (i > 0) {
                defaultValue = Integer.parseInt(v.substring(i+1), 16);
            } else {
                defaultValue = Integer.parseInt(v);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
