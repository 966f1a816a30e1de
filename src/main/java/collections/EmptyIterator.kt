/*
 * Gives app.util2.EmptyIterator the name EmptyIterator in the collections package.
 */
package collections

typealias EmptyIterator = app.util2.EmptyIterator
