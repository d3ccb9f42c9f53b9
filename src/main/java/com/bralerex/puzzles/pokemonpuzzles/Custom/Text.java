package com.bralerex.puzzles.pokemonpuzzles.Custom;

import android.graphics.Paint;

/**
 * Holds one label's x and y position, text and paint.
 */
public class Text {
    int x,y;
    String text;
    Paint paint;
    public Text(int x, int y, String text, Paint paint) {
        super();
        this.x = x;
        this.y = y;
        this.text = text;
        this.paint = paint;
    }
}
