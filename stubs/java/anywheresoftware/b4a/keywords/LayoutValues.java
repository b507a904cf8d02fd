// Stand-in for the B4A runtime's device layout values (the type of Common.GetDeviceLayoutValues): the scale.
package anywheresoftware.b4a.keywords;

/**
 * B4A's LayoutValues also has Width and Height; this stub does not.
 */
public class LayoutValues {
    /** Pixels per dip. */
    public float Scale;
}
