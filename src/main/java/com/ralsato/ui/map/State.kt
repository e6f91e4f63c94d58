/*
 * Defines four singleton states as a sealed hierarchy, so when-expressions over State can be
 * exhaustive.
 */
package com.ralsato.ui.map

sealed class State {
    object Running : State()
    object Longer : State()
    object Failed : State()
    object Clear : State()
}
