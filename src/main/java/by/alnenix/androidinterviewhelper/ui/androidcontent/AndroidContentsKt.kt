package by.alnenix.androidinterviewhelper.ui.androidcontent

/**
 * Extra keys shared by the sender and the receiver. Both sides must use these constants.
 */
const val NAME = "name"

const val CATEGORY = "category"
