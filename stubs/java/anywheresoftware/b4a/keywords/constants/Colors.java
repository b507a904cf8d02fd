// Stand-in for the B4A runtime's Colors constants (anywheresoftware.b4a.keywords.constants.Colors): ARGB ints.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000;
    public static final int White = 0xFFFFFFFF;
    public static final int Red = 0xFFFF0000;
    public static final int Green = 0xFF00FF00;
    public static final int Yellow = 0xFFFFFF00;
    public static final int Magenta = 0xFFFF00FF;
    /**
     * B4A's Colors also has Blue, Gray and others; this stub does not.
     */
    public static final int Transparent = 0;
}
