package almevo.fruithot;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * The name is this package followed by .permission.C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE="almevo.fruithot.permission.C2D_MESSAGE";
    }
}
