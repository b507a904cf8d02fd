/*
 * Holds fifteen colour constants as static ints. They read 0 until _process_globals assigns them,
 * so use them only after it has run.
 */
package raldadex.minegamespro;

/**
 * Named colours as ARGB ints, with the values the colour names have in the CSS/X11 colour list.
 */
public class colorsextra {
    private static colorsextra mostCurrent = new colorsextra();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Each value stays 0, which is fully transparent, until _process_globals runs.
     */
    public static int _blueviolet = 0;
    public static int _crimson = 0;
    public static int _darkgreen = 0;
    public static int _darkkhaki = 0;
    public static int _darkmagenta = 0;
    public static int _darkolivegreen = 0;
    public static int _darkred = 0;
    public static int _darkturquoise = 0;
    public static int _darkviolet = 0;
    public static int _deeppink = 0;
    public static int _dodgerblue = 0;
    public static int _forestgreen = 0;
    public static int _lavenderblush = 0;
    public static int _mediumvioletred = 0;
    public static int _red = 0;

    public static String _process_globals() throws Exception {
        // Every value is 0xAARRGGBB with an alpha of ff, so all of these colours are fully opaque.
        _blueviolet = 0xff8a2be2;
        _crimson = 0xffdc143c;
        _darkgreen = 0xff006400;
        _darkkhaki = 0xffbdb76b;
        _darkmagenta = 0xff8b008b;
        _darkolivegreen = 0xff556b2f;
        _darkred = 0xff8b0000;
        _darkturquoise = 0xff00ced1;
        _darkviolet = 0xff9400d3;
        _deeppink = 0xffff1493;
        _dodgerblue = 0xff1e90ff;
        _forestgreen = 0xff228b22;
        _lavenderblush = 0xfffff0f5;
        _mediumvioletred = 0xffc71585;
        _red = 0xffff0000;
        return "";
    }
}
