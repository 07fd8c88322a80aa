/*
 * Declares a two-constant enum, BIND and INFLATE, with no fields or behavior.
 */
package com.braveren.forum.base

enum class Method() {
    BIND,
    INFLATE
}
