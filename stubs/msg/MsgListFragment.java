// Stand-in for the message-centre module's MsgListFragment (not in this repo): the message list
// page, which the page tracker names "msg_list".
package msg;

import androidx.fragment.app.Fragment;

public class MsgListFragment extends Fragment {
}
