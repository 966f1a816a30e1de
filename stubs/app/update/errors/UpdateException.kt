// Stand-in for Play Core's install exception (not public in this form): an error code.
package app.update.errors

class UpdateException(val errorCode: Int) : Exception("Install Error($errorCode)")
