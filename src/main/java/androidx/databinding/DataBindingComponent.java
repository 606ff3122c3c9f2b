package androidx.databinding;

/**
 * The component that the binding compiler would generate; the app declares no binding adapters, so it
 * holds nothing.
 */
public interface DataBindingComponent {
}
