// Stand-in of androidx.camera.core.UseCase (CameraX is served only in versions that need API 31
// resources, and the camera is a device). The base of what can be bound to a camera.
package androidx.camera.core

abstract class UseCase internal constructor()
