/*
 * Small helpers that build a name from a store's runtime class, mix a list's hash with two
 * integers, and raise a SnakeYAML scanner error.
 */
package mozilla.appservices.autofill

object StoreHelpers {
    fun simpleNameWith(store: Store, s: String): String {
        val value = store.javaClass
        val name = value.simpleName
        val concatenated = name+s
        return concatenated
    }

    /**
     * Computes (list hash + i1) * i2 in Int arithmetic, which wraps on overflow; for example, hash
     * 10, i1 3 and i2 31 give 403.
     */
    fun hashWith(i1: Int, i2: Int, value: List<Any?>): Int {
        val value = value.hashCode()
        val summed = value + i1
        val multiplied = summed * i2
        return multiplied
    }

    /**
     * The Nothing return type lets callers use this where a value is expected, because it always
     * throws.
     */
    fun throwScannerException(context: String, contextMark: org.yaml.snakeyaml.error.Mark?, problem: String, problemMark: org.yaml.snakeyaml.error.Mark?): Nothing {
        throw org.yaml.snakeyaml.scanner.ScannerException(context, contextMark, problem, problemMark, null)
    }
}
