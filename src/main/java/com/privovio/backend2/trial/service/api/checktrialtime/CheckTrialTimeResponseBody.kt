/*
 * Response class with no fields, so Gson maps nothing from the JSON into it.
 */
package com.privovio.backend2.trial.service.api.checktrialtime

class CheckTrialTimeResponseBody
