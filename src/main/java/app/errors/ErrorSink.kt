/*
 * One-method callback interface; onError takes no arguments and returns nothing.
 */
package app.errors

interface ErrorSink {
    fun onError()
}
