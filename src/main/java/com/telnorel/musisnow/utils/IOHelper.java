/*
 * Reads a text file from the app's assets and returns its whole contents as one string.
 */
package com.telnorel.musisnow.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOHelper {

    public static String ReadFromFile(Context context, String fileName) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, Context.MODE_WORLD_READABLE);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line;
            // Lines are appended without separators, so a file holding "a" and "b" on two lines
            // comes back as "ab".
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            // On any failure, the text read so far is returned, or an empty string if opening
            // failed.
            e.getMessage();
        } finally {
            // Each stream that was opened is closed; a failure while closing does not change the
            // returned text.
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }
}
