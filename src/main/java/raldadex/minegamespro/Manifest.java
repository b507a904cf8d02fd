package raldadex.minegamespro;

public final class Manifest {
    /**
     * Permission names are kept as full strings prefixed with the app package.
     */
    public static final class permission {
        /**
         * Application-specific permission applied to dynamic receivers that are not exported.
         **/
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "raldadex.minegamespro.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
