// Stand-in of app.futured.hauler.DragDirection (Hauler library; not served on Maven Central). Plain
// values: the direction a HaulerView drag was dismissed in.
package app.futured.hauler

enum class DragDirection { UP, DOWN }
