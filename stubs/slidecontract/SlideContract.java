// Stands in for the slide widget library's contract (slidecontract.SlideContract): the view side
// of a slide-to-confirm control.
package slidecontract;

public interface SlideContract {

    interface SlideView {
        void setVisibility(int visibility);
    }
}
