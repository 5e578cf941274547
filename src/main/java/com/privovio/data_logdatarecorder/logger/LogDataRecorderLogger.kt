/*
 * Declares the top-level constant TAG, for use as a logging tag.
 */
package com.privovio.data_logdatarecorder.logger

const val TAG = "log_data_recorder"
