package android.databinding;

/**
 * The component DataBindingUtil hands to every binding. The layouts use no binding adapters, so it
 * has no getters; it is the type the generated bindings and DataBindingUtil refer to.
 */
public interface DataBindingComponent {
}
