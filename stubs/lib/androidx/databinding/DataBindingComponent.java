// Small replacement for the data-binding runtime, which no registry serves: the component that
// generated bindings are handed. This app declares no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
