package androidx.databinding;

/**
 * What the data-binding compiler generates for an app without instance binding adapters: an
 * empty component interface. The build has no binding compiler, so it is written here.
 */
public interface DataBindingComponent {
}
