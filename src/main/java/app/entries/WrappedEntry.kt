/*
 * Entry whose size computation only runs its time source and then returns -1.
 */
package app.entries

import time.TimeSource

class WrappedEntry(val timeSource: TimeSource, tag: String, flag: Boolean, name: String, directory: Boolean) :
        Entry(name, directory) {

    override fun computeSize(): Long {
        timeSource.run()
        return -1
    }
}
