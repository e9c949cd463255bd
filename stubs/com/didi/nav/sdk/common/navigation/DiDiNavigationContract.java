// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.navigation.DiDiNavigationContract (outside code, not served):
// the SDK's navigation page contract; here the two windows the page shows over the map
// (obfuscated SDK member names, kept as the callers use them).
package com.didi.nav.sdk.common.navigation;

public class DiDiNavigationContract {

    /** The navigator of a navigation page. */
    public interface Navigator {
    }

    public interface hundredtwelveceqkykksf_2 {

        /** The main window (settings / big view). */
        interface hundredtwelvefsguq {
            /** dismiss */
            void hundredtwelveyklbb();

            /** is showing */
            boolean hundredtwelvetfgizqxa();

            /** is visible */
            boolean hundredtwelveulfstd();

            /** has content */
            boolean hundredtwelvertjvzowh();
        }

        /** The secondary window (one-key report, event vote). */
        interface hundredtwelvegpgggbz_2 {
            /** is showing */
            boolean hundredtwelveecxzidadq();

            /** dismiss when showing */
            void hundredtwelvelqnybivr();

            /** dismiss */
            void hundredtwelvefnfmpxi();

            /** manual event vote bottom view showing */
            boolean hundredtwelvefmypuh();

            /** event vote detail dialog showing */
            boolean hundredtwelvepuaoz();
        }
    }
}
