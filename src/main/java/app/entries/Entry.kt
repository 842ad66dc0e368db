/*
 * Named entry with an optional parent container; size starts at -1 until set.
 */
package app.entries

abstract class Entry(val name: String, val directory: Boolean) {
    var parent: EntryContainer? = null
    var size: Long = -1

    abstract fun computeSize(): Long

    override fun toString(): String {
        return name
    }
}
