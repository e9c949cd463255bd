package app.assistant2;

/** Told when the assistant's spoken answer or greeting has finished playing. */
public interface PlayDoneCallback {
    void onFinished();
}
