@file:JvmName("MenuKt")

package by.alnenix.androidinterviewhelper.ui.menu

// Time of the last BACK press
internal var back_pressed: Long = 0
