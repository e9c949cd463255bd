// Stand-in for AndroidX Navigation's NavHost: a fragment that owns a NavController.
package androidx.navigation;

public interface NavHost {
    NavController getNavController();
}
