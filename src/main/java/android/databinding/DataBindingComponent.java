package android.databinding;

/** Binding component of this app's generated bindings; no adapter needs an instance. */
public interface DataBindingComponent {
}
