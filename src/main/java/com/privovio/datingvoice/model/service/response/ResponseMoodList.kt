/*
 * Gives a concrete class name to a list of ResponseMood entries.
 */
package com.privovio.datingvoice.model.service.response

class ResponseMoodList : ArrayList<ResponseMood>()
