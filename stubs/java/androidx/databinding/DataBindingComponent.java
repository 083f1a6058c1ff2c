/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), for builds
 * where it is not served. The compiler normally generates this interface from the app's instance
 * binding adapters; the app has only static ones, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
