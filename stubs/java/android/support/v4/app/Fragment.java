// Stand-in for the old support library's Fragment, for the compiler alone: AndPermission declares a with(Fragment)
// overload of this type, and javac must see the class to choose the with(Activity) overload the app calls.
package android.support.v4.app;

public class Fragment {
}
