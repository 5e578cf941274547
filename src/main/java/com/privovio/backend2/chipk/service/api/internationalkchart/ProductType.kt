/*
 * ProductType declares no properties, so an instance carries no data.
 */
package com.privovio.backend2.chipk.service.api.internationalkchart

class ProductType
