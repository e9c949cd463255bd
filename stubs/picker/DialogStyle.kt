// Stand-in for the DiDi picker widget library's DialogStyle: background and vertical padding of
// the picker dialog's content.
package picker

class DialogStyle {
    var backgroundResource: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0
}
