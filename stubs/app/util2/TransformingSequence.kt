// Stand-in for the Kotlin standard library's internal TransformingSequence (not accessible): maps each element of a sequence.
package app.util2

class TransformingSequence<T, R>(val sequence: Sequence<T>, val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = sequence.iterator().let { source ->
        object : Iterator<R> {
            override fun hasNext(): Boolean = source.hasNext()

            override fun next(): R = transformer(source.next())
        }
    }
}
