package com.privovio.backend2.ocean.service.api.getevaluationlist

/**
 * 排序方式; the server receives [value].
 */
class SortType(val value: Int)
