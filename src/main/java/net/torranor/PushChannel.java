/*
 * process takes a channel id, enBody, a crypto code, deBody and a gzip flag, and returns an int;
 * pushes reach the registered PushListener. NONE returns 0 from getStatus and process and false
 * from isReady and isConnected3, and it ignores setListener, so it never delivers a push.
 */
package net.torranor;

import com.didiglobal.rabbit.trans.pb.PushMsg;

public interface PushChannel {
    PushChannel NONE = new PushChannel() {
        @Override
        public int getStatus() {
            return 0;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public boolean isConnected3() {
            return false;
        }

        @Override
        public int process(int channelId, byte[] enBody, int crypto, byte[] deBody, boolean gzip) {
            return 0;
        }

        @Override
        public void setListener(PushListener listener) {

        }
    };

    int process(int channelId, byte[] enBody, int crypto, byte[] deBody, boolean gzip);

    int getStatus();

    boolean isReady();

    boolean isConnected3();

    void setListener(PushListener listener);

    public interface PushListener {
        void onPush(int cmdId, int seq, byte[] payload, PushMsg msg);
    }
}
