package android.databinding;

/**
 * Ids of the bindable properties and layout variables. None of the layouts declares a variable,
 * so only _all (every property) exists.
 */
public class BR {
    public static final int _all = 0;
}
