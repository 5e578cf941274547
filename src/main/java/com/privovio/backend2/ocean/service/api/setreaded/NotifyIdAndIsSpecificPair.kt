/*
 * Declares a class with no body, so its instances carry no data.
 */
package com.privovio.backend2.ocean.service.api.setreaded

class NotifyIdAndIsSpecificPair
