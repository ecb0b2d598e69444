/*
 * Renders a throwable's printed stack trace as text, keeping only its first maxLines lines when a
 * limit is given.
 */
package com.ixviza.fish;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommTool {
    /**
     * The throwable's stack trace as text, at most maxLines lines; -1 keeps them all.
     */
    public static String getErrorStack(Throwable e, int maxLines) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String[] lines = writer.toString().split("\n");
        // A negative limit, or one covering every line, returns the text untouched; otherwise
        // maxLines 2 on a five-line trace gives the first two lines, each ending in a newline.
        if (maxLines < 0 || maxLines >= lines.length) {
            return writer.toString();
        }
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < maxLines; i++) {
            kept.append(lines[i]).append('\n');
        }
        return kept.toString();
    }
}
