package com.didi.map.sdk.assistant.orange;

/** A view that shows the floating assistant's status. */
public interface StatusListener {
    void setStatus(int status);

    /** Told which presenter it reports to. */
    void onAttach(BaseOrangePresenter presenter);
}
