// Stands in for the slide widget library's listener (slidelistener.SlideListener): told when a
// slide-to-confirm control was slid to its end.
package slidelistener;

public interface SlideListener {
    void onSlideComplete();
}
