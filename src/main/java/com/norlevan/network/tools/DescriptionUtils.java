/*
 * Reads the whole asset file on every call, keeps its trimmed non-blank lines, shuffles them, and
 * returns the first count of them as one string.
 */
package com.norlevan.network.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Task descriptions drawn from assets/descriptions.txt, one sentence per line.
 */
public class DescriptionUtils {
    private static final String FILE_NAME = "descriptions.txt";

    /**
     * Picks count different non-blank lines at random and joins them with "\n". Fewer lines come
     * back when the file has fewer; an unreadable file gives "".
     */
    public static String getRandomDescriptionLines(Context context, int count) {
        // A new list on each call; nothing is cached between calls.
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming first means lines holding only spaces count as blank and are dropped.
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // A shuffle followed by taking a prefix never picks the same line position twice. A
        // sentence written twice in the file can still appear twice.
        Collections.shuffle(lines);
        // For example, with 5 usable lines, count 3 gives 3 lines, count 9 gives all 5, and count
        // 0 gives "". A negative count makes subList throw.
        return String.join("\n", lines.subList(0, Math.min(count, lines.size())));
    }
}
