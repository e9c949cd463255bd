// Stand-in for AndroidX Navigation's Fragment.findNavController(): the NavController of the nearest NavHost fragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHost

fun Fragment.findNavController(): NavController {
    var f: Fragment? = this
    while (f != null) {
        if (f is NavHost) return f.navController
        f = f.parentFragment
    }
    throw IllegalStateException("Fragment $this does not have a NavController set")
}
