package base

/** The "no value" result a DAO write returns. */
object UnitResult {
    val value: UnitResult get() = this
}
