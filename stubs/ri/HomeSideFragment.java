// Stand-in for the home side-bar SDK's HomeSideFragment (obfuscated package ri): the side-bar
// page of the home screen.
package ri;

import androidx.fragment.app.Fragment;

public class HomeSideFragment extends Fragment {
}
