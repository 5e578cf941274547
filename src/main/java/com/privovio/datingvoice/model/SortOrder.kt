/*
 * Maps each list ordering to its backend integer code.
 */
package com.privovio.datingvoice.model

enum class SortOrder(val backendIndex: Int) {
    NewToOld(0),
    OldToNew(1);
}
