/*
 * Bundles two ints x and y, a name and a Bitmap into one Serializable object set through the
 * constructor.
 */
package com.bralerex.puzzles.pokemonpuzzles.Custom;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Image implements Serializable{
    int x,y;
    String name;
    Bitmap bitmap;
    public Image(int x, int y, String name, Bitmap bitmap) {
        super();
        this.x = x;
        this.y = y;
        this.name = name;
        this.bitmap = bitmap;
    }
}
