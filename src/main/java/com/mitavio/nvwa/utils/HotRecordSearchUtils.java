/*
 * Stores the history as one preference string with keywords separated by line breaks. getKeyWords
 * splits it back into a list that can be changed, and saveKeyWord rewrites the whole string.
 */
package com.mitavio.nvwa.utils;

import com.obronix.base.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history kept on the device, newest first, each keyword once.
 */
public class HotRecordSearchUtils {

    private static final String KEY = "search_history";

    public static void saveKeyWord(String keyword) {
        List<String> keywords = getKeyWords();
        // Removing before inserting keeps each keyword once: history "b\na" plus "a" becomes
        // "a\nb".
        keywords.remove(keyword);
        keywords.add(0, keyword);
        PreferenceUtil.getInstance().sp().edit().putString(KEY, String.join("\n", keywords)).apply();
    }

    public static List<String> getKeyWords() {
        String saved = PreferenceUtil.getInstance().sp().getString(KEY, "");
        // With no stored history this returns a new empty list. The copy into an ArrayList lets
        // saveKeyWord change the list.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }
}
