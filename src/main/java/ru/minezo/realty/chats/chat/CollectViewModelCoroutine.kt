/*
 * Launches the chat fragment's twelve collector jobs as sibling coroutines in a given
 * CoroutineScope. invoke hands the scope to create, which builds a fresh instance holding that
 * scope, then runs invokeSuspend once. invokeSuspend returns Unit right after launching and does
 * not wait for the jobs, which keep running as children of that scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.minezo.realty.chats.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CollectViewModelCoroutine(
    fragment: ChatFragment,
    completion: Continuation<CollectViewModelCoroutine>?
) :
    SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Set only by create, so invokeSuspend on an instance not built through create fails on this
     * uninitialized property.
     */
    private lateinit var scope: CoroutineScope
    var label: Int = 0
    val fragment: ChatFragment = fragment

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CollectViewModelCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine =
            CollectViewModelCoroutine(fragment, completion as Continuation<CollectViewModelCoroutine>)
        coroutine.scope = value as CoroutineScope
        return coroutine as Continuation<Unit>
    }

    // Starts every view-model collector as its own child coroutine of the scope.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only a label of 0 may run the body; any other value throws before any job is launched.
        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows a failure passed in as the result, so no job is launched after an error.
        result.getOrThrow()
        scope.launch { CollectJob1(fragment).invoke() }
        scope.launch { CollectJob2(fragment).invoke() }
        scope.launch { CollectJob3(fragment).invoke() }
        scope.launch { CollectJob4(fragment).invoke() }
        scope.launch { CollectJob5(fragment).invoke() }
        scope.launch { CollectJob6(fragment).invoke() }
        scope.launch { CollectJob7(fragment).invoke() }
        scope.launch { CollectJob8(fragment).invoke() }
        scope.launch { CollectJob9(fragment).invoke() }
        scope.launch { CollectJob10(fragment).invoke() }
        scope.launch { CollectJob11(fragment).invoke() }
        scope.launch { CollectJob12(fragment).invoke() }
        return Unit
    }
}
