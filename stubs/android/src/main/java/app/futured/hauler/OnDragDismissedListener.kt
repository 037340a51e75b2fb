// Stand-in of app.futured.hauler.OnDragDismissedListener (Hauler library; not served on Maven Central).
// HaulerView calls it when a drag dismisses.
package app.futured.hauler

interface OnDragDismissedListener {
    fun onDismissed(dragDirection: DragDirection)
}
