/*
 * Declares a class with no properties or methods, only the default constructor.
 */
package com.privovio.backend2.ocean.service.api.invite

class InviteResponseBody
