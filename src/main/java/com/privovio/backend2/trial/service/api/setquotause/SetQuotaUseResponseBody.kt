/*
 * Response class with no fields; Gson fills nothing in it.
 */
package com.privovio.backend2.trial.service.api.setquotause

class SetQuotaUseResponseBody
