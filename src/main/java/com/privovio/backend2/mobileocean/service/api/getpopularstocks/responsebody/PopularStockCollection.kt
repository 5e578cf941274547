/*
 * Declares an empty class with no properties, parameters or methods.
 */
package com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody

class PopularStockCollection
