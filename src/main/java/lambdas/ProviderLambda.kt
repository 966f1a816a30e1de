/*
 * Gives app.dispatch2.ProviderLambda a name in the lambdas package.
 */
package lambdas

typealias ProviderLambda = app.dispatch2.ProviderLambda
