package garvitia

/**
 * A running request (or a group of them) that can be cancelled. Every client method returns one.
 */
interface Disposable {
    fun dispose()
    fun isDisposed(): Boolean
}

/**
 * Returned where no request was started (e.g. no city stored); it is disposed from the start.
 */
class EmptyDisposable : Disposable {
    override fun dispose() {}
    override fun isDisposed(): Boolean = true
}

/**
 * Holds the requests of a screen so they can be cancelled together.
 */
class CompositeDisposable : Disposable {
    private val disposables = mutableListOf<Disposable>()

    fun addDisposable(disposable: Disposable) {
        synchronized(disposables) { disposables.add(disposable) }
    }

    fun removeDisposable(disposable: Disposable) {
        disposable.dispose()
        synchronized(disposables) { disposables.remove(disposable) }
    }

    // Disposes every held request and forgets it.
    fun clearAll() {
        synchronized(disposables) { disposables.toList().also { disposables.clear() } }.forEach { it.dispose() }
    }

    fun isAllDisposed(): Boolean = synchronized(disposables) { disposables.all { it.isDisposed() } }

    override fun dispose() = clearAll()

    override fun isDisposed(): Boolean = isAllDisposed()
}
