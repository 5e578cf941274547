/*
 * Response class with no fields; any JSON content is ignored when parsed into it.
 */
package com.privovio.backend2.trial.service.api.gettrialquota

class GetTrialQuotaResponseBody
