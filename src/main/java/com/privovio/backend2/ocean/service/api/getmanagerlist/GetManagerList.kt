/*
 * Declares an empty class that has only its default no-argument constructor.
 */
package com.privovio.backend2.ocean.service.api.getmanagerlist

class GetManagerList
