/*
 * Holds fixed limits and a time-stamped upload name.
 */
package com.privovio.datingvoice.model

import java.util.Calendar

const val HOME_POST_MAX_LINE = 10

const val NAME_LENGTH_LIMIT = 15

const val AI_TYPE_CHOICE_COUNT_LIMIT = 5

const val MAX_POST_LENGTH = 500

/**
 * Set once when the file's class initializes, so every later read reuses the same millisecond
 * value.
 */
val TAIGUN_UPLOAD_NAME = "Taigun_" + Calendar.getInstance().timeInMillis
