/*
 * Forwards any Throwable as a bare sink.onError() call, discarding the throwable itself.
 */
package app.errors

class ThrowableHandler(val sink: ErrorSink) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        sink.onError()
    }
}
