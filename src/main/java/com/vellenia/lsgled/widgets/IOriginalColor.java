/*
 * Opaque ARGB colour constants that implementing classes, such as the colour picker, use by bare
 * name.
 */
package com.vellenia.lsgled.widgets;

public interface IOriginalColor {
    int BLUE = 0xFF0000FF;
    int CYAN = 0xFF00FFFF;
    int GREEN = 0xFF00FF00;
    int YELLOW = 0xFFFFFF00;
    int PURPLE = 0xFFFF00FF;
    int RED = 0xFFFF0000;
    int ORANGE = 0xFFFFC000;
    int WHITE = 0xFFFFFFFF;
}
