/*
 * Reads one of the app's private files whole and writes one back; readData gathers the bytes in
 * 1024-byte chunks before decoding them as UTF-8. saveData encodes the string as UTF-8 and writes
 * it in MODE_PRIVATE, which replaces any earlier content. Both methods print I/O errors and carry
 * on.
 */
package com.bralerex.puzzles.pokemonpuzzles.Custom;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and replaces the whole text of one of the app's private files.
 */
public class file {
    /**
     * Gives "" while the file does not exist yet.
     */
    public static String readData(Context context, String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only once all of them are collected, so a multibyte UTF-8
            // character split across two chunks still decodes as one character.
            return out.toString("UTF-8");
        } catch (FileNotFoundException e) {
            // For LevelActivity this empty text splits into a single "", so its list gets no
            // stored stars.
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveData(Context context, String data, String name) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
