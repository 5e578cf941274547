package com.privovio.backend2.base.model.calladapter

/**
 * Marks a Retrofit method whose calls are API-log records.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordApi
