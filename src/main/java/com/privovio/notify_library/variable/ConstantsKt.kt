package com.privovio.notify_library.variable

/**
 * 接收到的通知標頭
 */
const val ARG_TITLE = "cmoney-library:notify:title"

/**
 * 接收到的通知內容
 */
const val ARG_CONTENT = "cmoney-library:notify:content"

/**
 * 資料id
 */
const val ARG_SN = "cmoney-library:notify:sn"

/**
 * 通知建立時間
 */
const val ARG_CREATE_TIME = "cmoney-library:notify:create-time"

/**
 * 統計
 */
const val ARG_ANALYTICS_LABELS = "cmoney-library:notify:analytics-labels"

/**
 * worker重試次數
 */
const val WORKER_MAX_RETRY_COUNT = 1
