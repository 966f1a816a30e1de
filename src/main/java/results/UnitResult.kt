package results

/** The "no value" result a DAO write returns. */
object UnitResult
