package androidx.databinding;

/**
 * The app module's binding component. No binding adapter in this app needs an instance method, so
 * it declares none.
 */
public interface DataBindingComponent {
}
