/*
 * Passes the five ref values to success in order, then calls dispose; if success throws, dispose
 * is not reached.
 */
package garvitia

import kotlin.jvm.internal.Ref

suspend fun SingleReq.subscribeMultiple5Success7(success: ((Any?,Any?,Any?,Any?,Any?)-> Unit), jElement1:Ref.ObjectRef<Any>, jElement2:Ref.ObjectRef<Any>, jElement3:Ref.ObjectRef<Any>, jElement4:Ref.ObjectRef<Any>, jElement5:Ref.ObjectRef<Any> ) {
    success.invoke(jElement1.element,jElement2.element,jElement3.element,jElement4.element,jElement5.element)
    this.dispose()
}
