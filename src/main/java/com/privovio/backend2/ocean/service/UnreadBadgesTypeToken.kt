/*
 * Gson type token for parsing a JSON array into List<Int>.
 */
package com.privovio.backend2.ocean.service

import com.google.gson.reflect.TypeToken

class UnreadBadgesTypeToken : TypeToken<List<Int>>()
