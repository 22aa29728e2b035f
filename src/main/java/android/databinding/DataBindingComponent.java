package android.databinding;

/**
 * The component that the data binding build generates; empty because the app declares no instance
 * binding adapters.
 */
public interface DataBindingComponent {
}
