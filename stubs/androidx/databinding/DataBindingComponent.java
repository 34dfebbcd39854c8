// Stand-in for androidx.databinding:databinding-runtime (not served here): the binding component type; the app's
// binding adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
