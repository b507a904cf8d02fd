// Stand-in for the B4A runtime's Bit keyword (anywheresoftware.b4a.keywords.Bit): bit operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
    /**
     * B4A's Bit also has Or, Xor, Not and ShiftLeft, which this stub lacks.
     */
    public static int And(int a, int b) {
        return a & b;
    }

    public static int UnsignedShiftRight(int n, int shift) {
        return n >>> shift;
    }

    public static int ParseInt(String value, int radix) {
        return (int) Long.parseLong(value, radix);
    }
}
