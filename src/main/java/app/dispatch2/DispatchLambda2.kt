/*
 * Gives ProviderLambda the name DispatchLambda2; both name one class.
 */
package app.dispatch2

typealias DispatchLambda2 = ProviderLambda
