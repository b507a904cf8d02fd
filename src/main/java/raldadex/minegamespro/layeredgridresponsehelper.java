/*
 * Holds two enum-like sets of codes for a layered grid: _gridtypes gives the ways a grid is fitted
 * into its parent and _griditemtypes gives the kinds of grid item. _process_globals only creates
 * the two holders, which leaves every field 0 and IsInitialized false. The codes differ from each
 * other only after _inittypes has run and set them to 1 to 4 and 1.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.BA;

public class layeredgridresponsehelper {
    private static layeredgridresponsehelper mostCurrent = new layeredgridresponsehelper();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // How the grid is fitted into its parent; each value is distinct.
    public static class _gridtypes {
        public boolean IsInitialized;
        public int FixedCell;
        public int FitWidth;
        public int FitHeight;
        public int FitParent;

        /**
         * Sets every code to 0; _inittypes overwrites them with the real values right after this
         * call.
         */
        public void Initialize() {
            IsInitialized = true;
            FixedCell = 0;
            FitWidth = 0;
            FitHeight = 0;
            FitParent = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    // What each grid item is made of.
    public static class _griditemtypes {
        public boolean IsInitialized;
        public int ThreeImageLayersAndText;

        public void Initialize() {
            IsInitialized = true;
            ThreeImageLayersAndText = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Shared by all callers; null until _process_globals runs.
     */
    public static _gridtypes _gridtypes = null;
    public static _griditemtypes _griditemtypes = null;

    /**
     * Must run after _process_globals. It replaces both holders with new initialized ones, so a
     * reference taken to the old holders still reads zeros.
     */
    public static String _inittypes(BA ba) throws Exception {
        _gridtypes = new _gridtypes();
        _gridtypes.Initialize();
        _gridtypes.FixedCell = 1;
        _gridtypes.FitWidth = 2;
        _gridtypes.FitHeight = 3;
        _gridtypes.FitParent = 4;
        _griditemtypes = new _griditemtypes();
        _griditemtypes.Initialize();
        _griditemtypes.ThreeImageLayersAndText = 1;
        return "";
    }

    public static String _process_globals() throws Exception {
        _gridtypes = new _gridtypes();
        _griditemtypes = new _griditemtypes();
        return "";
    }
}
