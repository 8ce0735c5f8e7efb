package com.vellenia.lsgled.camera;

import android.graphics.Color;

/**
 * Colour temperature of a camera colour and the colour of a temperature, in the 1500-13000 K range
 * the lamps take.
 */
public class ImageHelper {

    /**
     * Kept equal to the range calculateColorTemperature returns, so a swatch from CCTToColor maps
     * back to about its own temperature.
     */
    private static final int MIN_KELVIN = 1500;
    private static final int MAX_KELVIN = 13000;
    private static final double GAMMA = 2.2;

    /**
     * Correlated colour temperature in kelvin of an sRGB colour (0..255 each), by McCamy's formula
     * on its CIE 1931 chromaticity, so a dimmer colour of the same hue gives the same value. Black
     * has no chromaticity and counts as the sRGB white point, about 6500 K. The result is clamped
     * to the lamps' range.
     */
    public static double calculateColorTemperature(int r, int g, int b) {
        double red = toLinear(r), green = toLinear(g), blue = toLinear(b);
        // sRGB (D65) to CIE XYZ. These rows must stay the inverse of the matrix in CCTToColor.
        double x = 0.4124 * red + 0.3576 * green + 0.1805 * blue;
        double y = 0.2126 * red + 0.7152 * green + 0.0722 * blue;
        double z = 0.0193 * red + 0.1192 * green + 0.9505 * blue;
        double sum = x + y + z;
        // Black sums to 0, so it takes the sRGB white point instead of dividing by zero. That
        // gives n = (0.3127 - 0.3320) / (0.1858 - 0.3290) ≈ 0.135 and a temperature of about 6505
        // K.
        double cx = sum > 0 ? x / sum : 0.3127;
        double cy = sum > 0 ? y / sum : 0.3290;
        double n = (cx - 0.3320) / (0.1858 - cy);
        double cct = 449 * n * n * n + 3525 * n * n + 6823.3 * n + 5520.33;
        return Math.max(MIN_KELVIN, Math.min(MAX_KELVIN, cct));
    }

    /**
     * Opaque sRGB colour of a black body at this temperature (Kim et al.'s fit of the Planckian
     * locus), at full brightness.
     */
    public static int CCTToColor(int kelvin) {
        // Clamped first, so any int gives a colour and the fit is never used outside the lamps'
        // range.
        double t = Math.max(MIN_KELVIN, Math.min(MAX_KELVIN, kelvin));
        double x;
        // The x fit splits at 4000 K and the y fit at 2222 K and 4000 K. Each branch must keep its
        // own coefficients.
        if (t <= 4000) {
            x = -0.2661239e9 / (t * t * t) - 0.2343589e6 / (t * t) + 0.8776956e3 / t + 0.179910;
        } else {
            x = -3.0258469e9 / (t * t * t) + 2.1070379e6 / (t * t) + 0.2226347e3 / t + 0.240390;
        }
        double y;
        if (t <= 2222) {
            y = -1.1063814 * x * x * x - 1.34811020 * x * x + 2.18555832 * x - 0.20219683;
        } else if (t <= 4000) {
            y = -0.9549476 * x * x * x - 1.37418593 * x * x + 2.09137015 * x - 0.16748867;
        } else {
            y = 3.0817580 * x * x * x - 5.87338670 * x * x + 3.75112997 * x - 0.37001483;
        }
        // X and Z for Y = 1. Only the ratios matter, since the result is rescaled below.
        double bigX = x / y, bigZ = (1 - x - y) / y;
        // Channels that fall outside the sRGB gamut come out negative and are set to 0.
        double red = Math.max(0, 3.2406 * bigX - 1.5372 - 0.4986 * bigZ);
        double green = Math.max(0, -0.9689 * bigX + 1.8758 + 0.0415 * bigZ);
        double blue = Math.max(0, 0.0557 * bigX - 0.2040 + 1.0570 * bigZ);
        // Dividing by the largest channel makes it 1, so that channel is always 255 and the swatch
        // is at full brightness whatever the temperature.
        double max = Math.max(red, Math.max(green, blue));
        return Color.rgb(toSrgb(red / max), toSrgb(green / max), toSrgb(blue / max));
    }

    /**
     * sRGB's curve taken as its plain 2.2 power, so scaling the three values (as dimming by HSV
     * value does) keeps the chromaticity.
     */
    private static double toLinear(int c) {
        return Math.pow(c / 255.0, GAMMA);
    }

    /**
     * Inverse of toLinear. A value of 0..1 gives 0..255.
     */
    private static int toSrgb(double v) {
        return (int) Math.round(Math.pow(v, 1 / GAMMA) * 255);
    }
}
